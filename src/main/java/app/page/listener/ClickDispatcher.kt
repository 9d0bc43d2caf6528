/*
 * Routes one View click to a handler picked by the integer kind fixed at construction, after
 * casting the untyped target to the class that kind expects. Each branch does one of three things:
 * it forwards the click to a handler on the target, it dispatches a single MVI action to the
 * target's view model, or it changes shared page or camera state and then posts an event so
 * listeners read the new values. Target and kind must match, because a target of the wrong class
 * throws ClassCastException only when the click happens. Any kind with no branch of its own is
 * handled as a MultiSelectionBar click.
 */
package app.page.listener

import analytics2.Analytics
import android.view.View
import app.base.PageNavigator
import app.camera.beauty.ResolutionHolder
import app.camera.benefits.BenefitsHolder
import app.camera.control.ContinuousShootController
import app.camera.topbar.CameraTopSecondAuxHolder
import prompt.CameraPromptHost
import app.camera.shootmode2.ShootModeOverlay
import app.camera.topmore.DslrCameraTopMoreHolder
import app.camera.ui.BeautyAdapter
import app.camera.watermark.WatermarkPreviewPresenter
import app.clicklistener.MultiSelectionBar
import app.events.WxLoginManager
import app.belneza.BelneZaView
import app.page.aigc.TermsTipsState
import app.pelretec.RenameDialogHolder
import app.listeners.PhotoListAdapter
import app.state.ViewStateHolder
import app.storage.CameraSettings
import app.storage.StorageBase
import album.AlbumActivity2
import camera.awb.AwbPanelHelper
import ui.portrait.PortraitActivationPresenter
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.MelmeMexActivity
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.RefactorCameraTopMenuView
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitColorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction7
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightAction
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitFaceAction
import com.weltetec.depthEditor.app.page.camera.mvi.PresetPanelIntent
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.reportlist.ReportListPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper

/**
 * The target is stored as Any and cast only inside onClick, so one listener class can serve many
 * unrelated views. Because kind never changes, a given instance always takes the same branch.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // Kind 1: when WeChat is bound, a new report list context is built with empty
                // lists and loading set before loadReportList runs, and only then is it shown.
                // Otherwise the login prompt appears. The analytics event follows the if/else, so
                // it is logged in both cases.
                val activity = target as MelmeMexActivity
                activity.pageContext.apply {
                    if (WxLoginManager.isWeixinBound()) {
                        ReportListPageContext(PageNavigator.Holder.instance).apply {
                            reports = ArrayList()
                            reportIds = ArrayList()
                            loading = true
                            loadReportList()
                            showThisPage()
                        }
                    } else {
                        loginPrompt.show()
                    }
                    Analytics.logEvent("举报结果反馈_点击")
                }
            }
            2 -> {
                val activity = target as AlbumActivity2
                activity.pageContext!!.apply {
                    // Kind 2: while pageState is 0, the click toggles the folder popup through
                    // stateChecker. A click while it is showing hides it, and otherwise event 5 is
                    // dispatched. Any other pageState is reset to 0, the purchase banner is
                    // refreshed and SCALE is dispatched.
                    if (pageState == 0) {
                        stateChecker.apply {
                            if (isShowing) {
                                hide()
                            } else {
                                // isShowing is set before the event is dispatched, so any handler
                                // of event 5 already sees the popup as showing.
                                isShowing = true
                                val event = Event(5)
                                event.putExtraInfo("EVENT_EXTRA_INFO_KEY_ALBUM_POP_FOLDER", "")
                                pageContext.dispatchEvent(event)
                            }
                        }
                    } else {
                        pageState = 0
                        updatePurchaseBanner()
                        dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            3 -> {
                val holder = target as PhotoListAdapter.PhotoViewHolder
                holder.adapter.run {
                    // onCameraClick runs only when the adapter has a listener. With no listener
                    // the click does nothing.
                    if (listener != null) {
                        listener?.onCameraClick()
                    }
                }
            }
            4 -> {
                // Kinds 4, 12, 13, 15 and 16 pass the clicked view on to the target's own handler,
                // which can then tell which child was tapped.
                val holder = target as RenameDialogHolder
                RenameDialogHolder.onViewClick(holder, view)
            }
            5 ->  {
                val state = target as TermsTipsState
                state.apply {
                    // Kind 5: SCALE is dispatched only when shown was true, and shown is cleared
                    // first. The page finishes whenever its context is an ImageEnhancePageContext,
                    // whether or not shown was set.
                    if (state.shown) {
                        shown = false
                        Event.EventPresets.SCALE.let { preset ->
                            pageContext.dispatchEvent(preset)
                        }
                    }
                    (pageContext as? ImageEnhancePageContext)?.apply { finish() }
                }
            }
            6 -> {
                val controller = target as ContinuousShootController
                val manager = controller.pageContext.cameraAreaController
                // Kind 6 acts only while video is recording, and outside recording the click is
                // neither handled nor logged. released and photoCapturing are both set before
                // notifyRefresh, so the refresh sees the two flags together.
                if (manager.isRecordingVideo()) {
                    Analytics.logEvent("视频录制_抓拍_点击")
                    manager.apply {
                        released = true
                        photoCapturing = true
                        notifyRefresh()
                    }
                }
            }
            7 ->  {
                val panel = target as CameraBottomParamsPanel
                val state = panel.state
                state.apply {
                    // Kind 7 acts only when both exposureLocked and zoomLocked are false. It sets
                    // whiteBalanceLocked and flips isUseVelvaNix. Example: if the flag goes from
                    // false to true, zoomLocked becomes true and the enable event is logged. If it
                    // goes from true to false, zoomLocked is left alone and the disable event is
                    // logged. Once zoomLocked is true, later kind 7 clicks do nothing until
                    // something else clears it.
                    if (!exposureLocked) {
                        if (!zoomLocked) {
                            whiteBalanceLocked = true
                            val pageContext = pageContext
                            pageContext.cameraAreaController.apply {
                                val filter = filterModel
                                filter.isUseVelvaNix = !filter.isUseVelvaNix
                                val enabled = filter.isUseVelvaNix
                                refresh()
                                if (enabled) {
                                    state.zoomLocked = true
                                    Analytics.logEvent("相机_智能优化_开启")
                                } else {
                                    Analytics.logEvent("相机_智能优化_关闭")
                                }
                                // The bottom params event and the recent media update run in both
                                // directions, after the refresh.
                                state.sendBottomParamsEvent()
                                pageContext.recentMediaController.bottomMenuEvent()
                            }
                        }
                    }
                }
            }
            8 ->  {
                val menuView = target as RefactorCameraTopMenuView
                menuView.state.apply {
                    val guide = guideState
                    val ratio = guide.ratioState
                    // Kind 8: if any camera state is active, pending guide changes are applied,
                    // all camera states are stopped and the ratio state is started. Otherwise the
                    // click toggles the ratio state: when canRun is false it applies pending
                    // changes and starts, and when it is true it stops.
                    if (cameraState.hasActive()) {
                        guide.applyPending()
                        cameraState.stopAll()
                        ratio.start()
                    } else {
                        if (!ratio.canRun()) {
                            guide.applyPending()
                            ratio.start()
                        } else {
                            ratio.stop()
                        }
                    }
                }
            }
            9 ->  {
                val holder = target as ResolutionHolder
                holder.state.run {
                    // The frame rate goes to both the field and the stored preference so it lasts
                    // across sessions. The panel event comes last, so listeners read the new value.
                    frameRate = 25
                    val prefs = CameraSettings.getPrefs()
                    StorageBase.saveInt(prefs, "camera_video_frame_rate", 25)
                    state.postPanelEvent()
                }
            }
            10 ->  {
                val holder = target as ViewStateHolder
                holder.state.apply {
                    // Kind 10: these returns leave onClick itself, because apply is inline.
                    // Nothing happens when softenIntensity is already 7 or the area view is not
                    // ready. In video mode, 1107 goes to backLightIntensity and the video ratio
                    // setting. Otherwise it goes to brightIntensity and the image ratio setting.
                    if (softenIntensity == 7) return
                    val areaView = cameraAreaView
                    if (!areaView.ready) return
                    if (areaView.videoMode) {
                        backLightIntensity = 1107
                        CameraSettings.setCameraVideoRatioType(1107)
                    } else {
                        brightIntensity = 1107
                        CameraSettings.setCameraImageRatioType(1107)
                    }
                    // Setting 7 here makes the guard at the top of this branch return on every
                    // later click, until some other code changes softenIntensity.
                    softenIntensity = 7
                    // The ratio change and the panel event come after both the field and the
                    // stored setting hold the new value.
                    areaView.changeRatioType()
                    state.postPanelEvent()
                }
            }
            11 ->  {
                val host = target as CameraTopSecondAuxHolder
                // Kind 11 forwards a fixed auxiliary grid action with argument 2.
                host.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(2))
            }
            12 ->  {
                val topAssistView = target as TopAssistView
                topAssistView.handleClick(view)
            }
            13 ->  {
                val helper = target as AwbPanelHelper
                AwbPanelHelper.handleClick(helper, view)
            }
            15 ->  {
                val overlay = target as VipResourcePreviewOverlay
                VipResourcePreviewOverlay.handleClick(overlay, view)
            }
            16 ->  {
                val presenter = target as WatermarkPreviewPresenter
                WatermarkPreviewPresenter.handleClick(presenter, view)
            }
            17 ->  {
                val holder = target as BenefitsHolder
                // Kind 17 acts only when the clicked view is the continue button. Other views that
                // share this listener are ignored.
                val clickedView = view!!
                val binding = holder.binding!!
                val continueView = binding.tvContinue
                if (clickedView == continueView) {
                    // The first-time flag is cleared and the benefit count is set to 3 in the
                    // store before the view model hears of it. let returns the store only so that
                    // the following apply block can run.
                    SpHelper.mmkv.let { store ->
                        store.putBoolean("SP_KEY_FIRST_TIME_ENTER_CAMERA", false)
                        store.putInt("SP_KEY_NEW_USER_CAMERA_BENEFITS_TIMES", 3)
                        Analytics.logEvent("相机激活_权益生效")
                        store
                    }.apply {
                        val viewModel = holder.viewModel
                        // BenefitsActivated goes through dispatch and ResumeRecordAction through
                        // handleAction, in that order.
                        CameraAction.BenefitsActivated.let {
                            viewModel.run {
                                dispatch(it)
                            }
                        }
                        CameraAction4.ResumeRecordAction.let {
                            viewModel.handleAction(it)
                        }
                    }
                }
            }
            18 -> {
                val host = target as CameraPromptHost
                // Kind 18 hands the clicked view to the prompt host, which decides what the click
                // means.
                host.onPromptClick(view!!)
            }
            19 ->  {
                val adapter = target as BeautyAdapter
                // Kind 19 calls onDismiss only when the adapter has a listener.
                adapter.listener?.onDismiss()
            }
            // Kinds 20 to 28 each send one fixed action. Kind 20 does nothing when shootModeState
            // is null.
            20 -> (target as ShootModeOverlay).shootModeState?.onDebugAction(CameraAction7.ShootModeResetAction)
            21 ->  {
                val introView = target as BelneZaView
                introView.viewModel.dispatch(CameraAction3.CloseFlashIntroduceAction)
            }
            22 ->  {
                val panel = target as PortraitColorPanel
                panel.viewModel.handlePanelAction(MoodLightAction.ResetMoodLightAction)
            }
            23 -> (target as PortraitFacePanel).viewModel.dispatch(PortraitFaceAction.Default)
            // The also block runs on the result of the safe call, so the analytics event is logged
            // even when viewModel is null and nothing was dispatched.
            24 -> (target as PortraitActivationPresenter).viewModel?.dispatch(CameraPanelAction.EnterBeautyMode).also {
                Analytics.logEvent("相机_美颜模式_介绍弹窗_进入美颜模式")
            }
            25 -> (target as BraviNorPanel).viewModel.dispatch(PresetPanelIntent.Close)
            26 ->  {
                val dialog = target as NationalDayPromotionDialog
                // Kind 26 passes the view to the dialog's own onClick, which chooses the response.
                dialog.onClick(view!!)
            }
            27 -> (target as DslrTopAreaFragment).viewModel.handleAction(CameraModeAction.ClickFlashAction)
            // After kind 28, any kind without its own branch, including 14 and any value outside 1
            // to 28, reaches the final else, which casts the target to MultiSelectionBar.
            28 -> (target as DslrCameraTopMoreHolder).viewModel.apply { handleAction(CameraModeAction.ClickCancelAction) }
            else -> MultiSelectionBar.onClick(target as MultiSelectionBar, view)
        }
    }
}
