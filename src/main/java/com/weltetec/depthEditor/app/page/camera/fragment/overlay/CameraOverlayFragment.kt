/*
 * Hosts one layer of views that sits on top of the camera page and stays visible over the other
 * fragments. Many small holders inflate their views into one container or into the root layout,
 * and every holder works from the same activity-scoped view model. onViewCreated connects each
 * holder to that view model and draws the three portrait panels from the current flow values. It
 * then starts collectors, and each collector turns one flow of view states or events into render,
 * update or scroll calls. Several collectors merge flows with combine and keep the last array they
 * saw, so a holder is only called again when its own state changes. Collectors tied to onStart and
 * onResume are kept in lists and cancelled in onStop and onPause, and onDestroyView takes the
 * inflated views down and releases the guide video player.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import camera.ambient.AmbientGuideHolder
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.TwoBtnCommonConfirmDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.ShootModeOverlayViewState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraAmbientGuideBinding
import coroutine.CoroutineLauncher
import camera.tip.TipErrorOverlay
import exposure.PortraitExposureCtrlPresenter
import app.glue.FrontFlashOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.camera.shootmode2.ShootModeOverlay
import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraProjectAlbumEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import app.dslr.popup.DslrFirstPopPopup
import app.dslr.popup.DslrVideoModePopup
import app.eventbus.meta.OverlayViewHolder
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import kotlinx.coroutines.flow.FlowCollector
import app.ui.tip.RemainTimeTipView
import android.annotation.SuppressLint
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraMoodLightViewState
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PresetDeleteDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.RenameDialogHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DefaultSettingHelpHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitColorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionIcon
import app.overlay.CameraTouchOverlay
import app.camera.flash.FlashAdjustController
import app.loading.LoadingViewHolder
import app.dialog2.ConfirmDialogView
import app.dialog2.CommonDialogView
import app.dialog2.CommonDialogView2
import app.watermark4.WatermarkViewHolder
import app.log.TipViewHolder
import ui.overlay.OverlayHost
import app.belneza.BelneZaView
import ui.portrait.PortraitActivationPresenter
import app.camera.portrait.PortraitBottomHolder
import startpage.CameraStartPageHolder
import bottomhint.BottomHintHolder
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ContinuousShootLoadingViewState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutCameraNewUserBenefitsBinding
import com.weltetec.depthEditor.databinding.PageCameraNewUserGuideBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioContinuousShootLoadingViewBinding
import guide.NewUserGuidePlayerListener
import guide.NewUserGuideViewHolder
import prompt.CameraPromptHost
import geometry2.setVisible
import java.io.File
import app.camera.benefits.BenefitsHolder
import app.page.listener.ClickDispatcher
import androidx.activity.TaggedRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraMviEvent
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraSharedViewState
import geometry2.GeometryUtils
import textspan.RecyclerScrollUtil
import userguide.CameraQuickGuideV2State
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.SideZoomController

/**
 * 叠加在所有ui上的fragment, 不被其他fragment遮挡
 */
class CameraOverlayFragment : Fragment() {

    /**
     * Scoped to the activity, so every holder gets the same instance and its state outlives this
     * fragment's view. BeautyPaletteViewModel is the camera page's CameraViewModel.
     */
    val viewModel: BeautyPaletteViewModel by activityViewModels()

    /** The overlay states live in the same activity view model that the camera actions update. */
    val overlayViewModel: BeautyPaletteViewModel by activityViewModels()

    /**
     * Set in onCreateView and used by every collector that adds views to flContainer or to the
     * root layout, so nothing may read it before the view exists.
     */
    lateinit var binding: FragmentCameraOverlayBinding

    /**
     * Receives every value of overlayStateFlow and binds it into flContainer.
     */
    val portraitPresenter = PortraitExposureCtrlPresenter()

    val tipErrorOverlay = TipErrorOverlay()
    val commonDialogView = CommonDialogView()
    val frontFlashOverlay = FrontFlashOverlay()
    /**
     * Gets permission tips from the five-flow combine in onBindViewModelObserver.
     */
    val portraitTipsPresenter = TipViewHolder(1)
    val ambientGuideHolder = AmbientGuideHolder()
    val shootModeOverlay = ShootModeOverlay()


    // Last combined overlay states, used to forward only the states that changed
    var previousStates: Array<Any?> = arrayOf()

    /**
     * The four holders below are fed by the combined collector that onStart launches.
     */
    val confirmDialogView: ConfirmDialogView = ConfirmDialogView()

    val loadingViewHolder: LoadingViewHolder = LoadingViewHolder()

    val flashAdjustController: FlashAdjustController = FlashAdjustController()

    val vipResourcePreviewOverlay: VipResourcePreviewOverlay = VipResourcePreviewOverlay()

    /**
     * Assigned in onViewCreated. The swipe-guide collector that onStart launches reads it, and the
     * fragment lifecycle always runs onViewCreated before onStart.
     */
    lateinit var swipeGuideGestureView: OverlayViewHolder

    /**
     * Returns the same object as beautyPalettePanel, so the album-event handler and the thumbnail
     * collector change the same panel views.
     */
    val cameraBeautyPalettePanel: BeautyPalettePanel get() = beautyPalettePanel
    val cameraPortraitFacePanel: PortraitFacePanel get() = portraitFacePanel

    /**
     * Shown or hidden from dslrActivationState, and its partner below from
     * dslrVideoActivationState. Both collectors run from onStart.
     */
    val dslrFirstPopPopup: DslrFirstPopPopup = DslrFirstPopPopup(false)
    val dslrVideoModePopup: DslrVideoModePopup = DslrVideoModePopup(false)

    /**
     * Starts empty, so the first combined emission in onStart counts every index as new and hands
     * all four states to their holders.
     */
    var lastOverlays: Array<Any> = emptyArray()

    /**
     * Returns the same object as portraitFacePanel. The tab-click handler uses it to scroll the
     * face panel list.
     */
    val framePortraitFacePanel: PortraitFacePanel get() = portraitFacePanel

    // 弹窗
    val nationalDayPromotionDialog = NationalDayPromotionDialog()
    /**
     * These four get their promotion states from the FlowCollector emitters that onInitFragment
     * attaches.
     */
    val nationalDayPromotionIcon = NationalDayPromotionIcon()
    val newYearPromotionDialog = NewYearPromotionDialog()
    val newYearPromotionIcon = NewYearPromotionIcon()
    val remainTimeTipView = RemainTimeTipView()

    /**
     * Null until onViewCreated creates it and gives it the view model as presenter.
     */
    var touchOverlay: CameraTouchOverlay? = null


    val frontFlash = FrontFlashOverlay(1)
    val shootMode = ShootModeOverlay()
    val flashAdjust = FlashAdjustController()
    val loadingHolder = LoadingViewHolder()
    val vipPreview = VipResourcePreviewOverlay()

    val confirmDialog = ConfirmDialogView()
    val commonDialog = CommonDialogView()
    val commonDialog2 = CommonDialogView2()
    val watermark = WatermarkViewHolder()
    val tipViewHolder = TipViewHolder(1)
    val tipError = TipErrorOverlay()
    val overlayHost = OverlayHost()


    val beautyPalettePanel = BeautyPalettePanel()
    val portraitFacePanel = PortraitFacePanel()
    /**
     * Holds a default mood-light state from construction until onViewCreated draws it with the
     * current fill-light state.
     */
    val portraitColorPanel = PortraitColorPanel().apply {
        state = PCameraMoodLightViewState()
    }

    val portraitActivation = PortraitActivationPresenter(true)

    val ambientGuide = AmbientGuideHolder()
    val bottomHint = BottomHintHolder()
    val renameDialog = RenameDialogHolder()
    val presetDeleteDialog = PresetDeleteDialog()
    val defaultSettingHelp = DefaultSettingHelpHolder()
    val startPageHolder = CameraStartPageHolder()
    val portraitBottom = PortraitBottomHolder()


    /**
     * The promotion holders below keep a timer and a binding each. onDestroyView cancels the
     * timers and detaches the views.
     */
    val nationalDayIcon = NationalDayPromotionIcon()

    val nationalDayDialog = NationalDayPromotionDialog()
    val newYearDialog = NewYearPromotionDialog()
    val newYearIcon = NewYearPromotionIcon()

    val springFestivalOverlay = SpringFestivalPromotionOverlay()
    val springFestivalIcon = SpringFestivalPromotionIcon()

    var previousPortraitValues = emptyArray<Any>()
    var previousOverlayValues = emptyArray<Any>()
    var cachedC = emptyArray<Any>()
    var cachedD = emptyArray<Any>()

    val dslrFirstPop = DslrFirstPopPopup(false)
    val dslrVideoPop = DslrVideoModePopup(false)
    val belneZa = BelneZaView()
    val remainTimeTip = RemainTimeTipView()

    // State of the four states last rendered by collectOverlayStates
    var pendingEvents: Array<Any?> = arrayOf()

    /**
     * Holds the new-user guide state, its inflated binding and the ExoPlayer for the white-balance
     * video. The binding is non-null only while one of the guide flags is set.
     */
    val guideState = NewUserGuideViewHolder()

    /**
     * Its binding exists only while the continuous-shoot loading state is shown.
     * collectOverlayStates creates it and removes it.
     */
    val continuousShootLoadingViewHolder = ContinuousShootLoadingViewHolder()

    /** The new-user benefits view; ClickDispatcher kind 17 and TaggedRunnable kind 9 act on it. */
    val showTipView = BenefitsHolder()

    /** The quit dialog that the view model's dialog state shows (back for a new user, face none, reset). */
    val quitDialog = CameraQuitDialogHolder()

    /** The side zoom wheel that PageEventCollector refreshes on RefreshContinuousZoomViewEvent; this overlay never inflates it, so those events are dropped. */
    val sideContinuousZoom = SideZoomController()

    /**
     * Created on first use, which is initOverlayStates. Its start-page visibility comes from a
     * collector started in onResume.
     */
    val countdownState by lazy {
        CameraStartPageHolder()
    }

    /**
     * Lazy because its constructor reads viewModel, and the activityViewModels delegate can only
     * be read once the fragment is attached to its activity. It is built in initOverlayStates.
     */
    val quickGuideV2State by lazy {
        CameraQuickGuideV2State(viewModel)
    }

    /**
     * Gets the remaining-time tip states from dialogStateFlow through OverlayStateCollector while
     * the fragment is resumed.
     */
    val zoomBarState by lazy {
        RemainTimeTipView()
    }

    /**
     * Its recycler lists are scrolled and refreshed by PresetPanelEventCollector.
     */
    val presetPanelState = BraviNorPanel()

    /**
     * Returns false until setBackHandler replaces it, so by default handleBackKey reports that
     * back was not handled.
     */
    private var backHandler: () -> Boolean = { false }

    /**
     * Collectors launched in onStart, cancelled and cleared in onStop, so each start launches a
     * fresh set and the list does not grow.
     */
    private val startJobs = mutableListOf<Job>()
    /**
     * Collectors launched in onResume, cancelled and cleared in onPause.
     */
    private val resumeJobs = mutableListOf<Job>()
    /**
     * The current decode of the face panel's thumbnail. A new path cancels it, so an older decode
     * that finishes late cannot replace a newer image.
     */
    private var faceThumbJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCameraOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here and not at construction because it needs the view model, which can only be
        // read once the fragment is attached.
        swipeGuideGestureView = OverlayViewHolder().also { it.viewModel = viewModel }

        // Connects the holders to the shared view model before any collector can render them,
        // because the holders send their clicks and events back through it.
        shootMode.shootModeState = viewModel
        flashAdjust.viewModel = viewModel
        vipPreview.dispatcher = viewModel
        guideState.guideFlow = viewModel.newUserGuideState

        confirmDialog.eventHandler = viewModel

        commonDialog.eventHandler = viewModel
        commonDialog2.eventHandler = viewModel

        watermark.state = viewModel
        tipError.errorHandler = viewModel

        beautyPalettePanel.viewModel = viewModel
        portraitFacePanel.viewModel = viewModel
        portraitColorPanel.viewModel = viewModel

        portraitActivation.viewModel = viewModel
        renameDialog.viewModel = viewModel
        presetDeleteDialog.viewModel = viewModel
        defaultSettingHelp.viewModel = viewModel

        ambientGuide.ambientPresenter = viewModel
        ambientGuideHolder.ambientPresenter = viewModel
        bottomHint.viewModel = viewModel
        showTipView.viewModel = viewModel
        startPageHolder.viewModel = viewModel
        portraitBottom.viewModel = viewModel

        dslrFirstPop.mviPresenter = viewModel
        dslrVideoPop.mviPresenter = viewModel
        belneZa.viewModel = viewModel

        remainTimeTip.tipState = viewModel

        // The touch overlay is made here, with the view model as its presenter.
        touchOverlay = CameraTouchOverlay().also {
            it.presenter = viewModel
        }

        nationalDayIcon.viewModel = viewModel
        nationalDayDialog.viewModel = viewModel
        newYearDialog.viewModel = viewModel
        newYearIcon.viewModel = viewModel
        springFestivalOverlay.viewModel = viewModel
        springFestivalIcon.viewModel = viewModel

        // Draws the three portrait panels from the flows' current values right away. The
        // collectors below only start once the lifecycle reaches STARTED, after onViewCreated has
        // returned.
        beautyPalettePanel.render(binding.flContainer, viewModel.colorPaletteState.value)
        portraitFacePanel.render(binding.flContainer, viewModel.beautyParamsState.value)
        portraitColorPanel.renderState(binding.flContainer, viewModel.fillLightState.value)

        // Collectors bound to the fragment's own lifecycle, each active while at least STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this collector on STOPPED and restarts it on STARTED.
            // pendingEvents is kept across a restart, so states that the flows replay unchanged,
            // such as the same torch state, are compared equal and not drawn a second time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectOverlayStates()
            }
        }

        // Tied to the fragment's own lifecycle rather than the view's. Each block is stopped while
        // the fragment is below STARTED and run again when it returns.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectNewUserBenefits()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectNewUserGuide()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectQuitDialog()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each helper object gets this fragment and is then invoked with the restarted
                // coroutine scope as its argument.
                PortraitFlowCombiner(this@CameraOverlayFragment)(this)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                BeautyValueFlowCollector(this@CameraOverlayFragment)(this)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                OverlayFlowCoroutine(this@CameraOverlayFragment)(this)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                OverlayStateFlowCollector(this@CameraOverlayFragment)(this)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PromotionCollectorJob(this@CameraOverlayFragment)(this)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PromotionStateFlowCollector(this@CameraOverlayFragment)(this)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                SecondaryPromotionFlowCollector(this@CameraOverlayFragment)(this)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectBeautyPaletteHelp(this@CameraOverlayFragment)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectBottomActivation(this@CameraOverlayFragment)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectContainerVisibility(this@CameraOverlayFragment)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFacePresetDelete(this@CameraOverlayFragment)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectPresetRename(this@CameraOverlayFragment)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Nothing shows what starts here: combinedStateCollectJob reads flows the program
                // lacks and stays out of the build (README).
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // overlayEventCollectJob returns something that is invoked with the scope of each
                // STARTED period.
                overlayEventCollectJob()(this)
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        // The collectors launched above only resume once the lifecycle reaches STARTED, so these
        // synchronous set-up calls, including initOverlayStates and the lazy holders it creates,
        // finish before any of them draws.
        onBindViewModelObserver()
        onInitFragment(savedInstanceState)
        initOverlayStates()
    }

    override fun onStart() {
        super.onStart()

        // combine first emits only after each of the four flows has a value. It then emits on
        // every change and packs the latest four values into one array.
        startJobs += viewLifecycleOwner.lifecycleScope.launch {
            //公用浮层
            combine(
                overlayViewModel.flashAdjustState,
                overlayViewModel.recordAudioStateFlow,
                overlayViewModel.vipStateFlow,
                overlayViewModel.zoomLevelStateFlow
            ) { a, b, c, d -> arrayOf<Any>(a, b, c, d) }
                .collect { overlays ->
                    overlays.forEachIndexed { index, item ->
                        // 比较两次的内容是否相同，相同的情况下不再向下分发。
                        if (lastOverlays.size <= index || lastOverlays[index] != item){
                            // The holder is chosen by the value's runtime type, not by its index.
                            // A value of any other type passes through without a call.
                            when(item){
                                is CameraFlashAdjustViewState -> {
                                    flashAdjustController.bind(binding.flContainer, item)
                                }
                                is CameraLoadingViewState -> {
                                    loadingViewHolder.updateLoading(binding.flContainer, item)
                                }
                                is CameraVipResourcePreviewState -> {
                                    vipResourcePreviewOverlay.bindData(binding.root, item)
                                }
                                is CommonConfirmDialogViewState -> {
                                    confirmDialogView.updateView(binding.flContainer, item)
                                }
                            }
                        }
                    }
                    // Stored after dispatching. For example, if only the third value changes
                    // later, index 2 is the only one that differs from the stored array and only
                    // its holder is called.
                    lastOverlays = overlays
                }
        }

        startJobs += viewLifecycleOwner.lifecycleScope.launch {
            overlayViewModel.dslrActivationState.collect {
                // Shown or hidden on every emission, with no comparison to the last value.
                dslrFirstPopPopup.setShown(binding.root, it.show)
            }
        }

        startJobs += viewLifecycleOwner.lifecycleScope.launch {
            overlayViewModel.dslrVideoActivationState.collect {
                dslrVideoModePopup.setShown(binding.root, it.show)
            }
        }

        startJobs += viewLifecycleOwner.lifecycleScope.launch {
            // An empty-album refresh swaps the shoot button for a running spinner on both panels.
            // The default-album event does the reverse, and other events are ignored.
            overlayViewModel.captureEvents.collect {
                if (it is CameraProjectAlbumEvent.RefreshProjectAlbumEmptyEvent) {
                    // the panels are only updated once the overlay binding exists
                    with(binding) {
                        // A panel whose view has not been inflated has a null binding and is
                        // skipped.
                        cameraBeautyPalettePanel.binding?.apply {
                            ivShootCamera.isVisible = false
                            vLiveLoadingBtn.isVisible = true
                            vLiveLoadingBtn.startLoading()
                        }
                        cameraPortraitFacePanel.binding?.apply {
                            ivShootCamera.isVisible = false
                            vLiveLoadingBtn.isVisible = true
                            vLiveLoadingBtn.startLoading()
                        }
                    }
                } else if (it is CameraProjectAlbumEvent.ProjectAlbumDefaultEvent) {
                    with(binding) {
                        cameraBeautyPalettePanel.binding?.apply {
                            ivShootCamera.isVisible = true
                            vLiveLoadingBtn.isVisible = false
                            vLiveLoadingBtn.stopLoading()
                        }
                        cameraPortraitFacePanel.binding?.apply {
                            ivShootCamera.isVisible = true
                            vLiveLoadingBtn.isVisible = false
                            vLiveLoadingBtn.stopLoading()
                        }
                    }
                }
            }
        }

        startJobs += viewLifecycleOwner.lifecycleScope.launch {
            overlayViewModel.swipeGuideState.collect {
                // Each swipe-guide state goes straight to the gesture view that onViewCreated
                // built.
                swipeGuideGestureView.updateSwipeGuide(binding.flContainer, it)
            }
        }
    }

    override fun onStop() {
        // Cancel first, then clear. The jobs belong to the view's scope, so without this they
        // would keep collecting while the fragment is stopped, and the next onStart would add a
        // second set.
        startJobs.forEach { it.cancel() }
        startJobs.clear()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Starts the resume-scoped collectors and may reset the zoom.
        onViewResumedOrShown()
    }

    override fun onPause() {
        // Stops what onViewResumedOrShown started. Clearing the list keeps the next onResume from
        // cancelling jobs that are already finished.
        resumeJobs.forEach { it.cancel() }
        resumeJobs.clear()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every view inflated into the old container. The holder bindings are cleared
        // below, so the next view inflates fresh copies.
        binding.flContainer.removeAllViews()
        guideState.binding = null
        showTipView.binding = null
        continuousShootLoadingViewHolder.binding = null
        // Releases the guide's ExoPlayer and clears the reference.
        releaseGuidePlayer()
        // Reset so that the first emission into the next view counts all four states as new.
        // Without it, states that did not change would never be drawn into the new container.
        pendingEvents = arrayOf()
        // The two DSLR popups are released together with the view.
        dslrFirstPop.release()
        dslrVideoPop.release()

        // Stop each promotion's timer and detach its view from the container
        nationalDayIcon.updateTimer?.cancel()
        // Cancelling and clearing each timer stops it from updating a view that has been detached.
        // The binding is then cleared so the next show inflates again.
        nationalDayIcon.updateTimer = null
        nationalDayIcon.binding?.let {
            binding.flContainer.removeView(it.root)
            nationalDayIcon.binding = null
        }

        nationalDayDialog.updateTimer?.cancel()
        nationalDayDialog.updateTimer = null
        nationalDayDialog.binding?.let {
            binding.flContainer.removeView(it.root)
            nationalDayDialog.binding = null
        }

        newYearDialog.updateTimer?.cancel()
        newYearDialog.updateTimer = null
        newYearDialog.binding?.let {
            binding.flContainer.removeView(it.root)
            newYearDialog.binding = null
        }

        newYearIcon.timer?.cancel()
        newYearIcon.timer = null
        newYearIcon.binding?.let {
            binding.flContainer.removeView(it.root)
            newYearIcon.binding = null
        }

        springFestivalOverlay.updateTimer?.cancel()
        springFestivalOverlay.updateTimer = null
        springFestivalOverlay.binding?.let {
            binding.flContainer.removeView(it.root)
            springFestivalOverlay.binding = null
        }

        springFestivalIcon.updateTimer?.cancel()
        springFestivalIcon.updateTimer = null
        springFestivalIcon.binding?.let {
            binding.flContainer.removeView(it.root)
            springFestivalIcon.binding = null
        }
    }

    private fun onBindViewModelObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Merges five flows into one array. filterIndexed keeps only entries that are new
                // or differ from the same index of previousStates. With previousStates empty, all
                // five are kept.
                combine(
                    viewModel.torchStateFlow,
                    viewModel.exposureStateFlow,
                    viewModel.panelEventState,
                    viewModel.permissionStateFlow,
                    viewModel.gridStateFlow,
                ) { it, it1, it2, it3, it4 ->
                    arrayOf<Any?>(it, it1, it2, it3, it4)
                }.collect {
                    val newStates = it.filterIndexed { index, any ->
                        index >= previousStates.size || previousStates[index] != any
                    }
                    newStates.forEach {
                        // Each kept value goes to its holder by runtime type. Values of other
                        // types fall through.
                        when (it) {
                            is CameraFlashOverlayViewState -> {
                                frontFlashOverlay.updateOverlay(binding.flContainer, it)
                            }

                            is CameraErrorOverlayViewState -> {
                                tipErrorOverlay.updateTip(binding.flContainer, it)
                            }

                            is CameraPanelEvent -> {
                                // Copies the panel event's show flag, header, content, two extra
                                // header resources and save into a two-button dialog state.
                                commonDialogView.updateView(binding.flContainer, TwoBtnCommonConfirmDialogViewState(it.show, it.headerRes, it.contentRes, it.headerRes1, it.headerRes2, it.save))
                            }

                            is CameraPermissionTipsViewState -> {
                                portraitTipsPresenter.updatePermissionTip(binding.flContainer, it)
                            }

                            is ShootModeOverlayViewState -> {
                                shootModeOverlay.render(binding.flContainer, it)
                            }
                        }
                    }

                    // Saved only after dispatch, so the comparison is always against the array
                    // that was last drawn.
                    previousStates = it
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every overlay state is bound to the portrait exposure presenter with no
                // comparison to the last one.
                viewModel.overlayStateFlow.collect { it ->
                    portraitPresenter.bind(binding.flContainer, it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new thumbnail path clears any Glide request on the image view, so a pending
                // load cannot overwrite the decoded bitmap. It then shows the thumbnail frame with
                // a spinner and decodes the file off the main thread.
                viewModel.thumbnailPathFlow.collect { thumbPath ->
                    beautyPalettePanel.binding?.let { panelBinding ->
                        Glide.with(panelBinding.ivResultThumbnail.context).clear(panelBinding.ivResultThumbnail)
                        if (panelBinding.rlResultThumbnail.visibility != View.VISIBLE) {
                            panelBinding.rlResultThumbnail.visibility = View.VISIBLE
                        }
                        if (panelBinding.ivLoading.visibility != View.VISIBLE) {
                            panelBinding.ivLoading.visibility = View.VISIBLE
                        }
                        // Cancelling the previous decode makes the last path emitted the one that
                        // wins, even if an earlier file takes longer to decode.
                        beautyPalettePanel.thumbJob?.cancel()
                        beautyPalettePanel.thumbJob =
                            CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope) {
                                // BitmapFactory.decodeFile returns null for a file it cannot
                                // decode. setImageBitmap(null) then leaves the view empty, and the
                                // spinner is still hidden.
                                val thumb = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(thumbPath) }
                                panelBinding.ivResultThumbnail.setImageBitmap(thumb)
                                panelBinding.ivLoading.visibility = View.GONE
                            }
                    }
                    // The face panel gets the same treatment, but its decode job is kept in
                    // faceThumbJob.
                    portraitFacePanel.binding?.let { panelBinding ->
                        Glide.with(panelBinding.ivResultThumbnail.context).clear(panelBinding.ivResultThumbnail)
                        if (panelBinding.rlResultThumbnail.visibility != View.VISIBLE) {
                            panelBinding.rlResultThumbnail.visibility = View.VISIBLE
                        }
                        if (panelBinding.ivLoading.visibility != View.VISIBLE) {
                            panelBinding.ivLoading.visibility = View.VISIBLE
                        }
                        faceThumbJob?.cancel()
                        faceThumbJob = CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope) {
                            val thumb = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(thumbPath) }
                            panelBinding.ivResultThumbnail.setImageBitmap(thumb)
                            panelBinding.ivLoading.visibility = View.GONE
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ambientGuideState.collect { state: BaseShowViewState ->
                    val root = binding.root
                    // Hiding removes the guide from the root layout and drops its binding, and the
                    // next show inflates it again.
                    if (!state.show) {
                        ambientGuideHolder.ambientGuideBinding?.let { root.removeView(it.root) }
                        ambientGuideHolder.ambientGuideBinding = null
                    } else {
                        if (ambientGuideHolder.ambientGuideBinding == null) {
                            // Inflated with attachToRoot true, so it is added to the root layout
                            // and not to flContainer. It is inflated only once while it stays
                            // shown.
                            ambientGuideHolder.ambientGuideBinding = LayoutPortraitCameraAmbientGuideBinding.inflate(
                                LayoutInflater.from(root.context), root, true
                            )
                        }
                        // The click listener is set again on every show emission, replacing the
                        // earlier one, and a runnable is posted to the activation view for a later
                        // main-thread pass.
                        ambientGuideHolder.ambientGuideBinding?.let { guide ->
                            guide.root.setOnClickListener { ambientGuideHolder.onGuideClick() }
                            guide.clPureActivation.post(androidx.activity.MultiActionRunnable(guide, 12))
                        }
                    }
                }
            }
        }
    }

    /**
     * Each block collects one flow into a holder, starting once the fragment is at least CREATED.
     */
    private fun onInitFragment(savedInstanceState: Bundle?) {
        lifecycleScope.launchWhenCreated {
            // Dialog states go to the remaining-time tip view through GalleryStateEmitter.
            viewModel.dialogStateFlow.collect(GalleryStateEmitter())
        }
        lifecycleScope.launchWhenCreated {
            // Flash-introduce states go to belneZa through PreviewStateEmitter.
            viewModel.flashIntroduceState.collect(PreviewStateEmitter())
        }
        lifecycleScope.launchWhenCreated {
            viewModel.eventsSource.collect {
                //切换分类
                when (it) {
                    is CameraViewEvent.TabClickEvent -> {
                        // A tab click scrolls the face panel so the first item of that tab sits at
                        // offset 0. The panel must already be inflated, and its layoutManager may
                        // still be null.
                        val tab = it.tab
                        // Scroll the face panel to the clicked tab once its views exist
                        if (framePortraitFacePanel.binding != null) {
                            framePortraitFacePanel.layoutManager?.scrollToPositionWithOffset(
                                framePortraitFacePanel.getTabStartPosition(tab), 0
                            )
                        }
                    }

                    is CameraViewEvent.PresetClickEvent -> {
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            // The four promotion flows go to the national-day and new-year icon and dialog holders
            // through the emitters below.
            viewModel.promotionFlow.collect(PromotionBannerEmitter())
        }
        lifecycleScope.launchWhenCreated {
            viewModel.purchaseServiceFlow.collect(PromotionPanelEmitter())
        }
        lifecycleScope.launchWhenCreated {
            viewModel.newYearPromoBannerFlow.collect(PromotionCardEmitter())
        }
        lifecycleScope.launchWhenCreated {
            viewModel.newYearPromoFlow.collect(PromotionHintEmitter())
        }
    }

    /**
     * Forwards each flash-introduce state to belneZa, which draws into flContainer.
     */
    inner class PreviewStateEmitter : FlowCollector<CameraFlashIntroduceViewState> {
        override suspend fun emit(value: CameraFlashIntroduceViewState) {
            belneZa.bindView(binding.flContainer, value)
        }
    }

    /**
     * Forwards each remaining-time tip state to remainTimeTipView.
     */
    inner class GalleryStateEmitter : FlowCollector<CameraVipRemainTimeTipsViewState> {
        override suspend fun emit(value: CameraVipRemainTimeTipsViewState) {
            remainTimeTipView.bindTip(binding.flContainer, value)
        }
    }

    /**
     * Sends promotionFlow states to the national-day icon.
     */
    inner class PromotionBannerEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(state: PromotionServiceState) {
            nationalDayPromotionIcon.updateState(binding.flContainer, state)
        }
    }

    /**
     * Sends purchaseServiceFlow states to the national-day dialog.
     */
    inner class PromotionPanelEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(state: PromotionServiceState) {
            nationalDayPromotionDialog.updateState(binding.flContainer, state)
        }
    }

    /**
     * Sends newYearPromoBannerFlow states to the new-year icon.
     */
    inner class PromotionCardEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(state: PromotionServiceState) {
            newYearPromotionIcon.update(binding.flContainer, state)
        }

    }

    /**
     * Sends newYearPromoFlow states to the new-year dialog.
     */
    inner class PromotionHintEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(state: PromotionServiceState) {
            newYearPromotionDialog.update(binding.flContainer, state)
        }

    }

    /**
     * Combines four flows, compares each index with pendingEvents and draws only what changed. The
     * comparison is by equality, so an equal state emitted again is skipped.
     */
    private suspend fun collectOverlayStates() {
        combine(
            viewModel.torchStateFlow,
            viewModel.errorOverlayState,
            viewModel.gridStateFlow,
            viewModel.continuousShootLoadingState,
        ) { flash, error, shootMode, continuousShootLoading ->
            arrayOf<Any?>(flash, error, shootMode, continuousShootLoading)
        }.collect { states ->

            //用于记录哪些是新来的状态
            val diffStates = mutableListOf<Any?>()
            // An index is new when the stored array is shorter, as with the empty array on the
            // first run, or when its value differs.
            states.forEachIndexed { index, state ->
                //新来的
                if (index >= pendingEvents.size || state != pendingEvents[index]) {
                    diffStates.add(state)
                }
            }

            //新状态更新
            diffStates.forEach { state ->
                when (state) {
                    is ShootModeOverlayViewState -> {
                        // The holder is again chosen by runtime type, so the order of the combined
                        // flows does not decide the call.
                        shootModeOverlay.render(binding.flContainer, state)
                    }
                    is CameraFlashOverlayViewState -> {
                        frontFlashOverlay.updateOverlay(binding.flContainer, state)
                    }

                    is CameraErrorOverlayViewState -> {
                    }
                    is ContinuousShootLoadingViewState -> {
                        val container = binding.flContainer
                        // The state is stored even when the view already exists. The sweep only
                        // starts on the first inflate, so a second show while still shown does not
                        // restart it.
                        continuousShootLoadingViewHolder.state = state
                        if (continuousShootLoadingViewHolder.state.show) {
                            if (continuousShootLoadingViewHolder.binding == null) {
                                val viewBinding = PageCameraZenteRioContinuousShootLoadingViewBinding.inflate(
                                    LayoutInflater.from(container.context),
                                    container,
                                    true
                                )
                                continuousShootLoadingViewHolder.binding = viewBinding

                                val loadingView = viewBinding.vShootLoadingView
                                // The continuous speed is truncated to an Int and passed with the
                                // current time as the sweep's start. For example, 1500.9 becomes
                                // 1500.
                                val duration = continuousShootLoadingViewHolder.state.continuousSpeed.toInt()
                                // The animating flag keeps the sweep from being started twice on
                                // the same view.
                                if (!loadingView.animating) {
                                    loadingView.animating = true
                                    loadingView.updateSweep(duration, System.currentTimeMillis())
                                    loadingView.invalidate()
                                }
                            }
                        } else {
                            continuousShootLoadingViewHolder.binding?.let { viewBinding ->
                                val loadingView = viewBinding.vShootLoadingView
                                // Stopping clears the flag, resets the sweep angle to 0 and
                                // removes every pending callback and message on the view's
                                // handler, so no scheduled redraw runs after removal.
                                if (loadingView.animating) {
                                    loadingView.animating = false
                                    loadingView.sweepAngle = 0
                                    loadingView.handler.removeCallbacksAndMessages(null)
                                    loadingView.invalidate()
                                }
                                // The view is then taken out of the container. Its binding is
                                // cleared so the next show inflates and starts the sweep again. A
                                // hide while nothing is shown does nothing.
                                container.removeView(continuousShootLoadingViewHolder.binding!!.root)
                                continuousShootLoadingViewHolder.binding = null
                            }
                        }
                    }

                    is CameraFilterPanelViewState -> {
                    }

                }
            }

            // Saved after dispatch, so the next emission is compared with what was drawn last.
            pendingEvents = states

        }
    }

    /**
     * Shows or removes the new-user benefits view in flContainer as benefitsState changes.
     */
    private suspend fun collectNewUserBenefits() {
        viewModel.benefitsState.collect { state ->
            if (NewUserBenefitManager.ALWAYS_FREE) {
                // While NewUserBenefitManager.ALWAYS_FREE is set, every emission is skipped, the
                // state is not even stored, and the view is never inflated.
                return@collect
            }

            // Stored first so that later reads of showTipView.state see the newest value.
            showTipView.state = state

            // Hiding removes the view and clears the binding. Showing while it already exists
            // changes nothing on screen.
            if (!showTipView.state.show) {
                showTipView.binding?.let { viewBinding ->
                   binding.flContainer.removeView(viewBinding.root)
                }
                showTipView.binding = null
            } else {
                if (showTipView.binding == null) {
                    // Inflated into flContainer once. It stays until a hide state arrives or the
                    // view is destroyed.
                    val viewBinding = LayoutCameraNewUserBenefitsBinding.inflate(
                        LayoutInflater.from(binding.flContainer.context),
                        binding.flContainer,
                        true
                    )
                    showTipView.binding = viewBinding

                    viewBinding.tvContinue.setOnClickListener(ClickDispatcher(showTipView, 17))
                    // Vertical gradient over the benefits text
                    val paint = viewBinding.tvBenefitsContent.paint
                    // The gradient's end point is the text size in pixels, so with 42px text it
                    // runs from y 0 to y 42. CLAMP extends the end colour past that, so lines
                    // below the first take the second colour.
                    val textSize = showTipView.binding!!.tvBenefitsContent.textSize
                    paint.shader = LinearGradient(
                        0f,
                        0f,
                        0f,
                        textSize,
                        Color.parseColor("#FFFBF0"),
                        Color.parseColor("#FFDB84"),
                        Shader.TileMode.CLAMP
                    )

                    // Posted to run after the new view has gone through layout.
                    viewBinding.root.post {
                        TaggedRunnable(9, showTipView, viewBinding).run()
                    }
                }
            }
        }
    }

    /**
     * The dialog state shows the quit dialog: with no text it is back for a new user (yes leaves,
     * the shown key is marked so the next back leaves too); with a text it confirms the face-none
     * or reset action, which yes sends again (its once-only key is already set).
     */
    private suspend fun collectQuitDialog() {
        // Each emission updates the dialog in flContainer.
        viewModel.quitDialogState.collect { state ->
            val parent = binding.flContainer
            // Hidden only when value is false and tipText is 0. A non-zero tipText shows the
            // dialog even when value is false.
            if (!state.value && state.tipText == 0) {
                quitDialog.hide(parent)
                return@collect
            }
            val tipText = state.tipText
            // The new-user back key is marked only when the dialog is not yet inflated, so an
            // emission while it is already open does not mark it again.
            if (tipText == 0 && quitDialog.binding == null) CameraQuitDialogHolder.markNewUserBackShown()
            // Yes always sends CancelAction first, then the action that matches tipText: back for
            // 0, confirm for the face-none text, apply for the reset text. Any other text only
            // cancels. No only cancels.
            quitDialog.show(parent, if (tipText != 0) tipText else R.string.camera_new_user_back_tip, onYes = {
                viewModel.handleAction(BeautyAction.CancelAction)
                when (tipText) {
                    0 -> viewModel.onPageAction(CameraPageAction.BackAction)
                    R.string.tips_face_none_confirm_dialog -> viewModel.dispatchCameraAction(CameraAction.ConfirmAction)
                    R.string.camera_reset_paramater -> viewModel.dispatchCameraAction(CameraAction.ApplyAction)
                }
            }, onNo = { viewModel.handleAction(BeautyAction.CancelAction) })
        }
    }

    /**
     * The guide view is kept only while at least one of its six flags is set.
     */
    private suspend fun collectNewUserGuide() {
        viewModel.newUserGuideState.collect { state ->

            guideState.state = state
            // With all six flags false, the view is removed and the video player released. For
            // example, closing the last ISO tip with nothing else pending removes the whole guide.
            if (!state.showWbTips
                && !state.showIsoTips
                && !state.showPresetTips
                && !state.showCameraModeTips
                && !state.showWbGuide
                && !state.interceptTouch
            ) {
                guideState.binding?.let { viewBinding ->
                    binding.flContainer.removeView(viewBinding.root)
                }
                guideState.binding = null
                releaseGuidePlayer()
            } else {
                if (guideState.binding == null) {
                    // Inflated into flContainer once per showing, and its listeners are attached
                    // here, only at that time.
                    val viewBinding = PageCameraNewUserGuideBinding.inflate(
                        LayoutInflater.from(binding.flContainer.context),
                        binding.flContainer,
                        true
                    )
                    guideState.binding = viewBinding

                    // The visible and card parts of each hotspot send the same click to the guide
                    // state.
                    viewBinding.vIso.setOnClickListener { guideState.onIsoClick() }
                    viewBinding.cvIso.setOnClickListener { guideState.onIsoClick() }
                    // Swallows touches while the guide is shown
                    viewBinding.vInterceptor.setOnTouchListener { _, _ -> true }
                    viewBinding.clContainer.setOnClickListener { guideState.onContainerClick() }
                    viewBinding.vPreset.setOnClickListener { guideState.onPresetClick() }
                    viewBinding.cvPreset.setOnClickListener { guideState.onPresetClick() }
                    viewBinding.vWb.setOnClickListener { guideState.onWbClick() }
                    viewBinding.cvWb.setOnClickListener { guideState.onWbClick() }
                    viewBinding.cvCameraMode.setOnClickListener { guideState.onCameraModeClick() }
                    viewBinding.vCameraMode.setOnClickListener { guideState.onCameraModeClick() }
                    viewBinding.ivWbClose.setOnClickListener { guideState.onWbGuideClose() }
                    viewBinding.tvWbGuideContinue.setOnClickListener { guideState.onWbGuideContinue() }
                }

                // Visibility is set again from the stored state on every emission, including the
                // one that inflated the view.
                guideState.binding?.let { viewBinding ->
                    viewBinding.vInterceptor.visibility =
                        if (guideState.state.interceptTouch) View.VISIBLE else View.INVISIBLE
                    viewBinding.clIsoTips.setVisible(guideState.state.showIsoTips)
                    viewBinding.vIso.setVisible(guideState.state.showIsoTips)
                    viewBinding.clPresetTips.visibility =
                        if (guideState.state.showPresetTips) View.VISIBLE else View.INVISIBLE
                    viewBinding.clCameraModeTips.visibility =
                        if (guideState.state.showCameraModeTips) View.VISIBLE else View.INVISIBLE
                    viewBinding.clWbTips.setVisible(guideState.state.showWbTips)
                    viewBinding.vWb.setVisible(guideState.state.showWbTips)
                    // Every emission with showWbGuide set releases the old player and builds a new
                    // one, so the video starts again from the beginning. REPEAT_MODE_ONE loops the
                    // one clip.
                    if (guideState.state.showWbGuide) {
                        viewBinding.clWbGuide.visibility = View.VISIBLE
                        releaseGuidePlayer()
                        val player = ExoPlayer.Builder(viewBinding.playerView.context).build()
                        player.repeatMode = Player.REPEAT_MODE_ONE
                        guideState.player = player
                        viewBinding.playerView.player = player
                        // The clip is read from the local file at CameraPromptHost.WB_VIDEO_DEST.
                        val mediaItem = MediaItem.fromUri(
                            Uri.fromFile(File(CameraPromptHost.WB_VIDEO_DEST))
                        )
                        guideState.player?.let { guidePlayer ->
                            guidePlayer.setMediaItem(mediaItem)
                            guidePlayer.prepare()
                            guidePlayer.addListener(NewUserGuidePlayerListener(viewBinding))
                            // Starts playing as soon as the player is prepared. The listener gets
                            // the guide binding.
                            guidePlayer.playWhenReady = true
                        }
                    } else {
                        // Closing the white-balance guide releases the player at once rather than
                        // keeping it paused.
                        viewBinding.clWbGuide.visibility = View.INVISIBLE
                        releaseGuidePlayer()
                    }
                }
            }
        }
    }

    /**
     * Calling it with no player does nothing, so it can be called from hide, from show and from
     * onDestroyView.
     */
    private fun releaseGuidePlayer() {
        guideState.player?.release()
        guideState.player = null
    }

    /**
     * Runs at the end of onViewCreated. It is the first code to touch the three lazy holders, and
     * it sets up the quick guide and the preset panel inside flContainer.
     */
    private fun initOverlayStates() {
        countdownState.viewModel = viewModel
        quickGuideV2State.onInitView(this, binding.flContainer)
        zoomBarState.tipState = viewModel
        presetPanelState.onInitView(this, binding.flContainer)
        // This text view is shown only while GLOBAL_CFG.SHOW_RIND_BUSINESS is set.
        binding.tvRindBusiness.isVisible = GLOBAL_CFG.SHOW_RIND_BUSINESS
    }

    private fun onViewResumedOrShown() {
        // The four collectors below use the fragment's lifecycleScope and are cancelled by onPause
        // through resumeJobs.
        resumeJobs += lifecycleScope.launch {
            ContainerVisibilityCollectorJob(this@CameraOverlayFragment).run()
        }
        resumeJobs += lifecycleScope.launch {
            OverlayStateCollectorJob(this@CameraOverlayFragment).run()
        }
        resumeJobs += lifecycleScope.launch {
            GuideStateCollectorJob(this@CameraOverlayFragment).run()
        }
        resumeJobs += lifecycleScope.launch {
            PresetPanelEventCollectorJob(this@CameraOverlayFragment).run()
        }
        // isRecording.value != true also treats null as not recording. When the camera is
        // initialised and the zoom is, say, 2.5, it is set back to 1. A null mediator skips the
        // reset.
        if (sharedCameraRecorder.isRecording.value != true) {
            if (sharedCameraInitializer.hasInit && sharedCameraInitializer.zoom != 1f) {
                sharedCameraRecorder.getCameraMediator()?.setZoom(1f)
            }
        }
    }

    /**
     * Replaces the default handler that returns false. The newest call wins.
     */
    fun setBackHandler(backHandler: () -> Boolean) {
        this.backHandler = backHandler
    }

    /**
     * Returns what the current handler returns, which is false until setBackHandler is called.
     */
    fun handleBackKey(): Boolean {
        return backHandler.invoke()
    }

    /**
     * Collects start-page visibility until onPause cancels the job, and passes each value to
     * countdownState.
     */
    private class ContainerVisibilityCollectorJob(private val fragment: CameraOverlayFragment) {

        suspend fun run() {
            // collect suspends run until the job is cancelled, so the job lasts as long as the
            // fragment stays resumed.
            fragment.viewModel.startPageVisibility.collect(ContainerVisibilityCollector(fragment))
        }

        private class ContainerVisibilityCollector(private val fragment: CameraOverlayFragment) : FlowCollector<Boolean> {

            override suspend fun emit(startPageShown: Boolean) {
                // Each Boolean tells countdownState whether the start page is shown in
                // flContainer.
                fragment.countdownState.setStartPageShown(fragment.binding.flContainer, startPageShown)
            }

        }

    }

    /**
     * Sends dialogStateFlow values to zoomBarState while resumed. onInitFragment sends the same
     * flow to remainTimeTipView as well.
     */
    private class OverlayStateCollectorJob(private val fragment: CameraOverlayFragment) {

        suspend fun run() {
            fragment.viewModel.dialogStateFlow.collect(OverlayStateCollector(fragment))
        }

        private class OverlayStateCollector(private val fragment: CameraOverlayFragment) : FlowCollector<CameraVipRemainTimeTipsViewState> {

            override suspend fun emit(state: CameraVipRemainTimeTipsViewState) {
                // The tip is drawn into flContainer.
                fragment.zoomBarState.bindTip(fragment.binding.flContainer, state)
            }

        }

    }

    /**
     * Moves the ISO and white-balance hotspots of the new-user guide when the shared camera state
     * changes. Nothing happens while the guide is not inflated.
     */
    private class GuideStateCollectorJob(private val fragment: CameraOverlayFragment) {

        suspend fun run() {
            fragment.viewModel.sharedState.collect(GuideLayoutCollector(fragment))
        }

        private class GuideLayoutCollector(private val fragment: CameraOverlayFragment) : FlowCollector<PCameraSharedViewState> {

            override suspend fun emit(value: PCameraSharedViewState) {
                fragment.guideState.binding?.run {
                    // With AE support, both hotspots are 16.6% of the parent's width, ISO at bias
                    // 0.20 and WB at 0.60. Without it they are 20% wide, at 0.25 and 0.75.
                    if (value.supportAE) {
                        val vIsoLayoutParams = vIso.layoutParams as ConstraintLayout.LayoutParams
                        // Only the ISO bias is checked, and it stands for both hotspots. If the
                        // ISO view is already near 0.20, both are taken to be set, and nothing is
                        // laid out again.
                        if (!GeometryUtils.nearlyEquals(vIsoLayoutParams.horizontalBias, 0.20F)) {
                            vIsoLayoutParams.matchConstraintPercentWidth = 0.166F
                            vIsoLayoutParams.horizontalBias = 0.20F
                            // The params are assigned back because changing the object alone does
                            // not request a new layout.
                            vIso.layoutParams = vIsoLayoutParams
                            val vWbLayoutParams = vWb.layoutParams as ConstraintLayout.LayoutParams
                            vWbLayoutParams.matchConstraintPercentWidth = 0.166F
                            vWbLayoutParams.horizontalBias = 0.60F
                            vWb.layoutParams = vWbLayoutParams
                        }
                    } else {
                        val vIsoLayoutParams = vIso.layoutParams as ConstraintLayout.LayoutParams
                        // For example, an ISO bias of 0.20 left from AE mode is not near 0.25, so
                        // both hotspots switch to the non-AE layout.
                        if (!GeometryUtils.nearlyEquals(vIsoLayoutParams.horizontalBias, 0.25F)) {
                            vIsoLayoutParams.matchConstraintPercentWidth = 0.20F
                            vIsoLayoutParams.horizontalBias = 0.25F
                            vIso.layoutParams = vIsoLayoutParams
                            val vWbLayoutParams = vWb.layoutParams as ConstraintLayout.LayoutParams
                            vWbLayoutParams.matchConstraintPercentWidth = 0.20F
                            vWbLayoutParams.horizontalBias = 0.75F
                            vWb.layoutParams = vWbLayoutParams
                        }
                    }
                }
            }

        }

    }

    /**
     * Applies preset-panel events to presetPanelState while resumed.
     */
    private class PresetPanelEventCollectorJob(private val fragment: CameraOverlayFragment) {

        suspend fun run() {
            fragment.viewModel.events.collect(PresetPanelEventCollector(fragment))
        }

        private class PresetPanelEventCollector(private val fragment: CameraOverlayFragment) : FlowCollector<CameraMviEvent> {

            override suspend fun emit(event: CameraMviEvent) {
                when (event) {
                    is CameraMviEvent.ResetEvent -> {
                        // A reset reloads the filter list.
                        fragment.presetPanelState.updateFilterList()
                    }
                    is CameraMviEvent.UpdateCategoryPositionEvent -> {
                        // Each position event centres one list on the given position: category,
                        // filter, collected filter or imported LUT. It is skipped while the panel
                        // has no binding.
                        fragment.presetPanelState.binding?.let {
                            RecyclerScrollUtil.scrollToCenter(it.rvCategory, event.position)
                        }
                    }
                    is CameraMviEvent.UpdateFilterPositionToCenterEvent -> {
                        fragment.presetPanelState.binding?.let {
                            RecyclerScrollUtil.scrollToCenter(it.rvFilter, event.position)
                        }
                    }
                    is CameraMviEvent.UpdateCollectFilterPositionToCenterEvent -> {
                        fragment.presetPanelState.binding?.let {
                            RecyclerScrollUtil.scrollToCenter(it.rvFilterCollect, event.position)
                        }
                    }
                    is CameraMviEvent.UpdateImportedLutPositionToCenterEvent -> {
                        fragment.presetPanelState.binding?.let {
                            RecyclerScrollUtil.scrollToCenter(it.rvLut, event.position)
                        }
                    }
                    is CameraMviEvent.DismissEvent -> {
                        // A dismiss reloads every item of the imported-LUT adapter, if one exists.
                        // Event types not listed are ignored.
                        fragment.presetPanelState.importedLutAdapter?.notifyDataSetChanged()
                    }
                }
            }

        }

    }

}
