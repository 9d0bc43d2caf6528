/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. actionId picks a
 * branch, and that branch casts target to the type it expects. It then either forwards the clicked
 * view to that object's handler or changes the object's state directly. A target of the wrong type
 * for its id throws ClassCastException at click time, so the pair passed in must agree. Several
 * branches change page state and then dispatch EVENT_PAGE_STATE_UPD on a page context, so the
 * screen redraws from the new state.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import util.DrmHelper
import android.view.View
import action.MenuAction
import app.cyrilix.state.BottomTab
import dratetec.DrateTecMenuView
import dratetec.DrateTecPanel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.cameraAlbum.BaseCameraAlbumActivity
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingActivity
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.PortraitBodyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.databinding.DialogPortraitCameraFacePresetRenameBinding
import app.dispatch.DenoiseMenuPanel
import app.ixvatec.TuneFilterPage2
import frameshape.FrameShapeMenu
import app.edit.lens.CustomLensMenuPage
import app.base.PageNavigator
import app.page.panel.PanelState
import app.edit.portraitshape.FaceSelectModel
import app.edit.portraitshape.PortraitShapeMenu
import app.purchase2.PurchaseDialogState
import camera.setting.shutter.ShutterStyleOverlay
import app.storage.CameraSettings
import app.storage.StorageBase
import app.tune2.TuneMenuView
import tallator.TallaTorMenu
import app.fennonia.TutorialHolder
import app.util3.CommonUtils
import app.watermark.NameClickHandler
import app.listeners3.WatermarkSettingsView
import app.edit.whiteBalance.WhiteBalanceMenu
import zebra.ZebraOverlay
import java.util.Arrays

class DispatchingClickListener(val target: Any, val actionId: Int) :
    View.OnClickListener {
  override fun onClick(view: View) {
    // Ids without their own branch, such as 22 or anything above 28, fall to the else branch and
    // are treated as a WhiteBalanceMenu.
    when (actionId) {
      0 ->
          with(target as DialogPortraitCameraFacePresetRenameBinding) {
            // Shows the soft keyboard for the rename field; the clicked view is not used.
            CommonUtils.showKeyboard(et.context, et)
          }
      1 -> (target as SpringFestivalPromotionOverlay).onViewClicked(view)
      2 -> (target as PromotionDialogController).onClick(view)
      3 ->
          with(target as PurchaseDialogState) {
            // The target is only cast here. The page opens the same way whatever the purchase
            // state holds.
            WebDetailPageContext(PageNavigator.Holder.instance, 1)
                .showThisPage()
          }
      4 ->
          (target as BaseCameraAlbumActivity).apply {
            this.pageContext.selectionState.apply {
              // Only the click that enters editing dispatches the update; later clicks while
              // already editing do nothing.
              if (!editing) {
                editing = true
                pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
              }
            }
          }
      5 ->
          (target as PurchaseView2).apply {
            // Saving happens only once the list has loaded, and any other page context type does
            // nothing. The album path dismisses before saving, while the portfolio path saves
            // before dismissing.
            when (pageContext) {
              is CameraAlbumPageContext -> {
                with(pageContext as CameraAlbumPageContext) {
                  if (previewGrid.listLoaded) {
                    this@apply.dismiss()
                    previewGrid.onSaveLocal()
                  }
                }
              }

              is PortfolioPageContext -> {
                with(pageContext.previewPanel) {
                  if (listLoaded) {
                    onSaveLocal()
                    this@apply.dismiss()
                  }
                }
              }
            }
          }
      6 ->
          (target as VipPurchaseController).apply {
            // Sets productId to this literal, then posts an update so listeners see the new value.
            productId = "relens_monthly"
            postUpdateEvent()
          }
      7 -> (target as WatermarkSettingsView).handleClick(view)
      8 -> (target as NameClickHandler).onClick(view)
      9 ->
          (target as CyriLixBottomFragment)
              .apply { viewModel.handleMenuAction(MenuAction.OnUserClickBottomTab(BottomTab.BEAUTY)) }
      10 -> (target as BaseCameraSettingActivity).onSettingClick(view)
      11 ->
          with(target as ShutterStyleOverlay) {
            val shutterState = state
            // Turns the relens shutter style off both in memory and in stored settings, then
            // dispatches the update so the overlay redraws.
            shutterState.relensSelected = false
            StorageBase.saveBoolean(CameraSettings.getPrefs(), "USE_RELENS_SHUTTER_STYLE", false)
            shutterState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
          }
      12 -> (target as ZebraOverlay).handleClick(view)
      13 ->
          (target as RalriLioBottomMenu2)
              .handleClick(view)
      14 ->
          with(target as TutorialHolder) {
            // Hides the tutorial only while it is shown, so a click on an already hidden tutorial
            // dispatches nothing.
            if (controller!!.shown) {
              controller!!.shown = false
              controller!!.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
          }
      // Enters the digit 0 into the hex input, whichever view was clicked.
      15 -> (target as EditRgbHexView).onKeyInput("0", false)
      16 ->
          (target as SelneTroMenu).apply {
            // The tab switch is skipped when page is null, but the debug log is written either
            // way.
            page?.switchTab(2)
            DrmHelper.logDebug(
                "编辑页_AI消除_智能识别_识别为空_切换模式",
                "action",
                "编辑页_AI消除_智能识别_识别为空_切换模式",
                "GACN4_8",
                "编辑页_AI消除_智能识别_识别为空_切换模式: ")
          }
      17 -> (target as FlashTunePanel).handleClick(view)
      18 ->
          (target as FrameShapeMenu)
              .handleClick(view)
      19 ->
          (target as CustomLensMenuPage).onViewClick(view)
      20 ->
          (target as PortraitBodyPanel)
              .apply { (page as BodyEditState).reset() }
      21 ->
          (target as PortraitShapeMenu).apply {
            (page as FaceSelectModel).refresh()
          }
      23 -> (target as DenoiseMenuPanel).onUserClick(view)
      // These static helpers take the target explicitly along with the clicked view.
      24 -> TuneMenuView.dispatchClick(target as TuneMenuView, view)
      25 -> TallaTorMenu.handleClick(target as TallaTorMenu, view)
      26 -> TuneFilterPage2.handleClick(target as TuneFilterPage2, view)
      27 ->
          (target as DrateTecMenuView).apply {
            (this.page as DrateTecPanel?)?.apply {
              try {
                // The data is reset before refreshPanel and refreshPreview, so both of them read
                // the reset values.
                val bean = colorBean
                beginEdit(R.string.edit_tune_tab_tune_grading)
                bean.resetDrateTec()
                // Every colour select point is set back to defaultX.
                Arrays.fill(bean.colorSelectPoints, defaultX)
                resetEmptyPoints()
                refreshPanel()
                PanelState.refreshPreview()
              } finally {
                // applyPendingEdit sits in finally, so the edit always ends, even if a reset step
                // throws.
                applyPendingEdit()
              }
            }
          }
      28 ->
          (target as TuneRenvoVoPage)
              .onClick(view)
      else -> (target as WhiteBalanceMenu).onViewClick(view)
    }
  }
}
