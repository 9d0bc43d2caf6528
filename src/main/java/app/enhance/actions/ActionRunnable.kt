/*
 * Runs one of nine small jobs, chosen by taskType 0 to 8, on whichever thread executes it. The
 * jobs are: submitting an enhancement task, refreshing an ElvoLia page, loading a saved project,
 * loading a preview bitmap, merging a report list, starting a resource download, clearing an
 * active download id, firing a trigger across process nodes, and posting load progress. The two
 * arguments stay untyped until their branch casts them. Branches 2 and 3 return their results
 * through MainThread.post, so their callbacks run on the main thread. The other branches act
 * directly on the objects passed in.
 */
package app.enhance.actions

import androidx.camera.camera2.internal.compat.SmallTaskRunnable
import fileio.FileBytesReader
import elvolia.ElvoLiaPaths
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.entity.QueryReportListResponse
import app.task4.CallbackRunnable
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode
import com.weltetec.depthEditor.app.page.reportlist.ReportListPageContext
import com.weltetec.frame.res.DownloadEvent
import assets.FrameDownloadCallback
import assets.LayerResManager
import app.enhance.remote.BelleDorManager2
import functions.BoundFunction
import kotlin.jvm.internal.Ref
import app.prjfile.save.JsonUtil
import okhttp3.Request
import app.dispatch7.TaskRunnable
import app.config.FragmentUtils
import util.MainThread
import bokeh.ResDownloadCallback
import app.render.graph.TriggerRequest
import task.loader.LoadProgress
import process.BaseProcessContext

/**
 * One Runnable serves several unrelated jobs. taskType selects the branch and fixes the runtime
 * types of firstArg and secondArg; a mismatch throws ClassCastException. Any taskType without its
 * own branch does nothing.
 */
class ActionRunnable(
    val taskType: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val context = firstArg as BaseImageEnhancePageContext
                val task = secondArg as BelleDor
                // Preprocessing is marked complete and the context is bound to this task id before
                // the task is submitted. handleTaskUpdate receives its updates.
                task.preprocessProgress = 1f
                // Requires the context to already have a currentTask; otherwise the !! throws
                // before postTask, the listener or the dispatch run.
                context.currentTask!!.bindTaskId = task.id
                context.postTask(task)
                context.uploadState.activate()
                val taskManager = BelleDorManager2.InstanceHolder.instance
                // The listener is registered before dispatchTask, so it is in place for any update
                // the dispatch produces.
                taskManager.putListener(task, BelleDorCallback(context, 0))
                taskManager.dispatchTask(task)
                context.notifyViewChanged()
            }

            1 -> {
                val context = firstArg as ElvoLiaPageContext
                val task = secondArg as BelleDor
                // The task state is updated before notifyUpdate, so anything notified reads the
                // new state.
                context.updateTaskState(task)
                context.notifyUpdate()
            }

            2 -> {
                val key = firstArg as String
                val callback = secondArg as (Any?) -> Unit
                // A missing key posts the parse-failed callback (SmallTaskRunnable kind 17) with an empty
                // reference, with no parse attempt. A parse Exception posts the same callback. Any
                // other Throwable still posts a callback on the main thread before it is rethrown.
                // The key is an image path; the store gives its magic-enhance project id.
                val value = ElvoLiaPaths.prjStore.getString(key, null)
                if (value == null) {
                    MainThread.post(SmallTaskRunnable(17, callback, Ref.ObjectRef<Any?>()))
                } else {
                    // The same ref is handed to whichever runnable is posted. It is assigned only
                    // after both the file read and the parse return. So if readFileByBytes or
                    // parsePrjFile throws, the failure callback gets a ref whose element is still
                    // null.
                    val ref = Ref.ObjectRef<Any?>()
                    val runnable: Runnable = try {
                        ref.element = JsonUtil.parsePrjFile(
                            String(FileBytesReader.readFileByBytes(ElvoLiaPaths.getProjectJsonPath(value)), Charsets.UTF_8)
                        )
                        TaskRunnable(20, callback, ref)
                    } catch (e: Exception) {
                        SmallTaskRunnable(17, callback, ref)
                    } catch (th2: Throwable) {
                        MainThread.post(SmallTaskRunnable(17, callback, ref))
                        throw th2
                    }
                    // Posting happens outside the try, so a successful parse and an ordinary
                    // Exception each post exactly one runnable.
                    MainThread.post(runnable)
                }
            }

            3 -> {
                val context = firstArg as ElvoLiaFirstLevelPreviewNode
                val callback = secondArg as () -> Unit
                // The bitmap is loaded only when no buffer exists yet and a path is known, but the
                // callback below is posted in every case, including when nothing was loaded.
                if (context.bitmapBuffer == null && context.imagePath != null) {
                    context.ensureProcessors()
                    context.bitmapBuffer = context.loadImageFile(context.imagePath!!)
                }
                val runnable = CallbackRunnable(callback, 7)
                MainThread.post(runnable)
            }

            4 -> {
                val context = firstArg as ReportListPageContext
                val reportList = secondArg as QueryReportListResponse?
                val z: Boolean
                // A response appends to the existing reports rather than replacing them, so
                // successive pages accumulate. A null response leaves the list unchanged and sets
                // netError.
                if (reportList != null) {
                    context.reports.addAll(reportList.reportInfos)
                    z = false
                } else {
                    z = true
                }
                context.netError = z
                // loading is cleared on both paths before SCALE is dispatched.
                context.loading = false
                context.dispatchEvent(Event.EventPresets.SCALE)
            }

            5 -> {
                val downloader = firstArg as LayerResManager
                val versionCode = secondArg as String?
                downloader.eventBus.post(DownloadEvent.createStart(versionCode))
                // The URL is rootDir, a slash, the version code and ".zip"; for example, version
                // "12" gives rootDir/12.zip. A null version yields an empty string instead.
                val request = Request.Builder()
                    .url(if (versionCode == null) "" else FragmentUtils.appendAll(
                        StringBuilder(),
                        LayerResManager.rootDir,
                        "/",
                        versionCode,
                        ".zip"
                    ))
                    .build()
                // The start event is posted before the request is enqueued. FrameDownloadCallback
                // handles the response.
                downloader.httpClient.newCall(request).enqueue(FrameDownloadCallback(downloader, versionCode))
            }

            6 -> {
                val context = firstArg as ResDownloadCallback
                val id = secondArg as String
                context.manager.activeUrls.remove(id)
            }

            7 -> {
                val tree = firstArg as BaseProcessContext
                val action = secondArg as TriggerRequest
                val nodeIndex = action.triggerNodeId
                val node = tree.getNode(nodeIndex)
                // An enabled trigger node ends the job here, with nothing logged.
                if (node.isEnabled) {
                    return
                }
                // The finally pairs every logRequest with logTriggerEnd, even when forEachNode
                // throws.
                try {
                    tree.logRequest(action)
                    val func = BoundFunction(nodeIndex, 15)
                    tree.forEachNode(nodeIndex, func)
                } finally {
                    tree.logTriggerEnd()
                }
            }

            8 -> {
                val context = firstArg as BaseProcessContext
                val job = secondArg as LoadProgress
                // After quit is set, the job is neither posted nor has its result completed.
                if (context.quit) {
                    return
                }
                try {
                    context.eventBus.post(job)
                } finally {
                    // The finally completes a ready job's result even if posting throws. It then
                    // nulls the result, so a later run cannot complete it a second time.
                    if (job.isReady) {
                        val result = job.result
                        if (result != null) {
                            result.complete()
                            job.result = null
                        }
                    }
                }
            }

        }
    }
}
