/*
 * Routes a click to one of many screens through a single View.OnClickListener. The id given at
 * construction picks a branch, and that branch casts instance to the type it expects and calls
 * into it. Some branches forward the clicked view, some ignore it, and others run a fixed sequence
 * such as selecting a param and logging, or dispatching page events. Ids 2, 4 and 27, and any id
 * not listed, reach the else branch, which treats instance as a FirstEnterLayer.
 */
package app.clicklistener

import android.view.View
import app.norbevo.NorbeVoMenu
import app.norbevo.NorbeVoState
import app.clicks.LensRenameView
import app.edit.curve.CurveEditPanel
import app.dalnoza.menu.TuneFlareSubmenu
import app.dalnoza.ui.DalnoZaMenuPage
import app.surface.SurfaceRenderer
import app.watermark.WatermarkPanel
import action.MenuAction
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.VipPurchaseController
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectView
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.PortraitBodyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodefirstenter.FirstEnterLayer
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import app.export2.ExportProgressView
import framesize.FrameSizePanel
import intro.IntroducePresenter
import app.edit.lens.CalvaVoEditorBase
import app.edit.lens.RadialBlurPanel
import watermark.WatermarkPhotoInfoMenu

/**
 * instance and id must agree: a branch that casts instance to a different type throws
 * ClassCastException when the click arrives, not when the listener is built.
 */
class ClickDispatcher(val instance: Any?, val id: Int) : View.OnClickListener {

    /**
     * view is nullable. Branches using view!! throw NullPointerException on a null view, while
     * branches that pass view to a static handler hand it over unchanged.
     */
    override fun onClick(view: View?) {
        when (id) {
            0 -> MultiSelectionBar.onClick(instance as MultiSelectionBar, view)
            1 -> {
                val presenter =
                    instance as CameraAlbumPreviewPresenter
                val ctx = presenter.pageContext
                // A camera album context closes the page outright, after resetting the views of
                // the resource at currentIndex.
                val isCameraAlbum = ctx is CameraAlbumPageContext
                val map = presenter.resourceMap
                if (isCameraAlbum) {
                    map[presenter.currentIndex]?.resetViews()
                    ctx.finish()
                } else if (ctx is PortfolioPageContext) {
                    val event = Event(5)
                    // The key is read from whichever of the two context types pageContext is, and
                    // is null for any other type.
                    val exitPreviewKey: String? =
                        when (val pageContext = presenter.pageContext) {
                            is CameraAlbumPageContext -> {
                                pageContext.closePreviewEventKey
                            }

                            is PortfolioPageContext -> {
                                pageContext.closePreviewEventKey
                            }

                            else -> {
                                null
                            }
                        }
                    event.putExtraInfo(exitPreviewKey, Any())
                    // The ?. call skips the reset when resourceMap has no entry at currentIndex.
                    // In both branches the reset runs before the page is finished or the event is
                    // sent.
                    map[presenter.currentIndex]?.resetViews()
                    ctx.dispatchEvent(event)
                }
            }

            3 -> {
                val exportView = instance as ExportProgressView
                // Only the cancel button cancels, and a click from any other view is ignored. Both
                // binding and state must be non-null here, or the !! throws.
                if (view == exportView.binding!!.tvCancel) {
                    exportView.state!!.cancel()
                }
            }


            5 -> {
                val purchaseController = instance as VipPurchaseController
                // The flag is flipped before postUpdateEvent runs, so that call sees the toggled
                // value. Two clicks restore the original value.
                purchaseController.isEligible = !purchaseController.isEligible
                purchaseController.postUpdateEvent()
            }

            6 -> (instance as WatermarkPanel).onPanelClick(view!!)
            7 -> {
                val fragment = instance as CyriLixBottomFragment
                // Always reports the SKIN beauty tab to the view model, whatever view was clicked.
                fragment.viewModel.handleMenuAction(MenuAction.OnUserClickBeautyTabIcon(PortraitPresetEditor.PresetType.SKIN))
            }

            8 -> (instance as VideoBitrateController).commitMode()
            9 -> BottomMenuView.handleClick(instance as BottomMenuView, view)
            10 -> (instance as DemoSelectView<*>).onViewClicked(view!!)
            11 -> (instance as RalriLioBottomMenu2).handleClick(view!!)
            12 -> {
                val hexView = instance as EditRgbHexView
                // Sends the one-character string "7" with false as the second argument, the same
                // for every click.
                hexView.onKeyInput("" + 7, false)
            }

            13 -> (instance as WatermarkPhotoInfoMenu).onViewClicked(view!!)
            14 -> FrameSizePanel.onButtonClick(instance as FrameSizePanel, view)
            15 -> {
                val blurPanel = instance as RadialBlurPanel
                val lensBlurState =
                    blurPanel.page as CalvaVoEditorBase
                lensBlurState.resetCurrentParam()
            }

            16 -> DalnoZaMenuPage.onBottomButtonClick(instance as DalnoZaMenuPage, view)
            17 -> {
                val portraitBodyPanel = instance as PortraitBodyPanel
                val adjustState =
                    portraitBodyPanel.page as BodyEditState
                // Selects manual param 891 and then logs the click.
                adjustState.setCurrentParamId(891)
                // The same fixed label is passed as both the first and the fourth argument of
                // logMessage.
                val value = "膨胀"
                SurfaceRenderer.logMessage(value, "name", "编辑页_人像_美体_点击_手动_", value, "action")
            }

            18 -> {
                val makeupPenAdapter = instance as MakeupPenAdapter
                val presetType = makeupPenAdapter.page as MakeupPenPanel
                // cancelEdit is called on the MakeupPenPanel that is the adapter's page.
                presetType.cancelEdit()
            }

            19 -> {
                val manualBeautyPanel = instance as ManualBeautyPanel
                val manualBeautyPage =
                    manualBeautyPanel.page as ManualBeautyPage?
                manualBeautyPage?.commitRegionOp()
            }

            20 -> {
                val beautyPresetPanel = instance as BeautyPresetPanel
                val portraitPresetEditor =
                    beautyPresetPanel.page as PortraitPresetEditor
                // Switches the preset editor to the LUT type on every click.
                portraitPresetEditor.selectPresetType(PortraitPresetEditor.PresetType.LUT)
            }

            21 -> {
                val norbeVoMenu = instance as NorbeVoMenu
                val state =
                    norbeVoMenu.page as NorbeVoState
                // Opens an edit, resets the value to 0, and commits it as one change.
                state.beginEdit(2131889022)
                state.setBeautyValue(0)
                state.applyPendingEdit()
            }

            22 -> {
                CurveEditPanel.handleClick(instance as CurveEditPanel, view!!)
            }

            23 -> {
                (instance as TuneFlareSubmenu).onViewClicked(view!!)
            }

            24 -> {
                HslTuneMenu.onViewClick(instance as HslTuneMenu, view!!)
            }

            25 -> {
                val renameView = instance as LensRenameView
                renameView.onClick(view!!)
            }

            26 -> TopMenuView.handleClick(instance as TopMenuView, view)
            28 -> {
                // model may be null, and clear runs only when one is set.
                val introducePresenter = instance as IntroducePresenter<*, *>
                val controller2 = introducePresenter.model
                if (controller2 != null) {
                    controller2.clear()
                }
            }

            else -> {
                // Fallback for every id without its own branch. instance must then be a
                // FirstEnterLayer, or the cast throws.
                val enterLayer = instance as FirstEnterLayer
                val modelEvent = enterLayer.state
                // The page-state update event is dispatched before the tone curve module is
                // refreshed.
                modelEvent.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                // The main menu refreshes, as the watermark dispatcher's FirstEnterLayer click does.
                val pageFrameID =
                    modelEvent.pageContext.serviceManager.toneCurveModule
                pageFrameID.refresh()
            }
        }
    }
}
