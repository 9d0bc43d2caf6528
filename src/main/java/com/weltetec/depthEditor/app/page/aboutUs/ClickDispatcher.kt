/*
 * Turns view clicks into screen-specific behaviour through one listener type, choosing the
 * behaviour by an integer code fixed when the listener is built. Each tap runs `onClick`, which
 * branches on that code, casts the stored target to the type that branch expects, and then does
 * one of two things. Some branches change fields on the target's state object and post an event or
 * view-model action. Others hand the tapped view to the target's own click handler. Any code
 * without its own branch falls through to the final purchase branch.
 */
package com.weltetec.depthEditor.app.page.aboutUs

import android.view.View

import app.listener3.MelmeMexReport

import app.cameraalbum.dialog.CameraAlbumDeleteDialog

import ui.albumops.SinglePrjOpMenu

import analytics2.Analytics

import camera.awb.AwbPanelHelper

import zaltalin.BeautyIntroducePanel

import app.callback2.DispatchConsumer

import cameraSettings.AdvancedSettingsClickHandler

import app.camera.guide.CameraGuidePageView

import app.camera.control.ContinuousShootController


import app.dispatch5.TagDispatchRunnable

import app.camera.filterpreview.FilterImagePreview

import app.guide2.GuideHolder

import app.dalnoza.DalnoZaUtils

import app.listeners.AlbumEntry

import app.elrevan.ElreVanDialog

import app.camera.presetfilter.CameraCustomPanelController

import prompt.CameraPromptHost

import app.purchase2.PurchaseDialogState


import app.state.ViewStateHolder

import app.storage.CameraSettings



import app.toast.ToastUtils


import app.watermark.holder.WatermarkSettingHolder

import com.weltetec.depthEditor.app.page.Event

import com.weltetec.depthEditor.app.page.melmemex.ImageZipUploader

import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2

import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.RefactorCameraTopMenuView

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig

import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPanel

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.DslrCameraPanel

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog

import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaultConfigs

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFeatureType

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent2

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction

import com.weltetec.depthEditor.app.serviceManager.SpHelper

import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding

class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val action: Int
) : View.OnClickListener {
    /**
     * The tapped view `v` matters only to branches that forward it or compare against it. The rest
     * act on the target alone.
     */
    override fun onClick(v: View) {
        when (action) {
            // Closes the About Us screen by finishing its page context.
            0 -> { val page = target as AboutUsActivity; page.pageContext.finish() }
            // Does nothing but show a toast when offline. `reportSent` is set before uploading, so
            // later taps are ignored while the upload runs and afterwards. When there is evidence,
            // it is zipped and sent, and the result goes to a `DispatchConsumer2` with code 1.
            // Without evidence, `submit` runs directly. `SCALE` is dispatched after either path
            // starts.
            1 -> { val reporter = target as MelmeMexReport; if (!DalnoZaUtils.isNetworkConnected()) { ToastUtils.show(2131890186) } else if (!reporter.reportSent) { reporter.reportSent = true; val ctx = reporter.pageContext; val terms = reporter.evidence; if (terms.isNotEmpty()) ImageZipUploader.zipImageAndSend(terms) { app.callback2.DispatchConsumer2(reporter, 1).accept(it) } else reporter.submit(); ctx.dispatchEvent(Event.EventPresets.SCALE) } }
            // Looks up the tapped row by its adapter position in `items`. Nothing happens when no
            // item listener is set.
            2 -> { val holder = target as AlbumEntry.ItemHolder; holder.albumEntry.onItemClickListener?.onItemClick(holder.adapterPosition, holder.albumEntry.items[holder.adapterPosition]) }
            3 -> SinglePrjOpMenu.onMenuClick(target as SinglePrjOpMenu, v)
            // Takes a photo through the page's camera area controller.
            4 -> { val ctrl = target as ContinuousShootController; ctrl.pageContext.cameraAreaController.takePhoto() }
            // Any non-zero step index becomes 0, and 0 becomes -1, so repeated taps alternate
            // between 0 and -1.
            // The params panel's picker closes (presetController.applySettings, as the panel's other taps close it).
            5 -> { val panel = target as CameraBottomParamsPanel; val state = panel.state; state.lastStepIndex = if (state.lastStepIndex != 0) 0 else -1; state.pageContext.shootModeController.presetController.applySettings(); state.resetTimestamp(); state.scheduleDelayedUpdate(); state.sendBottomParamsEvent() }
            // toggleMenu exists nowhere: the top menu's expanded flag flips and its event is sent.
            6 -> { val view = target as RefactorCameraTopMenuView; val state = view.state; state.isMenuExpanded = !state.isMenuExpanded; state.sendTopMenuEvent() }
            // Acts only when `softenIntensity` is non-zero and the camera view is ready. In video
            // mode it stores 1101 as the back-light value and the saved video ratio. Otherwise it
            // stores 1101 as the bright value and the saved image ratio. Zeroing `softenIntensity`
            // turns later taps into no-ops until it is set again. The ratio change and panel event
            // come after the new values are stored.
            8 -> { val holder = target as ViewStateHolder; val node = holder.state; if (node.softenIntensity != 0) { val view = node.cameraAreaView; if (view.ready) { if (view.videoMode) { node.backLightIntensity = 1101; CameraSettings.setCameraVideoRatioType(1101) } else { node.brightIntensity = 1101; CameraSettings.setCameraImageRatioType(1101) }; node.softenIntensity = 0; view.changeRatioType(); node.state.postPanelEvent() } } }
            10 -> AwbPanelHelper.handleClick(target as AwbPanelHelper, v)
            11 -> AdvancedSettingsClickHandler.onClick(target as AdvancedSettingsClickHandler, v)
            // Only a tap on the back icon closes the watermark settings. A null binding matches
            // nothing, so no tap closes them.
            12 -> { val holder = target as WatermarkSettingHolder; if (v == holder.binding?.ivBack) holder.state.close() }
            // Runs the guide page's pending task, if one is set.
            13 -> { val pageView = target as CameraGuidePageView; pageView.nextTask?.run() }
            14 -> { val dialog = target as ElreVanDialog; dialog.handleClick(v) }
            // Asserts that the presenter and current model are non-null. It queues preset loading
            // on the config's executor with tag 14, then finds the current preset by its
            // `paramsKey`. An edit event naming that key is tracked only if a previous model
            // exists and its params differ. A pending change is cleared, the active intensity is
            // set to "Sharpen", and the service state is refreshed.
            15 -> { val ctrl = target as CameraCustomPanelController; val state = ctrl.presenter!!; val config = BraviNorConfig.instance; val serviceState = state.serviceState; val models = serviceState.presetModels; config.loadExecutor.execute(TagDispatchRunnable(models, 14)); val idx = config.indexOfPreset(state.currentModel!!.paramsKey); val model = models[idx]; val prev = state.previousModel; if (prev == null || prev.isSamePresetParams(model)) Unit else Analytics.trackEditEvent("相机调色_预设_" + model.paramsKey + "_保存编辑"); if (state.hasPendingChange) { state.hasPendingChange = false; state.activeIntensityName = "Sharpen"; serviceState.refresh() } }
            16 -> (target as GuideHolder).tip.unlock()
            17 -> (target as CameraPromptHost).onPromptClick(v)
            // Counts down a stored tap budget that starts at 3 and stops at 0. The first tap
            // writes 2, then 1, then 0, and after that nothing is written. The portrait tab action
            // is sent on every tap.
            18 -> { val frag = target as DslrBottomAreaFragment; val count = SpHelper.spStore.getInt("SP_KEY_PORTRAIT_BOTTOM_TAB_CLICK_TIMES", 3); if (count > 0) SpHelper.putValue(count - 1, "SP_KEY_PORTRAIT_BOTTOM_TAB_CLICK_TIMES"); frag.dslrViewModel.handleAction(AlbumAction.PortraitTabClick) }
            // Selects the preset mode at the panel's current position in the default preset list.
            19 -> { val panel = target as BeautyIntroducePanel; panel.viewModel.dispatch(CameraAction3.SelectIntent(CameraDefaultConfigs.presetItems[panel.state.position].mode)) }
            20 -> { val panel = target as DslrBeautyPanel; panel.viewModel.handleAction(BeautyAction.OpenBeautyPanelAction) }
            21 -> { val panel = target as DslrCameraPanel; panel.viewModel.handleCameraAction(CameraEvent2.OnUserClickFlash) }
            22 -> { val ctrl = target as ColorPanelController; ctrl.viewModel.dispatchColorPanelAction(StyleAction.Clicked) }
            23 -> { val panel = target as FilterImagePreview; panel.viewModel.handleAction(CameraAction2.HideFilterImagePreviewAction) }
            24 -> { val panel = target as PortraitFacePanel; panel.viewModel.dispatchCameraAction(CameraAction.ChangeTabAction(CameraFeatureType.FACIAL)) }
            25 -> (target as NewYearPromotionDialog).onClick(v)
            // Each tap flips between the yearly and the other plan, then publishes the new state.
            26 -> { val state = target as PurchaseDialogState; state.yearlyPlan = !state.yearlyPlan; state.sendPurchaseState() }
            27 -> { val dialog = target as CameraAlbumDeleteDialog; CameraAlbumDeleteDialog.handleClick(dialog, v) }
            // Moves the preview back one page. On the first page the tap is ignored.
            28 -> { val binding = target as PageCameraAlbumPreviewViewBinding; if (binding.viewPager.currentItem > 0) binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
            else -> (target as PurchaseView2).startPurchase("relens_dewatermark")
        }
    }
}
