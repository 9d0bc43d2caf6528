/*
 * Runs one of five callback handlers chosen by index. Index 0 posts a permission result to the
 * main thread. Index 1 stores the fetched switch config and releases a latch. Index 2 handles one
 * response from polling a background result query, and stops the timer and ends the task through
 * PortraitTaskManager once the answer is final. Index 3 delegates to GraphNode.forwardIfDifferent.
 * The default runs one graph node at most once per DependencyTracker: it records the node's state,
 * processes it when needed and always releases the nodes afterwards.
 */
package album

import android.util.Log
import androidx.media3.exoplayer.PayloadTaskRunnable
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiSwitchConfig
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.serviceManager.network.response.BGProtectQueryResultResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.LamaTaskClientResponse
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import app.context.ThreadUtil
import errors.CancelledException
import app.render.graph.GraphNode
import app.render.graph.PipelineResult
import app.renvovo.EnhanceNoticeManager
import task.loader.DependencyTracker
import pool.Consumer
import process.BaseProcessContext
import java.util.Timer
import java.util.concurrent.CountDownLatch

/** Consumer shared by several callback sites; [index] selects the site. */
class TaskResultConsumer(
    @JvmField val index: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (index) {
            0 -> {
                val albumPageContext = first as AlbumPageContext
                val fileItem = second as FileItem
                val granted = value as Boolean?
                ThreadUtil.postOnMain(PayloadTaskRunnable(albumPageContext, 2, granted, fileItem))
            }
            1 -> {
                val enhanceNoticeManager = first as EnhanceNoticeManager
                val countDownLatch = second as CountDownLatch
                // Assigned before countDown. Under CountDownLatch's memory rules, a thread
                // returning from await then sees the config, which is null if the fetch gave none.
                enhanceNoticeManager.switchConfig = value as ApiSwitchConfig?
                countDownLatch.countDown()
            }
            2 -> {
                val serverTask = first as ServerTask
                val timer = second as Timer
                val queryResultResponse = value as BGProtectQueryResultResponse?
                if (!serverTask.isCancel) {
                    if (queryResultResponse != null) {
                        // Empty results, or no entry for this taskId, change nothing, so the timer
                        // stays running for the next query.
                        if (!queryResultResponse.results.isEmpty()) {
                            val lamaTaskClientResponse =
                                queryResultResponse.results.get(serverTask.taskId)
                            if (lamaTaskClientResponse != null) {
                                Log.e("PortraitBodyProcessor", "launchResultAskLooper:bg " + lamaTaskClientResponse)
                                // Code 100 with data stores downloadUrl before the timer is
                                // cancelled and failTask is called with 4. Code -112 keeps
                                // polling, and any other code ends with -5. For example, 100 with
                                // null data fails this test, and since 100 is not -112 it ends
                                // with -5.
                                if (lamaTaskClientResponse.resultCode == 100 && lamaTaskClientResponse.data != null) {
                                    serverTask.downloadUrl = lamaTaskClientResponse.data
                                    timer.cancel()
                                    PortraitTaskManager.failTask(serverTask, 4)
                                } else if (lamaTaskClientResponse.resultCode != -112) {
                                    timer.cancel()
                                    PortraitTaskManager.failTask(serverTask, -5)
                                }
                            }
                        }
                    } else {
                        // A null response stops polling and ends the task with -5.
                        Log.e("PortraitBodyProcessor", "run: bg queryResultResponse==null " + serverTask.taskId)
                        timer.cancel()
                        PortraitTaskManager.failTask(serverTask, -5)
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (first as GraphNode<*>).forwardIfDifferent(second as Consumer<GraphNode<*>>, value as GraphNode<*>)
            }
            else -> {
                val baseProcessContext = first as BaseProcessContext
                val dependencyTracker = second as DependencyTracker
                val graphNode = value as GraphNode<*>
                val id: String = graphNode.id
                // After a failure nothing more runs. Marking the id as enabled before any work
                // makes a node run at most once per tracker, even if this consumer sees it again.
                if (!dependencyTracker.hasFailure() && !dependencyTracker.isEnabled(id)) {
                    dependencyTracker.enabled.put(id, true)
                    // A disabled node is only checked to be not ready, and is never processed.
                    if (!graphNode.isEnabled()) {
                        if (graphNode.isReady()) {
                            throw IllegalStateException("???")
                        }
                    } else {
                        // The trigger node comes from the tracker's spec and controls whether any
                        // processing happens for this request.
                        val nodeOrDefault = baseProcessContext.getNode(dependencyTracker.spec.triggerNodeId)
                        try {
                            baseProcessContext.checkWorkerThread()
                            // The abort is checked on the worker thread, so a cancel requested
                            // before this node stops it before processing.
                            if (baseProcessContext.abortRequested) {
                                throw CancelledException()
                            }
                            // When the request's trigger node is disabled, PipelineResult(4) is
                            // recorded without processing.
                            if (!nodeOrDefault.isEnabled()) {
                                // When the trigger node is off, every enabled node is recorded
                                // with this fixed result.
                                dependencyTracker.setState(id, PipelineResult(4))
                            } else if (graphNode.isReady()) {
                                // A ready node records its existing output as its state, without
                                // processing again. A missing output throws.
                                val prepared = graphNode.output.visitor
                                    ?: throw IllegalStateException("should not reach here.")
                                dependencyTracker.setState(id, prepared)
                                // Checked after the state was recorded: the node's state must
                                // still equal its generation.
                                if (graphNode.state != graphNode.generation) {
                                    throw IllegalStateException("should not reach here.")
                                }
                            } else {
                                // Any other node is processed with the same tracker.
                                baseProcessContext.runNodeProcessing(graphNode, dependencyTracker)
                            }
                        } catch (th: Throwable) {
                            // The release runs on both paths, here before the rethrow and below
                            // after success, so it happens once either way.
                            baseProcessContext.autoReleaseNodes(graphNode, dependencyTracker)
                            throw th
                        }
                        baseProcessContext.autoReleaseNodes(graphNode, dependencyTracker)
                    }
                }
            }
        }
    }
}
