/*
 * Routes clicks from many unrelated views through one View.OnClickListener class: the creator
 * passes a target object and an integer code, and onClick casts the target to the class tied to
 * that code. Most codes forward the click view to a handler on that class. A few act inline:
 * resetting the default depth mode, typing a hex key, switching a tab, committing or hiding a
 * panel, or accepting the depth-mode agreement. Codes not listed in the when go to the else
 * branch, so code and target class must be passed as a matching pair or the cast throws
 * ClassCastException.
 */
package zebra

import android.view.View
import app.aperture.ApertureMenuPage
import dratetec.DrateTecMenuView
import dratetec.DrateTecPanel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.defaultdepthmode.DefaultDepthModeActivity
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelView
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings
import com.tencent.mmkv.MMKV
import app.dispatch.DenoiseMenuPanel
import fenbevo.DepthModeAgreementView
import ralrilio.RalriLioClickHandler
import app.ixvatec.TuneFilterPage2
import frame.FrameClickHandler
import framecolor.FrameBgColorClickHandler
import app.editor.framename.FrameNameClickHandler
import frameshape.FrameShapeMenu
import app.editor.tasks.TuneHdrMenu
import intro.IntroducePresenter
import app.edit.lens.CustomLensMenuPage
import app.edit.portraitshape.FaceSelectModel
import app.edit.portraitshape.PortraitShapeMenu
import app.prefs.MiscHelper
import app.tune2.TuneMenuView
import tallator.TallaTorMenu
import valvovel.MaskChoosePage
import valvovel.MaskEditState

// Shared click listener; [type] selects which handler of [target] runs.
class ZebraClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The click view v goes on to handlers that compare it with their own child views; the inline
     * branches ignore it and act only on the target.
     */
    override fun onClick(v: View) {
        when (type) {
            // Code 0 is the one ZebraOverlay.refresh registers for every button of the zebra
            // panel.
            0 -> (target as ZebraOverlay).handleClick(v)
            1 -> BottomMenuView.handleClick(target as BottomMenuView, v)
            2 -> com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuView.handleClick(target as com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuView, v)
            3 -> {
                val activity = target as DefaultDepthModeActivity
                val page = activity.pageContext
                // Writes and dispatches only when the stored mode is not already 0, so a tap while
                // it is 0 sends no page update.
                if (DepthModeSettings.getDefaultDepthMode() != 0) {
                    DepthModeSettings.depthModeMmkv.putInt("SP_KEY_DEFAULT_DEPTH_MODE", 0)
                    // The update event is dispatched after the write, so handlers of it can read
                    // the new stored value.
                    page.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            4 -> (target as RalriLioBottomMenu2).handleClick(v)
            5 -> (target as RalriLioClickHandler).handleClick(v)
            6 -> ApertureMenuPage.onMenuItemClick(target as ApertureMenuPage, v)
            7 -> {
                val hexView = target as EditRgbHexView
                // Each tap feeds the single key "2" to the hex input, with the flag set to false.
                hexView.onKeyInput("2", false)
            }
            8 -> {
                val removeMenu = target as SelneTroMenu
                // The state is nullable; when it is null the tap does nothing.
                val page = removeMenu.state
                if (page != null) {
                    page.switchTab(1)
                }
            }
            9 -> (target as FlashTunePanel).handleClick(v)
            10 -> FrameBgColorClickHandler.handleColorClick(target as FrameBgColorClickHandler, v)
            11 -> FrameClickHandler.handleClick(target as FrameClickHandler, v)
            12 -> FrameNameClickHandler.handleClick(target as FrameNameClickHandler, v)
            13 -> (target as FrameShapeMenu).handleClick(v)
            14 -> (target as CustomLensMenuPage).onViewClick(v)
            16 -> {
                // The state must be a PortraitPresetEditor; the non-nullable cast throws for null
                // or any other type.
                val panel = target as BeautyPresetPanel
                (panel.state as PortraitPresetEditor).onPresetClick()
            }
            17 -> {
                // Always selects the face shape type, whichever view was tapped.
                val panel = target as PortraitShapeMenu
                (panel.state as FaceSelectModel).selectShapeType(FaceSelectModel.ShapeType.FACE)
            }
            19 -> (target as DenoiseMenuPanel).onUserClick(v)
            20 -> TuneMenuView.dispatchClick(target as TuneMenuView, v)
            21 -> TallaTorMenu.handleClick(target as TallaTorMenu, v)
            22 -> TuneFilterPage2.handleClick(target as TuneFilterPage2, v)
            23 -> {
                // The nullable cast lets a missing state make the tap a no-op instead of throwing.
                val menu = (target as DrateTecMenuView).state as DrateTecPanel?
                // The done button keeps the values as one history step and closes the menu.
                menu?.commitRegionOp()
            }
            24 -> TuneHdrMenu.dispatchClick(target as TuneHdrMenu, v)
            // A tap on the mask chooser's background closes it.
            25 -> {
                val panel = target as MaskChoosePage
                (panel.state as MaskEditState).hide()
            }
            26 -> (target as CyneVelView).onClick(v)
            // A tap on the blank space around the intro hides it.
            28 -> (target as IntroducePresenter<*, *>).model?.hideTip()
            else -> {
                // Reached by every code without its own branch; the target must then be a
                // DepthModeAgreementView.
                val panel = target as DepthModeAgreementView
                val state = panel.state
                // Stores the accepted agreement under its key in the state's store before anything
                // else runs.
                MiscHelper.saveBoolean(state.spStore, "SP_NAME_DEPTH_MODE_AGREEMENT", true)
                // Hidden before the update event goes out, so handlers of that event see the view
                // as not visible.
                state.visible = false
                val event = Event.EventPresets.EVENT_PAGE_STATE_UPD
                val pageContext = state.pageContext
                pageContext.dispatchEvent(event)
                // The action that asked for the agreement runs again: the extreme depth mode, or
                // else subject protection (DepthModeController sets forExtremeMode for each).
                if (state.forExtremeMode) {
                    pageContext.serviceManager.colorModule.onDepthModeSelected()
                } else {
                    pageContext.serviceManager.colorModule.onSubjectProtectClick()
                }
            }
        }
    }
}
