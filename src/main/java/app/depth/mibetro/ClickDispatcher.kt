/*
 * Routes a click to one of many handlers, with the choice fixed by the integer kind given at
 * construction. The target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException only when the view is clicked. Most branches forward to a method of the
 * target or of its page. A few change edit state inline, between beginEdit and applyPendingEdit,
 * and some then refresh the preview. Kinds 0 to 28 have their own branches, and any other value,
 * negative ones included, goes to TopMenuView.
 */
package app.depth.mibetro

import android.view.View
import app.beauty.skin.FaceBeautyMenu
import action.MenuAction
import app.edit.lens.CustomLensAdapter
import app.edit.lens.LensChannelBlurPage
import app.edit.lens.CalvaVoEditorBase
import app.edit.lens.ParamCallbackWrapper
import app.edit.whiteBalance.WhiteBalanceMenu
import app.makeup.MakeupState
import app.page.panel.PanelState
import app.brarimex.BrariMexPanel
import app.brarimex.BrariMexState
import zebra.ZebraOverlay
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingActivity
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolState
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import mivetix.CustomMode
import mivetix.SceneMode
import app.progress.ServerTaskStore
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectResult
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask

/**
 * Click listener shared by several views; [kind] selects which handler runs on [target].
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> (target as CyriLixMibeTroPanel).viewModel.handleMenuAction(MenuAction.GoPurchase)
      1 -> (target as BaseCameraSettingActivity).onSettingClick(v)
      2 -> (target as ZebraOverlay).handleClick(v)
      3 -> com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView.handleClick(target as com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView, v)
      4 -> (target as DemoSelectView<*>).onViewClicked(v)
      5 -> app.aperture.ApertureMenuPage.onMenuItemClick(target as app.aperture.ApertureMenuPage, v)
      // The target's page must be a TuneTabController, and the click always selects "all",
      // whichever view v is.
      6 -> ((target as app.page.tune.FirstLevelMenuTunePage).page as app.page.tune.TuneTabController).selectCategory("all")
      // Every click feeds the key "A" with false, whatever view was clicked.
      7 -> (target as com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView).onKeyInput("A", false)
      8 -> {
        val view = target as com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvInputEditView
        // With a null page nothing happens. Otherwise v is compared by identity with the cancel
        // and done views, and a click on any other view is ignored.
        val c = view.page as app.edit.panel.FrameEditController?
        if (c != null) if (v === view.binding.ivCancel) c.onCancel() else if (v === view.binding.ivDone) c.onDone()
      }
      9 -> {
        val menu = target as com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
        val page = menu.page
        if (page != null) {
          // The selection change runs between this beginEdit and applyPendingEdit below. Detect
          // types other than 0 and 1 still open and apply an edit and refresh the preview, but
          // change no selection.
          page.beginEdit(2131888548)
          when (page.selneTroModel.curDetectType) {
            0 -> {
              // With no result left unselected, the whole selection is cleared; otherwise every
              // result whose mask is not in removedNames is selected.
              if (!page.hasUnselectedResults()) page.selneTroModel.detectSelectedNames.clear()
              else page.personResults.forEach { result -> if (!page.selneTroModel.detectRemovedNames.contains(result.mask)) page.selneTroModel.detectSelectedNames.add(result.mask) }
            }
            // Type 1 toggles person results only and leaves other selected masks alone. Example:
            // persons A (selected) and B (unselected), neither removed: the first click adds B,
            // and the next click finds none unselected and removes both A and B.
            1 -> {
              val list = page.personResults
              if (!page.hasUnselectedResults()) list.forEach { if (it.name == "person" && !page.selneTroModel.detectRemovedNames.contains(it.mask)) page.selneTroModel.detectSelectedNames.remove(it.mask) }
              else list.forEach { if (it.name == "person" && !page.selneTroModel.detectRemovedNames.contains(it.mask) && !page.selneTroModel.detectSelectedNames.contains(it.mask)) page.selneTroModel.detectSelectedNames.add(it.mask) }
            }
          }
          page.applyPendingEdit()
          // The preview is refreshed after the edit is applied, so it shows the new selection.
          PanelState.refreshPreview()
        }
      }
      10 -> (target as app.framePosition.FramePositionMenu).onViewClicked(v)
      11 -> {
        val adapter = target as CustomLensAdapter
        val listener = adapter.listener
        // A null listener makes the click do nothing. Otherwise the listener must be a
        // ParamCallbackWrapper whose owner's page is a CalvaVoEditorBase, which is reset.
        if (listener != null) ((listener as ParamCallbackWrapper).owner.page as CalvaVoEditorBase).onReset()
      }
      12 -> LensChannelBlurPage.onClick(target as LensChannelBlurPage, v)
      13 -> ((target as PortraitMakeupMenu).page as MakeupMenuPage).commitRegionOp()
      14 -> {
        val holder = target as MakeupPenAdapter
        val panel = holder.page as MakeupPenPanel
        // tmp is compared with strengthMode, and only a change writes it back and refreshes.
        val tmp = panel.alphaMode
        // When the ruler is already in alpha mode, nothing changes and the preview is not
        // refreshed.
        if (tmp != panel.strengthMode) {
          panel.strengthMode = tmp
          // Entering alpha mode also unlocks the size.
          panel.isSizeLocked = false
          PanelState.refreshPreview()
        }
      }
      15 -> {
        val vh = target as com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPanel
        (vh.page as com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage).editMode = 0
        PanelState.refreshPreview()
      }
      16 -> ((target as BrariMexPanel).page as BrariMexState).handleClick()
      17 -> {
        val menu = target as app.beauty.skin.PortraitSkinPage
        val fb = menu.page as FaceBeautyMenu
        fb.beginEdit(2131889022)
        // Sets the currently selected argument to 0 inside an edit bracket. Unlike several other
        // branches, this one does not call PanelState.refreshPreview.
        fb.setArgValue(fb.selectedIndex, 0)
        fb.applyPendingEdit()
      }
      18 -> {
        val adapter = target as app.zenvoro.BeautyTouchUpPanel
        val page = adapter.page as app.zenvoro.BeautyTouchUpState
        page.beginEdit(2131889022)
        // Sets the value to 0 inside an edit bracket, with no preview refresh here.
        page.setValue(0)
        page.applyPendingEdit()
      }
      // Always selects color type 1, whatever view was clicked.
      19 -> (target as app.edit.curve.CurveEditPanel).selectColorType(1)
      20 -> (target as app.dalnoza.menu.TuneFlareSubmenu).onViewClicked(v)
      21 -> (target as TuneRenvoVoPage).onClick(v)
      22 -> HslTuneMenu.onViewClick(target as HslTuneMenu, v)
      23 -> (target as app.cynevel.CyneVelPage).onClick(v)
      24 -> (target as WhiteBalanceMenu).onViewClick(v)
      25 -> {
        val panel = target as mivetix.SolvoVexPage2
        val page = panel.page
        page.beginEdit(2131889584)
        // Both modes go to NONE, the effect is switched off and both parameter sets are nulled,
        // all within one edit. refreshVipState runs after the edit is applied.
        val model = page.pageContext.renderModel.tuneModel.solvoVexModel
        model.sceneMode = SceneMode.NONE
        model.customMode = CustomMode.NONE
        model.useSolvoVexEffect = false
        model.customModeParams = null
        model.sceneModeParams = null
        page.applyPendingEdit()
        page.refreshVipState()
      }
      26 -> HsvPickerMenu.onButtonClick(target as HsvPickerMenu, v)
      27 -> {
        val state = target as MakeupState
        // The guard means that repeated clicks while 1 is already selected send no further state
        // updates.
        if (state.selectedIndex != 1) {
          state.selectedIndex = 1
          state.notifyStateUpdated()
        }
      }
      28 -> {
        val state = target as ApertureToolState
        // breathLight must be non-null here: the !! throws before anything is stored. SpHelper
        // then saves true under the given key.
        state.breathLight!!
        SpHelper.putValue(true, "SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED")
      }
      else -> TopMenuView.handleClick(target as TopMenuView, v)
    }
  }
}

/** The current detection's results: those of the remove model's detect task, none while it has none. */
private val SelneTroPage.personResults: List<DetectResult>
  get() = (ServerTaskStore.findTask(selneTroModel.detectServerTaskId) as? DetectServerTask)?.detectResultList ?: emptyList()

/**
 * Whether a result that the detect type shows (only persons in type 1) and that is not removed is
 * still unselected.
 */
private fun SelneTroPage.hasUnselectedResults(): Boolean {
  // Example: results person m1 and car m2, with m1 selected and nothing removed. Detect type 1
  // counts only m1 and returns false, while type 0 also counts m2 and returns true.
  val model = selneTroModel
  return personResults.any {
    (model.curDetectType != 1 || it.name == "person") && !model.detectRemovedNames.contains(it.mask) && !model.detectSelectedNames.contains(it.mask)
  }
}
