/*
 * Routes one click to one of many handlers, picked by the integer second given at construction,
 * with first as that handler's receiver. Each case casts first to the type it expects and then
 * does one of three things: forwards the click to a handler on the receiver, dispatches a fixed
 * intent or action to the receiver's view model or presenter, or changes a field or view directly.
 * If second and the type of first don't match, the click throws ClassCastException. Any code
 * without its own case, such as 1, 5 or 29, falls to the else branch and must come with a
 * PurchaseView2.
 */
package app.listener3

import analytics2.Analytics
import android.view.View
import camera.beauty.BeautyPanel
import app.camera.control.ContinuousShootController
import com.weltetec.depthEditor.app.page.album.grantPermForAlbumDialog.GrantPermForAlbumDialogContainerView
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PresetDeleteDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitFaceIntent
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitIntent
import com.weltetec.depthEditor.app.page.camera.mvi.PresetPanelIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrMenuIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrParamsIntents
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import com.tencent.mmkv.MMKV
import dialog.ChoiceDialog
import app.branovia.BranoViaView
import app.dispatch3.ImportedLutListener
import filterpanel.FilterPanel
import ui.cameraflash.LandscapeFlashController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import app.dslr.popup.DslrFirstPopPopup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent2
import guide.GuideView
import app.camera.filter.ImportedLutAdapter
import app.base.PageNavigator
import panel.OptionPanel
import app.lens.custom.CustomLensStore
import app.purchase2.PurchaseDialogState
import app.util.image.ImageSizes
import app.camera.watermark.WatermarkPreviewPresenter
import app.guide.FeatureFilterGuideOverlay

/**
 * first is kept untyped and cast only inside onClick, so a wrong pairing of first and second shows
 * up when the view is tapped, not when the listener is built.
 */
class SwitchClickListener(val first: Any?, val second: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (second) {
            2 -> GrantPermForAlbumDialogContainerView.handleButtonClick(first as GrantPermForAlbumDialogContainerView, view)
            3 -> {
                // The camera bottom menu's state (CameraActivity's menuState).
                val state = first as ContinuousShootController
                // If the camera is still capturing, the tap is ignored: the album page is not
                // opened and the entry is not reported.
                if (!state.pageContext.cameraAreaController.capturing) {
                    // Each tap builds a new page context on the shared navigator instance, and
                    // needsScrollReset is set on it before showThisPage, so the page opens with
                    // the flag already in place.
                    val context = CameraAlbumPageContext(PageNavigator.Holder.instance)
                    // The album scrolls back to the newest item only after a new photo or video,
                    // and only when the stored save-path value isn't 2. A missing key reads as 0,
                    // so it counts as not 2.
                    if (state.mediaChanged && MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH").getInt("SP_KEY_SAVE_PATH", 0) != 2) {
                        context.needsScrollReset = true
                    }
                    context.showThisPage()
                    // This is reported only when the album page was actually opened.
                    ImageSizes.reportCameraEntry()
                }
            }
            4 -> {
                val panel = first as CameraBottomParamsPanel
                val state = panel.state
                // lastStepIndex holds the expanded item, and -1 means none. With 3 expanded, a tap
                // sets -1 and disables the filter controller. With any other value, -1 included, a
                // tap sets 3 and enables it.
                val expandedItem = state.lastStepIndex
                val pageContext = state.pageContext
                // item 3 toggles the portrait params panel
                if (expandedItem == 3) {
                    state.lastStepIndex = -1
                    pageContext.shootModeController.filterController.disable()
                } else {
                    state.lastStepIndex = 3
                    pageContext.shootModeController.filterController.enable()
                    val prefs = CustomLensStore.store
                    // The tutorial is offered at most once. The flag is written on the first
                    // expand even if the tutorial was already showing and so was not restarted.
                    if (!prefs.getBoolean("HAS_SHOW_PORTRAIT_TUTORIAL", false)) {
                        val tutorial = pageContext.updateController.timerController
                        if (!tutorial.show) {
                            // The tutorial restarts from page 0, and its stored event is
                            // dispatched through its own page context.
                            tutorial.show = true
                            tutorial.currentPage = 0
                            val tutorialView = tutorial.zenteRioViewServiceState
                            tutorialView.pageContext.dispatchEvent(tutorialView.event)
                        }
                        prefs.putBoolean("HAS_SHOW_PORTRAIT_TUTORIAL", true)
                    }
                }
                // The bottom params panel is told of the change, as after other step changes.
                state.sendBottomParamsEvent()
            }
            6 -> {
                val handler = first as LandscapeFlashController
                // The view model gets flash mode 2 first. Then one analytics event is sent, with a
                // name built from three fixed parts.
                handler.viewModel.handleAction(CameraModeAction.ChooseFlashModeAction(2))
                val action = StringBuilder("\u76f8\u673a_\u62cd\u7167_\u95ea\u5149\u706f_").append("\u6674\u95ea")
                    .append("_\u70b9\u51fb").toString()
                Analytics.sendEvent(action)
            }
            7 -> OptionPanel.handleClick(first as OptionPanel, view)
            8 -> {
                val dialog = first as ChoiceDialog
                // The dialog's result callback gets 2. If no callback is set, the tap does
                // nothing.
                dialog.onResult?.accept(2)
            }
            9 -> {
                // The lens intro pager moves back one page. If binding is null, nothing happens.
                val binding = (first as BranoViaView).binding
                if (binding != null) {
                    val vpLensIntroduce = binding.vpLensIntroduce
                    vpLensIntroduce.currentItem = vpLensIntroduce.currentItem - 1
                }
            }
            10 -> FilterPanel.handleClick(first as FilterPanel, view)
            11 -> {
                val itemView = first as ImportedLutAdapter
                val listener = itemView.clickListener
                // A listener is required; without one the click does nothing. A listener that
                // isn't an ImportedLutListener throws ClassCastException.
                if (listener != null) {
                    // Only the first listener's panel view state is refreshed. The click itself
                    // and view are not passed on.
                    val listController = (listener as ImportedLutListener).panel.viewState
                    listController.refresh()
                }
            }
            12 -> {
                val overlay = first as FeatureFilterGuideOverlay
                // Tapping the guide closes it. model must be set before the guide can be clicked;
                // a null throws.
                overlay.model!!.disable()
            }
            13 -> VipResourcePreviewOverlay.handleClick(first as VipResourcePreviewOverlay, view)
            14 -> WatermarkPreviewPresenter.handleClick(first as WatermarkPreviewPresenter, view)
            // The DSLR menu gets a fixed ButtonClicked intent, whichever view was tapped.
            15 -> (first as DslrBottomAreaFragment).dslrViewModel.dispatch(DslrMenuIntent.ButtonClicked)
            // The value sent is always 1.0f. It is not read from the view.
            16 -> (first as DslrBottomParamsFragment).viewModel.dispatch(DslrParamsIntents.SetValue(1.0f))
            17 -> (first as BeautyPanel).viewModel.dispatch(BeautyIntent.EntryClicked)
            18 -> (first as ChristmasPromotionController).onClick(view!!)
            // If mviPresenter is null, the tap does nothing. The same holds for a null viewModel
            // in cases 23, 24 and 27.
            19 -> (first as DslrFirstPopPopup).mviPresenter?.dispatch(CameraEvent2.DismissEvent)
            20 -> (first as NewYearPromotionDialog).onClick(view!!)
            21 -> {
                val binding = first as PageCameraBeautyPalettePanelViewBinding
                // The activation view is hidden with GONE, so it also stops taking up layout
                // space. Nothing in this listener shows it again.
                binding.clActivation.visibility = View.GONE
            }
            22 -> (first as PortraitFacePanel).viewModel.dispatch(PortraitFaceIntent.PanelClicked)
            23 -> (first as PresetDeleteDialog).viewModel?.dispatch(PortraitIntent.DialogClicked)
            24 -> (first as PresetIntroduceHolder).viewModel?.dispatchCameraAction(CameraAction.PresetIntroduceClicked)
            25 -> (first as BraviNorPanel).viewModel.dispatch(PresetPanelIntent.PresetPanelClicked)
            26 -> (first as SpringFestivalPromotionOverlay).onViewClicked(view!!)
            27 -> (first as GuideView).viewModel?.dispatchCameraAction(CameraAction.LensGuideClicked)
            // Cases 28 and 30 pass the same product id string. Case 28 starts the purchase from
            // the view, and case 30 re-checks purchase status on the dialog state.
            28 -> (first as PurchaseView2).startPurchase("relens_dewatermark")
            30 -> (first as PurchaseDialogState).checkPurchaseStatus("relens_dewatermark")
            else -> {
                // Every code without a listed case lands here. It flips expanded and notifies the
                // page, so two taps restore the first state.
                val purchaseView = first as PurchaseView2
                purchaseView.expanded = !purchaseView.expanded
                purchaseView.notifyPageEvent()
            }
        }
    }
}
