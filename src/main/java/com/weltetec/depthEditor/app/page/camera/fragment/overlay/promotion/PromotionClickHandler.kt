/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Whoever creates the
 * listener pairs a target with a kind, and onClick casts the target to the type tied to that kind.
 * A mismatched pair therefore fails with a cast error at click time, not at construction. Most
 * branches forward to the target's own handler. Kinds 3, 4, 5, 9, 14 and 18 do their work inline,
 * and kind 17 goes to handleBottomMenu. Most forwarding branches assert v with !!, while kinds 11,
 * 15, 20, 21 and the default pass v through unchecked.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.view.View
import analytics2.Analytics
import app.aperture.ApertureMenuPage
import app.base.PageNavigator
import action.MenuAction
import app.cyrilix.state.SolvoVexTab
import app.imageutils.CommonUtils
import app.common2.BottomMenuPage
import app.common2.EditModeController
import app.fennonia.TutorialHolder
import app.dispatch.DenoiseMenuPanel
import app.edit.lens.CustomLensMenuPage
import app.edit.opHistory.OpManager2
import app.edit.portraitshape.FaceSelectModel
import app.edit.portraitshape.PortraitShapeMenu
import geometry.PointMath
import app.editor.framename.FrameNameClickHandler
import framecolor.FrameBgColorClickHandler
import frameshape.FrameShapeMenu
import app.listeners3.WatermarkSettingsView
import tracking.PageInfo
import camera.setting.shutter.ShutterStyleOverlay
import app.storage.CameraSettings
import app.storage.StorageBase
import app.tune2.TuneMenuView
import zebra.ZebraOverlay
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.cameraAlbum.BaseCameraAlbumActivity
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingActivity
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.PortraitBodyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorMenu
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext

/**
 * 按 kind 分派到各个目标对象的 View.OnClickListener。
 */
class PromotionClickHandler(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as NewYearPromotionDialog).onViewClick(v!!)
            1 -> (target as SpringFestivalPromotionOverlay).onViewClicked(v!!)
            2 -> (target as PromotionDialogController).onClick(v!!)
            // Opens the album page's switcher first, then counts the tap as an album event.
            3 -> {
                (target as BaseCameraAlbumActivity).pageContext.pageSwitcher.show()
                Analytics.trackAlbumEvent("去水印icon_回放相册_点击次数")
            }
            4 -> {
                val presenter = target as CameraAlbumPreviewPresenter
                // 500ms 内的重复点击忽略
                val currentTimeMillis = System.currentTimeMillis()
                // A tap is accepted only if it is more than 500 ms from the last accepted one. For
                // example, with the last accepted tap at 1000, a tap at 1400 is dropped and a tap
                // at 1600 saves. Because of Math.abs, a clock that jumped back by over 500 ms also
                // lets the tap through.
                if (Math.abs(currentTimeMillis - CommonUtils.lastClickTime) > 500L) {
                    // Only accepted clicks move the timestamp, so rapid tapping is measured from
                    // the last accepted click. CommonUtils.lastClickTime is shared by every click handler that
                    // uses it.
                    CommonUtils.lastClickTime = currentTimeMillis
                    presenter.onSaveLocal()
                }
            }
            5 -> {
                val controller = target as VipPurchaseController
                // The yearly tab: the product is set first, then the page refreshes its highlight.
                controller.productId = "relens_yearly"
                controller.postUpdateEvent()
            }
            6 -> (target as WatermarkSettingsView).handleClick(v!!)
            // Kind 7 reads nothing from the clicked view. It sends the fragment's view model a
            // menu action selecting the COLOR_CLEAR tab.
            7 -> (target as CyriLixBottomFragment).viewModel
                .handleMenuAction(MenuAction.OnUserClickSolvoVexTab(SolvoVexTab.COLOR_CLEAR))
            8 -> (target as BaseCameraSettingActivity).onSettingClick(v!!)
            9 -> {
                // The choice is set in memory and saved under USE_RELENS_SHUTTER_STYLE before the
                // state update event fires, so anything reacting to the event already sees the new
                // flag.
                val state = (target as ShutterStyleOverlay).state
                state.relensSelected = true
                StorageBase.saveBoolean(CameraSettings.getPrefs(), "USE_RELENS_SHUTTER_STYLE", true)
                state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            10 -> (target as ZebraOverlay).handleClick(v!!)
            // Kinds 11 and 12 use two different BottomMenuView classes, one from crop and one from
            // cropLogo, hence the fully qualified names. Only kind 12 asserts that v is non-null.
            11 -> BottomMenuView.handleClick((target as com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView), v)
            12 -> com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuView.handleClick((target as com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuView), v!!)
            13 -> (target as RalriLioBottomMenu2).handleClick(v!!)
            14 -> {
                // The controller is asserted non-null. The update event is dispatched only when
                // the tutorial was shown, so further clicks after hiding do nothing.
                val state = (target as TutorialHolder).controller!!
                if (state.shown) {
                    state.shown = false
                    state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            15 -> ApertureMenuPage.onMenuItemClick((target as ApertureMenuPage), v)
            // Always types "1" with the flag false, whichever view was clicked.
            16 -> (target as EditRgbHexView).onKeyInput("1", false)
            17 -> handleBottomMenu(v!!)
            18 -> {
                // Discards the edit: the op history is cleared and the current params are copied
                // back from the original params. They are then marked saved before finishEdit
                // runs, so finishing sees unchanged, saved params. A menu without a page ignores
                // the click.
                val page = (target as SelneTroMenu).page
                if (page != null) {
                    (page.pageRef.get().opManager as OpManager2).clear()
                    page.currentParams().copyValueFrom(page.originalParams)
                    page.currentParams().isSaveSuccess = true
                    page.finishEdit()
                }
            }
            19 -> (target as FlashTunePanel).handleClick(v!!)
            20 -> FrameBgColorClickHandler.handleColorClick((target as FrameBgColorClickHandler), v)
            21 -> FrameNameClickHandler.handleClick((target as FrameNameClickHandler), v)
            22 -> (target as FrameShapeMenu).handleClick(v!!)
            23 -> (target as CustomLensMenuPage).onViewClick(v!!)
            // Kinds 24 to 27 cast the panel's page to the matching editor type and reset it or
            // restore its defaults. A page of another type fails the cast.
            24 -> ((target as PortraitBodyPanel).page as BodyEditState).reset()
            25 -> ((target as BeautyPresetPanel).page as PortraitPresetEditor).onRestoreDefaultClicked()
            26 -> ((target as PortraitShapeMenu).page as FaceSelectModel).onRestoreDefaultClicked()
            27 -> ((target as SkinColorMenu).page as SkinColorEditor).onRestoreDefaultClicked()
            // 28 is the last explicit kind. Every other value, including negatives, falls through
            // to TuneMenuView.dispatchClick.
            28 -> (target as DenoiseMenuPanel).onUserClick(v!!)
            else -> TuneMenuView.dispatchClick((target as TuneMenuView), v)
        }
    }

    /**
     * Compares v with each view of the bottom menu binding in turn and acts on the first match. A
     * view matching none of them throws. Every branch casts menu.page to a nullable
     * EditModeController and does nothing when it is null. Each mode branch passes its own fixed
     * number to switchMode.
     */
    private fun handleBottomMenu(v: View) {
        val menu = target as BottomMenuPage
        // A null binding returns before any comparison, so neither a branch nor the final throw
        // runs.
        val binding = menu.binding ?: return
        when {
            v == binding.rlAperture -> {
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    Analytics.trackEditEvent("底部栏功能_光圈_点击")
                    // Only the aperture button checks depth readiness, using the model's id and
                    // current image path.
                    val ready = panel.modelProvider.get().let { PointMath.isDepthReady(it.id, it.getCurUsedImagePath()) }
                    val pageContext = panel.pageContext
                    // Pages that are not ready get the jump-to-main prompt with step 1 instead of
                    // switching. While a mode switch is pending the page reloads through enterMode,
                    // as onLensClicked does.
                    if (!ready) {
                        val prompt = pageContext.editPageController.jumpToMainConfirmController
                        prompt.step = 1
                        prompt.show()
                    } else if (pageContext.modeSwitching) {
                        panel.enterMode(1)
                    } else {
                        panel.switchMode(1)
                    }
                }
            }
            v == binding.rlLowLevelAperture -> {
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    val pageContext = panel.pageContext
                    // While a mode switch is pending the mode is queued on the jump-to-main prompt
                    // rather than switched to directly.
                    if (pageContext.modeSwitching) {
                        val prompt = pageContext.editPageController.jumpToMainConfirmController
                        prompt.step = 6
                        prompt.show()
                    } else {
                        panel.switchMode(6)
                    }
                }
            }
            // Same pattern as the low-level aperture branch, with 7 as both the prompt step and
            // the mode. Unlike the aperture branch, a pending switch leads to the prompt rather
            // than to enterMode.
            v == binding.rlEvlaVel -> {
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    val pageContext = panel.pageContext
                    if (pageContext.modeSwitching) {
                        val prompt = pageContext.editPageController.jumpToMainConfirmController
                        prompt.step = 7
                        prompt.show()
                    } else {
                        panel.switchMode(7)
                    }
                }
            }
            v == binding.rlLens -> {
                // Lens and crop hand off to the controller's own methods without an analytics
                // event here.
                val panel = menu.page as EditModeController?
                panel?.onLensClicked()
            }
            v == binding.rlTune -> {
                // Tune, frame, preset, face and body each record their event and then switch
                // directly, without checking modeSwitching.
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    Analytics.trackEditEvent("底部栏功能_调色_点击")
                    panel.switchMode(4)
                }
            }
            v == binding.rlCrop -> {
                val panel = menu.page as EditModeController?
                panel?.openCropPage()
            }
            v == binding.rlFrame -> {
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    Analytics.trackEditEvent("底部栏功能_相框_点击")
                    panel.switchMode(8)
                }
            }
            v == binding.rlPreset -> {
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    Analytics.trackEditEvent("编辑页_预设_点击")
                    panel.switchMode(9)
                }
            }
            v == binding.rlFace -> {
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    Analytics.trackEditEvent("底部栏功能_面部_点击")
                    panel.switchMode(12)
                }
            }
            v == binding.rlBody -> {
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    Analytics.trackEditEvent("底部栏功能_美体_点击")
                    panel.switchMode(13)
                }
            }
            v == binding.rlVip -> {
                val panel = menu.page as EditModeController?
                if (panel != null) {
                    // The page only acts as a guard here. The purchase page opens through the
                    // shared navigator, and a new one is created only when navigator.hasPage finds
                    // none, so repeated taps don't open copies.
                    val navigator = PageNavigator.Holder.instance
                    if (!navigator.hasPage(PurchasePageContext::class.java)) {
                        PurchasePageContext(navigator, PageInfo("ENTER_FROM_编辑页_底部栏")).showThisPage()
                    }
                }
            }
            else -> throw RuntimeException("should not reach here")
        }
    }
}
