/*
 * Runs an image enhance page, creating or resuming a BelleDor task for the opened image and
 * switching the view between the original, HD and portrait results. onStartPage registers this
 * page on the task manager's event bus and runs BelleDorRunnable. loadTask or startNewTask then
 * posts the task, activates uploadState and, for a resumed task, adds a listener with the
 * BelleDorManager2 tracker before dispatching. The listener that switchMode adds feeds
 * handleTaskUpdate, which resets on error, shows the result at processState 10, or reposts the
 * task. viewMode, previousMode, resultPath and isProcessing are shared state that every transition
 * updates before notifyViewChanged dispatches SCALE, and onEnterPage undoes the bus registration
 * and the tracker listener.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage

import android.app.Activity
import android.view.Gravity
import com.weltetec.depthEditor.R
import torlaRex.PageTaskRunnable
import analytics2.Analytics
import app.base.PageNavigator
import app.beauty.presets.IndexedThreadFactory
import app.dialogs.EnhanceUploadState
import app.filter.cache.CacheFillTask
import app.dispatch6.TaskRunnable3
import app.enhance.actions.EnhanceExecuteRunnable
import app.enhance.actions.BelleDorCallback
import app.enhance.actions.BelleDorRunnable
import app.enhance.remote.BelleDorManager
import app.enhance.remote.BelleDorManager2
import app.entitlement.PayRecordManager
import app.entitlement.ProCardFetcher
import org.greenrobot.eventbus.Subscribe
import app.renvovo.EnhanceMediaPaths
import app.renvovo.EnhanceNoticeManager
import app.renvovo.RenvoVoPassData
import app.renvovo.ImageLoadRequest
import app.renvovo.WatermarkSizer
import app.dalnoza.DalnoZaUtils
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.SwitchConsumer
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import app.page.zoom.PageHostBinder
import app.tasks2.DispatchRunnable as PageActionRunnable
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.dispatch7.TaskRunnable
import app.dispatch.DispatchRunnable
import util.MainThread
import app.threads.ResultConsumer
import app.toast.ToastUtils
import dialog2.ConfirmDialogData
import eventtag.EventTagger
import tracking.EventLogger
import tracking.ImageEnhanceResultTracker
import tracking.PageInfo
import util.CommonHelpers
import util2.FileUtils2
import app.media5.MediaInfo
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.greenrobot.eventbus.ThreadMode
import enhancerecord.EnhanceConfig

/**
 * path is the image the page opens with: it seeds imagePath and stays fixed in originalImagePath.
 */
open class BaseImageEnhancePageContext(navigator: PageNavigator, path: String?)
    : BasePageContext<ImageEnhanceActivity>(navigator) {
    /**
     * retryTask copies the file at this path to a newly created path and keeps the new one here.
     */
    var mediaPath: String? = null
    var passData: RenvoVoPassData? = null
    /**
     * The task whose progress and result the page shows; loadTask adopts pendingTask into it when
     * it is null.
     */
    var currentTask: BelleDor? = null
    /**
     * The task handed in by the opener; retryTask clears it so that loadTask creates a fresh task.
     */
    var pendingTask: BelleDor? = null
    /**
     * Run by onResumePage at most once for each time resumePending is set.
     */
    var resumeRunnable: EnhanceExecuteRunnable? = null

    /**
     * The mode shown before the last switch; each switch copies viewMode here before overwriting
     * it.
     */
    var previousMode = Mode.MODE_HD

    /**
     * Holds a Mode constant; stays INVALID until a result is shown or the page resets to the
     * original.
     */
    var viewMode = Mode.INVALID

    /**
     * Set by the subclass's initCensor before the censor configuration request is sent.
     */
    var censorPending = false
    var resumePending = false
    var pendingUpdate = false
    var isLoadingTask = false
    /**
     * Starts true; showResult and the mode clicks clear it, and resetToOriginal sets it again.
     */
    var isProcessing = true
    var waitingResult = false
    var compareLineAnimated = false
    var allowCompare = true
    /** Set while the compare button is held (the original shows); the canvas keeps its split. */
    var touchComparing = false
    /** Set by the canvas zoom animator while its animation runs. */
    @JvmField var animating = false

    var sourceMedia: MediaInfo? = null
    var resultPath: String? = null
    var resultMedia: MediaInfo? = null

    /**
     * A single-thread executor runs the work submitted to it one item at a time, in submission
     * order.
     */
    val taskExecutor: ExecutorService = Executors.newSingleThreadExecutor(IndexedThreadFactory(1))
    /**
     * Activated each time a task is posted for processing, deactivated by showResult and
     * resetToOriginal.
     */
    val uploadState = EnhanceUploadState(this)
    val pageHostBinder = PageHostBinder(this)
    /**
     * pendingTask is declared null above, and a subclass constructor body can assign it only after
     * this initializer has run, so imagePath starts as path.
     */
    @JvmField var imagePath = pendingTask?.userImagePath ?: path
    /** The image the page was opened with; BelleDorRunnable falls back to it when there is no task. */
    @JvmField val originalImagePath = path

    /** The source image's pixel size, read from the file's bounds. */
    val imageSize: android.util.Size
        get() = app.bitmap.BitmapUtil.getImageSize(com.prilaren.vavcomposition.utils.file.FileLocation(imagePath, 0)).let { android.util.Size(it[0], it[1]) }

    /**
     * Dialog data with start-aligned content, built once per page.
     */
    val confirmDialog = ConfirmDialogData(this).apply {
        titleRes = R.string.personalCenter_aboutUs
        contentRes = R.string.subscription_basicInfo_desc
        gravity = Gravity.START
        confirmTextRes = R.string.common_gotIt
    }

    final override fun getActivityClass(): Class<out Activity> =
        ImageEnhanceActivity::class.java

    /**
     * The flag is cleared before the runnable runs, so a resume triggered during the run does not
     * repeat it.
     */
    final override fun onResumePage() {
        super.onResumePage()
        if (resumePending) {
            resumePending = false
            resumeRunnable?.run()
        }
    }

    /**
     * Detaches this page from the task event bus and drops the current task's tracker listener,
     * then asks the manager to update a bound task only if that task exists and is not complete.
     */
    final override fun onEnterPage() {
        super.onEnterPage()
        val taskManager = BelleDorManager.Holder.INSTANCE
        taskManager.eventBus.unregister(this)
        currentTask?.let { BelleDorManager2.InstanceHolder.instance.listeners.remove(it) }
        ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.type = 3
        // A bindTaskId of -1 means the task is bound to no other task; switchMode checks the same
        // value.
        currentTask?.takeIf { it.bindTaskId != -1 }?.let {
            taskManager.findTask(it.bindTaskId)?.takeIf { task -> !task.isComplete }?.let { task ->
                taskManager.updateTask(task)
            }
        }
    }

    override fun onStartPage() {
        super.onStartPage()
        ProCardFetcher.ProCardFetcherHolder.INSTANCE.fetchProCard()
        val serializer = BelleDorManager.Holder.INSTANCE.eventBus
        // The isRegistered guard matters because greenrobot EventBus throws when the same
        // subscriber is registered twice, and the page can start again without onEnterPage
        // unregistering it first.
        if (!serializer.isRegistered(this)) {
            serializer.register(this)
        }
        MainThread.runOnMain(BelleDorRunnable(this, 0))
    }

    /**
     * Delivered on the main thread; marks the task viewed only when this page is on top and the
     * finished task is the same instance as currentTask, since the check uses identity rather than
     * equality.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBelleDorEvent(event: EnhanceEvent) {
        if (event.isFinishEvent && isTopPage) {
            event.belleDor.let {
                if (it === currentTask) {
                    BelleDorManager.Holder.INSTANCE.markViewed(currentTask)
                }
            }
        }
    }

    /**
     * Posts rather than runs, so the TaskRunnable sees the task on a later main-thread turn.
     */
    fun postTask(task: BelleDor) {
        MainThread.post(TaskRunnable(18, this, task))
    }

    /**
     * Checks run in this order: adopt pendingTask, show a complete task, reset on a non-network
     * error, otherwise start or resume. Example: with pendingTask null, currentTask stays null and
     * startNewTask runs; with an incomplete task that has only a network error, the task is posted
     * and dispatched again.
     */
    fun loadTask() {
        if (currentTask == null) {
            currentTask = pendingTask
            val task = pendingTask
            when {
                task != null && task.isComplete -> {
                    showResult(task)
                    return
                }

                currentTask?.hasErrorNotDueToNetwork() == true -> {
                    resetToOriginal()
                    return
                }
            }
        }
        val task = currentTask
        if (task == null) {
            startNewTask()
        } else {
            postTask(task)
            uploadState.activate()
            // The listener is added before dispatchTask so that updates raised by the dispatch can
            // reach it.
            BelleDorManager2.InstanceHolder.instance.let { tracker ->
                tracker.putListener(task, BelleDorCallback(this, 0))
                tracker.dispatchTask(task)
                notifyViewChanged()
            }
        }
    }

    /**
     * With no network it only shows a toast, leaving currentTask as it was (null when called from
     * loadTask).
     */
    fun startNewTask() {
        if (!DalnoZaUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.enhance_no_network_retry)
            return
        }
        val taskManager = BelleDorManager.Holder.INSTANCE
        val task = taskManager.createTask().apply {
            // Portrait mode follows WatermarkSizer.mode, which switchMode sets to 3 for the
            // portrait view before calling here.
            usePortraitMode = WatermarkSizer.mode == 3
            type = 2
            userImagePath = imagePath
            editMedia = TaskMedia().apply {
                video = false
            }
            errorCode = 0
            // Trial is set only when neither the camera benefit nor a valid "vip" item applies.
            if (!NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                trail = true
            }
        }
        currentTask = task

        postTask(task)
        uploadState.activate()
        MainThread.runOnMain(PageTaskRunnable(this, 7))
        MainThread.runOnMain(DispatchRunnable(this, 7))
    }

    /**
     * Requires currentTask to be non-null, because the !! throws otherwise. A bound task that
     * exists is dispatched again. A complete task gets a new task bound to it, with its media
     * width, height and degree copied. Otherwise the task is restarted in the mode currently
     * shown.
     */
    fun switchMode(isPortrait: Boolean) {
        val taskManager = BelleDorManager.Holder.INSTANCE
        val current = currentTask!!
        // takeIf yields the bound task only when bindTaskId is not -1 and findTask found it.
        val sourceTask = taskManager.findTask(current.bindTaskId).takeIf { current.bindTaskId != -1 && it != null }
        if (sourceTask != null) {
            postTask(sourceTask)
            uploadState.activate()
            val tracker = BelleDorManager2.InstanceHolder.instance
            // Unlike loadTask, this listener feeds updates straight into handleTaskUpdate.
            tracker.putListener(sourceTask) { handleTaskUpdate(it) }
            tracker.dispatchTask(sourceTask)
            notifyViewChanged()
        } else {
            if (current.isComplete) {
                val newTask = taskManager.createTask().apply {
                    usePortraitMode = isPortrait
                    bindTaskId = current.id
                    type = 2
                    userImagePath = imagePath
                    editMedia = TaskMedia().apply {
                        video = false
                    }
                    errorCode = 0
                    // Same trial rule as startNewTask, written as the negation of the either-or
                    // check.
                    trail = !(NewUserBenefitManager.isCameraBenefitActive()
                            || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                }
                // The new task is handed off with a newly created media path instead of the
                // current task's file.
                val tempPath = EnhanceMediaPaths.createMediaFilePath()
                newTask.editMedia.width = current.editMedia.width
                newTask.editMedia.height = current.editMedia.height
                newTask.editMedia.degree = current.editMedia.degree
                // The new task's mode follows the requested mode, not the mode currently shown.
                newTask.usePortraitMode = isPortrait
                MainThread.runOnMain(TaskRunnable3(this, 5, tempPath, newTask))
            } else {
                // This branch follows viewMode rather than isPortrait: with viewMode
                // MODE_PORTRAIT, the mode becomes 3 and the restarted task uses portrait mode.
                if (viewMode == Mode.MODE_PORTRAIT) {
                    WatermarkSizer.mode = 3
                } else {
                    WatermarkSizer.mode = 1
                }
                startNewTask()
            }
        }
    }

    /**
     * Posts only while an activity is attached and neither finishing nor destroyed.
     */
    fun runIfActive() {
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            MainThread.post(PageActionRunnable(this, 1))
        }
    }

    /**
     * Each mode or state change ends here, so views refresh through the SCALE event.
     */
    fun notifyViewChanged() {
        dispatchEvent(Event.EventPresets.SCALE)
    }

    object Mode {
        const val INVALID = -1
        const val MODE_ORIGINAL = 0
        const val MODE_HD = 1
        const val MODE_PORTRAIT = 2
    }

    /**
     * Leaves isProcessing true, unlike onOriginalClick, which shows the original image with
     * isProcessing false.
     */
    fun resetToOriginal() {
        isProcessing = true
        uploadState.deactivate()
        viewMode = Mode.MODE_ORIGINAL
        notifyViewChanged()
    }

    /**
     * The shown file is task.reprocessFile and the mode comes from task.usePortraitMode. Progress
     * 0.0 here contrasts with the 1.0 that onOriginalClick sets.
     */
    fun showResult(task: BelleDor) {
        resultPath = task.reprocessFile
        uploadState.deactivate()
        isProcessing = false
        previousMode = viewMode
        viewMode = if (task.usePortraitMode) Mode.MODE_PORTRAIT else Mode.MODE_HD
        pageHostBinder.helper.progress = 0.0f
        notifyViewChanged()
        EventLogger.logEvent("超清修复_修复成功对比页_进入次数")
    }

    /**
     * When HD is already shown or there is no task, the only effect is a toast when offline.
     * Otherwise the checks run in order: switch to an existing result, toast when offline, open
     * the purchase page when there is no entitlement and picFree is below 1, or request a notice.
     * For a portrait task, the HD file belongs to the bound task, and resultPath changes only if
     * that file exists.
     */
    fun onUltraHdClick() {
        val task = currentTask
        if (viewMode != Mode.MODE_HD && task != null) {
            val eventName = CommonHelpers.checkAndConcat("超清模式", "name", "画质增强_结果页_", "超清模式", "_点击")
            Analytics.logAction(eventName)
            if (task.hasUltraHdResult()) {
                previousMode = viewMode
                viewMode = Mode.MODE_HD
                if (!task.usePortraitMode) {
                    resultPath = task.reprocessFile
                } else {
                    // 是人像超清，需要验证是否存在结果
                    BelleDorManager.Holder.INSTANCE.findTask(task.bindTaskId)?.let { bound ->
                        if (File(bound.reprocessFile).exists()) {
                            resultPath = bound.reprocessFile
                        }
                    }
                }
                isProcessing = false
                pageHostBinder.helper.progress = 0.0f
            } else if (!DalnoZaUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.enhance_no_network_retry)
                return
            } else if (!(NewUserBenefitManager.isCameraBenefitActive()
                        || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                && ProCardFetcher.ProCardFetcherHolder.INSTANCE.proCard.picFree < 1
            ) {
                // Returns before notifyViewChanged, so the view is left unchanged while the
                // purchase page opens.
                PurchasePageContext(PageNavigator.Holder.instance, PageInfo("超清修复结果页")).showThisPage()
                return
            } else {
                EnhanceNoticeManager.EnhanceNoticeManagerHolder.INSTANCE.requestNotice(
                    CacheFillTask(20, activity, SwitchConsumer(this, 6))
                )
            }
            // Reached after a result switch or a notice request; the offline and purchase branches
            // return earlier.
            notifyViewChanged()
        } else if (!DalnoZaUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.enhance_no_network_retry)
        }
    }

    /**
     * Mirrors onUltraHdClick with the roles swapped: for an HD task, the portrait file comes from
     * the bound task, and it is used only if it exists on disk.
     */
    fun onPortraitClick() {
        val task = currentTask
        if (viewMode != Mode.MODE_PORTRAIT && task != null) {
            val eventName2 = CommonHelpers.checkAndConcat("人像模式", "name", "画质增强_结果页_", "人像模式", "_点击")
            Analytics.logAction(eventName2)
            if (task.hasPortraitResult()) {
                previousMode = viewMode
                viewMode = Mode.MODE_PORTRAIT
                if (task.usePortraitMode) {
                    resultPath = task.reprocessFile
                } else {
                    // 是超清，需要验证是否存在结果
                    BelleDorManager.Holder.INSTANCE.findTask(task.bindTaskId)?.let { bound ->
                        if (File(bound.reprocessFile).exists()) {
                            resultPath = bound.reprocessFile
                        }
                    }
                }
                isProcessing = false
                pageHostBinder.helper.progress = 0.0f
            } else if (!DalnoZaUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.enhance_no_network_retry)
                return
            } else if (!(NewUserBenefitManager.isCameraBenefitActive()
                        || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                && ProCardFetcher.ProCardFetcherHolder.INSTANCE.proCard.picFree < 1
            ) {
                PurchasePageContext(PageNavigator.Holder.instance, PageInfo("超清修复结果页")).showThisPage()
                return
            } else {
                EnhanceNoticeManager.EnhanceNoticeManagerHolder.INSTANCE.requestNotice(
                    CacheFillTask(20, activity, ResultConsumer(this, 3))
                )
            }
            notifyViewChanged()
        } else if (!DalnoZaUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.enhance_no_network_retry)
        }
    }

    /**
     * A no-op when the original is already shown; otherwise records the previous mode and sets
     * progress to 1.0.
     */
    fun onOriginalClick() {
        if (viewMode == Mode.MODE_ORIGINAL) {
            return
        }
        ImageEnhanceResultTracker.instance.clickResultPage("原图")
        previousMode = viewMode
        viewMode = Mode.MODE_ORIGINAL
        pageHostBinder.helper.progress = 1.0f
        isProcessing = false
        notifyViewChanged()
    }

    /**
     * A complete task is retried in the other mode through switchMode. Otherwise the old listener
     * is dropped, the media is copied to a fresh path and both task fields are cleared, so
     * loadTask reaches startNewTask.
     */
    fun retryTask() {
        val task = currentTask
        if (task != null && task.isComplete) {
            switchMode(!task.usePortraitMode)
        } else {
            currentTask?.let { BelleDorManager2.InstanceHolder.instance.listeners.remove(it) }
            // Copy the media to a fresh path and start over with a new task
            val srcPath = mediaPath
            mediaPath = EnhanceMediaPaths.createMediaFilePath()
            FileUtils2.copyFileByPath(srcPath, mediaPath)
            pendingTask = null
            currentTask = null
            loadTask()
            notifyViewChanged()
        }
    }

    companion object {
        @JvmStatic
        fun BaseImageEnhancePageContext.handleTaskUpdate(info: BelleDor) {
            if (finished) return
            when {
                info.hasError() && !info.hasErrorNotDueToNetwork() -> {
                    BelleDorManager2.InstanceHolder.instance.listeners.remove(info)
                    resetToOriginal()
                    if (info.hasNetWorkError()) {
                        ToastUtils.show(R.string.enhance_no_network_retry)
                    }
                }

                info.hasErrorNotDueToNetwork() -> {
                    BelleDorManager2.InstanceHolder.instance.listeners.remove(info)
                    // Codes other than -7 and -5 only reset the page.
                    when (info.errorCode) {
                        -7 -> ToastUtils.show(R.string.file_corrupted)
                        -5 -> EnhanceNoticeManager.EnhanceNoticeManagerHolder.INSTANCE.showCyvoVik(activity)
                    }
                    resetToOriginal()
                }

                info.processState == 10 -> {
                    BelleDorManager2.InstanceHolder.instance.listeners.remove(info)
                    showResult(info)
                    // The compare-line event is sent only for the first result on this page,
                    // through the binder's page context.
                    if (!compareLineAnimated) {
                        val event = Event(5)
                        EventTagger.tag(event, "EVENT_INFO_ENHANCE_COMPARE_LINE_ANIMATE")
                        pageHostBinder.pageContext.dispatchEvent(event)
                        compareLineAnimated = true
                    }
                }

                else -> {
                    // An update still in progress is posted again so the page can show its
                    // progress.
                    postTask(info)
                }
            }
        }
    }

    /** The enhanced file that Done saves when it exists (resultPath otherwise); none is set yet. */
    var enhancedPath: String? = null

    /**
     * The enhance charge config that Done checks (chargeType 1 asks for a purchase). No task,
     * launch parameter or config loader carries a charge type, so the page starts with the paid
     * config until one says otherwise; never null, so the purchase check always applies.
     */
    var enhanceConfig: EnhanceConfig = EnhanceConfig()

    /** Done has opened the purchase page once on this page. */
    var purchaseShown = false

    /** Done is waiting for the purchase page to return, with the save it held back. */
    var waitingPurchase = false
    /**
     * Holds the save that waitingPurchase describes until the purchase page returns.
     */
    var pendingSave: Runnable? = null

    /** The retry row shows while the current task has failed (retryTask starts it over). */
    val showRetry: Boolean
        get() = currentTask?.let { it.hasError() || it.hasErrorNotDueToNetwork() } ?: false

    /**
     * Where the enhance flow was entered (0 album, 1 editor, 2 camera): Cancel on the upload
     * dialog goes back there. No opener passes it yet, so Cancel only closes the dialog.
     */
    @JvmField var source = -1

    /** Cancel's ways back: to the page the flow was entered from, if it is still on the stack. */
    fun exitToAlbum() = pageManager.popUntil(com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext::class.java)
    fun exitToEditor() = pageManager.popUntil(com.weltetec.depthEditor.app.page.edit.BaseEditPageContext::class.java)
    fun exitToCamera() = pageManager.popUntil(com.weltetec.depthEditor.app.page.camera.NewCameraPageContext::class.java)
}
