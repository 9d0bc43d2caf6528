/*
 * Handles the save click. Action 0 marks the save as successful. With no result file, it clears
 * the op history and closes the menu. With a result file, it shows the result image and queues a
 * SelneTroSaveTask holding the before and after locations, paths and depth flag. Any other action
 * sets paint size 2.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.view.View
import app.edit.opHistory.OpManager2
import app.base.PageNavigator
import util.MainThread

class SelneTroSaveClickListener(val host: SelneTroMenu, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val page = host.page
                if (page != null) {
                    // The success flag is set before branching, so it holds on both the no-result
                    // and the result path.
                    page.getRemoveModel().isSaveSuccess = true
                    val resultLocation = page.getResultFileLocation()
                    val stateHolder = page.stateHolder
                    if (resultLocation == null) {
                        (stateHolder.get().opManager as OpManager2).clear()
                        page.closeMenu()
                    } else {
                        // The original location and path are captured before the result is
                        // submitted. The task gets copy() values rather than the holder's origFile
                        // reference.
                        val oriFileLocation = stateHolder.get().origFile.copy()
                        // The non-null assertion relies on getResultFileLocation returning
                        // non-null again, as it did when checked above.
                        val newFileLocation = page.getResultFileLocation()!!.copy()
                        val oriUsedImagePath = stateHolder.get().origFile.path
                        val newUsedImagePath = page.getResultFileLocation()!!.path
                        val needUpdateDepth = stateHolder.get().needUpdateDepthAfterImageChange
                        val previewView = page.pageContext.canvasArea.previewState
                        val renderManager = PageNavigator.Holder.instance
                        MainThread.check()
                        val settingsPanel = renderManager.settingsPanel
                        // The preview is reset before the result image and depth subject path are
                        // submitted.
                        previewView.reset()
                        // Show the result image, then hand the before/after state to the save task
                        settingsPanel.tuneHdrRenderNode2.submitImage(newFileLocation)
                        settingsPanel.origImageNode.submitSubjectPath(stateHolder.get().depthBitmapPath)
                        // The queued task gets both states: the new values and the original ones
                        // that ApplyOriginalImageStateRunnable takes.
                        settingsPanel.runSerially(
                            SelneTroSaveTask(
                                page,
                                newFileLocation,
                                oriFileLocation,
                                oriUsedImagePath,
                                newUsedImagePath,
                                needUpdateDepth
                            )
                        )
                    }
                }
            }
            else -> {
                host.page?.setPaintSize(2)
            }
        }
    }
}
