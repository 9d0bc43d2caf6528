/*
 * Runs a single-image enhancement page. It creates a BelleDor task for the input image, or resumes
 * an earlier one, and attaches a listener so every task update goes through handleTaskResult.
 * updateTaskState turns each update into an integer state, a bitmapPending flag and a progress
 * value, and notifyUpdate then sends a SCALE event so the page redraws. While the server is
 * processing, scheduleProgressTick rotates the loading text on the main handler. A finished task
 * goes to showReprocessedResult, and back press closes the page only once state is 4 or more,
 * after the shared render context in ElvoLiaRenderHolder is torn down.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage

import app.media5.MediaInfo

import app.enhance.remote.BelleDorManager
import app.enhance.remote.BelleDorManager2

import app.base.PageNavigator
import app.enhance.actions.ActionRunnable
import app.enhance.api.QuickEnhanceConfig
import app.entitlement.PayRecordManager
import app.entitlement.ProCardFetcher
import app.events.WxLoginManager
import app.renvovo.EnhanceNoticeManager
import app.renvovo.ImageLoadRequest
import app.dalnoza.DalnoZaUtils
import app.elvolia.action.ElvoLiaSaveAction
import app.page.zoom.PageHostBinder
import app.task.dispatch.NamedThreadFactory
import dispatch.DispatchRunnable
import loader.PageLoadRunnable
import app.toast.ToastUtils
import analytics2.Analytics
import torlaRex.PageTaskRunnable
import util.MainThread

import android.app.Activity

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditHelper
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditJumpData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaPassData
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.prilaren.vavcomposition.utils.file.FileLocation

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The navigator goes to the base page. path becomes imagePath because lastTask is still null when
 * init runs.
 */
class ElvoLiaPageContext(navigator: PageNavigator, path: String) :
    BasePageContext<ElvoLiaActivity>(navigator) {
    companion object {
        @JvmField
        val updateBitmapEvent = Event(5).also { it.putExtraInfo("UPDATE_BITMAP", "UPDATE_BITMAP") }

        @JvmStatic
        fun handleTaskResult(ctx: ElvoLiaPageContext, task: BelleDor) {
            if (ctx.finished) return
            when {
                // An error for which hasErrorNotDueToNetwork is false. The toast appears only when
                // hasNetWorkError is also true, but failure is reported and logged either way.
                task.hasError() && !task.hasErrorNotDueToNetwork() -> {
                    BelleDorManager2.InstanceHolder.instance.listeners.remove(task)
                    ctx.onTaskFailed()
                    if (task.hasNetWorkError()) {
                        ToastUtils.show(2131890543)
                    }
                    Analytics.trackAction("独立一键出片_上传失败")
                }
                task.hasErrorNotDueToNetwork() -> {
                    BelleDorManager2.InstanceHolder.instance.listeners.remove(task)
                    // errorCode -7 shows a toast and -5 shows the enhance notice on the activity.
                    // Any other code fails without a message.
                    when (task.errorCode) {
                        -7 -> {
                            ToastUtils.show(2131890536)
                        }
                        -5 -> {
                            EnhanceNoticeManager.EnhanceNoticeManagerHolder.INSTANCE.showNotice(ctx.getActivity())
                        }
                    }

                    ctx.onTaskFailed()
                }
                // processState 10 is the only state treated as done, and it hands the task to
                // showReprocessedResult.
                task.processState == 10 -> {
                    BelleDorManager2.InstanceHolder.instance.listeners.remove(task)
                    ctx.showReprocessedResult(task)
                }
                else -> {
                    ctx.scheduleTask(task)
                }
            }
        }
    }
    /**
     * Set from the finished task and wrapped in a FileLocation for the edit helper.
     */
    @JvmField var reprocessFile: String? = null
    @JvmField var taskSession: MediaInfo? = null
    @JvmField var pendingPath: String? = null
    //当前task
    var currentTask: BelleDor? = null
    //上次的task
    var lastTask: BelleDor? = null

    //loading文案动画，用时长确定
    var frameIndex: Int = 0
    /**
     * Time of the last loading-text change. scheduleProgressTick measures its 1500 ms interval
     * from this value.
     */
    var lastFrameTime: Long = 0

    var editPage: ElvoLiaPassData? = null
    //1:上传中 2:服务端处理中 4:失败或取消
    var state: Int = 0
    /**
     * True only while uploading when the render context holds a usable depth bitmap for this
     * image. Server processing, any other state and verifyEditMedia clear it.
     */
    var bitmapPending: Boolean = false
    /**
     * Copied from the task at the end of every updateTaskState call, except on the early return,
     * which copies it first.
     */
    var processProgress: Int = 0
    val autoStart = true
    /**
     * When true, back press is ignored entirely.
     */
    @JvmField var finished2: Boolean = false
    /**
     * Gates advanceReprocessProgress and is set by showReprocessedResult.
     */
    var reprocessing: Boolean = false
    //当前页面是否激活
    var active: Boolean = true
    /**
     * Five string resource ids, shown in order through frameIndex.
     */
    val loadingTextIds = intArrayOf(
        2131887636, 2131887637, 2131887638,
        2131887639, 2131887640
    )
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(2))
    //输入的初始路径
    val imagePath: String

    init {
        // Builds the page host binder for this context and resets its helper progress to 0.
        PageHostBinder(this).also { it.helper.progress = 0f }
        imagePath = lastTask?.userImagePath ?: path
    }

    /**
     * Branches are checked in order, so a cancelled or failed task is handled as such even if it
     * also reports uploading. A render context counts as usable only if it has not quit, its depth
     * bitmap is non-null and not recycled, and pendingTag equals this imagePath.
     */
    fun updateTaskState(task: BelleDor) {
        val pc = ElvoLiaRenderHolder.processContext
        when {
            task.cancel || task.hasError() -> {
                // With a usable render context for this same image, the state becomes 4 and the
                // method returns after copying progress.
                if (pc != null && !pc.quit &&
                    pc.depthNode.state?.depthBitmap.let { it != null && !it.isRecycled } &&
                    ElvoLiaRenderHolder.processContext != null &&
                    ElvoLiaRenderHolder.pendingTag.equals(imagePath)
                ) {
                    state = 4
                    processProgress = task.getProcessProgress()
                    return
                }
                // Otherwise the state becomes 4 only when no live render context exists. A live
                // context for another image leaves state unchanged.
                if (pc == null || pc.quit) {
                    state = 4
                }
            }
            // Uploading always sets state 1. bitmapPending is raised only under the same
            // render-context test as above.
            task.isUploading() -> {
                if (pc != null && !pc.quit
                    && pc.depthNode.state?.depthBitmap.let { it != null && !it.isRecycled }
                    && ElvoLiaRenderHolder.processContext != null
                    && ElvoLiaRenderHolder.pendingTag.equals(imagePath)
                ) {
                    bitmapPending = true
                }
                state = 1
            }
            task.isServerProcessing() -> {
                bitmapPending = false
                // Only the first transition into 2 logs the event, resets the loading text and
                // starts the tick. Repeated processing updates only refresh progress, so the tick
                // starts once each time state 2 is entered.
                if (state != 2) {
                    state = 2
                    Analytics.trackAction("独立一键出片_开始上传")
                    frameIndex = 0
                    lastFrameTime = System.currentTimeMillis()
                    notifyUpdate()
                    scheduleProgressTick()
                }
            }
            else -> {
                bitmapPending = false
                state = 3
            }
        }
        processProgress = task.getProcessProgress()
    }

    fun scheduleTask(task: BelleDor?) {
        // task may be null, because onTaskFailed and startOrResumeTask pass currentTask as it
        // stands.
        MainThread.runOnUi(ActionRunnable(1, this, task))
    }

    override fun getActivityClass(): Class<out Activity> {
        return ElvoLiaActivity::class.java
    }

    override fun finish() {
        // Cleared before the base finish runs.
        active = false
        super.finish()
    }

    override fun onResumePage() {
        super.onResumePage()
        active = true
    }

    override fun onStartPage() {
        super.onStartPage()
        ProCardFetcher.ProCardFetcherHolder.INSTANCE.fetchProCard()
        val eventBus = BelleDorManager.Holder.INSTANCE.eventBus
        // greenrobot EventBus throws if the same subscriber registers twice, so this check keeps
        // repeated starts from failing.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
        MainThread.runAsync(PageLoadRunnable(this, 15))
        // The UI task is posted only while the activity exists and is neither finishing nor
        // destroyed.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            MainThread.runOnUi(PageTaskRunnable(this, 12))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBelleDorEvent(event: EnhanceEvent) {
        event.isFinishEvent()
    }

    override fun onEnterPage() {
        super.onEnterPage()
        val taskManager = BelleDorManager.Holder.INSTANCE
        // Undoes the registration made in onStartPage and detaches the current task's listener.
        taskManager.eventBus.unregister(this)
        currentTask?.let { BelleDorManager2.InstanceHolder.instance.listeners.remove(it) }
        ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.type = 3
        currentTask?.let {
            // A bindTaskId of -1 means no bound task. A bound task that is not complete gets an
            // update pushed through the manager.
            if (it.bindTaskId != -1) {
                val bindTask = taskManager.findTask(it.bindTaskId)
                if (bindTask != null && !bindTask.isComplete()) {
                    taskManager.updateTask(bindTask)
                }
            }
        }
        // Only for users with neither the camera benefit nor a valid vip item. The query then
        // repeats on each entry until ConsumeTryCallback stores the flag.
        if (!NewUserBenefitManager.isCameraBenefitActive() &&
            !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        ) {
            if (WxLoginManager.isWeixinBound() &&
                !SpHelper.spStore.getBoolean("SP_KEY_HAS_SEND_MAGIC_ENHANCE_COMSUME_TRY_GA", false)
            ) {
                // apiLazy.value is read inside the async block, so the lazy value is created off
                // the main thread.
                val apiLazy = QuickEnhanceConfig.apiLazy
                val callback = ConsumeTryCallback()
                // The remaining free tries are queried off the main thread, as the introduce page
                // queries them; the callback logs once when none is left.
                MainThread.runAsync { apiLazy.value.getFreeEnhanceCredits { callback.invoke(it) } }
            }
        }
    }

    fun scheduleProgressTick() {
        // Does nothing while uploading or when this is not the top page.
        if (!isTopPage() || state == 1) return
        val interval = 1500L
        // Example: if the text last changed 1000 ms ago, delay is 500 and a runnable is posted
        // after 500 ms. If it changed 1600 ms ago, delay is -100 and the text advances now.
        val delay = interval - (System.currentTimeMillis() - lastFrameTime)
        if (delay <= 0) {
            if (loadingTextIds.isNotEmpty()) {
                // With five ids the index wraps from 4 back to 0. The isNotEmpty check prevents a
                // modulo by zero.
                frameIndex = ((frameIndex + 1) % loadingTextIds.size)
                lastFrameTime = System.currentTimeMillis()
                notifyUpdate()
            }
            MainThread.mainHandler.postDelayed(DispatchRunnable(this, 18), interval)
        } else {
            MainThread.mainHandler.postDelayed(
                SelneTroTaskRunnable(this, 24),
                delay
            )
        }
    }

    fun startEnhance(usePortraitMode: Boolean) {
        // Each call replaces currentTask with a fresh magic-enhance task for a still image, with
        // errorCode reset to 0.
        currentTask = BelleDorManager.Holder.INSTANCE.createTask().apply {
            this.usePortraitMode = usePortraitMode
            this.enhanceType = BelleDorType.MAGIC_ENHANCE
            this.type = 2
            this.userImagePath = this@ElvoLiaPageContext.imagePath
            this.editMedia = TaskMedia()
            this.editMedia.video = false
            this.errorCode = 0
            // Uses the same benefit and vip test as onEnterPage, and marks the task as a trial
            // when both are missing.
            if (!NewUserBenefitManager.isCameraBenefitActive() &&
                !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                this.trail = true
            }
        }
        scheduleTask(currentTask)
        MainThread.runAsync(TuneEditTask(this, 6))
    }

    fun notifyUpdate() {
        // Every UI refresh goes through the SCALE preset event, which onTaskFailed also sends.
        dispatchEvent(Event.EventPresets.SCALE)
    }

    fun showReprocessedResult(task: BelleDor) {
        // 预览加强结果
        reprocessFile = task.reprocessFile
        // The reprocessed file is wrapped with index 0, as verifyEditMedia does with the edit
        // media.
        val editInputMediaFile = FileLocation(reprocessFile, 0)
        reprocessing = true
        // Starts the timed progress steps before the edit data is updated with a save action bound
        // to this page.
        advanceReprocessProgress()
        ElvoLiaEditHelper.updateEditData(
            ElvoLiaEditJumpData(
                null,
                editInputMediaFile
            ), imagePath, ElvoLiaSaveAction(this)
        )
    }

    fun verifyEditMedia() {
        this.bitmapPending = false
        // A null result (b false) cancels the task and reports failure; true refreshes state from
        // currentTask, so currentTask must be non-null.
        val finishAction = { data: ElvoLiaJumpData? -> val b = data != null
            if (!b) {
                BelleDorManager2.InstanceHolder.instance.cancelTask(currentTask)
                onTaskFailed()
            } else {
                updateTaskState(currentTask!!)
                notifyUpdate()
            }
        }
        // Needs a non-null currentTask and passes its edit media file to the edit context.
        ElvoLiaEditHelper.openEditContext(
            ElvoLiaEditJumpData(
                null,
                FileLocation(currentTask!!.editMedia.file, 0)
            ), imagePath, finishAction
        )
    }

    /**
     * Does not change state itself; state changes come only from updateTaskState and the offline
     * path of startOrResumeTask.
     */
    fun onTaskFailed() {
        scheduleTask(currentTask)
        Analytics.logEvent("独立一键出片_处理失败")
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Each step adds 0.01 and posts the next step after 100 ms until progress reaches 0.99.
     * Starting from 0 this takes about 99 steps, roughly 10 seconds. currentTask must be non-null
     * while reprocessing is true.
     */
    fun advanceReprocessProgress() {
        if (reprocessing) {
            val task = currentTask!!
            val p = task.reprocessProgress
            if (!(p >= 0.99)) {
                task.reprocessProgress = p + 0.01f
                updateTaskState(task)
                MainThread.runOnUiDelayed(100L, DeferredRunnable(this, 9))
            }
        }
    }

    fun startOrResumeTask() {
        // When nothing is running, lastTask is tried. A complete task goes straight to the result
        // and a non-network error goes to failure.
        if (currentTask == null) {//任务恢复时
            currentTask = lastTask
            if (currentTask != null && currentTask!!.isComplete()) {
                showReprocessedResult(currentTask!!)
                return
            } else if (currentTask != null && currentTask!!.hasErrorNotDueToNetwork()) {
                onTaskFailed()
                return
            }
        }

        if (currentTask == null) {
            // Offline with no task, the state becomes 4, so back press can close the page.
            if (!DalnoZaUtils.isNetworkConnected()) {
                ToastUtils.show(2131890543)
                state = 4
                notifyUpdate()
            } else {
                MainThread.runAsync(TuneEditDispatchTask(this, 7))
            }
        } else {
            scheduleTask(currentTask)
            // The listener is attached before dispatchTask is called, and every update then flows
            // through handleTaskResult for this context.
            BelleDorManager2.InstanceHolder.instance.putListener(currentTask!!) { task -> handleTaskResult(this, task) }
            BelleDorManager2.InstanceHolder.instance.dispatchTask(currentTask!!)
            verifyEditMedia()
            notifyUpdate()
        }
    }

    override fun onBackPressed() {
        if (finished2) {
            return
        }
        // Below 4, back press is swallowed. At 4 or above, clearing pendingTag makes the
        // render-context test in updateTaskState fail for this image before the context is stopped
        // and dropped.
        if (state >= 4) {
            MainThread.reset()
            val pc = ElvoLiaRenderHolder.processContext
            if (pc != null) {
                ElvoLiaRenderHolder.pendingTag = ""
                pc.addRootNode()
                ElvoLiaRenderHolder.processContext!!.stop()
                ElvoLiaRenderHolder.processContext = null
            }
            finish()
        }
    }

    class ConsumeTryCallback : Function1<Any, Unit> {
        override fun invoke(result: Any) {
            // result must be an Int. Zero remaining tries logs the event once and stores the flag
            // that onEnterPage checks.
            if (result as Int == 0) {
                Analytics.logEvent("独立一键出片_免费试用_消耗完毕")
                SpHelper.put(
                    true,
                    "SP_KEY_HAS_SEND_MAGIC_ENHANCE_COMSUME_TRY_GA"
                )
            }
        }
    }
}
