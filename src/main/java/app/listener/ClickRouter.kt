package app.listener

import android.view.View
import app.page.aigc.TermsTipsState
import app.pelretec.RenameDialogHolder
import analytics2.Analytics
import camera.awb.AwbPanelHelper
import app.camera.control.ContinuousShootController
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce.PresetIntroduceOverlay
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelIntent
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitFaceIntent
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitIntent
import com.weltetec.depthEditor.app.page.camera.mvi.DialogAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import device.DeviceCapability
import app.devicename.DeviceNameDialog
import app.dispatch3.FilterPanelController
import app.belneza.BelneZaView
import level.LevelOverlay
import app.clicklistener.MultiSelectionBar
import app.listeners.PhotoListAdapter
import ui.portrait.PortraitActivationPresenter
import app.camera.preserve.PreserveSettingHolder
import app.camera.preset.BraviNorPanel
import app.camera.recipe.RecipeNameInputHolder
import app.camera.beauty.ResolutionHolder
import app.storage.CameraSettings
import app.storage.StorageBase
import app.toast.ToastUtils
import app.state.ViewStateHolder
import app.camera.watermark.WatermarkPreviewPresenter

class ClickRouter(
    @JvmField val target: Any,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {

            2 -> {
                target as PhotoListAdapter.PhotoViewHolder
                val listener = target.adapter.listener
                listener?.onPermissionClick()
            }

            3 -> {
                target as RenameDialogHolder
                RenameDialogHolder.onViewClick(target, v)
            }

            4 -> {
                target as TermsTipsState
                val pageContext = target.pageContext
                if (target.shown) {
                    target.shown = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                if (pageContext is ImageEnhancePageContext) {
                    pageContext.finishPage()
                }
            }

            5 -> {
                target as ContinuousShootController
                target.fullDisplay = !target.fullDisplay
                target.bottomMenuEvent()
                // The UI layer is the overlay holder (updateController); its event redraws it.
                target.pageContext.dispatchEvent(target.pageContext.updateController.event)
            }

            7 -> {
                target as ResolutionHolder
                val state = target.state
                if ((state.mode == 2 || state.isModeThree()) && state.isBeautyEnabled() && DeviceCapability.instance.isLowPerformance()) {
                    ToastUtils.show(R.string.beauty_fps_disable_tips)
                } else {
                    state.frameRate = 30
                    StorageBase.saveInt(CameraSettings.getPrefs(), "camera_video_frame_rate", 30)
                    state.state.postPanelEvent()
                }
            }

            8 -> {
                target as ViewStateHolder
                val state = target.state
                if (state.softenIntensity == 8 || !state.cameraAreaView.ready) {
                    return
                }
                if (state.cameraAreaView.videoMode) {
                    state.backLightIntensity = 1108
                    CameraSettings.setCameraVideoRatioType(1108)
                } else {
                    state.brightIntensity = 1108
                    CameraSettings.setCameraImageRatioType(1108)
                }
                state.softenIntensity = 8
                state.cameraAreaView.changeRatioType()
                state.state.postPanelEvent()
            }

            10 -> {
                target as TopAssistView
                target.handleClick(v)
            }

            11 -> {
                target as AwbPanelHelper
                AwbPanelHelper.onViewClicked(target, v)
            }

            12 -> {
                target as PreserveSettingHolder
                val binding = target.binding
                if (v === binding!!.ivBack) {
                    target.state.close()
                    return
                }
                if (v === binding.rlPreserveCameraModeNor || v === binding.rlPreserveCameraModeSel) {
                    val state = target.state
                    CameraSettings.setPreserveCameraMode(!CameraSettings.isPreserveCameraMode())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveParameterNor || v === binding.rlPreserveParameterSel) {
                    val state = target.state
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "preserve_custom_parameters", !CameraSettings.isPreserveCustomParameters())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveColorNor || v === binding.rlPreserveColorSel) {
                    val state = target.state
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "preserve_color", !CameraSettings.isPreserveColor())
                    state.refresh()
                    return
                }
                //美颜偏好
                if (v === binding.rlPreserveBeautyNor || v === binding.rlPreserveBeautySel) {
                    val state = target.state
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "preserve_beauty_options", !CameraSettings.isPreserveBeautyOptions())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveCameraModeNorPortrait || v === binding.rlPreserveCameraModeSelPortrait) {
                    val state = target.state
                    CameraSettings.setPreservePortraitCameraMode(!CameraSettings.isPreservePortraitCameraMode())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveBeautyNorPortrait || v === binding.rlPreserveBeautySelPortrait) {
                    val state = target.state
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_PORTRAIT_BEAUTY", !CameraSettings.isPreservePortraitBeauty())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveStyleNorPortrait || v === binding.rlPreserveStyleSelPortrait) {
                    val state = target.state
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_PORTRAIT_STYLE", !CameraSettings.isPreservePortraitStyle())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveCameraModeNorDslr || v === binding.rlPreserveCameraModeSelDslr) {
                    val state = target.state
                    CameraSettings.setPreserveDslrCameraMode(!CameraSettings.isPreserveDslrCameraMode())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveParamsSelDslr || v === binding.rlPreserveParamsNorDslr) {
                    val state = target.state
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_DSLR_SHOOT_PARAMS", !CameraSettings.isPreserveDslrShootParams())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveStyleSelDslr || v === binding.rlPreserveStyleNorDslr) {
                    val state = target.state
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_DSLR_CAMERA_PARAMS", !CameraSettings.isPreserveDslrCameraParams())
                    state.refresh()
                    return
                }
                if (v === binding.rlPreserveBeautySelDslr || v === binding.rlPreserveBeautyNorDslr) {
                    val state = target.state
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "PRESERVE_DSLR_BEAUTY_PARAMS", !CameraSettings.isPreserveDslrBeautyParams())
                    state.refresh()
                    return
                }
            }

            13 -> {
                target as PresetIntroduceOverlay
                val state = target.state
                // Start on the preset intro: the preset click it stood in for now runs (the intro
                // flag is already stored, so OnPresetClick opens the preset panel), then the intro
                // closes as its cancel button (app.ui.click.ClickDispatcher kind 13) closes it.
                val cameraManager = state.pageState.pageContext.recentMediaController
                cameraManager.OnPresetClick()
                state.disable()
            }

            16 -> {
                target as FilterPanelController
                FilterPanelController.onViewClick(target, v)
            }

            17 -> {
                target as DeviceNameDialog
                target.handleClick(v!!)
            }

            18 -> {
                target as VipResourcePreviewOverlay
                VipResourcePreviewOverlay.handleClick(target, v!!)
            }

            19 -> {
                target as WatermarkPreviewPresenter
                WatermarkPreviewPresenter.handleClick(target, v)
            }

            21 -> {
                target as LevelOverlay
                target.presenter?.dispatch(CameraPanelIntent.CloseGuideTip)
            }

            23 -> {
                target as BelneZaView.FlashModeAdapter
                val listener = target.listener
                listener?.onGotIt()
            }

            24 -> {
                target as PortraitFacePanel
                target.viewModel.dispatch(PortraitFaceIntent.SwitchMode)
            }

            25 -> {
                target as PortraitActivationPresenter
                target.viewModel?.dispatch(PortraitIntent.CloseActivationGuide)
            }

            26 -> {
                target as NationalDayPromotionDialog
                target.onClick(v!!)
            }

            27 -> {
                target as RecipeNameInputHolder
                target.controller.dispatch(DialogAction.DialogDismissAction)
            }

            28 -> {
                target as DslrTopAreaFragment
                target.viewModel.dispatch(CameraModeAction.ClickSwitchCameraAction)
            }

            else -> {
                target as MultiSelectionBar
                MultiSelectionBar.onClick(target, v)
            }
        }
    }
}
