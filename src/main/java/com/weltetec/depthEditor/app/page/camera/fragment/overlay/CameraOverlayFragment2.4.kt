package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import album.AlbumEntryOverlay
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auxiliary.AuxiliaryOverlay
import zaltalin.BeautyIntroducePanel
import bottombar.BottomBarOverlay
import camerastate.CameraStateHelper
import cameratip.CameraTipOverlay
import capturemode.CaptureModeOverlay
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasIconHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview.CollectTipsViewHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.continuousfinishtips.ContinuousFinishTipsViewHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.filternametip.FilterNameTipHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips.LiveModeTipsHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYear2025PromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYear2025PromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.SideZoomController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionIconController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraOverlayState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.view.PurchaseBannerController
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseBannerInfo
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import config.OverlayConfig
import continuousshoot.ContinuousShootOverlay
import device.DeviceCapability
import exposure.ExposureOverlay
import flash.FlashOverlay
import focus.FocusOverlay
import focus.MeterOverlay
import frameguide.FrameGuideOverlay
import fullscreen.FullScreenOverlay
import gesture.GestureOverlay
import grid.GridOverlay
import helper.OverlayHelper
import hint.HintOverlay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import level.LevelOverlay
import membership.ProStatusOverlay
import membership.VipStatusOverlay
import modeswitch.ModeSwitchOverlay
import presetentry.PresetPanelEntry
import preview.PreviewOverlay
import prompt.AspectRatioState
import prompt.CameraPromptHost
import purchase.PurchaseViewState
import record.RecordTipOverlay
import shutter.ShutterHelper
import startpage.CameraStartPageHolder
import state.StateCounter
import texttip.TextTipOverlay
import timer.TimerOverlay
import tip.TipOverlay
import titletip.TitleTipOverlay
import toolbar.ToolbarOverlay
import topbar.TopBarOverlay
import vip.VipEntryOverlay
import vip.VipExpireOverlay
import zoombar.ZoomBarOverlay

/**
 * Hosts every camera overlay holder. Each holder gets the activity-scoped view model in
 * onViewCreated and draws into binding.flContainer. Holders are created once per fragment
 * instance, so they outlive any single view inflation.
 */
class CameraOverlayFragment2 : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCameraOverlayBinding

    /**
     * Scoped to the activity, so this fragment shares the instance with the activity and its other
     * fragments, and it survives recreation of this fragment's view.
     */
    val viewModel: CameraViewModel2 by activityViewModels()

    var emptyArgs: Array<Any> = arrayOf()
    var emptyParams: Array<Any> = arrayOf()
    var emptyExtras: Array<Any> = arrayOf()
    val emptyTags: Array<Any> = arrayOf()
    val emptyKeys: Array<Any> = arrayOf()
    var emptyValues: Array<Any> = arrayOf()
    var emptyItems: Array<Any> = arrayOf()
    var emptyEntries: Array<Any> = arrayOf()
    var emptyElements: Array<Any> = arrayOf()
    var emptyObjects: Array<Any> = arrayOf()

    val stateCounter = StateCounter(1)
    val previewOverlay = PreviewOverlay()
    val overlayHelper = OverlayHelper()
    val presetPanelState = BraviNorPanel()
    val cameraStateHelper = CameraStateHelper()
    val quickGuideState = CameraGuideController()
    val modeSwitchState = ModeSwitchOverlay()
    val auxiliaryOverlay = AuxiliaryOverlay()
    val exposureState = ExposureOverlay()
    val tipOverlay = TipOverlay()
    val vipResourcePreview = VipResourcePreviewOverlay()
    val gridState = GridOverlay()
    val presetPanelEntry = PresetPanelEntry()
    /**
     * Starts with an empty list rather than null, so the tips are always readable.
     */
    val titleTipState = TitleTipOverlay().apply { tips = ArrayList() }
    val textTipState = TextTipOverlay().apply { text = "" }
    val filterNameTip = FilterNameTipHolder()
    val presetIntroduce = PresetIntroduceHolder()
    val collectTipsView = CollectTipsViewHolder()
    val continuousFinishTips = ContinuousFinishTipsViewHolder()
    val bottomBarState = BottomBarOverlay()
    val topBarState = TopBarOverlay()
    val hintState = HintOverlay()
    val sideContinuousZoom = SideZoomController()
    val focusState = FocusOverlay()
    val meterState = MeterOverlay()
    val toolbarState = ToolbarOverlay()
    val shutterHelper = ShutterHelper()
    val flashState = FlashOverlay()
    val timerState = TimerOverlay()
    val levelState = LevelOverlay()
    val gestureState = GestureOverlay()
    val beautyState = BeautyIntroducePanel()
    val overlayConfig = OverlayConfig(1)
    val albumEntryState = AlbumEntryOverlay()
    val liveModeTips = LiveModeTipsHolder()
    val recordTipOverlay = RecordTipOverlay()
    val christmasPromotionState = ChristmasIconHolder()
    /**
     * Each promotion dialog gets its own state instance. The three dialogs built this way share no
     * state object.
     */
    val christmasPromotionDialog = ChristmasPromotionController().apply { dialogState = CameraOverlayState(false, false) }
    val newYearPromotionState = NewYearPromotionIcon()
    val newYearPromotionDialog = NewYearPromotionDialog().apply { dialogState = CameraOverlayState(false, false) }
    val vipEntryState = VipEntryOverlay()
    val vipExpireState = VipExpireOverlay()
    val springFestivalDialog = PromotionDialogController().apply { dialogState = CameraOverlayState(false, false) }
    val springFestivalState = PromotionIconController()
    val nationalDayPromotionState = NationalDayPromotionDialog()
    val nationalDayPromotionIcon = NationalDayPromotionIcon()
    val newYearDialogState = NewYear2025PromotionDialog()
    val newYearIconState = NewYear2025PromotionIcon()
    val springFestivalDialogState = SpringFestivalPromotionOverlay()
    val springFestivalIconState = SpringFestivalPromotionIcon()
    val cameraTipState = CameraTipOverlay()
    val guideState = CameraPromptHost().apply { aspectRatioState = AspectRatioState(false, 63) }
    val countdownState = CameraStartPageHolder()
    val continuousShootState = ContinuousShootOverlay()
    val fullScreenState = FullScreenOverlay()
    val captureModeState = CaptureModeOverlay(false)
    val proStatusState = ProStatusOverlay(false)
    val vipStatusState = VipStatusOverlay(false)
    val overlayContainer = PurchaseBannerController()
    val purchaseViewState = PurchaseViewState().apply {
        enabled = true
        visible = true
        productId = "relens_forever_2"
        val items = ArrayList<PurchaseBannerInfo>()
        // The banner entries depend on the device capability flags
        val deviceCapability = DeviceCapability
        // The first branch runs only when the device is neither supported nor enabled. If either
        // flag is true, the five-entry list is used.
        if (!deviceCapability.isSupported() && !deviceCapability.isEnabled()) {
            // Four entries, two distinct ones alternating. Duplicates are intended entries, so the
            // list is not de-duplicated.
            items.add(PurchaseBannerInfo(2131234302, 2131234305, 2131887027))
            items.add(PurchaseBannerInfo(2131234303, 2131231589, 2131887028))
            items.add(PurchaseBannerInfo(2131234302, 2131234305, 2131887027))
            items.add(PurchaseBannerInfo(2131234303, 2131231589, 2131887028))
        } else {
            // Five entries, three distinct: the first two repeat after the third. Order and
            // repeats are kept exactly as added.
            items.add(PurchaseBannerInfo(2131234304, 2131233912, 2131887029))
            items.add(PurchaseBannerInfo(2131234303, 2131231589, 2131887028))
            items.add(PurchaseBannerInfo(2131234302, 2131234305, 2131887027))
            items.add(PurchaseBannerInfo(2131234304, 2131233912, 2131887029))
            items.add(PurchaseBannerInfo(2131234303, 2131231589, 2131887028))
        }
        // The list is assigned only after it is fully built, so bannerItems is never seen
        // half-filled.
        bannerItems = items
    }
    val frameGuideState = FrameGuideOverlay()
    val zoomBarState = ZoomBarOverlay()

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCameraOverlayBinding.inflate(inflater, viewGroup, false)
        return binding.root
    }

    /**
     * Runs for every holder: cancel and clear its timer, then detach its root from flContainer and
     * clear its binding. Because both fields end up null and every step uses a safe call, a second
     * pass does nothing. This reads binding, so onCreateView must have run first, or the lateinit
     * access throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        // binding is never cleared in this class, so in onDestroy it still points to the last
        // inflated view and its container.
        val frameLayout = binding.flContainer
        // The side zoom binding is cleared even when it was already null, so it always ends up
        // null.
        sideContinuousZoom.binding?.let { frameLayout.removeView(it.root) }
        sideContinuousZoom.binding = null
        // The pro and vip status holders handle their own teardown; this class does not touch
        // their views.
        proStatusState.onDestroy()
        vipStatusState.onDestroy()

        nationalDayPromotionIcon.updateTimer?.cancel()
        nationalDayPromotionIcon.updateTimer = null
        // Here the binding is cleared only inside the let, but an absent binding is already null,
        // so the result is the same as for side zoom.
        nationalDayPromotionIcon.binding?.let {
            frameLayout.removeView(it.root)
            nationalDayPromotionIcon.binding = null
        }

        nationalDayPromotionState.updateTimer?.cancel()
        nationalDayPromotionState.updateTimer = null
        nationalDayPromotionState.binding?.let {
            frameLayout.removeView(it.root)
            nationalDayPromotionState.binding = null
        }

        newYearDialogState.updateTimer?.cancel()
        newYearDialogState.updateTimer = null
        newYearDialogState.binding?.let {
            frameLayout.removeView(it.root)
            newYearDialogState.binding = null
        }

        newYearIconState.timer?.cancel()
        newYearIconState.timer = null
        newYearIconState.binding?.let {
            frameLayout.removeView(it.root)
            newYearIconState.binding = null
        }

        springFestivalDialogState.updateTimer?.cancel()
        springFestivalDialogState.updateTimer = null
        springFestivalDialogState.binding?.let {
            frameLayout.removeView(it.root)
            springFestivalDialogState.binding = null
        }

        springFestivalIconState.updateTimer?.cancel()
        springFestivalIconState.updateTimer = null
        springFestivalIconState.binding?.let {
            frameLayout.removeView(it.root)
            springFestivalIconState.binding = null
        }
    }

    /**
     * The collectors below are launched in the fragment's lifecycleScope and follow the fragment's
     * lifecycle, not the view's. They stop on STOPPED, restart on STARTED, and end only when the
     * fragment is destroyed.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Every holder receives the view model before any observer coroutine is launched below. A
        // holder added later must be wired here too, ahead of its launch.
        previewOverlay.viewModel = viewModel
        presetPanelState.viewModel = viewModel
        cameraStateHelper.controller = viewModel
        quickGuideState.viewModel = viewModel
        modeSwitchState.viewModel = viewModel
        exposureState.viewModel = viewModel
        tipOverlay.viewModel = viewModel
        vipResourcePreview.viewModel = viewModel
        gridState.viewModel = viewModel
        presetPanelEntry.braviNorPanelViewModel = viewModel
        titleTipState.mviState = viewModel
        textTipState.viewModel = viewModel
        filterNameTip.viewModel = viewModel
        presetIntroduce.viewModel = viewModel
        collectTipsView.viewModel = viewModel
        topBarState.viewModel = viewModel
        bottomBarState.store = viewModel
        continuousFinishTips.viewModel = viewModel
        hintState.cameraPresenter = viewModel
        sideContinuousZoom.viewModel = viewModel
        toolbarState.guideViewModel = viewModel
        focusState.eventHandler = viewModel
        meterState.eventHandler = viewModel
        shutterHelper.eventSink = viewModel
        flashState.state = viewModel
        timerState.viewModel = viewModel
        levelState.presenter = viewModel
        gestureState.viewModel = viewModel
        beautyState.viewModel = viewModel
        albumEntryState.errorHandler = viewModel
        liveModeTips.viewModel = viewModel
        christmasPromotionDialog.viewModel = viewModel
        christmasPromotionState.viewModel = viewModel
        newYearPromotionState.viewModel = viewModel
        newYearPromotionDialog.viewModel = viewModel
        vipEntryState.viewModel = viewModel
        vipExpireState.viewModel = viewModel
        cameraTipState.viewModel = viewModel
        guideState.viewModel = viewModel
        countdownState.viewModel = viewModel
        springFestivalDialog.viewModel = viewModel
        springFestivalState.viewModel = viewModel
        continuousShootState.viewModel = viewModel
        fullScreenState.viewModel = viewModel
        nationalDayPromotionState.viewModel = viewModel
        nationalDayPromotionIcon.viewModel = viewModel
        newYearDialogState.viewModel = viewModel
        newYearIconState.viewModel = viewModel
        springFestivalDialogState.viewModel = viewModel
        springFestivalIconState.viewModel = viewModel
        captureModeState.viewModel = viewModel
        proStatusState.mviPresenter = viewModel
        vipStatusState.mviPresenter = viewModel
        purchaseViewState.viewModel = viewModel
        // The banner controller renders the purchase state built at construction, so the product
        // id and banner list are fixed for this fragment instance.
        overlayContainer.state = purchaseViewState
        zoomBarState.tipState = viewModel
        frameGuideState.viewModel = viewModel

        // Each holder gets its own coroutine so one holder's suspending observe cannot delay
        // another's. With two calls in one block, the second would start only after the first
        // returned.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                previewOverlay.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presetPanelState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraStateHelper.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                quickGuideState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                modeSwitchState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                exposureState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tipOverlay.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vipResourcePreview.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                gridState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presetPanelEntry.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleTipState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                textTipState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                filterNameTip.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presetIntroduce.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectTipsView.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                topBarState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bottomBarState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                continuousFinishTips.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hintState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sideContinuousZoom.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                focusState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                meterState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                shutterHelper.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flashState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                timerState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                levelState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                gestureState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                beautyState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                albumEntryState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                liveModeTips.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                christmasPromotionDialog.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                christmasPromotionState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newYearPromotionState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newYearPromotionDialog.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vipEntryState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vipExpireState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraTipState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                guideState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                countdownState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                springFestivalDialog.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                springFestivalState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                continuousShootState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fullScreenState.observe(binding.flContainer)
            }
        }

        // combine emits nothing until both flows have emitted at least once. After that, a change
        // on either side re-emits the pair with the other side's latest value.
        val overlayState = combine(viewModel.uiStateFlow, viewModel.overlayStateFlow) { uiState, overlayFlowState ->
            uiState to overlayFlowState
        }
        // Unlike the collectors above, this one and the three below have no repeatOnLifecycle.
        // They keep running while the fragment is stopped and end only when lifecycleScope is
        // cancelled on destroy.
        lifecycleScope.launch {
            // Every combined pair is passed to the banner controller together with the shared
            // container.
            overlayState.collect { overlayContainer.render(binding.flContainer, it) }
        }
        lifecycleScope.launch {
            proStatusState.observe(binding.flContainer)
        }
        lifecycleScope.launch {
            vipStatusState.observe(binding.flContainer)
        }
        lifecycleScope.launch {
            zoomBarState.observe(binding.flContainer)
        }
    }
}
