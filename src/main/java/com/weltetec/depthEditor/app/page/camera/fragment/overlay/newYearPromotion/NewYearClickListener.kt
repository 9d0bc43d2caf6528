/*
 * Routes a click to one of many screens by a numeric kind, casting the stored target to the type
 * that kind expects and calling its handler. Most kinds pass on the clicked view; others ignore it
 * and call with fixed arguments, dispatch a view model action or raise a page event. kind and
 * target must be paired correctly at construction, because a mismatch only throws
 * ClassCastException when the click arrives.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import action.MenuAction
import android.view.View
import app.aperture.ApertureMenuPage
import app.editor2.CustomDeviceNameDialog
import app.edit.curve.CurveEditPanel
import app.edit.event.BeautyEvent
import app.edit.lens.CustomLensMenuPage
import app.edit.portraitshape.FaceSelectModel
import app.edit.portraitshape.PortraitShapeMenu
import app.cyrilix.state.BottomTab
import app.depth.mibetro.GotoSubEditCheckOverlayHolder
import app.dispatch.DenoiseMenuPanel
import app.events.PayManager
import app.frame3.FrameSecondLevelMenu
import app.lens4.LensMenuPanel
import app.lens4.LensPanelBase
import app.listeners3.WatermarkSettingsView
import app.purchase2.PurchaseDialogState
import app.tune2.TuneMenuView
import tallator.TallaTorMenu
import camera.setting.shutter.ShutterStyleOverlay
import app.watermark.NameClickHandler
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyAction
import com.weltetec.depthEditor.app.page.cameraAlbum.BaseCameraAlbumActivity
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingActivity
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.PresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import zebra.ZebraOverlay
import java.util.UUID

class NewYearClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as NewYearPromotionDialog).onClick(view)
            // Kind 1 ignores the clicked view and always resets the beauty settings.
            1 -> (target as BeautyPalettePanel).viewModel.handleAction(BeautyAction.ResetBeautyAction)
            2 -> (target as SpringFestivalPromotionOverlay).onViewClicked(view)
            3 -> (target as PromotionDialogController).onClick(view)
            4 -> {
                target as PurchaseDialogState
                // The cast only checks that target is a PurchaseDialogState; the query goes
                // through the PayManager singleton, not the target.
                PayManager.Holder.instance.queryPayRecord()
            }

            5 -> {
                target as BaseCameraAlbumActivity
                // Kind 5 ends the album activity's page through its page context.
                target.pageContext.finish()
            }

            // Kind 6 first tries the portfolio path; if the context is not a portfolio page or its
            // list has not loaded, it falls through to the album back-handler check below.
            6 -> {
                target as PurchaseView2
                val ctx = target.pageContext
                if (ctx is PortfolioPageContext) {
                    val previewPanel = ctx.previewPanel
                    if (previewPanel.listLoaded) {
                        previewPanel.onEditClicked()
                        // The purchase view closes only when the current item is free; otherwise
                        // it stays open after the edit action.
                        if (ctx.previewPanel.isCurrentFree()) {
                            target.dismiss()
                        }
                        // Returning here keeps the album back-handler path from also running after
                        // a handled portfolio click.
                        return
                    }
                }
                if (ctx is BaseAlbumPageContext) {
                    val handler = ctx.backHandler
                    // Nothing happens unless a back event is pending, so a click with none leaves
                    // the purchase view open.
                    if (handler.pendingEvent) {
                        handler.notifySelected()
                        target.dismiss()
                    }
                }
            }

            7 -> (target as WatermarkSettingsView).handleClick(view)
            8 -> (target as NameClickHandler).onClick(view)
            9 -> CustomDeviceNameDialog.onClick(target as CustomDeviceNameDialog, view)
            // Kind 10 ignores the clicked view.
            10 -> {
                val fragment = target as CyriLixBottomFragment
                val flag = CyriLixBottomFragment.defaultFlag
                // The beauty tab button (flBeauty) opens the beauty tab.
                fragment.viewModel.handleMenuAction(MenuAction.OnUserClickBottomTab(BottomTab.BEAUTY))
            }

            11 -> {
                target as GotoSubEditCheckOverlayHolder
                // Kind 11 always passes true, whichever view was clicked.
                target.onButtonClick(true)
            }

            12 -> {
                val flag = BaseCameraSettingActivity.defaultMode
                (target as BaseCameraSettingActivity).onSettingClick(view)
            }

            13 -> {
                target as ShutterStyleOverlay
                val state = target.state
                // Returns while hidden, and visible is cleared before the SCALE event goes out, so
                // one visible period dispatches the event at most once.
                if (!state.visible) return
                state.visible = false
                val event = Event.EventPresets.SCALE
                state.pageContext.dispatchEvent(event)
            }

            14 -> (target as ZebraOverlay).handleClick(view)
            15 -> (target as RalriLioBottomMenu2).handleClick(view)
            16 -> ApertureMenuPage.onMenuItemClick(target as ApertureMenuPage, view)
            17 -> {
                // Kind 17 reports the literal lens name "None" and does nothing when the panel's
                // page is null; a page of another type throws ClassCastException.
                val lensMenuPanel = target as LensMenuPanel
                val basePanel = lensMenuPanel.page as LensPanelBase?
                basePanel?.onLensClicked(
                    "None",
                )
            }

            18 -> {
                target as EditRgbHexView
                val flag = EditRgbHexView.DEFAULT_FLAG
                // Kind 18 feeds the key "F" with false as the second argument, regardless of which
                // view was clicked.
                target.onKeyInput(
                    "F",
                    false,
                )
            }

            19 -> {
                // Kind 19 moves the current applyId into pendingTag and stores a fresh random UUID
                // as applyId before restarting detection with errors set on failure, so each click
                // gets a distinct id; a null page skips all of it.
                val page = (target as SelneTroMenu).page
                page
                page?.let {
                    it.pendingTag = it.selneTroModel.applyId
                    it.selneTroModel.applyId = UUID.randomUUID().toString()
                    it.startDetection(setErrorOnFailure = true)
                }
            }

            20 -> (target as FlashTunePanel).handleClick(view)
            21 -> FrameSecondLevelMenu.onButtonClick(target as FrameSecondLevelMenu, view)
            22 -> (target as CustomLensMenuPage).onViewClick(view)
            23 -> {
                // Kind 23 applies the preset with gestureType 4; the menu's page must be a
                // OneClickPresetController or the cast throws.
                val page = (target as PresetMenuPanel).page as OneClickPresetController
                page.applyStyle(
                    gestureType = 4,
                )
            }

            24 -> {
                // Kind 24 refreshes the face selection model held as the menu's page; a page of
                // another type throws ClassCastException.
                val page = (target as PortraitShapeMenu).page as FaceSelectModel
                page.refresh()
            }

            26 -> (target as DenoiseMenuPanel).onUserClick(view)
            27 -> TuneMenuView.dispatchClick(target as TuneMenuView, view)
            // Kinds 27 and 28 call static handlers with the target; any kind without its own
            // branch goes to the else branch below and must carry a CurveEditPanel.
            28 -> TallaTorMenu.handleClick(target as TallaTorMenu, view)
            else -> CurveEditPanel.handleClick(target as CurveEditPanel, view)
        }
    }
}
