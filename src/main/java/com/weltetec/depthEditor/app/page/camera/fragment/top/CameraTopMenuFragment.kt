/*
 * Drives the camera page's top menu. Bar icon clicks become CameraModeAction calls on the
 * activity-scoped view model, and that model's flows are collected to open, refresh and close
 * drop-down panels in four frame containers and a float overlay. Each panel has a holder that
 * keeps its latest state and its inflated binding. A non-null binding means the panel is on
 * screen, so the first show inflates it and later emissions only refresh its selection. A hide
 * either animates the panel out or removes it at once. Collection runs while the page is at least
 * STARTED, plus a job that is replaced on every resume.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTimerType
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.databinding.FragmentCameraTopMenuBinding
import app.camera.top2.CameraTopFirstSizeHolder
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import ui.cameraflash.LandscapeFlashController
import app.camera.resolution.CameraResolutionHolder
import assistant.CameraTopSecondAssistantHolder
import app.camera.topbar.CameraTopSecondAuxHolder
import camera.SecondTimerViewHolder
import app.camera.top.CameraTopHolder
import app.camera.topmore.CameraTopMoreHolder
import android.hardware.SensorManager
import android.util.Log
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFloatViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstLiveViewBinding
import util.DensityUtils
import kotlinx.coroutines.flow.FlowCollector
import tips.TopLiveTipBinder
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstFlashViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstResolutionViewBinding
import app.camera.control.ClickRouter
import app.dispatch2.TaskDispatcher
import app.context.ScreenUtil
import app.dispatch7.TaskRunnable
import app.camera.ui.ClickDispatcher
import app.camera.ui.MultiActionClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.AssistSettingsState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.MoreFeatureViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstMoreFeatureViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstSizeViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding
import device.DeviceCapability
import app.dispatch6.DispatchTask
import app.dispatch6.MultiTaskRunnable
import app.dispatch6.TaggedRunnable
import camera.presetshop.CategoryClickListener
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondTimerViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The fragment shares CameraViewModel2 with the rest of the activity through activityViewModels.
 * Actions sent from here and states read here belong to that shared instance.
 */
class CameraTopMenuFragment : Fragment() {

    /**
     * This is assigned in onCreateView and read by every collector and click handler, so none of
     * them may run before the view has been inflated.
     */
    lateinit var binding: FragmentCameraTopMenuBinding

    /**
     * The overlay is created in onViewCreated and added to flContainer3. The float-state,
     * histogram and volume handlers reach it only through a null check, so anything they receive
     * while it is still null is dropped.
     */
    private var floatView: CameraFloatView? = null

    /**
     * True from the start action to the end action of the record-dot animation in
     * animateRecordDot; nothing else in this class changes it.
     */
    var animationRunning = false

    val viewModel: CameraViewModel2 by activityViewModels()

    private val emptyArgs = arrayOf<Any>()

    private val emptyExtras = arrayOf<Any>()

    /**
     * This holder backs the aspect-ratio panel. SizeMenuStateCollector stores the ratio state in
     * its dispatcher field and the size-layout binding in its binding field.
     */
    private val flashBinder = CameraTopFirstSizeHolder()

    /**
     * Holder for the resolution and frame-rate panel that collectResolutionState inflates into
     * flContainer1.
     */
    private val sizeBinder = CameraResolutionHolder()

    /**
     * Holder for the more-feature panel (assistant, grid, setting, timer, quick start) that
     * MoreFeatureStateCollector inflates into flContainer1.
     */
    private val frontRearBinder = CameraTopMoreHolder()

    /**
     * Holder for the auxiliary-line panel that collectAuxiliaryState inflates into flContainer2.
     * Its stateHolder keeps the latest grid state.
     */
    private val liveBinder = CameraTopSecondAuxHolder()

    /**
     * Holder for the timer panel in flContainer2. Its stateModel keeps the latest timer state.
     */
    private val moreBinder = SecondTimerViewHolder()

    /**
     * Holder for the assist settings panel (histogram, focus peaking, zebra) that
     * AssistantMenuStateCollector inflates into flContainer2.
     */
    private val zoomBinder = CameraTopSecondAssistantHolder()

    /**
     * Holder for the flash panel in flContainer1. Besides flash states, it also gets an
     * updateFlashVisibility call on every elapsed-time tick through ValueCollector.
     */
    private val modeBinder = LandscapeFlashController()

    private val tipBinder = CameraTopHolder()


    /**
     * Holder for the live-mode panel in flContainer4. LiveMenuStateCollector sets its state before
     * each use and sets or clears its binding as the panel appears and disappears.
     */
    private val liveTipBinder: TopLiveTipBinder = TopLiveTipBinder()

    /**
     * Only the duration and the start and end actions are set, with no target property. The view
     * itself does not move; the animation only brackets animationRunning for 500 ms.
     */
    fun animateRecordDot() {
        binding.recordDot.animate().setDuration(500L)
            .withStartAction { animationRunning = true }
            .withEndAction { animationRunning = false }
            .start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCameraTopMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! is safe to expect here because onViewCreated only runs while the fragment is
        // attached. The overlay has to exist before the holder wiring below, which dereferences it
        // with !!.
        floatView = CameraFloatView(context!!)
        binding.flContainer3.addView(floatView)
        with(binding) {
            // All six bar icons share one listener body. The when matches the clicked view by
            // identity and sends exactly one CameraModeAction per icon; a view outside the list
            // would fall through and do nothing.
            listOf<View>(ivFlash, ivMore, tvSize, tvResolution, ivFrontRear, ivLive).forEach {
                it.setOnClickListener { clickView ->
                    when(clickView) {
                        ivFlash -> viewModel.handleAction(CameraModeAction.ClickFlashAction)
                        ivMore -> viewModel.handleAction(CameraModeAction.ClickTimerAction)
                        tvSize -> viewModel.handleAction(CameraModeAction.ClickRatioAction)
                        tvResolution -> viewModel.handleAction(CameraModeAction.ClickVideoResolutionAction)
                        ivFrontRear -> viewModel.handleAction(CameraModeAction.ClickSwitchCameraAction)
                        ivLive -> viewModel.handleAction(CameraModeAction.ClickLiveAction)
                    }
                }
            }
        }

        // Every holder gets the view model before any collector is launched, so a panel inflated
        // by the first emission can already reach it.
        flashBinder.viewModel = viewModel
        sizeBinder.viewModel = viewModel
        frontRearBinder.viewModel = viewModel
        liveBinder.viewModel = viewModel
        zoomBinder.viewModel = viewModel
        moreBinder.viewModel = viewModel
        modeBinder.viewModel = viewModel
        floatView!!.viewModel = viewModel
        tipBinder.presenter = viewModel

        // The top menu's panels follow this camera's states while the page is started.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels all eight child collectors when the view drops below
            // STARTED and relaunches them on the next start. Panels already inflated survive the
            // restart because their holders keep the binding.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectFlashState() }
                launch { collectResolutionState() }
                launch { collectSizeMenuState() }
                launch { collectMoreFeatureState() }
                launch { collectTimerState() }
                launch { collectAuxiliaryState() }
                launch { collectAssistSettingsState() }
                launch { collectRefreshEvents() }
            }
        }

        // From here on, the collectors use the fragment's own lifecycle rather than
        // viewLifecycleOwner. They stop and restart with the fragment's STARTED state, not the
        // view's.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored; every record-state emission simply replays the
                // record-dot animation.
                viewModel.recordStateFlow.collect {
                    animateRecordDot()
                }
            }
        }
        // The label comes from the state's getLevelText. requireContext is safe here because
        // collection only runs while the fragment is started.
        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.topResolutionState.collect { curData ->
            binding.tvResolution.text = curData.getLevelText(requireContext())
        } } }
        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiState.mapNotNull { it }.collect { state ->
        } } }
        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.flashState.collect {
        } } }

        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.topResolutionState.collect {
        } } }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    showSheet.collect {
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    timerAction.collect {
                        // seniorDot shows only for the pair (Timing, false). Any other pair makes
                        // it invisible, which keeps its layout space. For example, (Timing, true)
                        // hides the dot, and (Off, true) hides it and also selects ivComposition.
                        if (it.first == CameraTimerType.Timing && !it.second)
                            binding.seniorDot.isVisible = true
                        else binding.seniorDot.isInvisible = true
                        // ivComposition is selected only for Off with second true.
                        binding.ivComposition.isSelected =
                            it.first == CameraTimerType.Off && it.second
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    auxAction.collect {
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) { floatViewState.collect {
                } }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    requestLiveInfo().collect {
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { with(viewModel) { assistEventFlow.collect {
            } } }
        }
    }


    /**
     * Every resume goes through onFragmentResume, which replaces the collectors started by the
     * previous resume.
     */
    override fun onResume() {
        super.onResume()
        onFragmentResume()
    }

    /**
     * Job started by the most recent onResume; kept so that the next resume can cancel it.
     */
    private var resumeJob: Job? = null

    /**
     * Cancelling before launching keeps a single live job; without it, each pause/resume cycle
     * would add another four collectors. The job runs in the view lifecycle scope, so it ends when
     * the view is destroyed, but a pause does not stop it.
     */
    private fun launchOnLifecycle(block: suspend CoroutineScope.() -> Unit) {
        resumeJob?.cancel()
        resumeJob = viewLifecycleOwner.lifecycleScope.launch(block = block)
    }

    /**
     * All four collectors are children of one parent job, so cancelling resumeJob stops them all
     * together. The shutter collector is the only one handed the fragment itself.
     */
    private fun onFragmentResume() {
        launchOnLifecycle {
            launch {
                viewModel.floatViewState.collect(FloatViewStateCollector())
            }
            launch {
                viewModel.shutterState.collect(TopMenuStateCollector(this@CameraTopMenuFragment))
            }
            launch {
                viewModel.topLiveState.collect(LiveMenuStateCollector())
            }
            launch {
                viewModel.assistEventFlow.collect(AssistEventCollector())
            }
        }
    }

    /**
     * Applies each float-view state to the overlay. Nothing happens until floatView has been
     * created in onViewCreated.
     */
    private inner class FloatViewStateCollector : FlowCollector<CameraFloatViewState> {
        override suspend fun emit(value: CameraFloatViewState) {
            floatView?.let { view ->
                Log.e("CameraFloatView", ": updateViewState")
                // panelState is stored first, because the burst check at the end reads it back
                // from the view.
                view.panelState = value
                val sensorManager = view.sensorManager
                // The level indicator listens to the sensors only while it is shown
                if (value.showStraightenLine) {
                    view.binding.vStraighten.visibility = View.VISIBLE
                    // The accelerometer and the magnetic sensor are registered with the same
                    // listener at normal delay. If sensorManager is null, vStraighten still
                    // becomes visible but no readings arrive.
                    sensorManager?.registerListener(
                        view.sensorListener,
                        view.accelerometer,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                    sensorManager?.registerListener(
                        view.sensorListener,
                        view.magneticSensor,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                } else {
                    view.binding.vStraighten.visibility = View.GONE
                    // Calling unregisterListener with only the listener removes it from every
                    // sensor, so one call undoes both registrations.
                    sensorManager?.unregisterListener(view.sensorListener)
                }
                view.updateHistogramLayout()
                view.updateAssistView()
                // clBurst is visible only when cameraShootMode is 2 and the camera is neither
                // recording nor live. Mode 2 while recording therefore hides it.
                view.panelState?.let { state ->
                    view.binding.clBurst.visibility =
                        if (state.cameraShootMode == 2 && !state.isRecording && !state.isLive) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private inner class LiveMenuStateCollector : FlowCollector<CameraTopLiveViewState> {
        override suspend fun emit(value: CameraTopLiveViewState) {
            Log.e("aaa", "combinedFlow: " + value.disable2K)
            // The live panel is the only one placed in flContainer4, so adding or removing it does
            // not disturb the panels in the other containers.
            val parent = binding.flContainer4
            liveTipBinder.state = value
            if (value.show) {
                // The first show inflates the live panel and attaches it. Later shows take the
                // else branch and only replay the slide-in on the existing panel.
                if (liveTipBinder.binding == null) {
                    val liveBinding = LayoutCameraTopFirstLiveViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        true
                    )
                    liveTipBinder.binding = liveBinding
                    // The panel starts 150 dp above its place and fully transparent, then slides
                    // down and fades in over 100 ms.
                    liveBinding.clTop.translationY = -DensityUtils.dp2px(150f).toFloat()
                    liveBinding.clTop.alpha = 0f
                    liveBinding.clTop.animate().translationY(0f).alpha(1f).setDuration(100L).start()
                    // An empty click listener makes the panel background clickable, so taps on it
                    // are consumed and do not reach the views underneath.
                    liveBinding.clTopFlashPanel.setOnClickListener { }
                    val layouts = arrayOf(
                        liveBinding.llLiveOff,
                        liveBinding.llNormalLive,
                        liveBinding.llHDLive,
                        liveBinding.llUltraHDLive
                    )
                    for (layout in layouts) {
                        // Each of the four options passes the panel binding and the tapped view to
                        // liveTipBinder.onItemClick.
                        layout.setOnClickListener { liveTipBinder.onItemClick(liveBinding, it) }
                    }
                } else {
                    // Cancelling stops a slide-out that may still be running, and
                    // ViewPropertyAnimator skips an end action when its animation is cancelled. A
                    // show arriving mid-hide therefore keeps the panel instead of having it
                    // removed.
                    liveTipBinder.binding?.clTop?.let { top ->
                        top.animate().cancel()
                        top.animate().translationY(0f).alpha(1f).setDuration(100L).start()
                    }
                }
                // Live modes 0 to 3 map to the Off, Normal, HD and Ultra HD labels, and a label is
                // selected when it equals state.liveMode. For example, liveMode 2 selects tvHDLive
                // only, while a mode outside 0..3 selects none.
                liveTipBinder.binding?.let { liveBinding ->
                    for ((textView, mode) in mapOf(
                        liveBinding.tvLiveOff to 0,
                        liveBinding.tvNormalLive to 1,
                        liveBinding.tvHDLive to 2,
                        liveBinding.tvUltraHDLive to 3
                    )) {
                        textView.isSelected = liveTipBinder.state.liveMode == mode
                    }
                    // The hide flags remove the 2K and 4K rows entirely. The disable flags only
                    // dim them to half alpha, so a tap on a dimmed row still reaches onItemClick.
                    liveBinding.llHDLive.visibility = if (!liveTipBinder.state.hide2K) View.VISIBLE else View.GONE
                    liveBinding.llUltraHDLive.visibility =
                        if (!liveTipBinder.state.hide4K) View.VISIBLE else View.GONE
                    liveBinding.llHDLive.alpha = if (liveTipBinder.state.disable2K) 0.5f else 1f
                    liveBinding.llUltraHDLive.alpha = if (liveTipBinder.state.disable4K) 0.5f else 1f
                }
            } else {
                // A hide slides the panel up and fades it out. The end action removes the root and
                // clears the binding, so a hide that arrives while the panel is already gone finds
                // a null binding and does nothing.
                liveTipBinder.binding?.let { liveBinding ->
                    liveBinding.clTop.animate().alpha(0f).translationY(-DensityUtils.dp2px(150f).toFloat())
                        .setDuration(100L)
                        .withEndAction {
                            liveTipBinder.binding?.let { parent.removeView(it.root) }
                            liveTipBinder.binding = null
                        }.start()
                }
            }

            // The camera state is read from uiState.value at the moment of this emission, not
            // combined as a flow, so a camera switch alone does not refresh this icon until the
            // next live state arrives.
            val cameraState = viewModel.uiState.value
            val liveMode = value.liveMode
            // On the front camera, mode 0 gets one icon and every other mode shares a second one.
            // On the rear camera, modes 1, 2 and 3 each get their own icon, and any other mode
            // falls back to the icon used for front mode 0.
            val bmp = if (cameraState.isFrontCamera) {
                if (liveMode == 0) 2131233752 else 2131233749
            } else {
                when (liveMode) {
                    1 -> 2131233749
                    2 -> 2131233750
                    3 -> 2131233751
                    else -> 2131233752
                }
            }

            binding.ivLive.setImageResource(bmp)

            // The flash button is disabled only on the front camera, and only when liveMode is not
            // 0 or shootType is 1. The rear camera always keeps it enabled. For example, front
            // camera with liveMode 0 and shootType 1 gives a disabled button at 0.5 alpha.
            val cannotUseFlash = if (viewModel.uiState.value.isFrontCamera) {
                liveMode != 0 || cameraState.shootType == 1
            } else {
                false
            }
            if (cannotUseFlash) {
                binding.ivFlash.alpha = .5f
                binding.ivFlash.isEnabled = false
            } else {
                binding.ivFlash.alpha = 1f
                binding.ivFlash.isEnabled = true
            }
        }
    }

    private inner class AssistEventCollector : FlowCollector<CameraEvent> {
        override suspend fun emit(value: CameraEvent) {
            // If floatView or its panelState is null, neither the draw branch nor the recycle
            // branch runs, and the bitmap is left untouched.
            if (value is CameraEvent.UpdateHistogramBitmap) {
                floatView?.let { view ->
                    val bitmap = value.bitmap
                    view.panelState?.let { state ->
                        // The bitmap is only drawn while the histogram is shown
                        if (state.showHistogramView && state.cameraShootMode != 2) {
                            // The histogram is computed from the bitmap together with the
                            // overlay's displayRotation. The recycle branch covers a hidden
                            // histogram and shoot mode 2.
                            view.binding.vHistogram.computeFromBitmap(bitmap, view.displayRotation)
                        } else {
                            BitmapUtil.recycleQuietly(bitmap)
                        }
                    }
                }
            } else if (value is CameraEvent.DefaultEvent) {
                // A DefaultEvent only refreshes the assist view. Event types not handled by any
                // branch here are ignored.
                floatView?.updateAssistView()
            } else if (value is CameraEvent.RefreshTopAssistantVolumeEvent) {
                floatView?.let { view ->
                    val volume = value.volume
                    // Both level meters receive the same volume, so the left and right channels
                    // always show equal levels.
                    val assistBinding = view.binding.topAssistView.binding
                    assistBinding.leftChannel.setLevel(volume)
                    assistBinding.rightChannel.setLevel(volume)
                    Log.e("TAG", "updateVolumeView: -----$volume")
                }
            }
        }
    }

    /**
     * Manages the flash panel in flContainer1 through modeBinder, and keeps the bar's flash icon
     * in sync on every emission, whether the panel is shown or hidden.
     */
    private suspend fun collectFlashState() {
        viewModel.flashState.collect { state ->
            val container = binding.flContainer1
            // bind ui
            modeBinder.uiState = state
            if (state.show) {
                if (modeBinder.binding == null) {
                    val layoutBinding =
                        LayoutCameraTopFirstFlashViewBinding.inflate(
                            LayoutInflater.from(
                                container.context
                            ), container, true
                        )
                    // The binding is stored right away, so the listener and margin steps below,
                    // and every later emission, find the panel already present.
                    modeBinder.binding = layoutBinding
                    // show animation
                    layoutBinding?.let {
                        it.clTop.translationY = -ScreenUtil.dpToFloatPx(150f)
                        it.clTop.alpha = 0f
                        it.clTop.animate().translationY(0f).alpha(1f).setDuration(100L).start()
                    }
                    // set listener
                    modeBinder.binding?.let {
                        // All nine flash option views get their own ClickRouter built from code 4,
                        // the panel binding and modeBinder.
                        val ids = listOf(
                            it.ivCloseFlash,
                            it.ivAutoFlash,
                            it.ivBrightFlash,
                            it.ivNightFlash,
                            it.ivStandardFlash,
                            it.ivTorchFlash,
                            it.ivClose,
                            it.ivBrightDigitalFlash,
                            it.ivDarkDigitalFlash
                        )
                        ids.forEach { iv ->
                            iv.setOnClickListener(
                                ClickRouter(
                                    4,
                                    it, modeBinder
                                )
                            )
                        }
                    }
                    // spread the flash options over screens wider than the base layout
                    if (!state.isFrontCamera) {
                        // Only screens wider than the 375 dp base get extra spacing. The surplus
                        // width is split into sixths and added to a 17.5 dp margin for every child
                        // except the first. For example, if dpToPx(375f) is 750 and dpToPx(17.5f)
                        // is 35, a 1080 px screen gives 35 + 330 / 6 = 90 px.
                        if (ScreenUtil.getScreenWidth() > ScreenUtil.dpToPx(375f)) {
                            val newMargin =
                                ScreenUtil.dpToPx(17.5f) + (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(
                                    375f
                                )) / 6f
                            modeBinder.binding?.llContainer?.let { mode ->
                                for (i in 1 until mode.childCount) {
                                    val view = mode.getChildAt(i)
                                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                                    // This runs only at inflation, before the first layout pass,
                                    // so no requestLayout is issued. Margins are not recomputed if
                                    // isFrontCamera later changes.
                                    layoutParams.setMarginStart(newMargin.toInt())
                                }
                            }
                        }
                    } else {
                        // The front-camera layout uses a 321.5 dp base and divides the surplus by
                        // five instead of six. For example, if dpToPx(321.5f) is 643 and
                        // dpToPx(17.5f) is 35, a 1080 px screen gives 35 + 437 / 5 = 122.4 px,
                        // which truncates to 122 px.
                        if (ScreenUtil.getScreenWidth() > ScreenUtil.dpToPx(321.5f)) {
                            val newMargin =
                                ScreenUtil.dpToPx(17.5f) + (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(
                                    321.5f
                                )) / 5f
                            modeBinder.binding?.llContainer?.let { mode ->
                                for (i in 1 until mode.childCount) {
                                    val view = mode.getChildAt(i)
                                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                                    layoutParams.setMarginStart(newMargin.toInt())
                                }
                            }
                        }
                    }
                }
                // update select info & torch visibility
                modeBinder.binding?.let {
                    // Each label is selected when its code equals state.flashMode. For example,
                    // mode 4 selects tvStandardFlash only, and a code outside 0..7 selects none.
                    val tags = mapOf(
                        it.tvCloseFlash to 0,
                        it.tvAutoFlash to 1,
                        it.tvBrightFlash to 2,
                        it.tvStandardFlash to 4,
                        it.tvTorchFlash to 5,
                        it.tvNightFlash to 3,
                        it.tvBrightDigitalFlash to 6,
                        it.tvDarkDigitalFlash to 7
                    )
                    tags.forEach { (tv, ft) ->
                        tv.isSelected = (state.flashMode == ft)
                    }
                    // The torch row is hidden for the front camera and shown otherwise.
                    // updateFlashVisibility runs afterwards with the state already stored in
                    // modeBinder.
                    it.llTorchFlash.visibility = if (state.isFrontCamera) View.GONE else View.VISIBLE
                    modeBinder.updateFlashVisibility()
                }

            } else {
                // A hide slides the panel up by 150 dp and fades it out. Cleanup afterwards is
                // handed to TaskRunnable built from code 11, the container and modeBinder; the
                // binding is not cleared in this method.
                modeBinder.binding?.clTop?.animate()?.alpha(0f)
                    ?.translationY(-ScreenUtil.dpToFloatPx(150f))
                    ?.setDuration(100L)
                    ?.withEndAction(TaskRunnable(11, container, modeBinder))
                    ?.start()
            }
            // When state.type is 1, only mode 5 gets the torch icon and every other mode shows
            // flash-off. Otherwise, each code from 0 to 7 has its own drawable, and an unknown
            // code falls back to flash-off.
            binding.ivFlash.setImageResource(
                if (state.type == 1) {
                    when (state.flashMode) {
                        5 -> R.drawable.camera_main_torch
                        else -> R.drawable.camera_main_flash_off
                    }
                } else {
                    when (state.flashMode) {
                        1 -> R.drawable.camera_main_flash_auto
                        4 -> R.drawable.camera_main_flash_on
                        0 -> R.drawable.camera_main_flash_off
                        2 -> R.drawable.camera_main_brightness
                        3 -> R.drawable.camera_night
                        5 -> R.drawable.camera_main_torch
                        6 -> R.drawable.camera_main_digital_bright
                        7 -> R.drawable.camera_main_digital_dark
                        else -> R.drawable.camera_main_flash_off
                    }
                }
            )
        }
    }

    /**
     * Manages the resolution and frame-rate panel in flContainer1 through sizeBinder, and rewrites
     * the bar's resolution label on every emission.
     */
    private suspend fun collectResolutionState() {
        viewModel.topResolutionState.collect { state ->
            val container = binding.flContainer1
            // bind ui
            sizeBinder.viewState = state
            if (state.show) {
                if (sizeBinder.binding == null) {
                    val layoutBinding =
                        LayoutCameraTopFirstResolutionViewBinding.inflate(
                            LayoutInflater.from(container.context), container, true
                        )
                    sizeBinder.binding = layoutBinding
                    // set listener
                    layoutBinding?.let {
                        val ids = listOf(
                            it.tvResolution1080,
                            it.tvResolution2k,
                            it.tvResolution4k,
                            it.tvResolution720,
                            it.tvFps24,
                            it.tvFps25,
                            it.tvFps30
                        )
                        // All seven resolution and fps views share the same ClickDispatcher setup,
                        // built from code 3, the panel binding and sizeBinder.
                        ids.forEach { iv ->
                            iv.setOnClickListener(
                                ClickDispatcher(
                                    3,
                                    it, sizeBinder
                                )
                            )
                        }
                    }
                    // show animation
                    sizeBinder.binding?.let {
                        // The panel starts 30% of the real screen height above its place. For
                        // example, a 2400 px screen starts it at -720 px, and it slides in over
                        // 100 ms.
                        it.clTopPanelResolutionFeature.translationY =
                            -ScreenUtil.getRealScreenHeight() * 0.30f
                        it.clTopPanelResolutionFeature.alpha = 0f
                        it.clTopPanelResolutionFeature.animate().setDuration(100)
                            .translationY(0f)
                            .alpha(1f).start()
                    }
                }
                // update select info
                sizeBinder.binding?.let {
                    // An fps label is selected only on an exact match, so a videoFps other than
                    // 24, 25 or 30 leaves every fps label unselected.
                    val fpsTags = mapOf(
                        24 to it.tvFps24,
                        25 to it.tvFps25,
                        30 to it.tvFps30
                    )
                    fpsTags.forEach { (fps, tv) ->
                        tv.isSelected = (fps == state.videoFps)
                    }
                    // Resolution codes 0 to 3 map to 720, 1080, 2K and 4K. A code outside that
                    // range selects none of them.
                    val resolutionTags = mapOf(
                        0 to it.tvResolution720,
                        1 to it.tvResolution1080,
                        2 to it.tvResolution2k,
                        3 to it.tvResolution4k
                    )
                    resolutionTags.forEach { (res, tv) ->
                        tv.isSelected = (res == state.resolution)
                    }
                    // The disable flags dim an option to half alpha, and the hide flags remove it.
                    // 720P and the 24 and 25 fps options have no flags, so they always stay
                    // visible at full alpha.
                    it.tvFps30.alpha = if (state.disableFps30) 0.5f else 1.0f
                    it.tvResolution1080.alpha = if (state.disable1080P) 0.5f else 1.0f
                    it.tvResolution2k.alpha = if (state.disable2K) 0.5f else 1.0f
                    it.tvResolution4k.alpha = if (state.disable4K) 0.5f else 1.0f
                    it.tvResolution1080.visibility =
                        if (state.hide1080P) View.GONE else View.VISIBLE
                    it.tvResolution2k.visibility = if (state.hide2K) View.GONE else View.VISIBLE
                    it.tvResolution4k.visibility = if (state.hide4K) View.GONE else View.VISIBLE
                }
            } else {
                // Alpha is first set to 0.5, so the fade-out always starts from half opacity.
                // TaskDispatcher, built from code 10, the container and sizeBinder, runs when the
                // slide-out ends.
                sizeBinder.binding?.clTopPanelResolutionFeature?.let {
                    it.alpha = 0.5f
                    it.animate().setDuration(100L)
                        .translationY(-ScreenUtil.getRealScreenHeight() * 0.30f)
                        .alpha(0f)
                        .withEndAction(
                            TaskDispatcher(10, container,
                                sizeBinder)
                        )
                        .start()
                }
            }
            // Codes outside 0..3 fall back to the "1080P" label, the same text as code 1.
            binding.tvResolution.text = when (state.resolution) {
                0 -> {
                    "720P"
                }

                1 -> {
                    "1080P"
                }

                2 -> {
                    "2K"
                }

                3 -> {
                    "4K"
                }

                else -> {
                    "1080P"
                }
            }
        }
    }


    private suspend fun collectSizeMenuState() {
        viewModel.ratioState.collect(SizeMenuStateCollector(this))
    }

    private suspend fun collectMoreFeatureState() {
        viewModel.moreFeatureState.collect(MoreFeatureStateCollector(this))
    }

    /**
     * Each elapsed-time value triggers a refresh of flash-option visibility through
     * ValueCollector.
     */
    private suspend fun collectRefreshEvents() {
        viewModel.elapsedTimeStateFlow.collect(ValueCollector(this))
    }

    private suspend fun collectAssistSettingsState() {
        viewModel.assistSettingsState.collect(AssistantMenuStateCollector(this))
    }

    /**
     * This is an inner class, but it still takes the fragment explicitly and reaches the ratio
     * holder and the containers through innerInstance.
     */
    private inner class SizeMenuStateCollector(val innerInstance: CameraTopMenuFragment) :
        FlowCollector<CameraTopRatioViewState> {

        override suspend fun emit(value: CameraTopRatioViewState) {
            val sizeMenu = innerInstance.flashBinder
            val frameLayout = innerInstance.binding.flContainer1
            // The ratio state is stored in the holder's dispatcher field before the panel is
            // built, so the click listeners created below can see it.
            sizeMenu.dispatcher = value
            if (value.show) {
                if (sizeMenu.binding == null) {
                    val layoutCameraTopFirstSizeViewBinding = LayoutCameraTopFirstSizeViewBinding.inflate(LayoutInflater.from(frameLayout.context), frameLayout, true)
                    sizeMenu.binding = layoutCameraTopFirstSizeViewBinding
                    // Slide the panel in from above.
                    layoutCameraTopFirstSizeViewBinding.clContainer.setTranslationY(-ScreenUtil.getScreenHeight() * 0.218f)
                    layoutCameraTopFirstSizeViewBinding.clContainer.setAlpha(0.0f)
                    layoutCameraTopFirstSizeViewBinding.clContainer.animate().setDuration(100L).translationY(0.0f).alpha(1.0f).start()
                    val menuBinding = sizeMenu.binding
                    if (menuBinding != null) {
                        val imageViewArr = arrayOf(
                            menuBinding.ivSize3x4,
                            menuBinding.ivSize9x16,
                            menuBinding.ivSize1x1,
                            menuBinding.ivSize2x3,
                            menuBinding.ivSize235,
                            menuBinding.ivSize4x3,
                            menuBinding.ivSize16x9,
                            menuBinding.ivSize3x2
                        )
                        // All eight ratio options get a CategoryClickListener built from code 5,
                        // the panel binding and the holder.
                        for (i in 0 until 8) {
                            imageViewArr[i].setOnClickListener(CategoryClickListener(5, menuBinding, sizeMenu))
                        }
                    }
                }
                val shownBinding = sizeMenu.binding
                if (shownBinding != null) {
                    // Ratio type codes mapped to their option views.
                    val ratioViews = mapOf(
                        1101 to shownBinding.ivSize3x4,
                        1102 to shownBinding.ivSize9x16,
                        1103 to shownBinding.ivSize1x1,
                        1104 to shownBinding.ivSize2x3,
                        1105 to shownBinding.ivSize235,
                        1106 to shownBinding.ivSize4x3,
                        1107 to shownBinding.ivSize16x9,
                        1108 to shownBinding.ivSize3x2
                    )
                    // Exactly one option is selected when value.ratioType is between 1101 and
                    // 1108. Any other code selects none.
                    for ((ratioType, imageView) in ratioViews) {
                        imageView.setSelected(ratioType == value.ratioType)
                    }
                    // Runs after every show, including the first, by posting a TaggedRunnable
                    // (code 9, holder and binding) to the horizontal scroll view.
                    shownBinding.horizontalScrollView.post(TaggedRunnable(9, sizeMenu, shownBinding))
                }
            } else {
                val hidingBinding = sizeMenu.binding
                if (hidingBinding != null) {
                    // Alpha snaps to 0.5 before the slide-out. DispatchTask, built from code 9,
                    // the container and the holder, runs when it ends.
                    hidingBinding.clContainer.setAlpha(0.5f)
                    hidingBinding.clContainer.animate().setDuration(100L).translationY(-ScreenUtil.getScreenHeight() * 0.218f).alpha(0.0f).withEndAction(DispatchTask(9, frameLayout, sizeMenu)).start()
                }
            }
            val tvSize = innerInstance.binding.tvSize
            // Codes outside 1102..1108, including 1101, label the bar "3:4".
            val str = when (value.ratioType) {
                1102 -> "9:16"
                1103 -> "1:1"
                1104 -> "2:3"
                1105 -> "1:2.35"
                1106 -> "4:3"
                1107 -> "16:9"
                1108 -> "3:2"
                else -> "3:4"
            }
            tvSize.setText(str)
        }
    }

    /**
     * Unlike the other collectors, this is a nested class, not an inner one. It reaches the
     * fragment's private holder and binding only through the innerInstance it is given.
     */
    class MoreFeatureStateCollector(val innerInstance: CameraTopMenuFragment) :
        FlowCollector<MoreFeatureViewState> {

        override suspend fun emit(value: MoreFeatureViewState) {
            val moreFeature = innerInstance.frontRearBinder
            val frameLayout = innerInstance.binding.flContainer1
            moreFeature.state = value
            // Everything on the show path, including visibility, runs only when the panel is first
            // inflated. A later show emission with a different type leaves the open panel
            // unchanged.
            if (value.show) {
                if (moreFeature.binding == null) {
                    val layoutCameraTopFirstMoreFeatureViewBinding = LayoutCameraTopFirstMoreFeatureViewBinding.inflate(LayoutInflater.from(frameLayout.context), frameLayout, true)
                    moreFeature.binding = layoutCameraTopFirstMoreFeatureViewBinding
                    val imageViewArr = arrayOf(
                        layoutCameraTopFirstMoreFeatureViewBinding.ivAssistant,
                        layoutCameraTopFirstMoreFeatureViewBinding.ivGrid,
                        layoutCameraTopFirstMoreFeatureViewBinding.ivSetting,
                        layoutCameraTopFirstMoreFeatureViewBinding.ivTimer,
                        layoutCameraTopFirstMoreFeatureViewBinding.ivQuickStart
                    )
                    for (i in 0 until 5) {
                        // All five feature buttons get a MultiActionClickListener built from code
                        // 4, the panel binding and the holder.
                        imageViewArr[i].setOnClickListener(MultiActionClickListener(4, layoutCameraTopFirstMoreFeatureViewBinding, moreFeature))
                    }
                    val menuBinding = moreFeature.binding
                    if (menuBinding != null) {
                        menuBinding.clContainer.setTranslationY(-ScreenUtil.getScreenHeight() * 0.218f)
                        menuBinding.clContainer.setAlpha(0.0f)
                        menuBinding.clContainer.animate().setDuration(100L).translationY(0.0f).alpha(1.0f).start()
                        // Type 1 hides the timer entry, and type 2 hides the assistant entry. Any
                        // other type shows both.
                        val hideTimer = value.type == 1
                        val hideAssistant = value.type == 2
                        menuBinding.tvTimerTitle.setVisibility(if (hideTimer) View.GONE else View.VISIBLE)
                        menuBinding.ivTimer.setVisibility(if (hideTimer) View.GONE else View.VISIBLE)
                        menuBinding.tvAssistantTitle.setVisibility(if (hideAssistant) View.GONE else View.VISIBLE)
                        menuBinding.ivAssistant.setVisibility(if (hideAssistant) View.GONE else View.VISIBLE)
                    }
                }
            } else {
                // A hide fades the panel from half alpha while sliding it up. MultiTaskRunnable,
                // built from code 9, runs when the animation ends.
                val hidingBinding = moreFeature.binding
                if (hidingBinding != null) {
                    hidingBinding.clContainer.setAlpha(0.5f)
                    hidingBinding.clContainer.animate().setDuration(100L).alpha(0.0f).translationY(-ScreenUtil.getScreenHeight() * 0.218f).withEndAction(MultiTaskRunnable(9, frameLayout, moreFeature)).start()
                }
            }
        }
    }

    class ValueCollector(val innerInstance: CameraTopMenuFragment) :
        FlowCollector<Long> {

        /**
         * The elapsed-time value is ignored. Each tick only asks the flash holder to recompute
         * which flash options are visible.
         */
        override suspend fun emit(value: Long) {
            innerInstance.modeBinder.updateFlashVisibility()
        }
    }

    /**
     * Manages the assist settings panel in flContainer2. This panel has no show or hide animation.
     */
    private inner class AssistantMenuStateCollector(val innerInstance: CameraTopMenuFragment) :
        FlowCollector<AssistSettingsState> {

        override suspend fun emit(value: AssistSettingsState) {
            val assistant = innerInstance.zoomBinder
            val frameLayout = innerInstance.binding.flContainer2
            assistant.state = value
            if (value.show) {
                if (assistant.binding == null) {
                    val it = LayoutCameraTopSecondAssistantViewBinding.inflate(LayoutInflater.from(frameLayout.context), frameLayout, true)
                    assistant.binding = it
                    // The histogram row is hidden only when the device capability check reports
                    // histograms as disabled. Its click listener is still attached.
                    if (DeviceCapability.CameraAssistMode.isHistogramDisabled()) {
                        it.clHistogram.setVisibility(View.GONE)
                    }
                    val views = arrayOf<View>(it.clHistogram, it.clFocusPeaking, it.clZebra, it.ivAuxiliaryLineBack)
                    // The histogram, focus peaking, zebra and back views all get a
                    // CameraTopClickListener built from code 1, the binding and the holder.
                    for (i in 0 until 4) {
                        views[i].setOnClickListener(CameraTopClickListener(1, it, assistant))
                    }
                }
                val binding = assistant.binding
                if (binding != null) {
                    // Selection follows the three boolean flags. dimmed lowers focus peaking and
                    // zebra to half alpha but never touches the histogram row.
                    binding.clHistogram.setSelected(value.histogram)
                    binding.clFocusPeaking.setSelected(value.focusPeaking)
                    binding.clZebra.setSelected(value.zebraEnabled)
                    binding.clFocusPeaking.setAlpha(if (value.dimmed) 0.5f else 1.0f)
                    binding.clZebra.setAlpha(if (value.dimmed) 0.5f else 1.0f)
                }
            } else {
                val shownBinding = assistant.binding
                if (shownBinding != null) {
                    // A hide removes the view at once and clears the binding, so the next show
                    // inflates a fresh panel.
                    frameLayout.removeView(shownBinding.root)
                    assistant.binding = null
                }
            }
        }
    }

    /**
     * Manages the timer panel in flContainer2, the same container used by the auxiliary and assist
     * panels.
     */
    private suspend fun collectTimerState() {
        viewModel.timerStateFlow
            .collect {
                val flContainer2 = binding.flContainer2
                moreBinder.stateModel = it
                // On every show, timer modes 0 to 4 select both the icon and the label for 0s, 3s,
                // 5s, 10s and 15s. For example, mode 2 selects ivTimer5s and tvTimer5s, and a null
                // stateModel or an unknown mode selects none.
                if (it.show) {
                    if (moreBinder.binding == null) {
                        // create view and bind click event
                        LayoutCameraTopSecondTimerViewBinding.inflate(
                            LayoutInflater.from(flContainer2.context),
                            flContainer2,
                            true
                        ).also { moreBinder.binding = it }?.run {
                            // All five icons, all five labels and the back button share
                            // PresetPanelClickListener setups built from code 6, the binding and
                            // moreBinder.
                            arrayOf(
                                ivTimer0s, ivTimer3s, ivTimer5s, ivTimer10s, ivTimer15s,
                                tvTimer0s, tvTimer3s, tvTimer5s, tvTimer10s, tvTimer15s,
                                ivTimerBack
                            ).forEach {
                                it.setOnClickListener(
                                    PresetPanelClickListener(
                                        6,
                                        this,
                                        moreBinder
                                    )
                                )
                            }
                        }
                    }

                    // highlight the option matching the current timer mode
                    moreBinder.binding?.let { vb ->
                        mapOf(
                            vb.ivTimer0s to 0,
                            vb.tvTimer0s to 0,
                            vb.ivTimer3s to 1,
                            vb.tvTimer3s to 1,
                            vb.ivTimer5s to 2,
                            vb.tvTimer5s to 2,
                            vb.ivTimer10s to 3,
                            vb.tvTimer10s to 3,
                            vb.ivTimer15s to 4,
                            vb.tvTimer15s to 4,
                        ).forEach { (key, value) ->
                            key.isSelected = moreBinder.stateModel?.timerMode == value
                        }
                    }
                } else {
                    // A hide removes the panel at once and clears the binding, so the next show
                    // inflates and wires a new one.
                    moreBinder.binding?.run {
                        flContainer2.removeView(root)
                        moreBinder.binding = null
                    }
                }
            }
    }

    /**
     * Manages the auxiliary-line panel in flContainer2 through liveBinder. Its stateHolder is read
     * throughout instead of the emitted value directly.
     */
    private suspend fun collectAuxiliaryState() {
        viewModel.topGridState
            .collect {
                val flContainer2 = binding.flContainer2
                liveBinder.stateHolder = it
                // Modes map to views as grid 1, symmetry 2, diagonal 3, golden 5 and Fibonacci 6
                // to 9. A mode with no entry, such as 0 or 4, leaves every mapped view unselected.
                if (liveBinder.stateHolder.show) {
                    if (liveBinder.binding == null) {
                        // create view and bind click event
                        LayoutCameraTopSecondAuxiliaryViewBinding.inflate(
                            LayoutInflater.from(flContainer2.context),
                            flContainer2,
                            true
                        ).also { liveBinder.binding = it }?.run {
                            // The eleven option, Fibonacci and back views all get a
                            // CameraTopClickListener built from code 2, the binding and
                            // liveBinder.
                            arrayOf(
                                clAuxiliaryGolden, clAuxiliaryDiagonal, clAuxiliaryGrid, clAuxiliarySymmetry,
                                ivFibonacci1, ivFibonacci2, ivFibonacci3, ivFibonacci4, ivAuxiliaryLineBack,
                                clAuxiliaryFibonacci, clAuxiliaryStraighten
                            ).forEach {
                                it.setOnClickListener(CameraTopClickListener(2, this, liveBinder))
                            }
                        }
                        liveBinder.binding?.scrollView?.let {
                            it.post {
                                // Runs only after the first inflation and scrolls the panel down
                                // by 60 dp converted with the display density. For example,
                                // density 3 gives 180 px.
                                it.smoothScrollBy(0, (60 * it.resources.displayMetrics.density).toInt())
                            }
                        }
                    }

                    // highlight the option matching the current auxiliary line mode
                    liveBinder.binding?.let { vb ->
                        mapOf(
                            vb.clAuxiliaryGrid to 1,
                            vb.clAuxiliaryDiagonal to 3,
                            vb.ivFibonacci1 to 6,
                            vb.ivFibonacci2 to 7,
                            vb.ivFibonacci3 to 8,
                            vb.ivFibonacci4 to 9,
                            vb.clAuxiliaryGolden to 5,
                            vb.clAuxiliarySymmetry to 2
                        ).forEach { (key, value) ->
                            key.isSelected = value == liveBinder.stateHolder.selectMode
                        }

                        // modes 6..9 are the Fibonacci variants
                        vb.ivAuxiliaryFibonacci.isSelected = arrayOf(6, 7, 8, 9).contains(liveBinder.stateHolder.selectMode)
                        // The Fibonacci label mirrors the icon, so both are selected for any mode
                        // from 6 to 9.
                        vb.tvAuxiliaryFibonacci.isSelected = vb.ivAuxiliaryFibonacci.isSelected
                        // The straighten toggle follows useStraightenLine, independently of
                        // selectMode, so it can be selected alongside any line mode.
                        vb.clAuxiliaryStraighten.isSelected = liveBinder.stateHolder.useStraightenLine
                        // The row of four Fibonacci variants is shown only while
                        // unfoldFibonacciView is true. Otherwise it is GONE, while the parent
                        // Fibonacci entry stays visible.
                        vb.llFibonacci.visibility = if (liveBinder.stateHolder.unfoldFibonacciView) View.VISIBLE else View.GONE
                    }
                } else {
                    // A hide removes the panel at once. The next show inflates it again and
                    // replays the 60 dp scroll.
                    liveBinder.binding?.run {
                        flContainer2.removeView(root)
                        liveBinder.binding = null
                    }
                }
            }
    }
}
