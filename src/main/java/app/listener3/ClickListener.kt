package app.listener3

import android.view.View
import androidx.activity.MultiActionRunnable
import app.camera.exposure.FocusExposureController
import app.camera.guide.CatalogGuidePage
import app.camera.shootmode.ShootModeOverlayHolder
import app.base.PageNavigator
import camera.beauty.BeautyPanel
import app.dispatch3.FilterPanelController
import app.entitlement.PayRecordManager
import app.branovia.BranoViaView
import app.gesture.GestureTipController
import app.purchase2.PurchaseDialogState
import app.dslr.popup.DslrFirstPopPopup
import app.media3.GeometryUtils
import app.camera.control.ContinuousShootController
import app.toast.ToastUtils
import analytics2.Analytics
import album.AlbumActivity2
import camera.savepath.SavePathClickHandler
import com.weltetec.depthEditor.app.page.album.grantPermForAlbumDialog.GrantPermForAlbumDialogContainerView
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalanceManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent2
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraIntent
import com.weltetec.depthEditor.app.page.cameraAlbum.BaseCameraAlbumActivity
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.DialogDslrCameraBeautyPresetRenameBinding
import executor.factory.ShootOperationExecutor
import app.util3.CommonUtils
import prompt.CameraPromptHost
import ui.cameraflash.LandscapeFlashController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction

/**
 * One listener class serves many unrelated buttons. The kind given at construction selects a
 * branch of onClick, and that branch casts target to the one type it expects. Both are vals, so a
 * listener's behaviour is fixed once it is built. Pairing a kind with a target of another type
 * only fails when the button is clicked, as a ClassCastException.
 */
class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Only some branches pass the clicked view on. The others act the same whichever view carries
     * this listener.
     */
    override fun onClick(v: View) {
        // Kinds 1 to 28 each have their own branch, except 7. Kind 7, zero, negatives and anything
        // above 28 all fall to the else branch, which requires a BaseCameraAlbumActivity target.
        when (kind) {
            // The page context is force-unwrapped, so a click while it is null throws a
            // NullPointerException instead of doing nothing.
            1 -> (target as AlbumActivity2).pageContext!!.openCamera()
            2 -> (target as GestureTipController).tipState
            // Branches like this one hand the clicked view to a static handler on the target's
            // type, so that handler can tell apart the several buttons that share one kind.
            3 -> GrantPermForAlbumDialogContainerView.handleButtonClick(
                target as GrantPermForAlbumDialogContainerView, v
            )
            4 -> {
                val ctrl = target as ContinuousShootController
                Analytics.track("拍摄_退出_点击")
                val pageContext = ctrl.pageContext
                val continuousSetting = pageContext.shootModeController.sessionController
                // The session's timer, speed and number are written into the executor's shared
                // model before the runnable is handed to the executor, so the queued work reads
                // the values current at this click.
                val ss = ShootOperationExecutor.instance
                val timer = continuousSetting.timer
                val speed = continuousSetting.speed
                val number = continuousSetting.number
                val model = ss.model
                model.number = number
                model.speed = speed
                model.timer = timer
                // The work is handed to the executor, and this branch does not wait for it before
                // navigating away below.
                ss.executor.execute(MultiActionRunnable(ss, 9))
                val navigator = PageNavigator.Holder.instance
                // Leave the camera page, or open the home page when there is nothing to go back to
                if (navigator.getParentPage() != null) {
                    pageContext.finish()
                } else {
                    navigator.openPage(NewHomePageContext(navigator), true)
                }
            }
            5 -> {
                val state = (target as CameraBottomParamsPanel).state
                val pageContext = state.pageContext
                val cameraController = pageContext.cameraAreaController.cameraController
                // Clicks while the camera is capturing are ignored entirely, leaving lastStepIndex
                // and every panel as they were. Otherwise a lastStepIndex of 5 becomes -1, while
                // -1 or any other index, such as 3, becomes 5. Clicking while another step is open
                // therefore switches straight to this one.
                if (!pageContext.cameraAreaController.capturing) {
                    // Toggle panel 5 open or closed
                    state.lastStepIndex = if (state.lastStepIndex != 5) 5 else -1
                    // The white balance panel is closed on both open and close.
                    pageContext.shootModeController.filterController.disable()
                    // The focus semicircle, the bottom params panel and the overlay are refreshed
                    // in this order after lastStepIndex changes.
                    state.sendEvent(state.focusEvent)
                    state.sendBottomParamsEvent()
                    pageContext.shootModeController.sendOverlayEvent()
                }
            }
            6 -> (target as FocusExposureController).onControlClicked(v)
            8 -> {
                val handler = target as LandscapeFlashController
                // The flash mode is chosen through the view model's action rather than on the
                // camera directly. The analytics event is recorded after the action has been
                // handled.
                handler.viewModel.handleAction(CameraModeAction.ChooseFlashModeAction(3))
                Analytics.track("相机_拍照_闪光灯_暗闪_点击")
            }
            9 -> SavePathClickHandler.onClick(target as SavePathClickHandler, v)
            10 -> {
                val consumer = (target as CatalogGuidePage).jumpTask
                // A null jumpTask makes the click a no-op. Otherwise the consumer receives the
                // constant 4, whichever view was clicked.
                if (consumer != null) consumer.accept(4)
            }
            11 -> {
                val controller = target as BraviNorPanelController
                // The top menu holds the camera's ratio and lock.
                val config = controller.overlayState.pageContext.sensorController
                // While the top menu is locked, the click changes nothing.
                if (config.isLocked) return
                val pageState = controller.overlayState
                val cameraFilterModel = pageState.pageContext.cameraAreaController.filterModel
                // The reset only runs when a preset or a recipe is applied. With both ids at -1
                // there is nothing to clear, so the click returns before the delete button or any
                // model is touched.
                if (cameraFilterModel.presetId == -1 && cameraFilterModel.recipeId == -1)
                    return
                // The controller's temporary model and params are written back first into the lens
                // controller's filter id, intensity and changed-parameter map. The map is cleared
                // before being refilled, so no stale keys survive. The camera area's filter model
                // is updated next.
                controller.showDeleteBtn = false
                val lensController = pageState.lensController
                lensController.cameraFilterModel
                    .setFilterId(controller.tempFilterModel.cameraFilterModel.filterId)
                lensController.cameraFilterModel
                    .setIntensity(controller.tempFilterModel.cameraFilterModel.intensity)
                lensController.changedParams.clear()
                lensController.changedParams.putAll(controller.tempParams.customParamsHasSeekMap)
                lensController.presetParamsKey = controller.tempParams.filterSelectParamsKey
                pageState.filterController.setMode(
                    controller.tempParams.whiteBalanceType
                )
                val cameraAreaController = pageState.pageContext.cameraAreaController
                // White balance is left out of the bulk copy and set separately from the type
                // stored in tempParams. Only type 7 also carries a temperature, taken from
                // whiteBalanceIntensity.
                cameraAreaController.filterModel
                    .copyAllValueWithoutWhiteBalance(controller.tempFilterModel)
                cameraAreaController.filterModel.setWhiteBalanceModel(
                    WhiteBalanceManager.WhiteBalanceHolder.instance
                        .findModelByType(controller.tempParams.whiteBalanceType)
                )
                if (controller.tempParams.whiteBalanceType == 7) {
                    cameraAreaController.filterModel.setwBTemperature(
                        controller.tempParams.whiteBalanceIntensity
                    )
                }
                // presetId and recipeId are read back after the copy, so the controller mirrors
                // whatever ids the temporary model held.
                controller.presetId = cameraAreaController.filterModel.presetId
                controller.recipeId = cameraAreaController.filterModel.recipeId
                // Exposure follows the freshly copied model. Auto exposure turns manual exposure
                // off; otherwise the model's iso and exposure time are pushed to the camera. With
                // no camera controller these calls, and the zoom below, are skipped.
                if (cameraAreaController.filterModel.isAutoExposure()) {
                    val cc = cameraAreaController.cameraController
                    cc?.disableManualExposure()
                } else {
                    cameraAreaController.cameraController
                        ?.setIso(cameraAreaController.filterModel.iso)
                    cameraAreaController.cameraController
                        ?.setExposureTime(cameraAreaController.filterModel.exposureTime)
                }
                cameraAreaController.cameraController
                    ?.setZoom(controller.tempParams.zoomIntensity)
                // The ratio is selected on the top menu before changeRatioType runs. Both are
                // skipped when the preview ratio already matches.
                if (cameraAreaController.ratioType != controller.tempParams.ratioType) {
                    cameraAreaController.pageContext.sensorController.selectCameraMode(
                        controller.tempParams.ratioType)
                    cameraAreaController.changeRatioType()
                }
                // The views are refreshed only after every model change above. The flash mode,
                // camera area, bottom menu and panel then all render the restored state.
                controller.updateFlashMode(false)
                cameraAreaController.refresh()
                pageState.pageContext.recentMediaController.bottomMenuEvent()
                controller.refresh()
                Analytics.trackClick("相机_预设_none_点击")
            }
            12 -> {
                // With no view model the click does nothing.
                val vm = (target as BraviNorPanel).viewModel
                if (vm != null) {
                    val pageState2 = vm.overlayState
                    val cameraAreaController2 = pageState2.pageContext.cameraAreaController
                    // Nothing to save while every parameter, mode, ratio and zoom is at its default
                    if (!cameraAreaController2.filterModel.hasAnyCameraParamsChanged()) {
                        if (!cameraAreaController2.filterModel.hasAnyPostParamsChanged()) {
                            if (cameraAreaController2.cameraMode != 1002) {
                                if (cameraAreaController2.ratioType == 0) {
                                    // The toast and early return happen only when all five checks
                                    // pass. For example, ratioType 1 with everything else at its
                                    // default skips the toast and goes on to save. A null camera
                                    // controller counts as a zoom of 0.0f.
                                    val cc2 = cameraAreaController2.cameraController
                                    val f = cc2?.getCurZoomIntensity() ?: 0.0f
                                    if (f == 0.0f) {
                                        ToastUtils.show(2131886792)
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Past the checks, saving hides the delete button, records the click and then
                    // enables the state controller.
                    vm.showDeleteBtn = false
                    Analytics.trackClick("相机_预设_配方_点击保存")
                    pageState2.stateController.enable()
                }
            }
            13 -> {
                val controller2 = (target as ShootModeOverlayHolder).controller
                // pendingReset is cleared before the overlay event is sent, so a pending reset is
                // acted on once. A second click with the flag already false sends nothing.
                if (controller2.pendingReset) {
                    controller2.pendingReset = false
                    controller2.context.sendOverlayEvent()
                }
            }
            14 -> {
                val presenter = (target as BranoViaView).presenter
                // A null presenter makes the click a no-op.
                if (presenter != null) {
                    presenter.disable()
                }
            }
            15 -> FilterPanelController.onViewClick(target as FilterPanelController, v)
            16 -> (target as CameraPromptHost).onPromptClick(v)
            17 -> {
                val binding = (target as DslrBottomAreaFragment).binding
                // jpgRaw is true whenever clProject's horizontal scale is anything other than
                // exactly 1.0f. For example, a scaleX of 0.95f part-way through an animation
                // counts as true.
                val jpgRaw = !(binding.clProject.getScaleX() == 1.0f)
                // target is smart-cast to the fragment type after the cast above, so no second
                // cast is written here.
                val vm2 = target.dslrViewModel
                vm2.dispatch(AlbumAction.JumpToAlbumPageAction(jpgRaw))
            }
            18 -> {
                // The scale is computed only from constants, so every click sends the same
                // UpdateScale value regardless of the view or any current state.
                val normalized = GeometryUtils.normalizeInt(35, 23, 230)
                val scaled = GeometryUtils.mapValueToRange(normalized, 1.0f, 10.0f)
                val vm3 = (target as DslrBottomParamsFragment).viewModel
                val event = CameraIntent.UpdateScale(scaled)
                vm3.handleEvent(event)
            }
            19 -> {
                val vm4 = (target as BeautyPanel).viewModel
                val action = CameraAction.ExitAction
                vm4.dispatch(action)
            }
            20 -> (target as ChristmasPromotionController).onClick(v)
            21 -> {
                val popup = target as DslrFirstPopPopup
                Analytics.track("相机_微单模式_介绍弹窗_进入微单模式")
                // The trial is granted only when the camera benefit is inactive, no "vip" item is
                // valid, and the received flag has not yet been stored.
                val freeTryActive = NewUserBenefitManager.isCameraBenefitActive()
                // Grant the free trial once to users without the benefit or VIP
                if (!freeTryActive
                    && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    && !SpHelper.spStore.getBoolean("SP_KEY_DSLR_FREE_TRY_RECEIVED", false)
                ) {
                    Analytics.track("相机_微单模式_免费权益_领取人数")
                    // The count is stored as 3 and the received flag as true. The stored flag
                    // makes the condition above false on every later click, so the grant happens
                    // at most once per stored preferences.
                    SpHelper.putValue(3, "SP_KEY_DSLR_FREE_TRY_COUNTS")
                    SpHelper.putValue(true, "SP_KEY_DSLR_FREE_TRY_RECEIVED")
                }
                // The popup is dismissed on every click, whether or not the trial was granted. If
                // mviPresenter is null, it stays open.
                popup.mviPresenter?.dispatch(
                    CameraEvent2.DismissEvent
                )
            }
            22 -> {
                val binding2 = target as DialogDslrCameraBeautyPresetRenameBinding
                // The keyboard is shown for the rename field using that field's own context.
                val ctx = binding2.et.getContext()
                val editText = binding2.et
                CommonUtils.showKeyboard(ctx, editText)
            }
            23 -> (target as NewYearPromotionDialog).onClick(v)
            24 -> {
                val vm5 = (target as BeautyPalettePanel).viewModel
                vm5.dispatch(PortraitAction.ClearAction)
            }
            25 -> {
                val vm6 = (target as PortraitFacePanel).viewModel
                vm6.dispatch(CameraAction.ExitAction)
            }
            26 -> {
                val vm7 = (target as PresetIntroduceHolder).viewModel
                // viewModel is force-unwrapped, so a null view model throws a NullPointerException
                // here instead of skipping the dispatch.
                vm7!!.dispatch(CameraAction3.IntroducePageClickAction)
            }
            27 -> (target as SpringFestivalPromotionOverlay).onViewClicked(v)
            28 -> {
                // The target is only cast, never used. The cast still throws when the target has
                // another type, before the web detail page is opened with 0.
                target as PurchaseDialogState
                WebDetailPageContext(PageNavigator.Holder.instance, 0).showThisPage()
            }
            else -> {
                // Every kind without its own branch reaches this point. It records the event and
                // finishes the activity's page context.
                val activity = target as BaseCameraAlbumActivity
                Analytics.track("相册_拍摄_进入")
                activity.pageContext.finish()
            }
        }
    }
}
