/*
 * Holds the state and helpers for the result page shown after editing. The context owns a
 * single-thread executor, pixel layout values, flags about an enhance job, and delegates that each
 * receive this context. On start it logs analytics, copies the project's aperture model into the
 * shared watermark model, refreshes the page, restarts the export and subscribes to the enhance
 * event bus. Entering the page clears the shared image-load request and unsubscribes. Enhance
 * events set the matched and applied flags. When the user returns from another page with both
 * flags set and nothing exported yet, the reprocessed file is submitted for crop decoding once.
 */
package com.weltetec.depthEditor.app.page.result

import app.branonia.BranoNiaTracker
import android.app.Activity
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils

import nordelio.NordeLioHelper
import analytics2.Analytics
import app.autosave.AutoSaveScheduler
import app.result2.ResultPageBounds
import app.dispatch6.CallbackTask
import tip.state.PageComponents
import app.context.ScreenUtil
import egl.Size2
import app.enhance.remote.BelleDorManager
import geometry.GeometryHolder
import app.renvovo.ImageLoadRequest
import result.ResultPageHolder
import app.base.PageNavigator
import app.preference.PreferenceStore
import purchasestate.ResultHolder
import resultpage.ResultPageState
import util.MainThread
import app.tutorial.TutorialState
import app.zalvavo.EditVipTrigger
import app.watermark3.WatermarkExifModel

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterThreadFactory
import com.weltetec.depthEditor.app.page.cyriLix.EditActionConsumer
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.Subscribe

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.greenrobot.eventbus.ThreadMode

open class BaseResultPageContext(
    appCtx: PageNavigator,
    prjFile: PrjFileModel
) : BasePageContext<ResultActivity>(appCtx) {

    /**
     * Compared with a finished task's path in onReceiveBelleDorEvent. TextUtils.equals treats two
     * nulls as equal, so a null path matches a task whose path is also null.
     */
    var userImagePath: String? = null
    /**
     * Recomputed on every finish event, so a later task for a different image sets it back to
     * false.
     */
    var userImageMatched = false
    var reprocessFilePath: String? = null
    /**
     * Guards onReturnFrom so the reprocessed file is submitted, and the share manager cleared, at
     * most once per page context.
     */
    var exported = false
    @JvmField var applyResultReceived = false

    @JvmField var resultReady = false
    /**
     * Makes submitTask one-shot: it is set before the job is queued and never reset in this class.
     */
    var taskSubmitted = false
    var resultUri: Uri? = null
    var titleText: SpannableString? = null

    /**
     * One worker thread, so jobs queued here run in order, one at a time.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor(CameraFilterThreadFactory(2))
    @JvmField val pendingEvents = Size2()
    var bitmapReady = false
    var previewBounds = RectF()
    val cropBounds = RectF()
    val frameBounds = RectF()

    val statusBarHeight: Float = NordeLioHelper.tipSpacingLarge
    val titleTop: Float = statusBarHeight + ScreenUtil.dpToPx(17.0f)
    val bottomInset: Float = NordeLioHelper.tipSpacingSmall

    init {
        PointF()
    }

    var closing = false
    val margin3dp: Float = ScreenUtil.dpToPx(3.0f).toFloat()

    init {
        PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
    }

    @JvmField val projectFile: PrjFileModel = prjFile

    val ownerHelper = ResultPageHolder().also { it.pageContext = this }
    val ownerBinder = GeometryHolder().also {
        it.pageContext = this
        MMKV.mmkvWithID("SP_NAME_PAGE_RESULT_USER_WORK")
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Any delegate that
     * reads this context in its constructor sees only the fields declared above it.
     */
    val shareDelegate = ResultPageState(this)
    val exportDelegate = TutorialState()
    val watermarkDelegate = AutoSaveScheduler(this)
    @JvmField val filterDelegate = ResultPageBounds(this)
    @JvmField val saveDelegate = PageComponents(this)
    @JvmField val purchaseDelegate = ResultHolder(this)

    /** The frame shop's analytics (BranoNiaSession). */
    val branoNiaTracker = BranoNiaTracker()

    init {
        MMKV.mmkvWithID("SP_NAME_RESULT_PAGE")
    }

    @JvmField val statsDelegate = EditVipTrigger(this)

    override fun getActivityClass(): Class<out Activity> = ResultActivity::class.java

    /**
     * Clears the shared load request (path null, type -1) and unregisters from enhance events;
     * onStartPage registers again.
     */
    final override fun onEnterPage() {
        super.onEnterPage()
        // Resets the shared singleton so its path and type no longer hold values from earlier use.
        val request = ImageLoadRequest.ImageLoadRequestHolder.INSTANCE
        request.path = null
        request.type = -1
        BelleDorManager.Holder.INSTANCE.eventBus.unregister(this)
        val navigator = pageManager
        // Runs the main-thread check before reading the settings panel. With no panel the method
        // stops here, after the unregister above has already run.
        MainThread.check()
        val settingsPanel = navigator.settingsPanel ?: return
        val consumer = EditActionConsumer(3)
        val processNode = settingsPanel.processNode
        // Every node the traversal yields goes to the same EditActionConsumer instance.
        processNode.traverseGraph { consumer.accept(it) }
    }

    override fun onStartPage() {
        super.onStartPage()
        Analytics.onEvent("\u7f16\u8f91\u5b8c\u6210\u7387_\u5b8c\u6210\u9875_\u8fdb\u5165")
        // Copies the aperture settings into the shared watermark model before the export is
        // started below.
        WatermarkExifModel.Holder.INSTANCE.apertureModel.copyValueFrom(projectFile.renderModel.apertureModel)
        dispatchEvent(Event.EventPresets.SCALE)
        // Reset comes before startExport, so each start of the page begins a fresh export.
        saveDelegate.exportHelper.reset()
        // The page exports the edited picture as it opens (its progress view shows while the
        // export runs); the finished export is saved to the gallery (DispatchingConsumer 5).
        saveDelegate.exportHelper.startExport()
        val serializer = BelleDorManager.Holder.INSTANCE.eventBus
        // Checked so that starting the page again does not register the same subscriber twice.
        if (!serializer.isRegistered(this)) {
            serializer.register(this)
        }
    }

    /**
     * Returns true only when no purchase flag is set, the render model needs a watermark, and
     * either export media info or an HD task exists. The checks stop at the first that fails.
     */
    fun isReadyForSave(): Boolean {
        if (purchaseDelegate.config.flag) return false
        if (!NordeLioHelper.needsWatermark(projectFile.renderModel)) return false
        return saveDelegate.exportHelper.mediaInfo != null ||
                saveDelegate.shareManager.hdTask != null
    }

    final override fun onReturnFrom(context: BasePageContext<*>) {
        super.onReturnFrom(context)
        // Both purchase helpers see every return, but the SCALE refresh runs only after a return
        // from the purchase page.
        purchaseDelegate.config.onReturnFrom(context)
        purchaseDelegate.banner.onReturnFrom(context)
        if (context is PurchasePageContext) {
            dispatchEvent(Event.EventPresets.SCALE)
        }
        // Requires a matched finished task, a received apply result and no earlier export.
        // exported is set at the end, so later returns skip this block.
        if (userImageMatched && applyResultReceived && !exported) {
            Analytics.onEvent("\u8d85\u6e05\u4fee\u590d_\u5b8c\u6210\u9875_\u4fdd\u5b58\u6210\u529f\u6b21\u6570")
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            // reprocessFilePath was set by the same finish event that set userImageMatched to
            // true.
            navigator.settingsPanel.resultPageCropResultDecodeNode.submit(
                0,
                FileLocation(reprocessFilePath, 0)
            )
            saveDelegate.shareManager.clear()
            exported = true
        }
        val projectBridge = saveDelegate.projectBridge
        // The page event is posted for any BasePurchasePageContext return, not only
        // PurchasePageContext.
        if (context is BasePurchasePageContext) {
            projectBridge.postPageEvent()
        }
    }

    /**
     * Delivered on the main thread, and only while the context is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBelleDorEvent(event: EnhanceEvent) {
        // Example: a finish for /a.jpg while userImagePath is /a.jpg sets matched and stores the
        // reprocess file. A later finish for /b.jpg clears matched but keeps the stored path.
        // Every event, finish or not, ends with a SCALE refresh.
        if (event.isFinishEvent) {
            val task = event.belleDor
            userImageMatched = TextUtils.equals(userImagePath, task.userImagePath)
            if (userImageMatched) {
                reprocessFilePath = task.reprocessFile
            }
        } else if (event.isApplyResult) {
            applyResultReceived = true
            BelleDorManager.Holder.INSTANCE.markViewed(event.belleDor)
        }
        dispatchEvent(Event.EventPresets.SCALE)
    }

    fun onExportFailed() {} // an export's failure report: nothing on the result page shows a job beyond the caller's own branches

    fun submitTask(path: String) {
        // The second and later calls return at once, even when given a different path.
        if (taskSubmitted) return
        taskSubmitted = true
        executor.execute(CallbackTask(21, this, path))
    }

    /** The bottom menu's levels; built last, from the page's project file and components. */
    val bottomMenuState = menustate.ResultHolder(this)
}
