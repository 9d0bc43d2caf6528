package app.blur.settings

import android.util.Log
import app.depth.ReLensAppProcessContext
import app.depth.AppConfigManager
import app.dispatch6.CommonUtils
import app.renvovo.EnhanceNoticeManager
import app.prjfile.save.NewPrjFileBuildNode
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiContentConfig
import com.weltetec.depthEditor.app.serviceManager.network.response.LamaTaskClientResponse
import com.weltetec.depthEditor.app.serviceManager.network.response.LamaTaskResponse
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import pool.Consumer
import task.loader.LoadProgress
import java.util.Timer
import java.util.concurrent.CountDownLatch

/**
 * kind picks the concrete types of payload, extra and arg. 0 and 1 have their own branches and any
 * other value is the server-task branch. A mismatched type throws ClassCastException.
 */
class ResultCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : Consumer<Any?> {

    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                val debugParamView = payload as DebugParamView
                val reLensAppProcessContext = extra as ReLensAppProcessContext
                val result = arg as LoadProgress
                // A released edit page is checked before anything else, so a result that arrives
                // after release only shows the failure toast.
                if (debugParamView.editPageContext.released) {
                    ToastUtils.showLong(CommonUtils.baseContext!!.getString(R.string.Failed))
                } else if (result.isTerminal()) {
                    if (result.isReady()) {
                        val project = result.getResult(NewPrjFileBuildNode.BuildNodeResult.BuildNodeOutput::class.java).model
                        if (project == null) {
                            ToastUtils.showLong(CommonUtils.baseContext!!.getString(R.string.Failed))
                            return
                        }
                        val editPageContext = debugParamView.editPageContext
                        // The new project takes over the page's current render model before it
                        // replaces prjFile.
                        project.renderModel = editPageContext.renderModel
                        editPageContext.prjFileModel = project
                        // The freshly loaded project starts out unmodified.
                        editPageContext.projectChanged = false
                        editPageContext.refreshState()
                        AppConfigManager.submitLoadedProject(project)
                        // The preview input is cleared and the render node invalidated after
                        // submission, so the next draw uses the new project.
                        reLensAppProcessContext.previewSource.setInput(null)
                        reLensAppProcessContext.renderNode.invalidate()
                        editPageContext.pageState.timeline.refresh()
                    } else {
                        if (result.isCancelled()) {
                            Log.e("DebugParamView", "analysisDepthOfFileAndGotoEditPageIfSuccess: ", result.error)
                        }
                        ToastUtils.showLong(CommonUtils.baseContext!!.getString(R.string.Failed))
                    }
                }
                return
            }
            1 -> {
                val enhanceNoticeManager = payload as EnhanceNoticeManager
                val countDownLatch = extra as CountDownLatch
                val apiContentConfig = arg as ApiContentConfig?
                enhanceNoticeManager.contentConfig = apiContentConfig
                countDownLatch.countDown()
                return
            }
            else -> {
                val serverTask = payload as ServerTask
                val timer = extra as Timer
                val lamaTaskResponse = arg as LamaTaskResponse?
                if (serverTask.isCancel) {
                    return
                }
                if (lamaTaskResponse == null) {
                    Log.e("PortraitBodyProcessor", "run: lama queryResultResponse==null")
                    timer.cancel()
                    PortraitTaskManager.failTask(serverTask, -5)
                    return
                } else if (lamaTaskResponse.results.isEmpty()) {
                    return
                } else {
                    val lamaTaskClientResponse =
                        lamaTaskResponse.results[serverTask.taskId] as LamaTaskClientResponse? ?: return
                    Log.e("PortraitBodyProcessor", "launchResultAskLooper: lama  $lamaTaskClientResponse")
                    // Code 100 needs non-null data as well. With null data it falls to the next
                    // check.
                    if (lamaTaskClientResponse.resultCode == 100 && lamaTaskClientResponse.data != null) {
                        serverTask.downloadUrl = lamaTaskClientResponse.data
                        timer.cancel()
                        PortraitTaskManager.failTask(serverTask, 4)
                        return
                    } else if (lamaTaskClientResponse.resultCode != -112) {
                        timer.cancel()
                        PortraitTaskManager.failTask(serverTask, -5)
                        return
                    } else {
                        return
                    }
                }
            }
        }
    }
}
