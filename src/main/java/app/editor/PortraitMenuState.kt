/*
 * Drives the portrait first-level menu: it holds the menu's items and selected id, works out the
 * gap the adapter puts between items, and sends a tapped item id to the matching panel. Body tools
 * need the body model to be downloaded first. Body auto mode and every generic tool may first run
 * a detection in the background, with a loading indicator, before a panel opens. Successful taps
 * on several tools record a click flag in SpHelper, which the adapter reads to decide whether to
 * show its new tag.
 */
package app.editor

import android.text.TextUtils
import analytics2.Analytics
import app.context.ScreenUtil
import app.context.ThreadUtil
import app.dispatch7.RunnableDispatcher
import app.dispatch7.TaskRunnable2
import app.event.EventCenter
import app.page.panel.PanelState
import app.page.panel.EditorStateSupplier
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pagetool.PageToolBase
import pool.Supplier2
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.serviceManager.BodyModelDownloader
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import tracking.BeautyTracker
import tracking.LabourDayPromoTracker

/**
 * Coordinator for the portrait first-level menu.
 */
class PortraitMenuState(pageContext: BaseEditPageContext) :
    PageToolBase(EditorStateSupplier(pageContext, 1) as Supplier2<PrjFileModel>, EditStateSupplier(pageContext, 0)), EditPageHost {

    val context: BaseEditPageContext = pageContext

    /**
     * This is the list handed to the adapter in PortraitMenuView.createView; its size also sets
     * the spacing in getCurrentState.
     */
    val items = arrayListOf<PortraitParamsListItemInfo>()
    var selectedParamsId: String? = null

    init {
        // Register the event listener
        EventCenter.instance.register(ListResultHandler(this, 0))
    }

    override fun getPageContext(): BaseEditPageContext = context

    override fun onShown() {
        // Nothing needed here
    }

    override fun onReset() {
        // Nothing needed here
    }

    /**
     * Despite the name, this returns the gap in pixels between items, and the adapter gives half
     * of it to each side of an item. With more than five items, a fixed 20dp gap is used.
     * Otherwise the screen width, minus 10dp of padding on both sides and 48dp per item, is split
     * into items.size + 1 gaps. Example at 3 px per dp on a 1080px screen with 5 items: 1080 - 60
     * - 720 = 300, and 300 / 6 = 50px.
     */
    override fun getCurrentState(): Int {
        if (items.size > 5) {
            return ScreenUtil.dpToPx(20f)
        }
        val width = ScreenUtil.getScreenWidth() -
                ScreenUtil.dpToPx(10f) * 2 -
                ScreenUtil.dpToPx(48f) * items.size
        return width / (items.size + 1)
    }

    // --- EditPageHost implementation: unified navigation ---
    override fun showToast(paramsId: String?) {
        // A null id does nothing. Any id other than reshape, makeup brush or the three body ids
        // falls through to the generic face-detection branch.
        if (paramsId == null) return

        if (TextUtils.equals(paramsId, "reshape")) {
            // Reshape menu
            val reshapeState = context.serviceManager.brariMexState
            if (!reshapeState.visible) {
                reshapeState.show2()
                BeautyTracker.clickBeauty("液化")
            }
            PanelState.refreshPreview()

        } else if (TextUtils.equals(paramsId, "makeup Brush")) {
            // Makeup brush
            val makeupState = context.serviceManager.makeupPenPanel
            if (!makeupState.visible) {
                makeupState.show2()
            }
            Analytics.logEvent("编辑页_美颜_美妆笔_点击")
            // Marks this tab as clicked so the adapter's updateNewTag stops showing the new tag
            // for it. The key prefix must match the literal copy used there.
            SpHelper.putValue(true, PORTRAIT_TAB_CLICK_PREFIX + paramsId)

        } else if (TextUtils.equals(paramsId, "body")) {
            // Body slimming menu
            if (!BodyModelDownloader.isBodyModelReady()) {
                // Without the body model, the tap only shows a toast and starts the download. It
                // returns before any analytics or click flag is recorded, so the tab stays new
                // until a tap succeeds.
                ToastUtils.show(R.string.depth_body_model_download_first)
                BodyModelDownloader.downloadBodyModelIfNeeded()
                return
            }
            Analytics.logEvent("编辑页_人像_美体_点击")
            LabourDayPromoTracker.trackBottomBarClick("底部栏功能_美体_点击")
            SpHelper.putValue(true, PORTRAIT_TAB_CLICK_PREFIX + paramsId)

            val bodyState = context.serviceManager.bodyEditState
            if (!bodyState.visible) {
                bodyState.show2()
            }

        } else if (TextUtils.equals(paramsId, "body_auto") ||
            TextUtils.equals(paramsId, "body_manual")) {
            // Body auto/manual
            if (!BodyModelDownloader.isBodyModelReady()) {
                ToastUtils.show(R.string.depth_body_model_download_first)
                BodyModelDownloader.downloadBodyModelIfNeeded()
                return
            }
            Analytics.logEvent("编辑页_人像_美体_点击")
            LabourDayPromoTracker.trackBottomBarClick("底部栏功能_美体_点击")
            if (TextUtils.equals(paramsId, "body_auto")) {
                LabourDayPromoTracker.trackNameClick("自动美体")
            } else {
                LabourDayPromoTracker.trackNameClick("手动美体")
            }
            SpHelper.putValue(true, PORTRAIT_TAB_CLICK_PREFIX + paramsId)

            val mode = if (TextUtils.equals(paramsId, "body_auto")) {
                BodyEditState.BodyMode.AUTO
            } else {
                BodyEditState.BodyMode.MANUAL
            }

            val delegate = if (mode == BodyEditState.BodyMode.AUTO) {
                val bodyDetected = context.renderModel.getTuneModel().getTuneBodyModel()
                // There are three cases from the tune body model. If bodies were already found,
                // the panel opens in AUTO mode. If detection already ran and found no body, only a
                // toast is shown. If detection has not run yet, it is started. setMode is applied
                // only when the panel is not visible, so a panel that is already open keeps its
                // mode.
                if (bodyDetected.bodyCount > 0) {
                    val bodyState = context.serviceManager.bodyEditState
                    if (!bodyState.visible) {
                        bodyState.setMode(mode)
                        bodyState.show2()
                    }
                    null  // no detection needed
                } else if (bodyDetected.hasBodyDetected) {
                    ToastUtils.show(R.string.depth_body_no_body)
                    null
                } else {
                    // Fire the detection event once, then run body detection
                    val detectTrigger = context.layerManager.loadingToggle
                    // The visibility check makes the loading toggle and its event fire at most
                    // once while a detection is pending.
                    if (!detectTrigger.visible) {
                        detectTrigger.visible = true
                        val event = Event.EventPresets.SCALE
                        detectTrigger.pageContext.dispatchEvent(event)
                    }
                    TaskRunnable2(this, 5, bodyDetected, mode)
                }
            } else {
                val bodyState = context.serviceManager.bodyEditState
                if (!bodyState.visible) {
                    bodyState.setMode(mode)
                    bodyState.show2()
                }
                null
            }

            if (delegate != null) {
                ThreadUtil.runInBackground(delegate, "BodyDetect")
            }

        } else {
            // Generic: run face detection first, then open the appropriate panel
            val parentInt = RunnableDispatcher(18, this, paramsId)
            val tuneModel = context.renderModel.getTuneModel().getTuneBeautyModel()
            val beautyModel = tuneModel

            // A faceCount of 0 with hasDetected true means detection already found no face, so
            // only a toast is shown; with hasDetected false, detection has not run yet.
            if (beautyModel.faceCount == 0) {
                if (beautyModel.hasDetected) {
                    ToastUtils.show(R.string.depth_face_not_detected)
                } else {
                    // Loading shows on this thread before the background detection starts.
                    context.layerManager.loadingToggle.show()
                    val mMultiRunnableTask2 = FaceDetectTask(
                        this,
                        beautyModel,
                        parentInt
                    )
                    ThreadUtil.runInBackground(mMultiRunnableTask2, "VNNDetect")
                }
            } else {
                // Faces are already known, so the panel-opening runnable runs at once on the
                // calling thread.
                parentInt.run()
            }
        }
    }

    override fun show2() {
        super.show2()
    }

    /**
     * Does a linear scan with TextUtils.equals and returns the first matching position, or -1 when
     * the list is empty or nothing matches. A null selectedParamsId matches only an item whose
     * paramsId is also null.
     */
    fun findSelectedIndex(): Int {
        for (i in 0 until items.size) {
            if (TextUtils.equals(items[i].paramsId, selectedParamsId)) {
                return i
            }
        }
        return -1
    }

    companion object {
        const val PORTRAIT_TAB_CLICK_PREFIX = "SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_"
    }
}
