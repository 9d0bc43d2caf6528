/*
 * Handles two kinds of callbacks in one Consumer, chosen by kind: 0 reacts to a LoadProgress for a
 * BodyEditState, and any other value releases graph nodes for a BaseProcessContext. The
 * constructor's receiver, first and second are cast differently for each kind, so callers must
 * pass the matching types or the casts throw. For kind 0, a terminal progress either ends the edit
 * or replaces the model's original file with the exported result. In that second case it then
 * hands the old and new file data to a FaceDetectAcceptor through the image change dispatcher.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.text.TextUtils
import android.util.Log

import app.depth.ReLensAppProcessContext
import app.depth.AppConfigManager
import app.page.overlay.LoadingToggle
import app.render.graph.GraphNode

import export.ExportNode

import pool.Consumer

import process.BaseProcessContext

import task.loader.DependencyTracker
import task.loader.LoadProgress

class ActionConsumer(
    private val receiver: Any,
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val bodyState = receiver as BodyEditState
                val loadingToggle = first as LoadingToggle
                val processContext = second as ReLensAppProcessContext
                val progress = t as LoadProgress
                // Non-terminal progress reports are ignored; only the final report acts.
                if (progress.isTerminal) {
                    when {
                        // A terminal progress that is not ready ends the edit without touching the
                        // model's file.
                        !progress.isReady -> {
                            AppConfigManager.submitLoadedProject(bodyState.modelProvider.get())
                            loadingToggle.hide()
                            bodyState.finishEdit()
                        }
                        else -> {
                            // The export result, when present, carries the new file; without it
                            // the else branch below ends the edit exactly as in the not-ready
                            // case.
                            val tempResultCloser = progress.getResult(ExportNode.ResultHolder.ResultCloser::class.java)
                            if (tempResultCloser != null) {
                                // These values are read before origFile is reassigned below, so
                                // inFile and outDepth still come from the file as it was before
                                // the export.
                                val inFile = bodyState.modelProvider.get().origFile.copy()
                                val outFile = tempResultCloser.result.fileLocation()
                                val outDepth = bodyState.modelProvider.get().origFile.path
                                val inDepth = outFile.path
                                val needUpdateDepthAfterImageChange = bodyState.modelProvider.get().needUpdateDepthAfterImageChange
                                // From here on the model points at the exported file, and it is
                                // resubmitted before the render nodes receive the new image and
                                // depth path.
                                bodyState.modelProvider.get().origFile = outFile
                                AppConfigManager.submitLoadedProject(bodyState.modelProvider.get())
                                processContext.tuneHdrRenderNode2.submitImage(outFile)
                                processContext.tuneDepthNode.setDepthPath(bodyState.modelProvider.get().depthBitmapPath)
                                val acceptor = FaceDetectAcceptor(
                                    bodyState,
                                    inFile,
                                    outFile,
                                    outDepth,
                                    inDepth,
                                    needUpdateDepthAfterImageChange,
                                )
                                processContext.imageChangeDispatcher.dispatch(acceptor)
                            } else {
                                AppConfigManager.submitLoadedProject(bodyState.modelProvider.get())
                                loadingToggle.hide()
                                bodyState.finishEdit()
                            }
                        }
                    }
                }
            }

            else -> {
                val processContext = receiver as BaseProcessContext
                val taskName = first as String
                val dependencyTracker = second as DependencyTracker
                val node = t as GraphNode
                // Only the node whose id equals taskName is handled here; every other node goes to
                // processContext.releaseNode with the same tracker.
                if (TextUtils.equals(taskName, node.getId())) {
                    if (processContext.debug) {
                        Log.e("BaseProcessContext", "runNodeRelease: ${node.getId()}")
                    }
                    if (!dependencyTracker.isEnabled(node.getId())) {
                        // The id is marked in the tracker before any release, so a later call for
                        // the same id skips this whole branch.
                        dependencyTracker.enabled[node.getId()] = true
                        if (!node.isEnabled) {
                            if (node.isReady) {
                                throw IllegalStateException("???")
                            }
                        } else {
                            node.release()
                        }
                    }
                } else {
                    processContext.releaseNode(node, dependencyTracker)
                }
            }
        }

    }
}
