/*
 * Routes a view click to one of many handlers, chosen by an integer action code that is fixed when
 * the listener is built, so one listener class can serve many screens. onClick switches on the
 * code, casts target to the type that branch expects, and then either forwards the click to that
 * object's own handler or changes its state directly. Many branches follow one pattern: clear a
 * visibility flag or set a loading flag on a state object, then dispatch an event on its page
 * context so the page updates. If the target's type does not match its code, the cast throws
 * ClassCastException at click time, so action and target must be paired correctly at construction.
 * Any code other than 1 to 28 falls through to the watermark cover handler.
 */
package app.ui.click

import android.view.View
import album.AlbumActivity2
import analytics2.Analytics
import app.album.deleteconfirm.DeleteConfirmDialog
import app.base.PageNavigator
import app.camera.beauty.BeautyPanel
import app.camera.control.ContinuousShootController
import app.camera.guide.CatalogGuidePage
import app.camera.presetdialog.PresetDeleteDialogHolder
import app.camera.recipe.RecipeNameInputHolder
import app.camera.watermark.WatermarkPreviewPresenter
import app.dispatch3.FilterPanelController
import app.dispatch6.CommonUtils
import app.devicename.DeviceNameDialog
import app.renvovo.WatermarkSizer
import app.listeners3.WatermarkSettingsView
import app.page.aigc.TermsTipsState
import app.page.albumtips.PortraitTipsView
import app.purchase2.PurchaseDialogState
import app.state.ViewStateHolder
import app.storage.CameraSettings
import app.ui.WeakListenerDialog
import app.watermark.WatermarkCoverClickListener
import camera.awb.AwbPanelHelper
import camera.presetshop.PresetShopPage
import app.camera.topbar.CameraTopSecondAuxHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomMenuView
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce.PresetIntroduceOverlay
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.DialogAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyPresetAction
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseHolders
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import dialog.SuccessDialogHelper
import tracking.PageInfo

/**
 * target is the object the chosen branch works on and action picks the branch; both are fixed, so
 * every click on a given view runs the same branch.
 */
class ClickDispatcher(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * view is used only by branches that forward to a handler taking the clicked view; the
     * branches that change state directly ignore it.
     */
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                // The !! throws NullPointerException if the helper has no state at click time.
                val state = (target as SuccessDialogHelper).state!!
                val pageContext = state.pageContext
                // Clearing shown before dispatching means a second click does not send SCALE again
                // while the flag stays false.
                if (state.shown) {
                    state.shown = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            2 -> {
                val activity = target as AlbumActivity2
                val pageContext = activity.pageContext!!
                // pageState is reset to 0 before the banner update and the event, so both run
                // against the reset state.
                pageContext.pageState = 0
                pageContext.updatePurchaseBanner()
                pageContext.dispatchEvent(Event(5))
                // The folder list opens as the top folder button opens it (app.page.listener.ClickDispatcher 2).
                activity.pageContext!!.stateChecker.apply {
                    isShowing = true
                    val event = Event(5)
                    event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_POP_FOLDER", "")
                    pageContext.dispatchEvent(event)
                }
            }
            3 -> {
                val holder = target as PortraitTipsView
                val state = holder.state
                // The mode is set to 1 on every click, before the page-specific action and
                // whatever the page type is.
                WatermarkSizer.mode = 1
                val pageContext = state.pageContext
                // Only album and enhance-introduce contexts get a page action; any other context
                // only has its tip hidden below.
                if (pageContext is AlbumPageContext) {
                    pageContext.onFileSelected(pageContext.currentItem)
                } else if (pageContext is EnhanceIntroducePageContext) {
                    pageContext.enhanceDirectly()
                }
                if (state.visible) {
                    state.visible = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            4 -> {
                val state = target as TermsTipsState
                // The event is logged on every click, before any state is checked.
                Analytics.logEvent("超清修复_检测问题反馈_点击")
                val shown = state.shown
                val pageContext = state.pageContext
                if (shown) {
                    state.shown = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                // Each of the three page types owns a feedback object with an isLoading flag;
                // while that flag is true, further clicks leave it alone and dispatch nothing for
                // it. Other context types get no feedback change.
                if (pageContext is AlbumPageContext) {
                    val feedback = pageContext.filterModel
                    if (!feedback.isLoading) {
                        feedback.isLoading = true
                        feedback.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                } else if (pageContext is ImageEnhancePageContext) {
                    val feedback = pageContext.feedbackState
                    if (!feedback.isLoading) {
                        feedback.isLoading = true
                        feedback.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                } else if (pageContext is BaseEditPageContext) {
                    val feedback = pageContext.layerManager.overlayPromotion
                    if (!feedback.isLoading) {
                        feedback.isLoading = true
                        feedback.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            5 -> {
                val controller = target as ContinuousShootController
                controller.pageContext.cameraAreaController.onRecordVideoClick()
            }
            6 -> {
                // Toggles lastStepIndex: a stored 1 becomes -1, and any other value, such as -1 or
                // 0, becomes 1.
                var nextInt = 1
                val panel = target as CameraBottomParamsPanel
                val nextInt2 = -1
                val zoom = panel.state
                if (zoom.lastStepIndex == nextInt) {
                    nextInt = nextInt2
                }
                zoom.lastStepIndex = nextInt
                // The exposure refresh, timestamp reset, delayed update and event are run in this
                // order after the new step index is stored.
                zoom.pageContext.shootModeController.exposureController.refresh()
                zoom.resetTimestamp()
                zoom.scheduleDelayedUpdate()
                zoom.sendBottomParamsEvent()
            }
            7 -> {
                val panel = target as BeautyPanel
                val controller = panel.state
                // The close is logged before the controller is stopped.
                CommonUtils.logBeautyClose()
                controller.stop()
            }
            8 -> {
                val holder = target as ViewStateHolder
                val retouch = holder.state
                // softenIntensity equal to 6 marks the ratio as already applied, so later clicks
                // change nothing; nothing happens either while the camera area is not ready.
                if (retouch.softenIntensity != 6) {
                    val cameraArea = retouch.cameraAreaView
                    if (cameraArea.ready) {
                        // Ratio type 1106 is stored into the video or the image setting, depending
                        // on the camera area's current mode.
                        if (cameraArea.videoMode) {
                            retouch.backLightIntensity = 1106
                            CameraSettings.setCameraVideoRatioType(1106)
                        } else {
                            retouch.brightIntensity = 1106
                            CameraSettings.setCameraImageRatioType(1106)
                        }
                        retouch.softenIntensity = 6
                        // changeRatioType runs only after the stored setting and softenIntensity
                        // have been updated.
                        cameraArea.changeRatioType()
                        retouch.state.postPanelEvent()
                    }
                }
            }
            // Forwards a fixed grid action to the view model; the clicked view is not used.
            9 -> (target as CameraTopSecondAuxHolder).viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(4))
            10 -> (target as TopAssistView).handleClick(view)
            11 -> AwbPanelHelper.handleClick(target as AwbPanelHelper, view)
            12 -> {
                val page = target as CatalogGuidePage
                // Does nothing when no back task is set.
                page.backTask?.run()
            }
            13 -> {
                val overlay = target as PresetIntroduceOverlay
                overlay.state.disable()
            }
            14 -> {
                val shop = target as PresetShopPage
                // The purchase page opens only when the shop page has state; it is built on the
                // navigator singleton and tagged with a page info label.
                if (shop.state != null) {
                    val isDebug = PageNavigator.isDebug
                    val navigator = PageNavigator.Holder.instance
                    PurchasePageContext(navigator, PageInfo("相机_预设_商店页")).showThisPage()
                }
            }
            15 -> FilterPanelController.onViewClick(target as FilterPanelController, view)
            16 -> (target as DeviceNameDialog).handleClick(view)
            17 -> VipResourcePreviewOverlay.handleClick(target as VipResourcePreviewOverlay, view)
            18 -> WatermarkPreviewPresenter.handleClick(target as WatermarkPreviewPresenter, view)
            19 -> (target as ChristmasPromotionController).onClick(view)
            // The !! throws NullPointerException if the holder's view model is not set.
            20 -> (target as PresetDeleteDialogHolder).viewModel!!
                    .handleAction(BeautyPresetAction.ConfirmPresetDeletion)
            21 -> (target as NationalDayPromotionDialog).onClick(view)
            22 -> {
                val holder = target as RecipeNameInputHolder
                val cameraViewModel2 = holder.controller
                val state = holder.state
                // The recipe name is read at click time, so the action carries whatever the input
                // state holds at that moment.
                cameraViewModel2.dispatch(
                    DialogAction.ClickOkBtnAction(state.recipeName)
                )
            }
            23 -> {
                val fragment = target as DslrTopAreaFragment
                fragment.viewModel.handleAction(CameraModeAction.ClickTimerAction)
            }
            24 -> {
                val state = target as PurchaseDialogState
                // The same SKU is stored as pending, then checked, and only then is the purchase
                // state sent.
                state.pendingSku = "relens_monthly"
                state.checkPurchaseStatus("relens_monthly")
                state.sendPurchaseState()
            }
            25 -> {
                val presenter = target as CameraAlbumPreviewPresenter
                Analytics.logCountEvent("水印贴纸_点击次数")
                val pageContext = presenter.pageContext
                // ReceiverHolder is the default. A camera album context always shows it, while a
                // portfolio context switches to PageEventHolder when the current item is an image.
                var transformer: PurchaseHolders = PurchaseHolders.ReceiverHolder
                if (pageContext is CameraAlbumPageContext) {
                    (pageContext as CameraAlbumPageContext).purchaseBanner
                        .show(PurchaseHolders.ReceiverHolder)
                } else if (pageContext is PortfolioPageContext) {
                    val index = presenter.currentIndex
                    // Example: with 3 media items, index 2 pointing at an image shows
                    // PageEventHolder, while index 3 or -1 shows no banner at all.
                    if (index in 0 until presenter.mediaList.size) {
                        val cameraMediaBean = presenter.mediaList[index]
                        if (cameraMediaBean.isImage()) {
                            transformer = PurchaseHolders.PageEventHolder
                        }
                        pageContext.purchaseBanner.show(transformer)
                    }
                }
            }
            26 -> {
                val dialog = target as WeakListenerDialog
                // Dismisses the dialog without any other action.
                dialog.dismiss()
            }
            // Forwards the clicked view to the dialog's own click handler.
            27 -> (target as DeleteConfirmDialog).onClick(view)
            // Forwards the clicked view to the settings view's own click handler.
            28 -> (target as WatermarkSettingsView).handleClick(view)
            else -> (target as WatermarkCoverClickListener).onCoverClick(view)
        }
    }
}
