/*
 * Routes View clicks for many unrelated screens through one View.OnClickListener. Each instance
 * pairs an owner object with an integer action code, and onClick casts the owner to the type that
 * code expects. The matching branch then does one of three things: it calls a handler on that
 * owner, dispatches an MVI action to the owner's view model, or edits the owner's state directly.
 * Codes 4 and 8 have no branch of their own, so they fall into the purchase branch along with
 * every other unlisted code. An owner of the wrong type throws ClassCastException at the cast.
 * Instances share no state, since all state lives in the owners.
 */
package app.listener

import android.view.View
import app.camera.control.ContinuousShootController
import app.camera.guide.CatalogGuidePage
import app.camera.modeguide.ModeGuideState
import app.camera.presetdialog.PresetDeleteDialogHolder
import app.camera.watermark.WatermarkPreviewPresenter
import app.devicename.DeviceNameDialog
import app.dispatch3.FilterPanelController
import app.branovia.BranoViaView
import app.listeners2.CameraIntroducePage
import app.page.albumtips.PortraitTipsView
import app.page.multidelete.MultipleDeleteDialog
import app.purchase2.PurchaseDialogState
import album.AlbumActivity2
import analytics2.Analytics
import camera.awb.AwbPanelHelper
import camera.presetshop.PresetShopPage
import camera.savepath.SavePathClickHandler
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyPresetAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import ui.cameraflash.LandscapeFlashController
import app.camera.topbar.CameraTopSecondAuxHolder

/**
 * Click listener shared by several owners: [action] picks which owner's handler runs.
 */
class ActionClickListener(
    val owner: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * Only the branches for codes 3, 10, 11, 12, 16 to 19, 21, 24 and 26 pass the clicked view on,
     * because those owners tell their child views apart themselves. Every other branch ignores the
     * view.
     */
    override fun onClick(view: View) {
        when (action) {

            1 -> {
                // pageContext is asserted non-null, so a click that arrives before the album page
                // context exists throws NullPointerException.
                val ctx = (owner as AlbumActivity2).pageContext!!
                // In single-select mode the click does nothing at all.
                if (!ctx.isSingleSelect) {
                    val sl = ctx.stateChecker
                    // The folder popup is hidden first when it is showing.
                    if (sl.isShowing) sl.hide()
                    // pageState is set to 1 before the purchase banner is updated and SCALE is
                    // dispatched. The analytics report below is sent only when selectedTab is 5.
                    ctx.pageState = 1
                    ctx.updatePurchaseBanner()
                    ctx.dispatchEvent(Event.EventPresets.SCALE)
                    if (ctx.selectedTab == 5) {
                        Analytics.report("VIP暂存生效_回放相册_VIP分类_选中")
                    }
                }
            }

            2 -> {
                val holder = owner as PortraitTipsView
                // A missing state is reported as UninitializedPropertyAccessException, the same
                // exception an unset lateinit property raises.
                val state = holder.state
                        ?: throw UninitializedPropertyAccessException("state")
                val ctx = state.pageContext
                // Only these two context types trigger an action. Any other pageContext goes
                // straight to the visibility check below.
                when (ctx) {
                    is AlbumPageContext -> {
                        val album = ctx
                        album.onFileSelected(album.currentItem)
                    }
                    is EnhanceIntroducePageContext -> {
                        ctx.enhanceDirectly()
                    }
                }
                // SCALE is dispatched only when state goes from visible to hidden, so a second
                // click while it is already hidden sends nothing.
                if (state.visible) {
                    state.visible = false
                    val event = Event.EventPresets.SCALE
                    state.pageContext.dispatchEvent(event)
                }
            }

            3 -> {
                MultipleDeleteDialog.onViewClick(owner as MultipleDeleteDialog, view)
            }

            5 -> {
                val controller = owner as ContinuousShootController
                controller.OnPresetClick()
            }

            6 -> {
                val panel = owner as CameraBottomParamsPanel
                val state = panel.state
                val areaView = state.pageContext.cameraAreaController
                val filterModel = areaView.filterModel
                // lastStepIndex chooses what to reset: 0 resets exposure, 1 and 2 restore auto
                // exposure, and 5 clears focus. Any other index only sends the bottom params event
                // at the end.
                when (state.lastStepIndex) {
                    0 -> {
                        // The same 0.5f is passed to the exposure control view below, so the light
                        // icon margin matches the reset exposure value.
                        filterModel.exposure = 0.5f
                        areaView.refresh()
                        val ccvc = areaView.cameraController
                        // Any link in this chain may be null. In that case only the icon update is
                        // skipped, and the model reset and refresh above still happen.
                        if (ccvc != null && ccvc.assistView != null &&
                            ccvc.assistView!!.exposureControlView != null
                        ) {
                            ccvc.assistView!!.exposureControlView!!.setLightIconMarginByExposureValue(0.5f)
                        }
                    }
                    1, 2 -> {
                        // If auto exposure is already on, this case does nothing, including the
                        // ssEvent.
                        if (!filterModel.isAutoExposure()) {
                            // In manual mode, cameraController must be non-null to disable manual
                            // exposure. Otherwise exposure time and ISO go back to 0.5f. Both
                            // paths then clear the two LUT params, turn auto exposure on, refresh,
                            // and send ssEvent.
                            if (areaView.manualMode) {
                                areaView.cameraController!!.disableManualExposure()
                            } else {
                                filterModel.exposureTime = 0.5f
                                filterModel.iso = 0.5f
                            }
                            filterModel.setExposureTimeLutParams(null, 0.0f)
                            filterModel.setIsoLutParams(null, 0.0f)
                            filterModel.setAutoExposure(true)
                            areaView.refresh()
                            state.sendEvent(state.ssEvent)
                        }
                    }
                    5 -> {
                        // cameraController is asserted non-null here. Focus intensity 0.0f and an
                        // unlocked focus are set before focusEvent is sent.
                        areaView.cameraController!!.setFocusIntensity(0.0f)
                        areaView.eventListener.focusLocked = false
                        state.sendEvent(state.focusEvent)
                    }
                }
                // This is sent after every case, including an index that no case matches.
                state.sendBottomParamsEvent()
            }

            7 -> {
                val handler = owner as LandscapeFlashController
                handler.viewModel.handleAction(CameraModeAction.ChooseFlashModeAction(0))
            }

            9 -> {
                val cmh = owner as CameraTopSecondAuxHolder
                cmh.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(6))
            }

            10 -> {
                val assistView = owner as TopAssistView
                assistView.handleClick(view)
            }

            11 -> {
                AwbPanelHelper.handleClick(owner as AwbPanelHelper, view)
            }

            12 -> {
                SavePathClickHandler.onClick(owner as SavePathClickHandler, view)
            }

            13 -> {
                val page = owner as CatalogGuidePage
                // The task runs only when nextTask is set, so a null task makes the click a no-op.
                val task = page.nextTask
                if (task != null) task.run()
            }

            14 -> {
                val p = owner as PresetShopPage
                val st = p.state
                // The click does nothing when state is null or when the page is already on tab 0,
                // so refresh runs only on an actual tab change.
                if (st != null && st.tabIndex != 0) {
                    st.tabIndex = 0
                    st.refresh()
                }
            }

            15 -> {
                val presenter = (owner as BranoViaView).presenter
                // Nothing happens unless there is a presenter, a selected item, and enabled is
                // true. Once the selection has been applied, disable() is called on the presenter.
                if (presenter != null) {
                    val sel = presenter.selected
                    if (sel != null && presenter.enabled) {
                        val id = sel.id
                        val filterPresenter = presenter.owner.lensController
                        // When category index 0 is selected, the manager's lookup by id is tried
                        // first. Only on a miss are the params loaded and the category index moved
                        // to the category of the params' filterId. Any other index loads the
                        // params straight from the loader and leaves the index unchanged.
                        if (filterPresenter.selectedIndex == 0) {
                            var params: _2ndLMenuTuneFilterParamsConfigModel? =
                                TuneFilterParamsManager.getInstance().findById(id.toInt())
                            if (params == null) {
                                // The loaded params are asserted non-null when filterId is read,
                                // so an id the loader does not know throws NullPointerException
                                // here.
                                params = TuneFilterParamsLoader.INSTANCE.getParamsById(id.toInt())
                                filterPresenter.selectedIndex =
                                    filterPresenter.findCategoryIndex(params!!.filterId)
                            }
                            filterPresenter.selectFilterParams(params)
                        } else {
                            filterPresenter.selectFilterParams(
                                TuneFilterParamsLoader.INSTANCE.getParamsById(id.toInt())
                            )
                        }
                        presenter.disable()
                    }
                }
            }

            16 -> {
                FilterPanelController.onViewClick(owner as FilterPanelController, view)
            }

            17 -> {
                val dlg = owner as DeviceNameDialog
                dlg.handleClick(view)
            }

            18 -> {
                VipResourcePreviewOverlay.handleClick(owner as VipResourcePreviewOverlay, view)
            }

            19 -> {
                WatermarkPreviewPresenter.handleClick(owner as WatermarkPreviewPresenter, view)
            }

            20 -> {
                // The owner here is the guide's own state. Its parent page context leads to the
                // shoot mode list that this click may open.
                val ms = owner as ModeGuideState
                // The shoot mode list's state: pendingReset shows the list, paused holds it.
                val manager = ms.parentState.pageContext.shootModeController.trackingController
                // The list is opened only when it is not shown and not held; the guide is
                // dismissed either way.
                if (!manager.pendingReset) {
                    if (!manager.paused) {
                        manager.pendingReset = true
                        // pendingReset is set before the overlay event is sent, so a repeat click
                        // cannot send the event a second time.
                        manager.context.sendOverlayEvent()
                    }
                }
                ms.unlock()
            }

            21 -> {
                val controller = owner as ChristmasPromotionController
                controller.onClick(view)
            }

            22 -> {
                val page = owner as CameraIntroducePage
                page.viewModel.dispatch(CameraAction3.IntroducePageClickAction)
            }

            23 -> {
                val holder = owner as PresetDeleteDialogHolder
                val vm = holder.viewModel
                        ?: throw UninitializedPropertyAccessException("viewModel")
                vm.handleAction(BeautyPresetAction.ConfirmPresetDeletion)
            }

            24 -> {
                val dlg = owner as NewYearPromotionDialog
                dlg.onClick(view)
            }

            25 -> {
                val panel = owner as BeautyPalettePanel
                val vm = panel.viewModel
                vm.dispatch(BraviNorAction.PalettePanelClickAction)
            }

            26 -> {
                val dlg = owner as NationalDayPromotionDialog
                dlg.onClick(view)
            }

            27 -> {
                val fragment = owner as DslrTopAreaFragment
                fragment.viewModel.handleAction(CameraModeAction.ClickCaptureAction)
            }

            28 -> {
                val view2 = owner as CameraFloatView
                view2.viewModel.dispatch(CameraAction3.FloatViewClickAction)
            }

            else -> {
                // This branch handles every code without its own case, so codes 4, 8, anything
                // below 1 and anything above 28 all treat the owner as PurchaseDialogState.
                val state = owner as PurchaseDialogState
                // The fixed SKU is stored first. checkPurchaseStatus is then given
                // getPurchaseSku(), and sendPurchaseState() runs last, after both of the earlier
                // steps.
                state.pendingSku = "relens_yearly"
                state.checkPurchaseStatus(state.getPurchaseSku())
                state.sendPurchaseState()
            }
        }
    }
}
