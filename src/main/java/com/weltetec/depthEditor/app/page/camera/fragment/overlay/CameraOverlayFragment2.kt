/*
 * Builds the camera overlay layer: holder objects created as fields get the activity-scoped
 * CameraViewModel2 in onViewCreated, then one coroutine per state flow renders each holder into
 * binding.flContainer or flContainer1. Most collectors run under repeatOnLifecycle(STARTED), so
 * they stop with the fragment and re-collect on restart. The inline collectors treat a holder's
 * binding as its attached flag: a show state inflates only while it is null, and a hide state
 * removes the view and nulls it. The flash-introduce view model is built after the other
 * collectors are launched, and initCollectors follows that assignment. onDestroy detaches the side
 * zoom and promotion views and cancels the promotion timers.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import app.log.TipViewHolder
import camera.tip.TipErrorOverlay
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
import androidx.lifecycle.viewModelScope
import auxiliary.AuxiliaryOverlay
import zaltalin.BeautyIntroducePanel
import camera.overlay.tip.TipVideoSaveHolder
import app.camera.recipe.RecipeNameInputHolder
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
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionDialog as NewYear2025PromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionIcon as NewYear2025PromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.SideZoomController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionIconController
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.view.PurchaseBannerController
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseBannerInfo
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import app.glue.FrontFlashOverlay
import camera.beauty.BeautyPanel
import device.DeviceCapability
import app.selftimer.SelfTimerPanel
import app.loading.LoadingViewHolder
import app.awb.AwbControlPanel
import app.watermark4.WatermarkViewHolder
import app.dialog2.ConfirmDialogView
import app.dialog2.CommonDialogView
import frameguide.FrameGuideOverlay
import app.listeners2.CameraIntroducePage
import guide.GuideView
import forbid.ForbidEventOverlay
import app.lanlarex.FilterIntroducePage
import ui.overlay.OverlayHost
import app.camera.continuous.ContinuousShootGuide
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import level.LevelOverlay
import app.dslr.popup.DslrFirstPopPopup
import app.dslr.popup.DslrVideoModePopup
import app.camera.flash.FlashAdjustController
import presetentry.PresetPanelEntry
import preview.PreviewOverlay
import com.weltetec.depthEditor.app.page.camera.mvi.AspectRatioState
import prompt.CameraPromptHost
import app.purchase2.PurchaseDialogState
import app.camera.filterpreview.FilterImagePreview
import app.camera.watermark.WatermarkPreviewPresenter
import startpage.CameraStartPageHolder
import state.StateCounter
import texttip.TextTipOverlay
import app.lut2.ElreVanState
import tip.TipOverlay
import app.devicename2.DeviceNameState
import toolbar.ToolbarOverlay
import app.depth.presetsave.PresetSaveTipHolder
import vip.VipEntryOverlay
import vip.VipExpireOverlay
import app.ui.tip.RemainTimeTipView
import androidx.viewbinding.ViewBinding
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.belneza.BelneZaView
import ui.portrait.PortraitActivationPresenter
import coroutine.CoroutineLauncher
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview.CollectTipsAutoHideLambda
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.filternametip.FilterNameTipAutoHide
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceCoroutine
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterCollectTipViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterNameTipViewBinding
import app.listener3.ClickListener
import app.listener3.SwitchClickListener
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.MultiActionRunnable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.melmemex.ViewClickListener
import app.camera.click.ViewClickHandler
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ZoomTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ZoomWheelCallbacks
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousGuideViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousSideZoomViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoSaveTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PresetSaveState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinousShootGuideViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuosShootZoomViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuousShootGuideContentViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioPresetSaveBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioVideoSaveBinding
import app.camera.continuous.ContinuousShootGuideView
import app.camera.continuous.GuideOptionCallback
import app.camera.continuous.GuidePageChangeListener
import app.camera.continuous.ShootGuideRefresher
import app.camera.continuous.StartTaskView
import app.ui.click.ClickDispatcher2
import app.ui.click.TouchHandler
import app.listener3.DispatchClickListener
import app.context.ScreenUtil
import executor.factory.ShootOperationExecutor
import app.dispatch2.DispatchTask
import app.listeners2.TouchRouter
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * The collectors launched here run on lifecycleScope, which dispatches on the main thread, so two
 * of them never touch a holder's binding at the same moment.
 */
class CameraOverlayFragment2 : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView and never cleared afterwards; onDestroy and every collector reach
     * flContainer or flContainer1 through it, and reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCameraOverlayBinding

    /**
     * Scoped to the host activity by activityViewModels, so every holder wired in onViewCreated
     * shares one instance with any other fragment of that activity using the same delegate, and
     * the instance outlives this fragment's view.
     */
    val viewModel: CameraViewModel2 by activityViewModels()

    var pendingActions: Array<*> = arrayOf<Any?>()
    var pendingTasks: Array<Any?> = arrayOf()
    var pendingPayloads: Array<Any?> = arrayOf()
    var pendingResults: Array<Any?> = arrayOf()
    val emptyTags: Array<Any> = arrayOf()
    val emptyKeys: Array<Any> = arrayOf()
    var pendingSnapshots: Array<*> = arrayOf<Any?>()
    var pendingTokens: Array<Any?> = arrayOf()
    var emptyEntries: Array<Any> = arrayOf()
    var emptyElements: Array<Any> = arrayOf()
    var emptyObjects: Array<Any> = arrayOf()

    val stateCounter = StateCounter(1)
    /**
     * Given the view model in onViewCreated and drawn into flContainer by observe only while the
     * fragment is started.
     */
    val previewOverlay = PreviewOverlay()
    val overlayHelper = OverlayHost()
    /**
     * Wired to the view model in onViewCreated; it comes from the overlay.presetpanel package,
     * while presetSample below is a different class that shares the simple name BraviNorPanel.
     */
    val presetPanelState = BraviNorPanel()
    /** The preset sample pager; OverlayStateCollector shows it for a BraviNorSampleViewState. */
    val presetSample = bravinor.BraviNorPanel()
    /**
     * Its controller is the shared view model, and it observes into flContainer while the fragment
     * is started.
     */
    val cameraStateHelper = RecipeNameInputHolder()
    val quickGuideState = CameraGuideController()
    val modeSwitchState = FlashAdjustController()
    val auxiliaryOverlay = AuxiliaryOverlay()
    /** The loading overlay that collectOverlayStates shows for a CameraLoadingViewState. */
    val shutterState = LoadingViewHolder()
    val exposureState = SelfTimerPanel()
    /** The white balance panel that collectOverlayStates shows for a CameraAwbControlViewState. */
    val filterState = AwbControlPanel()
    val tipOverlay = TipOverlay()
    val vipResourcePreview = VipResourcePreviewOverlay()
    /** The forbid-event layer; ForbidEventOverlayCollector adds and removes its view. */
    val forbidEventOverlay = ForbidEventOverlay()
    val gridState = FilterIntroducePage()
    val presetPanelEntry = PresetPanelEntry()
    val titleTipState = DeviceNameState()
    /**
     * Its text is cleared at construction, before the view model is wired and before observe draws
     * it into flContainer.
     */
    val textTipState = TextTipOverlay().apply { text = "" }
    /**
     * Driven by collectFilterNameTipsViewState, which inflates its tip, restarts its hideJob on
     * each show and removes the tip on hide.
     */
    val filterNameTip = FilterNameTipHolder()
    /**
     * Driven by collectPresetIntroduceViewState, which also gives it an ExoPlayer whose lifetime
     * matches its binding.
     */
    val presetIntroduce = PresetIntroduceHolder()
    /**
     * Driven by collectFilterCollectTipsViewState; its state field holds the latest emission,
     * which the tip text and the auto-hide read.
     */
    val collectTipsView = CollectTipsViewHolder()
    val continuousFinishTips = ContinuousFinishTipsViewHolder()
    /**
     * Attached and removed by VideoSaveTipCollector from videoSaveStateFlow; its store is the
     * shared view model.
     */
    val bottomBarState = TipVideoSaveHolder()
    /**
     * Attached and removed by PresetSaveTipCollector as presetSaveStateFlow's isMaskedView
     * changes.
     */
    val topBarState = PresetSaveTipHolder()
    /**
     * The continuous-shoot guide built page by page in ContinuousShootStateCollector from
     * tipState; its pages, indicators and pager adapter stay on this object across shows.
     */
    val hintState = ContinuousShootGuide()
    /**
     * Filled by ZoomStateCollector from burstState; onDestroy also removes its view and drops its
     * binding.
     */
    val sideContinuousZoom = SideZoomController()
    /**
     * This dialog and the one below both report to the shared view model through their
     * eventHandler field.
     */
    val focusState = ConfirmDialogView()
    val meterState = CommonDialogView()
    val toolbarState = ToolbarOverlay()
    val shutterHelper = WatermarkPreviewPresenter()
    val flashState = WatermarkViewHolder()
    val timerState = ElreVanState()
    val levelState = LevelOverlay()
    /** The camera permission tip, as CameraOverlayFragment's portraitTipsPresenter. */
    val menuHelper = TipViewHolder(1)
    val gestureState = GuideView()
    val beautyState = BeautyIntroducePanel()
    val overlayConfig = FrontFlashOverlay(1)
    val albumEntryState = TipErrorOverlay()
    val liveModeTips = LiveModeTipsHolder()
    val recordTipOverlay = FilterImagePreview()
    val christmasPromotionState = ChristmasIconHolder()
    /**
     * Starts with a PromotionServiceState built from two false flags, so it holds a value before
     * any collector runs; the New Year dialog and the spring festival controller below start the
     * same way.
     */
    val christmasPromotionDialog = ChristmasPromotionController().apply { promotionState = PromotionServiceState(false, false) }
    val newYearPromotionState = NewYearPromotionIcon()
    val newYearPromotionDialog = NewYearPromotionDialog().apply { uiState = PromotionServiceState(false, false) }
    val vipEntryState = VipEntryOverlay()
    val vipExpireState = VipExpireOverlay()
    val springFestivalDialog = PromotionDialogController().apply { dispatcher = PromotionServiceState(false, false) }
    val springFestivalState = PromotionIconController()
    /**
     * Each of the six promotion objects from here to springFestivalIconState owns a timer and a
     * binding that onDestroy cancels and detaches.
     */
    val nationalDayPromotionState = NationalDayPromotionDialog()
    val nationalDayPromotionIcon = NationalDayPromotionIcon()
    val newYearDialogState = NewYear2025PromotionDialog()
    val newYearIconState = NewYear2025PromotionIcon()
    val springFestivalDialogState = SpringFestivalPromotionOverlay()
    val springFestivalIconState = SpringFestivalPromotionIcon()
    val cameraTipState = CameraTipOverlay()
    /**
     * Given a fresh AspectRatioState at construction; observe later draws it into flContainer.
     */
    val guideState = CameraPromptHost().apply { aspectRatioState = AspectRatioState() }
    val countdownState = CameraStartPageHolder()
    val continuousShootState = BeautyPanel()
    val fullScreenState = CameraIntroducePage()
    val captureModeState = CaptureModeOverlay(false)
    /**
     * This popup and vipStatusState are shown and hidden in flContainer1 by the flash-introduce
     * model's effect and bind flows, and both are released in onDestroy.
     */
    val proStatusState = DslrFirstPopPopup(false)
    val vipStatusState = DslrVideoModePopup(false)
    /**
     * Gets purchaseViewState, not the view model, as its state in onViewCreated.
     */
    val overlayContainer = PurchaseBannerController()
    /**
     * Built once per fragment instance: the apply block sets the plan flags, a SKU string and the
     * banner list before any view exists.
     */
    val purchaseViewState = PurchaseDialogState().apply {
        // The coupon starts selected and the original price shown, as in the album's purchase view.
        yearlyPlan = true
        closing = true
        pendingSku = "relens_forever_2"
        val items = ArrayList<PurchaseBannerInfo?>()
        // The banner entries depend on the device capability flags
        val deviceCapability = DeviceCapability
        // Worked case: isSupported() false and isEnabled() false gives the four-entry list below,
        // alternating two entries; if either call returns true the else branch gives five entries
        // cycling through three. The check runs once, when the fragment is constructed.
        if (!deviceCapability.isSupported() && !deviceCapability.isEnabled()) {
            items.add(PurchaseBannerInfo(2131234302, 2131234305, 2131887027))
            items.add(PurchaseBannerInfo(2131234303, 2131231589, 2131887028))
            items.add(PurchaseBannerInfo(2131234302, 2131234305, 2131887027))
            items.add(PurchaseBannerInfo(2131234303, 2131231589, 2131887028))
        } else {
            items.add(PurchaseBannerInfo(2131234304, 2131233912, 2131887029))
            items.add(PurchaseBannerInfo(2131234303, 2131231589, 2131887028))
            items.add(PurchaseBannerInfo(2131234302, 2131234305, 2131887027))
            items.add(PurchaseBannerInfo(2131234304, 2131233912, 2131887029))
            items.add(PurchaseBannerInfo(2131234303, 2131231589, 2131887028))
        }
        // Replaces the whole list; equal entry values appear more than once, each as its own
        // PurchaseBannerInfo object.
        purchaseItems = items
    }
    val frameGuideState = FrameGuideOverlay()
    val zoomBarState = RemainTimeTipView()

    /**
     * The flash-introduce view model, built in onViewCreated by createFlashIntroduceViewModel.
     */
    lateinit var flashIntroduceViewModel: CameraFlashIntroduceViewModel

    /** The camera extensions info the flash-introduce view model is built with; nothing in this version feeds it. */
    val cameraExtsInfoFlow = MutableStateFlow<Any?>(null)

    /** The flash-introduce panel, drawn from the model's flashIntroduceState (as the portrait overlay's belneZa). */
    val aiStatusState = BelneZaView()

    /** The portrait activation popup, drawn into flContainer1 from the flash-introduce view model's container1State. */
    val purchaseState = PortraitActivationPresenter(true)

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned root itself;
     * the binding stored here is the one every later collector and onDestroy use.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentCameraOverlayBinding.inflate(inflater, viewGroup, false)
        return binding.root
    }

    /**
     * Runs after the view is gone, but binding still points at the last inflated views, so the
     * removals act on that flContainer. Each promotion timer is cancelled before its reference is
     * dropped so it stops firing, and a null binding skips the removal.
     */
    override fun onDestroy() {
        super.onDestroy()
        val frameLayout = binding.flContainer
        // The side zoom binding is nulled even when it was already null, so a later show inflates
        // it anew.
        sideContinuousZoom.binding?.let { frameLayout.removeView(it.root) }
        sideContinuousZoom.binding = null
        // Both popups were shown through flContainer1; release is called on each of them
        // regardless of whether they were ever shown.
        proStatusState.release()
        vipStatusState.release()

        nationalDayPromotionIcon.updateTimer?.cancel()
        nationalDayPromotionIcon.updateTimer = null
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

        // The New Year icon names its timer field timer rather than updateTimer; the cancel, null
        // and remove steps are the same as for the others.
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
     * The annotation silences lint's check on repeatOnLifecycle here; all collectors use the
     * fragment's own lifecycle and lifecycleScope rather than viewLifecycleOwner.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Every holder gets its model before any collector is launched, so observe calls and click
        // handlers can reach it; the fields differ in name (viewModel, dispatcher, controller,
        // presenter, store, mviState) but all except the banner controller receive the same shared
        // view model.
        previewOverlay.viewModel = viewModel
        presetPanelState.viewModel = viewModel
        cameraStateHelper.controller = viewModel
        quickGuideState.viewModel = viewModel
        modeSwitchState.viewModel = viewModel
        exposureState.dispatcher = viewModel
        filterState.viewModel = viewModel
        tipOverlay.viewModel = viewModel
        vipResourcePreview.dispatcher = viewModel
        gridState.viewModel = viewModel
        forbidEventOverlay.viewModel = viewModel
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
        toolbarState.viewModel = viewModel
        focusState.eventHandler = viewModel
        meterState.eventHandler = viewModel
        shutterHelper.viewModel = viewModel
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
        presetSample.viewModel = viewModel
        fullScreenState.viewModel = viewModel
        nationalDayPromotionState.viewModel = viewModel
        nationalDayPromotionIcon.viewModel = viewModel
        newYearDialogState.viewModel = viewModel
        newYearIconState.viewModel = viewModel
        springFestivalDialogState.viewModel = viewModel
        springFestivalIconState.viewModel = viewModel
        captureModeState.viewModel = viewModel
        aiStatusState.viewModel = viewModel
        purchaseState.viewModel = viewModel
        proStatusState.mviPresenter = viewModel
        vipStatusState.mviPresenter = viewModel
        purchaseViewState.viewModel = viewModel
        // The banner controller takes the purchase state object, which itself got the view model
        // on the line above.
        overlayContainer.state = purchaseViewState
        zoomBarState.tipState = viewModel
        frameGuideState.viewModel = viewModel

        // Each block below is cancelled when the fragment falls below STARTED and run again on the
        // next onStart, so every flow is re-collected from its current value; a holder whose
        // binding is still set keeps its attached view instead of inflating a second one.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                previewOverlay.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectPanelViewStates()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraStateHelper.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectOverlayStates(this@CameraOverlayFragment2)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tipOverlay.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                OverlayCollectJob(this@CameraOverlayFragment2).run()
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
                textTipState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFilterNameTipsViewState()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectPresetIntroduceViewState()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFilterCollectTipsViewState()
            }
        }
        // PresetSaveTipJob, VideoSaveTipJob, ContinuousShootStateJob and ZoomStateJob are the
        // private suspend functions at the end of this class; each collects one view model flow
        // into a nested collector.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PresetSaveTipJob()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                VideoSaveTipJob()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ContinuousTipObserver(this@CameraOverlayFragment2)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ContinuousShootStateJob()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ZoomStateJob()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CameraGuideObserver(this@CameraOverlayFragment2)
            }
        }
        // OverlayStateObserver is constructed twice: here its observeOverlayState runs, and two
        // blocks below a separate instance is invoked as a function, each in its own coroutine.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                OverlayStateObserver(this@CameraOverlayFragment2).observeOverlayState()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                OverlayStateCollectJob(this@CameraOverlayFragment2).run { collectStates() }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                OverlayStateObserver(this@CameraOverlayFragment2)()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObservePromotionCollector(this@CameraOverlayFragment2).collect()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The repeatOnLifecycle block's CoroutineScope is passed in, so child coroutines
                // launched in it are cancelled together with this block when the fragment stops;
                // the two spring festival jobs below get their scope the same way.
                PromotionFlowCoroutine(this@CameraOverlayFragment2)(this)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                newYearPromotionState.observe(binding.flContainer)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveDiscountCollector(this@CameraOverlayFragment2).collect()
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
                SpringFestivalPromotionCollectorJob(this@CameraOverlayFragment2)(this)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SpringFestivalIconCollectorJob(this@CameraOverlayFragment2)(this)
            }
        }
        // The beauty panel follows the beauty and bottom menu states and the live loading events.
        lifecycleScope.launch {
            // This collector and the shutter one below are launched without repeatOnLifecycle, so
            // they also run while the fragment is stopped; the combined value appears only after
            // cameraSwitchFlow and presetSaveFlow have each emitted, then again whenever either
            // changes.
            BeautyStateCollector(this@CameraOverlayFragment2).collect(
                combine(viewModel.cameraSwitchFlow, viewModel.presetSaveFlow) { beauty, menu -> BeautyStateCombiner().combine(beauty, menu) }
            )
        }
        lifecycleScope.launch {
            // Collected from view creation until lifecycleScope ends, with no STARTED gate.
            ShutterEventCollector(this@CameraOverlayFragment2).collect()
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                OverlayStateLauncher(this@CameraOverlayFragment2).start()
            }
        }

        // Pairs the latest uiState with the latest mediaStateFlow value; nothing is emitted until
        // both have a value, and a change in either emits a fresh pair, of which only the second
        // half is used below.
        val overlayState = combine(viewModel.uiState, viewModel.mediaStateFlow) { uiState, overlayFlowState ->
            uiState to overlayFlowState
        }
        // Unlike the collectors above, this one and the one below have no repeatOnLifecycle.
        // They keep running while the fragment is stopped and end only when lifecycleScope is
        // cancelled on destroy. The pro and vip status popups are drawn by initCollectors.
        lifecycleScope.launch {
            // Every combined pair is passed to the banner controller together with the shared
            // container: PurchaseViewEmitter draws the banner from the purchase state.
            overlayState.collect { PurchaseViewEmitter(this@CameraOverlayFragment2).emit(it.second) }
        }
        lifecycleScope.launch {
            zoomBarState.observe(binding.flContainer)
        }

        // Assigned before initCollectors, whose collectors read this lateinit field when they
        // first run.
        flashIntroduceViewModel = createFlashIntroduceViewModel()
        initCollectors()
    }

    /**
     * The model is constructed directly rather than through a ViewModelProvider, so each
     * onViewCreated call produces a fresh instance that no ViewModelStore keeps.
     */
    private fun createFlashIntroduceViewModel(): CameraFlashIntroduceViewModel {
        val cameraExtensionsInfoFlow = cameraExtsInfoFlow.toImmutableFlow()
        // requireActivity succeeds here because onViewCreated runs while the fragment is attached;
        // the model receives the Application, which outlives the activity.
        val application = requireActivity().application
        val cameraFlashIntroduceModel = CameraFlashIntroduceModel.INSTANCE
        // A new VideoRepository is made on each call around the FaceMakerModel singleton, as the
        // flash-introduce model uses CameraFlashIntroduceModel's singleton.
        val videoRepository =
            com.weltetec.depthEditor.app.page.camera.repository.VideoRepository(
                com.weltetec.depthEditor.app.page.camera.FaceMakerModel.INSTANCE
            )
        return CameraFlashIntroduceViewModel(
            cameraExtensionsInfoFlow,
            application,
            cameraFlashIntroduceModel,
            videoRepository
        )
    }

    /**
     * All five run under the fragment's STARTED state; four read flashIntroduceViewModel and the
     * last reads the shared view model's flashIntroduceState.
     */
    private fun initCollectors() {
        val scope = lifecycleScope
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { rootStateCollectorJob() } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { container1StateCollector() } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { container1EffectCollector() } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { container1BindCollector() } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { containerModelCollector() } }
    }


    /**
     * Values from rootState are taken and discarded by NoopStateCollector.
     */
    private suspend fun rootStateCollectorJob() {
        flashIntroduceViewModel.rootState.collect(NoopStateCollector())
    }

    /**
     * container1State drives purchaseState; the effect and bind flows below drive the two popups,
     * so three presenters share flContainer1.
     */
    private suspend fun container1StateCollector() {
        flashIntroduceViewModel.container1State.collect(Container1Renderer())
    }

    private suspend fun container1EffectCollector() {
        flashIntroduceViewModel.container1Effect.collect(Container1EffectRenderer())
    }

    private suspend fun container1BindCollector() {
        flashIntroduceViewModel.container1Bind.collect(Container1BindRenderer())
    }

    /**
     * Reads the activity-scoped model, not flashIntroduceViewModel, and draws into flContainer
     * rather than flContainer1.
     */
    private suspend fun containerModelCollector() {
        viewModel.flashIntroduceState.collect(ContainerModelRenderer())
    }

    /**
     * Collector whose emit does nothing; it reads no fragment state, and as a non-inner class it
     * holds no reference to the fragment.
     */
    private class NoopStateCollector : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
        }
    }

    /**
     * Inner so it can read binding and purchaseState; flContainer1 is looked up on each emission,
     * so it follows whatever binding holds at that moment.
     */
    private inner class Container1Renderer : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            val s = value
            val view = binding.flContainer1
            purchaseState.bind(view, s)
        }
    }

    private inner class Container1EffectRenderer : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            val s = value
            val view = binding.flContainer1
            // Only the show flag is passed on; the rest of the BaseShowViewState is not read here,
            // and the bind renderer below does the same for the other popup.
            proStatusState.setShown(view, s.show)
        }
    }

    private inner class Container1BindRenderer : FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            val s = value
            val view = binding.flContainer1
            vipStatusState.setShown(view, s.show)
        }
    }

    private inner class ContainerModelRenderer : FlowCollector<CameraFlashIntroduceViewState> {
        override suspend fun emit(value: CameraFlashIntroduceViewState) {
            val s = value
            val view = binding.flContainer
            aiStatusState.bindView(view, s)
        }
    }

    /**
     * combine emits only after all five flows have a value, then again whenever any changes; each
     * emission is a new array in a fixed order, index 0 the color panel state through index 4 the
     * save-recipe dialog state, and PanelViewStateCollector receives it in that order.
     */
    suspend fun collectPanelViewStates() {
        // Merges the five panel states into one array for the overlay collector
        combine(
            viewModel.colorPanelViewState,
            viewModel.presetPanelCategoryRecyclerViewState,
            viewModel.presetPanelPresetViewState,
            viewModel.presetPanelRecipeViewState,
            viewModel.saveRecipeDialogViewState
        ) { colorPanelViewState, presetPanelCategoryRecyclerViewState, presetPanelPresetViewState,
            presetPanelRecipeViewState, saveRecipeDialogViewState ->
            arrayOf<Any?>(
                colorPanelViewState,
                presetPanelCategoryRecyclerViewState,
                presetPanelPresetViewState,
                presetPanelRecipeViewState,
                saveRecipeDialogViewState
            )
        }.collect(PanelViewStateCollector(this))
    }

    /**
     * A show state inflates the introduce page once; repeated show states while it is attached
     * change nothing, since all of the setup sits inside the null check. A hide state removes the
     * page and releases its player.
     */
    suspend fun collectPresetIntroduceViewState() {
        viewModel.presetIntroduceViewState.collect { state ->
            val holder = presetIntroduce
            val flContainer = binding.flContainer
            if (state.show) {
                if (holder.binding == null) {
                    // inflate with attachToRoot true adds the page to flContainer directly, so no
                    // addView follows.
                    holder.binding = PageCameraOverlayFeaturePresetIntroduceBinding
                        .inflate(LayoutInflater.from(flContainer.context), flContainer, true)
                    // Each inflation gets its own player set to repeat a single item; it is
                    // released only in the hide branch below.
                    val player = ExoPlayer.Builder(flContainer.context).build()
                    player.repeatMode = Player.REPEAT_MODE_ONE
                    holder.exoPlayer = player
                    holder.binding?.let { binding ->
                        binding.tvStart.setOnClickListener(ClickListener(holder, 24))
                        binding.ivCancel.setOnClickListener(SwitchClickListener(holder, 26))
                        // Launched in the holder's view model scope, not this fragment's
                        // lifecycle, so stopping the fragment does not cancel it; viewModel!!
                        // throws if the holder was not wired in onViewCreated.
                        CoroutineLauncher.launch(
                            holder.viewModel!!.viewModelScope, null,
                            { PresetIntroduceCoroutine(holder, binding).run() }, 3
                        )
                    }
                }
            } else {
                holder.binding?.let {
                    flContainer.removeView(it.root)
                    // The player is released together with the removal of the page, so a later
                    // show builds a fresh one alongside the new binding.
                    holder.exoPlayer?.release()
                    holder.binding = null
                }
            }
        }
    }

    /**
     * Unlike the preset introduce page, each show state reapplies the text and restarts the
     * auto-hide even when the tip is already attached.
     */
    suspend fun collectFilterNameTipsViewState() {
        viewModel.filterNameTipsViewState.collect { state ->
            val holder = filterNameTip
            val flContainer = binding.flContainer
            if (state.show) {
                if (holder.binding == null) {
                    holder.binding = PageCameraZenteRioFilterNameTipViewBinding
                        .inflate(LayoutInflater.from(flContainer.context), flContainer, true)
                }
                holder.binding?.let { binding ->
                    holder.hideJob?.cancel(null)
                    binding.tvTip.text = state.filterName
                    // The new job is stored so the next show can cancel it; it runs in the
                    // holder's view model scope rather than the fragment's.
                    holder.hideJob = CoroutineLauncher.launch(
                        holder.viewModel.viewModelScope, null,
                        { FilterNameTipAutoHide(holder)() }, 3
                    )
                }
            } else {
                holder.binding?.let {
                    flContainer.removeView(it.root)
                    holder.binding = null
                }
            }
        }
    }

    suspend fun collectFilterCollectTipsViewState() {
        viewModel.filterCollectTipsViewState.collect { state ->
            val holder = collectTipsView
            val flContainer = binding.flContainer
            // Stored before the branch so the setText below and the auto-hide lambda read this
            // emission, and a hide state is stored as well.
            holder.state = state
            if (state.show) {
                if (holder.binding == null) {
                    holder.binding = PageCameraZenteRioFilterCollectTipViewBinding
                        .inflate(LayoutInflater.from(flContainer.context), flContainer, true)
                }
                // Cancelled and relaunched on every show, as for the filter name tip, so only the
                // job from the latest show remains.
                holder.hideJob?.cancel(null)
                holder.binding?.let { binding ->
                    binding.tvTip.setText(holder.state.textResId)
                }
                holder.hideJob = CoroutineLauncher.launch(
                    holder.viewModel.viewModelScope, null,
                    { holder.CollectTipsAutoHideLambda() }, 3
                )
            } else {
                holder.binding?.let {
                    flContainer.removeView(it.root)
                    holder.binding = null
                }
            }
        }
    }

    /**
     * Static nested collector that takes the fragment explicitly and reads hintState and binding
     * on each emission; the first show builds the whole guide, later shows only refresh it, and a
     * hide writes the chosen options back to the shared operation model.
     */
    private class ContinuousShootStateCollector(private val fragment: CameraOverlayFragment2): FlowCollector<CameraContinuousGuideViewState> {
        override suspend fun emit(value: CameraContinuousGuideViewState) {
            val guide = fragment.hintState
            val flContainer = fragment.binding.flContainer
            // Stored on every emission before the branch, so both the setup below and refreshPages
            // see the latest state.
            guide.cameraModel = value
            if (value.show) {
                if (guide.binding == null) {
                    guide.binding = PageCameraOverlayFeatureContinousShootGuideViewBinding.inflate(
                        LayoutInflater.from(flContainer.context), flContainer, true
                    )

                    // populate indicators
                    guide.indicators = ArrayList()
                    // The freshly inflated container is emptied and the list cleared before the
                    // dots are added, so llIndicator holds exactly the dots in guide.indicators.
                    guide.binding!!.llIndicator.removeAllViews()
                    guide.indicators.clear()
                    // Four dots for four pages: the start page plus the three option pages built
                    // below (1 + 3 = 4).
                    for (i in 0..3) {
                        val indicator = ImageView(flContainer.context)
                        val layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Each dot is 20 by 6 dp with 1 dp on each side, converted to pixels by
                        // ScreenUtil; the width and height overwrite the WRAP_CONTENT given to the
                        // constructor.
                        layoutParams.leftMargin = ScreenUtil.dpToPx(1f)
                        layoutParams.rightMargin = ScreenUtil.dpToPx(1f)
                        layoutParams.height = ScreenUtil.dpToPx(6f)
                        layoutParams.width = ScreenUtil.dpToPx(20f)
                        indicator.layoutParams = layoutParams
                        indicator.setImageResource(R.drawable.select_continuous_shoot_indicator)
                        guide.indicators.add(indicator)
                        guide.binding!!.llIndicator.addView(indicator)
                    }
                    // The first dot starts selected, matching the pager's first page.
                    guide.indicators.get(0).isSelected = true

                    // copy the incoming options into the shared operation model (speed arrives in milliseconds)
                    val guideState = guide.cameraModel
                    val timer = guideState.timer
                    // For example a speed of 1500 becomes 1.5f; number is likewise widened to
                    // Float before it is stored.
                    val speed = guideState.speed / 1000f
                    val settings = ShootOperationExecutor.instance
                    val number = guideState.number
                    val operationModel = settings.model
                    operationModel.number = number.toFloat()
                    operationModel.speed = speed
                    operationModel.timer = timer
                    // Called only after the shared model holds the new number, speed and timer.
                    guide.state.loadSettings()
                    guide.state.listener = ShootGuideRefresher(guide)
                    guide.pagerAdapter = guide.GuidePagerAdapter()
                    // The page list lives on the guide object across hides, so it is created once
                    // and cleared on each rebuild to drop the pages of an earlier show.
                    if (guide.pages == null) {
                        guide.pages = ArrayList()
                    }
                    guide.pages!!.clear()
                    // Page 0 is the start page; its llStart click and its startTask both go
                    // through dispatcher objects built from the view or the guide and an int.
                    val startTaskView = StartTaskView(flContainer.context, null, 0)
                    val firstPageBinding = PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding.inflate(
                        LayoutInflater.from(startTaskView.context), startTaskView, true
                    )
                    firstPageBinding.llStart.setOnClickListener(ViewClickHandler(startTaskView, 10))
                    startTaskView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    startTaskView.startTask = DispatchTask(guide, 12)
                    guide.pages!!.add(startTaskView)
                    // Three option pages: i 0 shows timer options, i 1 speed options and i 2
                    // number options, where the next button also gets the start text.
                    for (i in 0..2) {
                        // Reset for each page; only a page whose model id is "number" switches its
                        // grid to four columns.
                        var numColumns = 3
                        val pageView = ContinuousShootGuideView(flContainer.context, null, 0)
                        val pageBinding = PageCameraOverlayFeatureContinuousShootGuideContentViewBinding.inflate(
                            LayoutInflater.from(pageView.context), pageView, true
                        )
                        pageView.binding = pageBinding
                        pageView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        pageView.state = guide.state
                        if (i == 0) {
                            pageView.setContinuousShootOperationModel(guide.state.timerOptions)
                        } else if (i == 1) {
                            pageView.setContinuousShootOperationModel(guide.state.speedOptions)
                        } else {
                            pageView.setContinuousShootOperationModel(guide.state.numberOptions)
                            pageBinding.tvNext.setText(R.string.start_task_guide_option_start)
                        }
                        pageView.setBackAndNextCallback(GuideOptionCallback(guide))
                        // With a null model the title, tip, adapter, grid and button listeners are
                        // all skipped, yet the page is still described and added to the pager.
                        val model = pageView.model
                        if (model != null) {
                            pageBinding.tvTitle.text = model.Title
                            pageBinding.tvTip.text = model.tip
                            pageView.updateDescription()
                            pageView.adapter = pageView.OptionAdapter()
                            if (model.id == "number") {
                                numColumns = 4
                            }
                            val gridLayoutManager = GridLayoutManager(
                                pageView.context,
                                numColumns
                            )
                            pageBinding.rvSelfTimerParams.setAdapter(pageView.adapter)
                            pageBinding.rvSelfTimerParams.layoutManager = gridLayoutManager
                            pageBinding.tvNext.setOnClickListener(
                                DispatchClickListener(
                                    pageView,
                                    14
                                )
                            )
                            pageBinding.tvBack.setOnClickListener(
                                ClickDispatcher2(
                                    pageView,
                                    16
                                )
                            )
                        }
                        if (pageView.adapter != null) {
                            pageView.adapter!!.notifyDataSetChanged()
                        }
                        pageView.updateDescription()
                        guide.pages!!.add(pageView)
                    }
                    guide.pagerAdapter!!.views = guide.pages
                    guide.binding!!.vpContinuousShootGuide.setAdapter(guide.pagerAdapter)
                    // With four pages and a limit of 3, pages 1 to 3 are kept from page 0, so
                    // every page stays built while the user swipes.
                    guide.binding!!.vpContinuousShootGuide.setOffscreenPageLimit(3)
                    guide.clearIndicators()
                    // Registered once per inflation, since the pager is newly inflated each time
                    // the guide is built.
                    guide.binding!!.vpContinuousShootGuide.registerOnPageChangeCallback(
                        GuidePageChangeListener(guide)
                    )
                    guide.binding!!.root.setOnClickListener(
                        ViewClickListener(
                            guide,
                            11
                        )
                    )
                }
                // Runs on every show emission, the first included, after any setup above.
                guide.refreshPages()
            } else {
                // A hide with no binding does nothing, so repeated hide states write the options
                // back only once.
                val guideBinding = guide.binding
                if (guideBinding != null) {
                    flContainer.removeView(guideBinding.root)
                    // write the selected options back to the shared operation model
                    val settings = ShootOperationExecutor.instance
                    val timer = guide.state.timer
                    val speed = guide.state.speed
                    val number = guide.state.number
                    val operationModel = settings.model
                    // Values are copied back as guide.state holds them, with no conversion like
                    // the division by 1000 done on show.
                    operationModel.number = number
                    operationModel.speed = speed
                    operationModel.timer = timer
                    // Submitted to the settings executor only after all three fields are written.
                    settings.executor.execute(MultiActionRunnable(settings, 9))
                    guide.binding = null
                }
            }
        }
    }
    /**
     * Feeds tipState into the guide collector; it is called from a STARTED block, so each restart
     * makes a new collector over the same hintState.
     */
    private suspend fun ContinuousShootStateJob() {
        viewModel.tipState
            .collect(ContinuousShootStateCollector(this))
    }
    /**
     * Collector for the side zoom wheel; state is stored first so the adapter and touch handling
     * read the latest values.
     */
    private class ZoomStateCollector(private val fragment: CameraOverlayFragment2): FlowCollector<CameraContinuousSideZoomViewState> {
        override suspend fun emit(value: CameraContinuousSideZoomViewState) {
            val zoomState = fragment.sideContinuousZoom
            val flContainer = fragment.binding.flContainer
            zoomState.state = value
            if (value.show) {
                if (zoomState.binding == null) {
                    zoomState.binding = PageCameraOverlayFeatureContinuosShootZoomViewBinding.inflate(
                        LayoutInflater.from(flContainer.context), flContainer, true
                    )
                    if (zoomState.binding != null) {
                        // Adapter, layout manager, touch listener and wheel callbacks are set once
                        // per inflation.
                        zoomState.adapter = zoomState.ZoomWheelAdapter()
                        zoomState.binding!!.rvZoom.setAdapter(zoomState.adapter)
                        zoomState.binding!!.rvZoom.layoutManager =
                            LinearLayoutManager(flContainer.context)
                        zoomState.binding!!.root.setOnTouchListener(ZoomTouchListener(zoomState))
                        zoomState.binding!!.zoomSemicircleView.setCallback(ZoomWheelCallbacks(zoomState))
                    }
                }
                if (zoomState.binding != null) {
                    // Worked case: show true with showFullDisplay true inflates the wheel if
                    // needed but hides it with GONE while keeping it attached; a later
                    // showFullDisplay false makes it VISIBLE again without inflating.
                    zoomState.binding!!.root.visibility =
                        if (zoomState.state.showFullDisplay) View.GONE else View.VISIBLE
                    // adapter was set in the inflation branch, so it is present whenever binding
                    // is.
                    zoomState.adapter!!.notifyDataSetChanged()
                }
            } else {
                // Both this branch and onDestroy null the binding after removing it, so whichever
                // runs second skips the removal.
                if (zoomState.binding != null) {
                    flContainer.removeView(zoomState.binding!!.root)
                    zoomState.binding = null
                }
            }
        }
    }
    /**
     * burstState drives the side zoom wheel through ZoomStateCollector.
     */
    private suspend fun ZoomStateJob() {
        viewModel.burstState
            .collect(ZoomStateCollector(this))
    }
    /**
     * Show and hide follow isMaskedView; the tip is inflated once and carries only a touch
     * handler, with nothing updated on later emissions.
     */
    private class PresetSaveTipCollector(private val fragment: CameraOverlayFragment2): FlowCollector<PresetSaveState> {
        override suspend fun emit(value: PresetSaveState) {
            val tipHolder = fragment.topBarState
            val flContainer = fragment.binding.flContainer
            if (value.isMaskedView) {
                if (tipHolder.binding == null) {
                    tipHolder.binding = PageCameraZenteRioPresetSaveBinding.inflate(
                        LayoutInflater.from(flContainer.context), flContainer, true
                    )
                    if (tipHolder.binding != null) {
                        tipHolder.binding!!.root.setOnTouchListener(
                            TouchHandler(tipHolder, 1)
                        )
                    }
                }
            } else {
                if (tipHolder.binding != null) {
                    flContainer.removeView(tipHolder.binding!!.root)
                    tipHolder.binding = null
                }
            }
        }
    }
    /**
     * presetSaveStateFlow drives the preset save tip through PresetSaveTipCollector.
     */
    private suspend fun PresetSaveTipJob() {
        viewModel.presetSaveStateFlow
            .collect(PresetSaveTipCollector(this))
    }
    /**
     * Same shape as the preset save tip, but keyed on show and using a TouchRouter on the root.
     */
    private class VideoSaveTipCollector(private val fragment: CameraOverlayFragment2): FlowCollector<CameraVideoSaveTipsViewState> {
        override suspend fun emit(value: CameraVideoSaveTipsViewState) {
            val tipHolder = fragment.bottomBarState
            val flContainer = fragment.binding.flContainer
            if (value.show) {
                if (tipHolder.binding == null) {
                    tipHolder.binding = PageCameraZenteRioVideoSaveBinding.inflate(
                        LayoutInflater.from(flContainer.context), flContainer, true
                    )
                    if (tipHolder.binding != null) {
                        tipHolder.binding!!.root.setOnTouchListener(
                            TouchRouter(tipHolder, 1)
                        )
                    }
                }
            } else {
                if (tipHolder.binding != null) {
                    flContainer.removeView(tipHolder.binding!!.root)
                    tipHolder.binding = null
                }
            }
        }
    }
    /**
     * videoSaveStateFlow drives the video save tip through VideoSaveTipCollector.
     */
    private suspend fun VideoSaveTipJob() {
        viewModel.videoSaveStateFlow
            .collect(VideoSaveTipCollector(this))
    }
}
