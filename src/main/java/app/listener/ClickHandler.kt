/*
 * Routes one click to one of many unrelated targets, picked by the integer type fixed at
 * construction, so each instance serves one button with one target. Each branch casts target to
 * the class it expects. It then either passes the click View to that object's own handler or sends
 * an action or event to the target's view model or page context. If target is the wrong class, the
 * cast throws ClassCastException on the click. Any type without its own branch, 1, 2 and 7
 * included, falls to the last branch and is treated as FrameBgColorClickListener.
 */
package app.listener

import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import android.view.View
import app.base.PageNavigator
import app.camera.beauty.ResolutionHolder
import app.ui.tip.RemainTimeTipView
import app.camera.control.ContinuousShootController
import app.camera.guide.CameraGuidePageView
import zaltalin.BeautyIntroducePanel
import app.camera.topbar.CameraTopSecondAuxHolder
import prompt.CameraPromptHost
import camera.topmenu.CameraModeController
import app.clicklistener.MultiSelectionBar
import device.DeviceCapability
import app.lens.custom.CustomLensStore
import app.elrevan.ElreVanDialog
import app.purchase2.PurchaseDialogState
import app.selftimer.SelfTimerPanel
import app.state.ViewStateHolder
import app.storage.CameraSettings
import app.storage.StorageBase
import app.toast.ToastUtils
import app.watermark.FrameBgColorClickListener
import camera.awb.AwbPanelHelper
import cameraSettings.AdvancedSettingsClickHandler
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.RefactorCameraTopMenuView
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.DslrCameraPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFeatureType
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumVipPreview
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding
import ui.albumops.SinglePrjOpMenu

/**
 * 点击事件统一处理器
 * 根据 type 对不同 target 执行对应操作
 */
class ClickHandler(
    /** 目标对象，通过 type 转换为对应类型执行操作 */
    val target: Any,
    /** 处理类型标识，决定 onClick 中的操作分支 */
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            3 -> SinglePrjOpMenu.onMenuClick(target as SinglePrjOpMenu, v)
            4 -> {
                val s = target as ContinuousShootController
                // Does nothing unless the controller reports busy; when it does, the calls switch
                // video mode off, apply pending guide state, then stop all camera state before the
                // bottom menu event.
                if (s.isCameraBusy) {
                    val p = s.pageContext
                    p.cameraAreaController.changeVideoMode(false)
                    p.sensorController.guideState.applyPending()
                    p.sensorController.cameraState.stopAll()
                    s.bottomMenuEvent()
                }
            }
            5 -> {
                val p = target as CameraBottomParamsPanel
                val state = p.state

                // 切换选中项
                val currentIndex = state.lastRecordedIndex
                val pageContext = state.pageContext
                // Toggles selection of item 3: when lastRecordedIndex is 3 it becomes -1 and the
                // filter is disabled; from any other value, such as -1, it becomes 3 and the
                // filter is enabled.
                val newIndex = 3
                if (currentIndex == newIndex) {
                    state.lastRecordedIndex = -1
                    pageContext.shootModeController.filterController.disable()
                } else {
                    state.lastRecordedIndex = newIndex
                    pageContext.shootModeController.filterController.enable()
                    // 首次使用人像模式时显示教程
                    val store = CustomLensStore.store
                    val hasShown = store.getBoolean("HAS_SHOW_PORTRAIT_TUTORIAL", false)
                    // The stored flag limits the tutorial to the first selection ever. It is
                    // written even when tutorial.show was already true, so the check is never
                    // repeated.
                    if (!hasShown) {
                        val tutorial = pageContext.updateController.timerController
                        // The tutorial opens at page 0 only when it is not already showing, and
                        // the page's own event is then dispatched through its page context.
                        if (!tutorial.show) {
                            tutorial.show = true
                            tutorial.currentPage = 0
                            val page = tutorial.zenteRioViewServiceState
                            page.pageContext.dispatchEvent(page.event)
                        }

                        store.putBoolean("HAS_SHOW_PORTRAIT_TUTORIAL", true)
                    }
                }

                // These three steps run on both select and deselect, so the overlay event, the
                // reset of lastStepIndex to -1 and the awb event follow every click.
                pageContext.shootModeController.sendOverlayEvent()
                state.lastStepIndex = -1
                state.sendEvent(state.awbEvent)
            }
            6 -> {
                val m = target as RefactorCameraTopMenuView
                val s = m.state
                val g = s.guideState
                val ec = g.exposureState
                val cs = s.cameraState

                when {
                    // The checks go in order: if any camera state is active, pending guide state
                    // is applied, all of it is stopped and exposure starts; otherwise exposure
                    // starts only when canRun is false, and a runnable exposure is stopped.
                    cs.hasActive() -> {
                        g.applyPending()
                        cs.stopAll()
                        ec.start()
                    }
                    !ec.canRun() -> {
                        g.applyPending()
                        ec.start()
                    }
                    else -> {
                        ec.stop()
                    }
                }
            }
            8 -> {
                val s = target as ViewStateHolder
                val state = s.state

                // Works once per change: after it sets softenIntensity to 3, later clicks skip the
                // branch until something else changes that value; it also waits until the camera
                // area is ready.
                if (state.softenIntensity != 3 && state.cameraAreaView.ready) {
                    // Writes 1103 to the video ratio in video mode or to the image ratio
                    // otherwise, both in state and in CameraSettings, before the ratio change and
                    // panel event.
                    if (state.cameraAreaView.videoMode) {
                        state.backLightIntensity = 1103
                        CameraSettings.setCameraVideoRatioType(1103)
                    } else {
                        state.brightIntensity = 1103
                        CameraSettings.setCameraImageRatioType(1103)
                    }
                    state.softenIntensity = 3
                    state.cameraAreaView.changeRatioType()
                    state.state.postPanelEvent()
                }
            }
            9 -> {
                val host = target as CameraTopSecondAuxHolder
                host.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(1))
            }
            10 -> AwbPanelHelper.onClick(target as AwbPanelHelper, v)
            11 -> AdvancedSettingsClickHandler.onClick(target as AdvancedSettingsClickHandler, v)
            12 -> {
                val g = target as CameraGuidePageView
                // A null skipTask makes the click do nothing.
                g.skipTask?.run()
            }
            13 -> {
                val p = target as SelfTimerPanel
                // A null dispatcher makes the click do nothing.
                p.dispatcher?.dispatch(CameraAction3.TryUsePresetInPresetIntroduceOverlayAction)
            }
            14 -> {
                val d = target as ElreVanDialog
                d.handleClick(v)
            }
            15 -> {
                val h = target as CameraPromptHost
                h.onPromptClick(v)
            }
            16 -> {
                val c = target as DslrBottomAreaFragment
                c.dslrViewModel.handleAction(AlbumAction.CloseAlbumAction)
            }
            17 -> {
                val b = target as BeautyIntroducePanel
                b.viewModel.dispatch(CameraAction3.CloseBeautyIntroduceAction)
            }
            18 -> {
                val b = target as DslrBeautyPanel
                b.viewModel.handleAction(BeautyAction.CloseBeautyPanelAction)
            }
            19 -> {
                val d = target as DslrCameraPanel
                d.viewModel.handleAction(AlbumAction.CloseCameraPanelAction)
            }
            20 -> {
                val c = target as ColorPanelController
                c.viewModel.dispatchColorPanelAction(StyleAction.Close)
            }
            21 -> {
                val p = target as PortraitFacePanel
                p.viewModel.dispatchCameraAction(CameraAction.ChangeTabAction(CameraFeatureType.MAKEUP))
            }
            22 -> {
                // The camera's VIP remain-time tip (RemainTimeTipView creates this kind); its view
                // model is tipState.
                val t = target as RemainTimeTipView
                val vm = t.tipState
                // The dispatch is skipped when tipState is null.
                vm?.dispatch(CameraAction3.CloseBgPickerAction)
            }
            23 -> {
                val p = target as PurchaseDialogState
                p.unsubscribe()
            }
            24 -> MultiSelectionBar.onClick(target as MultiSelectionBar, v)
            25 -> {
                val binding = target as PageCameraAlbumPreviewViewBinding
                val nextIndex = binding.viewPager.currentItem

                // adapter!! throws NullPointerException if the pager has no adapter; otherwise the
                // pager is moved to the item after the current one.
                if (nextIndex < binding.viewPager.adapter!!.itemCount) {
                    binding.viewPager.currentItem = nextIndex + 1
                }
            }
            26 -> {
                val v = target as CameraAlbumVipPreview
                val state = v.state
                // isShowVipResource flips on every click. The no-effect path flips only when a media bean
                // exists, and SCALE is dispatched either way.
                state.isShowVipResource = !state.isShowVipResource
                val mediaBean = state.mediaBean
                if (mediaBean != null) {
                    val useNoEffect = mediaBean.useNoEffectPath()
                    mediaBean.setUseNoEffectPath(!useNoEffect)
                }
                state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            27 -> {
                val p = target as PurchaseView2
                val ptc = PageNavigator.Holder.instance
                // Opens the web detail page through the shared navigator instance with 0 as its
                // second argument; the cast target is not otherwise used.
                WebDetailPageContext(ptc, 0).showThisPage()
            }
            else -> {
                val c = target as FrameBgColorClickListener
                c.onColorClick(v)
            }
        }
    }
}
