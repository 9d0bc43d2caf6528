/*
 * Routes a single click to one of many editor screens. Each instance pairs an untyped target with
 * an integer actionId, and onClick picks the branch for that id, casts target to the type the
 * branch expects and calls into it. Most branches pass the clicked View to the target's own
 * handler. A few act directly: opening the app's system settings page, setting a one-shot tune
 * menu flag, or switching a panel mode and refreshing the preview through PanelState. The caller
 * must pair each id with a target of the matching type, or the cast throws ClassCastException when
 * the view is clicked.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.content.Intent
import android.net.Uri
import android.view.View
import app.zenvoro.BeautyTouchUpPanel
import app.zenvoro.BeautyTouchUpState
import app.edit.curve.CurveEditPanel
import action.MenuAction
import app.edit.lens.LensChannelBlurPage
import app.edit.lens.CalvaVoEditorBase
import app.edit.lens.RadialBlurPanel
import app.dalnoza.menu.TuneFlareSubmenu
import app.dalnoza.ui.DalnoZaMenuPage
import app.dalnoza.ui.DalnoZaPanel
import app.dalnoza.ui.DalnoZaTabs
import app.page.panel.PanelState
import app.beauty.skin.PortraitSkinPage
import app.beauty.skin.FaceBeautyMenu
import app.listeners3.WatermarkSettingsView
import app.watermark.WatermarkCoverClickListener
import app.framePosition.FramePositionMenu
import app.page.tune.TuneTabController
import app.page.tune.FirstLevelMenuTunePage
import app.cynevel.CyneVelPage
import analytics2.Analytics
import sheet.ViewActionHandler
import permissiondialog.PermissionDialog
import app.depth.mibetro.CyriLixMibeTroPanel
import zebra.ZebraOverlay
import mivetix.SolvoVexPage
import mivetix.SolvoVexPage2
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolState
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.serviceManager.SpHelper

/**
 * target is held as Any and only typed inside onClick, so one listener class serves every screen,
 * and actionId decides both the cast and the action.
 */
class CameraAlbumActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids 1 and 9 have no branch, so they, like any other unlisted id, reach the else branch
        // and need a TopMenuView target.
        when (actionId) {
            0 -> {
                val target = this.target as AlbumPreviewController

                // The four arguments are fixed, so every click of this kind runs the same
                // animation whatever view was clicked.
                target.animateToThumbnail(0f, 0f, 1f, 1f)
            }
            2 -> {
                val target = this.target as PermissionDialog

                // Builds an intent for the system's application details screen.
                // Uri.fromParts("package", packageName, null) gives a package: URI naming this
                // app, so the settings page opened is this app's own.
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", target.context.packageName, null)
                target.context.startActivity(intent)
            }
            3 -> ViewActionHandler.handleClick(this.target as ViewActionHandler, view)
            4 -> (this.target as WatermarkSettingsView).handleClick(view)
            5 -> (this.target as WatermarkCoverClickListener).onCoverClick(view)
            6 -> {
                val target = this.target as CyriLixMibeTroPanel
                // A null viewModel is reported as UninitializedPropertyAccessException, with the
                // message Kotlin uses for an unset lateinit property.
                val viewModel = target.viewModel
                    ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                viewModel.handleMenuAction(MenuAction.HideVipDialog)
            }
            7 -> (this.target as ZebraOverlay).handleClick(view)
            8 -> BottomMenuView.handleClick(this.target as BottomMenuView, view)
            10 -> {
                val target = this.target as FirstLevelMenuTunePage
                // The tune menu builder is reached through the page's TuneTabController and its
                // edit context. If page is not a TuneTabController, the cast throws.
                val tabController = target.page as TuneTabController
                val tuneMenuBuilder = tabController.editContext.editPageController.tuneMenuBuilder

                // ready acts as a one-shot flag. The first click sets it, logs the analytics event
                // and dispatches a page state update. While it stays true, later clicks do
                // nothing.
                if (!tuneMenuBuilder.ready) {
                    tuneMenuBuilder.ready = true
                    Analytics.logEvent("调色菜单_点击")
                    tuneMenuBuilder.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            // Always sends the fixed key "9" with false to onKeyInput, so this listener stands for
            // a single key and ignores the view argument.
            11 -> (this.target as EditRgbHexView).onKeyInput("9", false)
            12 -> (this.target as FramePositionMenu).onViewClicked(view)
            13 -> LensChannelBlurPage.onClick(this.target as LensChannelBlurPage, view)
            14 -> {
                ((this.target as RadialBlurPanel).page as CalvaVoEditorBase).confirmCustomLens()
            }
            15 -> {
                val target = this.target as DalnoZaMenuPage.ParamTabAdapter.ParamViewHolder

                val flarePanel = target.adapter.menuPage.page as DalnoZaPanel
                // The tab type is read from getTabs() at the holder's adapterPosition, so the
                // holder's current position picks the param.
                val paramType = flarePanel.getTabs()[target.adapterPosition].type
                // Only a change of selection sends an event: clicking the tab that is already
                // selected leaves the panel untouched. Event 5 carries KEY_UPDATE_SELECTED = true
                // and is sent after selectedParam is set, so any handler reading selectedParam
                // sees the new value.
                if (flarePanel.selectedParam != paramType) {
                    flarePanel.selectedParam = paramType
                    val event = Event(5)
                    event.putExtraInfo("KEY_UPDATE_SELECTED", true)
                    DalnoZaPanel.sendEvent(event)
                }
            }
            16 -> ((this.target as PortraitMakeupMenu).page as MakeupMenuPage).commitEdit()
            17 -> {
                val target = ((this.target as MakeupPenAdapter).page as MakeupPenPanel)
                // When the selection is already 0, nothing happens, so repeated clicks do not
                // refresh the preview again.
                // The size button: the strength ruler's mode 0 (the alpha button sets alphaMode the same way).
                if (target.strengthMode != 0) {
                    target.strengthMode = 0
                    // Entering mode 0 also clears isSizeLocked before the preview is refreshed.
                    target.isSizeLocked = false
                    PanelState.refreshPreview()
                }
            }
            18 -> {
                val beautyPage = (this.target as ManualBeautyPanel).page as ManualBeautyPage
                // editMode 1 is set without a check, so unlike case 17 every click refreshes the
                // preview, even when the mode is already 1.
                beautyPage.editMode = 1
                PanelState.refreshPreview()
            }
            19 -> ((this.target as PortraitSkinPage).page as FaceBeautyMenu).commitRegionOp()
            20 -> ((this.target as BeautyTouchUpPanel).page as BeautyTouchUpState).commitRegionOp()
            // Always selects color type 0, whichever view was clicked.
            21 -> (this.target as CurveEditPanel).selectColorType(0)
            22 -> (this.target as TuneFlareSubmenu).onViewClicked(view)
            23 -> {
                (this.target as TuneRenvoVoPage).onClick(view)
            }
            24 -> HslTuneMenu.onViewClick(this.target as HslTuneMenu, view)
            25 -> (this.target as CyneVelPage).onClick(view)
            26 -> {
                (this.target as SolvoVexPage2).page.commitRegionOp()
            }
            27 -> HsvPickerMenu.onButtonClick(this.target as HsvPickerMenu, view)
            28 -> {
                val target = this.target as ApertureToolState
                // If breathLight is null, this throws NullPointerException and the flag below is
                // never saved. Otherwise its value is not used.
                target.breathLight!!
                // Stores true under SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED, so the preference
                // records that the breath light was shown.
                SpHelper.putValue(true, "SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED")
            }
            else -> {
                TopMenuView.handleClick(this.target as TopMenuView, view)
            }
        }
    }
}
