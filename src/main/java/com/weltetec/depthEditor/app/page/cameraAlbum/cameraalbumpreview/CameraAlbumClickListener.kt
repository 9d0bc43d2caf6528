/*
 * Dispatches clicks for album preview, purchase, watermark, depth and portrait editing screens.
 * The constructor pairs an untyped target with an actionId, and onClick casts target to the type
 * its branch needs. Branches either pass the clicked View to the target's handler or act
 * themselves. These direct actions open the purchase or web detail page through PageNavigator,
 * start a purchase with a product id mapped from the controller's current one, write a fixed
 * beauty preset, or decide whether cancelling the depth upload asks for confirmation first. A
 * target of the wrong type makes the cast throw ClassCastException at click time.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.view.View
import app.base.PageNavigator
import app.depth.mibetro.CyriLixMibeTroPanel
import app.zenvoro.BeautyTouchUpPanel
import app.zenvoro.BeautyTouchUpState
import app.edit.curve.CurveEditPanel
import action.MenuAction
import app.edit.event.BeautyEvent
import app.edit.lens.CalvaVoEditorBase
import app.edit.lens.RadialBlurPanel
import app.dalnoza.menu.TuneFlareSubmenu
import app.dalnoza.ui.DalnoZaMenuPage
import app.page.panel.PanelState
import app.beauty.skin.PortraitSkinPage
import app.beauty.skin.FaceBeautyMenu
import app.listeners3.WatermarkSettingsView
import app.watermark.WatermarkCoverClickListener
import analytics2.Analytics
import sheet.ViewActionHandler
import zebra.ZebraOverlay
import framesize.FrameSizePanel
import mivetix.SolvoVexPage
import mivetix.SolvoVexPage2
import pribeno.CustomNameDialog
import tracking.PageInfo
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading.LoadingLayer
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings

/**
 * Unlike CameraAlbumActionClickListener, unlisted ids here fall to a CustomNameDialog target, not
 * TopMenuView.
 */
class CameraAlbumClickListener(val target: Any, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids 12 and 26 have no branch. Like any other unlisted id, they end in the else branch
        // with a CustomNameDialog target.
        when (actionId) {
            0 -> (target as CameraAlbumPreviewPresenter).onEditClicked()
            1 -> {
                (target as CameraAlbumVipPreview).state
                // Opens the paid save page on the navigator's shared instance, passing a PageInfo
                // that carries a tracking name for the source screen.
                PurchasePageContext(PageNavigator.Holder.instance, PageInfo("相机页_付费保存页")).showThisPage()
            }
            2 -> ViewActionHandler.handleClick(target as ViewActionHandler, view)
            3 -> {
                (target as PurchaseView2).javaClass
                val isDebug = PageNavigator.isDebug
                // Opens WebDetailPageContext with the argument 1 on the shared navigator instance.
                // The click's view plays no part.
                WebDetailPageContext(PageNavigator.Holder.instance, 1).showThisPage()
            }
            4 -> {
                val controller = target as VipPurchaseController
                // Two product ids are mapped before purchase: relens_forever_2 buys the id from
                // getForeverProductId, and relens_yearly buys the one from getFirstYearProductId.
                // Any other id is bought as it stands.
                when(controller.productId) {
                    "relens_forever_2" -> {
                        controller.startPurchase(controller.getForeverProductId())
                    }
                    "relens_yearly" -> {
                        controller.startPurchase(controller.getFirstYearProductId())
                    }
                    else -> {
                        controller.startPurchase(controller.productId)
                    }
                }
            }
            5 -> (target as WatermarkSettingsView).handleClick(view)
            6 -> (target as WatermarkCoverClickListener).onCoverClick(view)
            // The beauty bar's "no beauty" button: no beauty preset.
            7 -> (target as CyriLixBottomFragment).viewModel.handleMenuAction(MenuAction.OnUserClickNonePreset)
            8 -> {
                val vipPanel = target as CyriLixMibeTroPanel
                // A null viewModel is reported as UninitializedPropertyAccessException, with the
                // message Kotlin uses for an unset lateinit property.
                val viewModel = vipPanel.viewModel
                    ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                // Action 6 of CameraAlbumActionClickListener sends HideVipDialog to the same panel
                // type; this branch sends RemoveVipFeatures instead.
                viewModel.handleMenuAction(MenuAction.RemoveVipFeatures)
            }
            9 -> (target as ZebraOverlay).handleClick(view)
            10 -> BottomMenuView.handleClick(target as BottomMenuView, view)
            11 -> (target as DemoSelectView<*>).onViewClicked(view)
            13 -> FrameSizePanel.onButtonClick(target as FrameSizePanel, view)
            14 -> {
                ((target as RadialBlurPanel).page as CalvaVoEditorBase).saveCustomLens()
            }
            15 -> DalnoZaMenuPage.onBottomButtonClick(
                target as DalnoZaMenuPage,
                view
            )
            // The makeup pen's done button: the panel's confirm (its cancel button runs cancelEdit).
            16 -> ((target as MakeupPenAdapter).page as MakeupPenPanel).confirmEdit()
            17 -> {
                // The page is cast as nullable, so a null page skips the reset instead of failing.
                // A non-null page of another type still throws.
                val beautyPage = (target as ManualBeautyPanel).page as ManualBeautyPage?
                if (beautyPage != null) {
                    ManualBeautyPage.resetAndRefresh(beautyPage)
                }
            }
            18 -> {
                // All five preset fields are assigned before they are applied and the edit is
                // pushed, so both see the full new preset. The preview refresh comes after both.
                val editor = (target as BeautyPresetPanel).page as PortraitPresetEditor
                // beginEdit is called with a fixed integer before any field changes, opening the
                // edit that applyPendingEdit later pushes.
                editor.beginEdit(2131888983)
                // Every click writes the same preset: mode 0, lut 80, and 50 each for shape, skin
                // and makeup.
                editor.tuneBeautyModel2.beautyPresetModel.mode = 0
                editor.tuneBeautyModel2.beautyPresetModel.lut = 80
                editor.tuneBeautyModel2.beautyPresetModel.shape = 50
                editor.tuneBeautyModel2.beautyPresetModel.skin = 50
                editor.tuneBeautyModel2.beautyPresetModel.makeup = 50
                RenderModelHelper.applyPresetBeautyParams(editor.tuneBeautyModel2)
                editor.applyPendingEdit()
                PanelState.refreshPreview()
            }
            19 -> {
                ((target as PortraitSkinPage).page as FaceBeautyMenu).commitEdit()
            }
            20 -> ((target as BeautyTouchUpPanel).page as BeautyTouchUpState).commitEdit()
            // Action 21 of CameraAlbumActionClickListener always selects color type 0; this branch
            // instead passes the view to the panel's own click handler.
            21 -> CurveEditPanel.handleClick(target as CurveEditPanel, view)
            22 -> (target as TuneFlareSubmenu).onViewClicked(view)
            23 -> HslTuneMenu.onViewClick(target as HslTuneMenu, view)
            24 -> (target as SolvoVexPage2).page.commitEdit()
            25 -> TopMenuView.handleClick(target as TopMenuView, view)
            27 -> {
                val loadingLayer = target as LoadingLayer
                val loadingState = loadingLayer.state
                    ?: throw UninitializedPropertyAccessException("lateinit property state has not been initialized")

                // The stored SP_KEY_CLICK_LOADING_EXIT_TIME count, read as 0 when absent, decides
                // the path. Values 0, 1 or 2 show the confirmation dialog; 3 or more stop loading
                // at once. This branch only reads the count and never writes it.
                if (DepthModeSettings.depthModeMmkv.getInt("SP_KEY_CLICK_LOADING_EXIT_TIME", 0) < 3) {
                    // The flag is set before EVENT_PAGE_STATE_UPD is dispatched, so the state
                    // update already carries showReConfirmDialog = true.
                    loadingState.showReConfirmDialog = true

                    loadingState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)

                    Analytics.logEvent("景深_极致模式_上传中_二次确认弹出")
                } else {
                    loadingState.stop()
                }
                // The cancel-click event is logged on both paths, after either the dialog is
                // requested or loading is stopped.
                Analytics.logEvent("景深_极致模式_上传中_点击取消")
            }
            else -> (target as CustomNameDialog).onClick(view)
        }
    }


}
