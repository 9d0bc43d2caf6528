/*
 * Holds the portrait menu's parameter list and current selection, and turns taps on its entries
 * into opening the reshape or body editing tools. PortraitMenuBody reads paramsList, and it reads
 * selectedParamsId through findSelectedIndex. showToast is the entry point for taps. Body entries
 * first need the body model downloaded. Auto mode also needs body detection, which runs on a
 * background thread behind a loading dialog when it has no result yet. getCurrentState derives a
 * per-item spacing from the screen width, and a one-time disclaimer toast appears when the page is
 * shown.
 */
package app.dispatch4

import android.text.TextUtils
import androidx.camera.camera2.internal.compat.ThreeArgTaskRunnable
import app.context.ScreenUtil
import app.context.ThreadUtil
import app.editor.EditStateSupplier
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Supplier2
import app.page.panel.EditorStateSupplier
import app.page.panel.PanelState
import app.toast.ToastUtils
import app.editor.EditPageHost
import app.camera.presetfilter.PresetResultDispatcher
import app.dispatch6.CommonUtils
import analytics2.Analytics
import tracking.BeautyTracker
import tracking.LabourDayPromoTracker
import pagetool.PageToolBase
import app.event.EventCenter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.serviceManager.BodyModelDownloader
import com.weltetec.depthEditor.app.serviceManager.SpHelper

class PortraitMenuState(
    private val pageContext: BaseEditPageContext
) : PageToolBase(EditorStateSupplier(pageContext, 3) as Supplier2<PrjFileModel>, EditStateSupplier(pageContext, 3)), EditPageHost {
    val paramsList: MutableList<PortraitParamsListItemInfo> = ArrayList()
    var selectedParamsId: String? = null

    init {
        EventCenter.instance.addListener(PresetResultDispatcher(this, 3))
    }

    override fun getPageContext(): BaseEditPageContext {
        return this.pageContext
    }

    override fun onReset() {}

    override fun onShown() {
        showDisclaimerToastOnce()
    }

    override fun show2() {
        super.show2()
    }

    /**
     * Linear scan that returns the first match, or -1 for an empty list or no match.
     * TextUtils.equals treats two nulls as equal, so a null selection matches an item whose
     * paramsId is null.
     */
    fun findSelectedIndex(): Int {
        for (i in paramsList.indices) {
            if (TextUtils.equals(paramsList[i].paramsId, selectedParamsId)) {
                return i
            }
        }
        return -1
    }

    override fun showToast(param: String?) {
        // Any id other than the three handled below falls through the when and changes nothing,
        // including the selection.
        if (param == null) return

        when {
            TextUtils.equals(param, "reshape") -> {
                selectedParamsId = param
                // The reshape tool is shown and tracked only when it is not already visible, while
                // the preview refresh runs on every tap.
                if (!pageContext.serviceManager.brariMexState.visible) {
                    pageContext.serviceManager.brariMexState.show2()
                    BeautyTracker.clickBeauty("液化")
                }
                PanelState.refreshPreview()
            }

            TextUtils.equals(param, "body_auto") || TextUtils.equals(
                param,
                "body_manual"
            ) -> {
                // Returning here leaves the selection unchanged and skips tracking, so the entry
                // must be tapped again once the model is ready.
                if (!BodyModelDownloader.isBodyModelReady()) {
                    ToastUtils.show(2131887351)
                    BodyModelDownloader.downloadBodyModelIfNeeded()
                    return
                }
                Analytics.logAction("编辑页_人像_美体_点击")
                val labourDatTracker = LabourDayPromoTracker
                labourDatTracker.trackBottomBarClick("底部栏功能_美体_点击")
                if (TextUtils.equals(param, "body_auto")) {
                    labourDatTracker.trackNameClick("自动美体")
                } else {
                    labourDatTracker.trackNameClick("手动美体")
                }
                SpHelper.putValue(
                    true,
                    "SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_" + param
                )
                val bodyMenuMode =
                    if (TextUtils.equals(param, "body_auto")) BodyEditState.BodyMode.AUTO
                    else BodyEditState.BodyMode.MANUAL
                selectedParamsId = param
                if (bodyMenuMode == BodyEditState.BodyMode.AUTO) {
                    val tuneBodyModel = pageContext.renderModel.tuneModel.tuneBodyModel
                    // There are three cases. A positive bodyCount opens the body editor in AUTO
                    // mode. A zero count with hasBodyDetected set shows a message. Otherwise a
                    // loading dialog appears and detection starts in the background with the model
                    // and the mode.
                    if (tuneBodyModel.bodyCount > 0) {
                        if (!pageContext.serviceManager.bodyEditState.visible) {
                            pageContext.serviceManager.bodyEditState.setMode(bodyMenuMode)
                            pageContext.serviceManager.bodyEditState.show2()
                        }
                    } else if (tuneBodyModel.hasBodyDetected) {
                        ToastUtils.show(2131887357)
                    } else {
                        // Show the loading dialog once while the body detection runs
                        val loadingDialog = pageContext.layerManager.loadingToggle
                        // The visibility check stops a repeated tap from dispatching the event
                        // again while the dialog is up.
                        if (!loadingDialog.visible) {
                            loadingDialog.visible = true
                            val event = Event.EventPresets.SCALE
                            loadingDialog.pageContext.dispatchEvent(event)
                        }
                        ThreadUtil.runInBackground(ThreeArgTaskRunnable(this, 5, tuneBodyModel, bodyMenuMode), "BodyDetect")
                    }
                } else {
                    if (!pageContext.serviceManager.bodyEditState.visible) {
                        pageContext.serviceManager.bodyEditState.setMode(bodyMenuMode)
                        pageContext.serviceManager.bodyEditState.show2()
                    }
                }
                PanelState.refreshPreview()
            }
        }
    }

    override fun getCurrentState(): Int {
        val size = paramsList.size
        // Above five items a fixed 20dp is returned. Otherwise the width left after 48dp per item
        // is split evenly: on a 1080px screen where 48dp is 144px, four items leave 1080 - 576 =
        // 504, which gives 126 per item, and an empty list gives 0 instead of dividing by zero.
        if (size > 5) {
            return ScreenUtil.dpToPx(20f)
        }
        val screenWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(48f) * size
        if (size != 0) {
            return screenWidth / size
        }
        return 0
    }

    companion object {
        @JvmStatic
        fun showDisclaimerToastOnce() {
            // The flag is stored before the toast is shown, so the toast appears at most once
            // while that preference persists.
            if (!SpHelper.preferences.getBoolean("SP_KEY_HAS_SHOW_PORTRAIT_DISCLAIMER_TOAST", false)) {
                SpHelper.putValue(true, "SP_KEY_HAS_SHOW_PORTRAIT_DISCLAIMER_TOAST")
                ToastUtils.showShort(CommonUtils.appContext!!.getString(2131889593))
            }
        }
    }
}
