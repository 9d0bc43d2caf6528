/*
 * Tracks one depth-analysis run for the album import and edit pages: it submits the image as a
 * server-side depth task, shows rotating progress tips while the run lasts, and writes the result
 * into the project once both sides are done. Completion needs two flags. The server task listener
 * sets taskFinished, and the depthReady extension functions set serverReady. applyResult and
 * finishEditAnalysis act only when both flags are true and resultApplied is false. startProgress
 * sets analyzing, and resetState clears it along with the task id, the project and the focus
 * point. Each state change posts EVENT_PAGE_STATE_UPD to pageContext.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import analytics2.Analytics
import android.text.TextUtils
import app.dispatch5.TagDispatchRunnable
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Event.EventPresets.EVENT_PAGE_STATE_UPD
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.App
import app.dispatch6.DispatchRunnable3
import app.dispatch6.TaggedRunnable
import app.entitlement.PayRecordManager
import app.imageutils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.ImageCache
import app.media5.MediaType2
import app.beauty.preset.MorphAnimator
import app.base.PageNavigator
import app.edit.ops.DepthOp
import geometry.PointMath
import app.dispatch5.DispatchRunnable2
import scope.PrjFileHelper
import app.serviceapi.InferenceApi
import app.dispatch7.TaskRunnable
import util.MainThread
import app.toast.ToastUtils
import java.util.Timer

/**
 * pageContext supplies the page manager used for guards and page opening, and it receives every
 * state-update event this loader posts.
 */
class DepthAnalysisLoader(
    val pageContext: BasePageContext<*>,
) {

    /**
     * Scope in which server task callbacks run; each launch in this file passes
     * Dispatchers.Main.immediate.
     */
    val scope = PrjFileHelper.newMainScope()
    /**
     * Cycled by scheduleProgress; frameIndex is only set to 0 or (frameIndex + 1) % size, so it
     * stays within 0..3.
     */
    val progressTipIds = intArrayOf(
        R.string.super_analysing_01,
        R.string.super_analysing_02,
        R.string.super_analysing_03,
        R.string.super_analysing_04
    )
    /**
     * Starts at 3, but startProgress sets it to 10 at the start of each run.
     */
    var countdownSeconds = 3

    /**
     * Focus point handed to the edit page and the canvas gesture; it defaults to 0.5, 0.5 and
     * resetState restores that value.
     */
    var focusX = 0.5f
    var focusY = 0.5f
    var frameIndex = 0
    /**
     * Time of the last tip switch; scheduleProgress measures the remaining part of the 1500 ms
     * interval from it.
     */
    var lastTickTime = 0L
    /**
     * Daemon timer created by startProgress; any previous one is cancelled first, so one poll task
     * runs per loader.
     */
    var timer: Timer? = null

    /**
     * serverReady and taskFinished must both be true before a result is applied, and resultApplied
     * blocks a second application.
     */
    var serverReady = false
    var taskFinished = false
    var resultApplied = false
    var startedFromAlbum = false
    var analyzing = false

    var prjFile: PrjFileModel? = null
    /**
     * Id of the server task; it is cleared when the task reports an error, so the result paths
     * then set depth mode 0 instead of 1.
     */
    var taskId: Int? = null

    @JvmOverloads
    fun startAnalysis(resultFile: FileLocation, needStartWatermark: Boolean, needExposureWatermark: Boolean) {
        startedFromAlbum = true
        requestServerDepth(resultFile, DispatchRunnable2(this, 4))

        val scalePage = pageContext.pageManager
        if (scalePage.hasPage(BaseEditPageContext::class.java)) {
            return
        }
        if (this@DepthAnalysisLoader.analyzing) {
            return
        }
        RenderDebugManager.RenderDebugManagerHolder.INSTANCE.lastRenderTime = System.currentTimeMillis()
        // Reads media info for the result file as a still image before the panel is set up.
        ImageCache.Holder.INSTANCE.getMediaInfo(
            MediaType2.STATIC_IMAGE,
            resultFile,
            0L
        )
        startProgress()
        // The panel is initialised before the navigator is read; if it is still null, the user
        // gets a read-failure toast.
        scalePage.initSettingsPanel()
        val navigator = PageNavigator.Holder.instance
        MainThread.assertMainThread()
        val settingsPanel = navigator.settingsPanel
        if (settingsPanel == null) {
            ToastUtils.showLong(App.context.getString(R.string.read_file_data_fail))
            return
        }

        settingsPanel.tuneHdrRenderNode2.submitImageWithOptions(
            resultFile, resultFile,
            needStartWatermark, needExposureWatermark,
            null, true
        )
        settingsPanel.loadNode.notifyUnknown(AnalysisSuccessConsumer(
            this,
            needStartWatermark,
            needExposureWatermark,
            null,
            settingsPanel,
            0
        ))

        // Shows the first tip and starts the 1500 ms tip cycle.
        setProgressFrame(0)
        scheduleProgress()
    }

    /**
     * Edit-page entry point. It requests the server task with a callback that carries
     * onVipCheckCompleted. If a panel exists and this is an edit page with no run active, it then
     * starts progress and submits the project's current image to the depth-save node.
     */
    fun startEditAnalysis(submitFile: FileLocation, onVipCheckCompleted: Runnable?) {
        startedFromAlbum = false
        requestServerDepth(submitFile, TaggedRunnable(7, this, onVipCheckCompleted))

        val navigator = PageNavigator.Holder.instance
        MainThread.assertMainThread()
        val settingsPanel = navigator.settingsPanel ?: return
        if (pageContext !is BaseEditPageContext || this@DepthAnalysisLoader.analyzing) return
        startProgress()
        settingsPanel.tuneHdrRenderNode2.submitFlag(true)
        val prjFile = pageContext.prjFileModel
        settingsPanel.origImageNode.submitSubjectPath("")
        val saveDepthImgNode = settingsPanel.saveDepthImgNode
        saveDepthImgNode.submitData(prjFile.id, prjFile.getCurUsedImagePath())
        saveDepthImgNode.notifyUnknown(
            AnalysisResultHandler(
                this,
                prjFile,
                settingsPanel,
                onVipCheckCompleted
            )
        )
        setProgressFrame(0)
        scheduleProgress()
    }

    // 创建服务端景深任务；会员直接开始，否则先走查询回调
    fun requestServerDepth(location: FileLocation, finishTask: Runnable?) {
        // The task is created, registered and started only when this lambda runs, so taskId keeps
        // its previous value until the membership check lets it run.
        val function: () -> Unit = {
            val task: DepthServerTask = DepthServerTaskManager.createTask()
            task.filePath = location.absPath
            this.taskId = task.id
            DepthServerManager.registerListener(task, object : DepthServerManager.TaskListener {
                // Each change is handled on the main thread. Only the success state or a non-zero
                // error code removes the listener; any other update is ignored.
                override fun onTaskChanged(depthServerTask: DepthServerTask?) {
                    // The manager always passes the task it polls.
                    requireNotNull(depthServerTask)
                    scope.launch(Dispatchers.Main.immediate) {
                        // Success keeps taskId, so the apply step stores it and sets depth mode 1.
                        if (depthServerTask.processState == 10) {
                            Analytics.logEvent("景深_极致模式_处理成功")
                            DepthServerManager.removeListener(depthServerTask)
                            taskFinished = true
                            finishTask?.run()
                        } else if (depthServerTask.errorCode != 0) {
                            // On error, taskId is cleared before finishTask runs, so the apply
                            // step falls back to depth mode 0. taskFinished is still set, so the
                            // flow does not wait forever.
                            DepthServerManager.removeListener(depthServerTask)
                            this@DepthAnalysisLoader.taskId = null
                            taskFinished = true
                            finishTask?.run()
                            // Codes -12 and -10 each have their own message; any other code gets
                            // the generic error toast.
                            when (depthServerTask.errorCode) {
                                -12 -> ToastUtils.showLong(App.context.getString(R.string.list_depth_analysis_fail))
                                -10 -> ToastUtils.showLong(App.context.getString(R.string.list_depth_analysis_busy))
                                else -> ToastUtils.show(R.string.list_depth_analysis_error)
                            }
                        }
                    }
                }
            })
            DepthServerTaskManager.addTask(task)
            DepthServerManager.processTask(task, true)
        }

        // Users with an active camera benefit or a valid vip record skip the pro-card query.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE
                .isItemValid("vip")
        ) {
            function.invoke()
        } else {
            // Otherwise the lambda is wrapped for the pro-card query callback and is not run here.
            InferenceApi.queryProCard(CallbackDispatcher(0, this, function))
        }
    }

    // 每 1500ms 切换一次提示文案
    fun scheduleProgress() {
        // Reposts only while analyzing, so after resetState the cycle stops at its next call.
        if (analyzing) {
            // Remaining wait until the next switch. If lastTickTime was 600 ms ago, the delay is
            // 1500 - 600 = 900. If 1500 ms or more have passed, it clamps to 0.
            val delay = (frameIntervalMs - (System.currentTimeMillis() - lastTickTime)).coerceAtLeast(0L)
            // When the switch is due, advance the tip (index 3 wraps to 0) and post again after a
            // full interval; otherwise post after the remainder.
            if (delay == 0L) {
                if (progressTipIds.isNotEmpty()) {
                    setProgressFrame((frameIndex + 1) % progressTipIds.size)
                }
                MainThread.handler.postDelayed(DispatchRunnable3(this, 8), frameIntervalMs)
            } else {
                MainThread.handler.postDelayed(DispatchRunnable3(this, 8), delay)
            }
        }
    }

    /**
     * Album completion: writes the server depth fields into prjFile, opens the edit page at the
     * stored focus point, and then resets the run.
     */
    fun applyResult() {
        if (taskFinished && serverReady && !resultApplied) {
            // A task id is present only after a successful task, because errors clear it; with an
            // id the depth mode is 1, and without one it is 0.
            if (taskId != null) {
                val depthTaskId: Int = taskId!!
                // TextUtils.equals treats two nulls as equal. With no prjFile, the writes below
                // are skipped by safe calls, and the page is not opened.
                if (TextUtils.equals(
                        prjFile?.getCurUsedImagePath(),
                        prjFile?.initFile?.path
                    )
                ) {
                    prjFile?.renderModel?.depthModel?.origDepthServerTaskId = depthTaskId
                    prjFile?.renderModel?.depthModel?.depthServerMapImage = ""
                } else {
                    prjFile?.renderModel?.depthModel?.depthServerMapImage = prjFile?.getCurUsedImagePath()
                }
                prjFile?.renderModel?.depthModel?.depthServerTaskId = depthTaskId
                prjFile?.renderModel?.depthModel?.mode = 1
            } else {
                prjFile?.renderModel?.depthModel?.mode = 0
            }

            val pageManager = pageContext.pageManager
            // The edit page opens only when a project is set, but resetState runs in either case.
            prjFile?.let { file ->
                pageManager.openPage(
                    EditPageContext(pageManager, file, true, focusX, focusY, false, 0),
                    false
                )
            }
            resetState()
        }
    }

    /**
     * Ends a run: it reports the analysis duration, clears the flags, task id, project and focus
     * point, and posts a state update. It does nothing when no run is active, so repeated calls
     * change nothing.
     */
    fun resetState() {
        if (!this@DepthAnalysisLoader.analyzing) {
            return
        }
        CommonUtils.reportAnalysisDuration()
        analyzing = false
        serverReady = false
        taskFinished = false
        resultApplied = false
        prjFile = null
        taskId = null
        focusX = 0.5f
        focusY = 0.5f
        postEvent(EVENT_PAGE_STATE_UPD)
    }

    /**
     * True while the local side is ready but the server task has not reported; the depthReady
     * functions log an analytics event in this case.
     */
    fun isWaitingForTask() = !taskFinished && serverReady

    fun postEvent(event: Event?) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Edit-page completion. It uses the same flag gate as applyResult, but takes the project from
     * the edit page. It then writes the depth path and server fields, plays the morph animation,
     * refocuses the canvas and restores the menu state.
     */
    fun finishEditAnalysis(completedAction: Runnable?) {
        val editPage = pageContext as? BaseEditPageContext ?: return
        val prjFile = editPage.prjFileModel

        if (prjFile == null || !taskFinished || !serverReady || resultApplied) return

        val navigator = PageNavigator.Holder.instance
        MainThread.assertMainThread()
        val saveDepthImgNode = navigator.settingsPanel.saveDepthImgNode
        // The depth bitmap path is built from the save node's format, the project id and the
        // current image path.
        val path = PointMath.buildDepthPath(
            saveDepthImgNode.format,
            prjFile.id,
            prjFile.getCurUsedImagePath()
        )

        // For the initial image, the fields are written directly. For a changed image, the writes
        // sit between captureUndo and captureRedo, so they are committed as one undo step.
        if (TextUtils.equals(prjFile.getCurUsedImagePath(), prjFile.initFile.path)) {
            if (taskId != null) {
                prjFile.renderModel.depthModel.origDepthServerTaskId = taskId!!
                prjFile.renderModel.depthModel.depthServerTaskId = taskId!!
                prjFile.renderModel.depthModel.depthServerMapImage = ""
                prjFile.renderModel.depthModel.mode = 1
            } else {
                prjFile.renderModel.depthModel.mode = 0
            }
            prjFile.depthBitmapPath = path
        } else {
            DepthOp.DepthRecorder(editPage.prjFileModel).let { recorder ->
                recorder.captureUndo()
                recorder.op.undoCallback = TagDispatchRunnable(this, 7)
                prjFile.depthBitmapPath = path
                prjFile.needUpdateDepthAfterImageChange = false
                if (taskId != null) {
                    prjFile.renderModel.depthModel.depthServerTaskId = taskId!!
                    prjFile.renderModel.depthModel.depthServerMapImage = prjFile.getCurUsedImagePath()
                    prjFile.renderModel.depthModel.mode = 1
                } else {
                    prjFile.renderModel.depthModel.mode = 0
                }
                recorder.op.redoCallback = DepthAnalysisCacheTask(0)
                recorder.captureRedo()
                recorder.commit()
            }
        }

        MorphAnimator.playMorphAnimation(editPage)
        editPage.canvasArea.findActiveGesture().focusOnPoint(focusX, focusY, TaskRunnable(8, this, prjFile), true)

        // A caller-supplied action replaces the menu restore below.
        if (completedAction != null) {
            completedAction.run()
        } else {
            // The menu is the main menu controller's mode, the preset id the one the jump-confirm
            // controller holds (as PreviewNodeListener reads them).
            val currentItemId = editPage.serviceManager.toneCurveModule.currentMode
            // Mode 9 reapplies the preset id held by the jump-confirm controller and marks it
            // loaded; any other mode is switched to again.
            if (currentItemId == 9) {
                editPage.serviceManager.presetPanelController.let {
                    val presetPanelId = it.pageContext.editPageController.jumpToMainConfirmController.remainingText
                    it.applyPresetById(presetPanelId)
                    it.presetLoaded = true
                }
            } else {
                editPage.serviceManager.toneCurveModule.switchMode(currentItemId)
            }
        }

        resetState()
    }

    /**
     * Records the tip index and the time of the switch; the next scheduleProgress call measures
     * from that time.
     */
    fun setProgressFrame(index: Int) {
        frameIndex = index
        lastTickTime = System.currentTimeMillis()
        postEvent(EVENT_PAGE_STATE_UPD)
    }

    /**
     * Returns early while a run is active, so the analytics events, start time and timer are set
     * once per run.
     */
    fun startProgress() {
        if (analyzing) {
            return
        }
        Analytics.logEvent("编辑完成率_景深分析弹窗_出现")
        Analytics.logEvent("导入编辑_极致模式_使用")

        CommonUtils.analysisStartTime = System.currentTimeMillis()

        analyzing = true
        countdownSeconds = 10
        timer?.cancel()
        timer = Timer(true)
        // The poll task first runs after 1 s and then every 1 s, until this timer is cancelled by
        // the next startProgress.
        timer?.scheduleAtFixedRate(DepthAnalysisPollTask(this), 1000L, 1000L)
        postEvent(EVENT_PAGE_STATE_UPD)
    }

    companion object {
        /**
         * Tip switch interval used by scheduleProgress.
         */
        private const val frameIntervalMs = 1500L
    }
}
