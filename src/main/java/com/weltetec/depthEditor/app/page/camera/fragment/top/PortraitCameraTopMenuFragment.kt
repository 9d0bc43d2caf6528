/*
 * Drives the camera screen's top toolbar from a view model shared with the activity. It paints the
 * flash, ratio, more, front/rear and live buttons and opens or closes the flash, ratio,
 * more-feature and timer drop-down panels. onViewCreated wires listeners and presenters, applies
 * each state's current value once, then starts lifecycle-bound collectors that repeat the same
 * update calls whenever a flow emits. Each panel's binding is kept by its presenter: it is
 * inflated on first show, refreshed on every show and dropped on hide. The flash, ratio and more
 * panels share flContainer1, and the timer panel uses flContainer2. The frame layout state's
 * uiType picks between two icon sets throughout.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.camera.camera2.internal.compat.SmallTaskRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.callback.TaskRunnable
import app.camera.preset.ClickListener
import app.camera.top2.ProCameraTopRatioHolder
import app.camera.topmore.PortraitCameraTopMoreHolder
import app.camera.ui.MultiActionClickListener
import app.context.AppInfo
import app.context.ScreenUtil
import app.filter.cache.CacheFillTask
import app.dispatch6.MultiTaskRunnable
import app.listeners2.SwitchClickListener
import app.util3.CommonUtils
import camera.PortraitTopSecondTimerViewHolder
import ui.cameraflash.PortraitFlashController
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.ParamsClickListener
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaults
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.FlashState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraTopMenuViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraTopMoreFeatureState
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraTopMenuBinding
import com.weltetec.depthEditor.databinding.LayoutPcameraTopRatioBinding
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopFirstFlashViewBinding
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopFirstMoreFeatureViewBinding
import com.prilaren.aecommon.text.AppUIRegularTextView
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopSecondTimerViewBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.camera.beauty.ClickHandler

/**
 * Holds the toolbar binding and four presenter objects, each keeping its own panel binding between
 * updates. The view model is scoped to the hosting activity, so other fragments of the same
 * activity see the same state flows.
 */
class PortraitCameraTopMenuFragment : Fragment() {
    /**
     * Assigned in onCreateView; calling any update method before that throws, because the property
     * is lateinit.
     */
    lateinit var binding: FragmentPortraitCameraTopMenuBinding
    val viewModel: BeautyPaletteViewModel by activityViewModels()
    /**
     * Previous array handled by TopMenuStateCollector, compared index by index. While it is empty,
     * every entry of the first emission counts as changed.
     */
    var pendingArgs = arrayOf<Any>()  // 初始为空数组
    val emptyArray = arrayOf<Any>()
    /**
     * Previous array handled by SharedStateCollector; it follows the same empty-means-all-changed
     * rule as pendingArgs.
     */
    var lastSharedStates = arrayOf<Any>()
    /**
     * A non-null binding inside each presenter is the only marker that its panel is currently
     * inflated; the update methods test it before inflating again.
     */
    private val moreFeaturePresenter = PortraitCameraTopMoreHolder()
    private val ratioPresenter = ProCameraTopRatioHolder()
    private val modeController = PortraitTopSecondTimerViewHolder()
    val flashPresenter = PortraitFlashController()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPortraitCameraTopMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All five toolbar buttons share one listener type, built with the same arguments; each
        // listener receives the clicked view and the toolbar binding.
        arrayOf<View>(
            binding.ivFlash,
            binding.ivMore,
            binding.tvSize,
            binding.ivFrontRear,
            binding.ivLive
        ).forEach { v ->
            v.setOnClickListener(SwitchClickListener(1, binding, this))
        }

        // The presenters need the view model before any panel can be inflated and clicked, so
        // these assignments come before the first update calls below.
        ratioPresenter.viewModel = viewModel
        moreFeaturePresenter.model = viewModel
        modeController.viewModel = viewModel
        flashPresenter.viewModel = viewModel

        // On Samsung devices below Android P the live button is hidden and the front/rear and size
        // buttons are rebiased to fill the gap. Otherwise all three are shown with a wider spread.
        // The flash bias is the same in both cases.
        if (CommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            binding.ivLive.visibility = View.GONE
            binding.ivFrontRear.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = 0.658f }
            binding.tvSize.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = 0.35f }
        } else {
            val ctx: Context = AppInfo.appContext
            binding.ivLive.visibility = View.VISIBLE
            binding.ivFrontRear.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = 0.735f }
            binding.tvSize.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = 0.5f }
            binding.ivLive.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = 0.278f }
        }
        binding.ivFlash.updateLayoutParams<ConstraintLayout.LayoutParams> { horizontalBias = 0.0435f }

        // This first pass paints each state's current value synchronously. The collectors below
        // only start once the lifecycle reaches STARTED, so without this pass the toolbar would
        // show layout defaults until then.
        updateRatioMenu(
            viewModel.ratioState.value,
            viewModel.frameLayoutState.value
        )
        updateFlashMenu(
            viewModel.flashState.value,
            viewModel.frameLayoutState.value
        )
        updateMoreFeatures(
            viewModel.adjustState.value,
            viewModel.frameLayoutState.value
        )

        updateLiveIcon(viewModel.topLiveState.value, viewModel.frameLayoutState.value)
        updateFlashButton(viewModel.topLiveState.value, viewModel.cameraState.value)
        // uiType 0 selects the first icon set and any other value the second; every update method
        // follows the same rule.
        if (viewModel.frameLayoutState.value.uiType == 0) {
            binding.ivFrontRear.setImageResource(R.drawable.icon_top_menu_front_rear_s)
        } else {
            binding.ivFrontRear.setImageResource(R.drawable.ic_flip_camera_selector_coffee)
        }
        updateTopMargins(viewModel.frameLayoutState.value)

        // repeatOnLifecycle cancels this collection when the fragment drops below STARTED and
        // restarts it on return. This collector only moves the margins and does not repaint icons.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.frameLayoutState.collect { state ->
                    updateTopMargins(state)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // frameLayoutState is read as a snapshot at emission time, not collected here, so
                // this block repaints only when ratioState itself emits.
                viewModel.ratioState.collect {
                    updateRatioMenu(
                        it,
                        viewModel.frameLayoutState.value
                    )
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flashState.collect {
                    updateFlashMenu(
                        it,
                        viewModel.frameLayoutState.value
                    )
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.adjustState.collect {
                    updateMoreFeatures(
                        it,
                        viewModel.frameLayoutState.value
                    )
                }
            }
        }

        // Timer panel updates go through TimerStateCollector, which inflates into flContainer2
        // instead of flContainer1.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                timerStateCollectJob()
            }
        }

        // collect suspends until its flow completes, so the two flows need separate child launches
        // to be observed at the same time.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.topLiveState.collect {
                        updateLiveIcon(it, viewModel.frameLayoutState.value)
                    }
                }
                launch {
                    // The flash button depends on both live mode and camera facing; each collector
                    // reads the other flow's current value.
                    viewModel.cameraState.collect {
                        updateFlashButton(
                            viewModel.topLiveState.value,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * liveMode 0 shows the closed icon and any other value the open one. uiType only chooses which
     * drawable pair is used.
     */
    fun updateLiveIcon(
        livePhotoState: CameraTopLiveViewState,
        frameLayoutState: PCameraTopMenuViewState
    ) {
        if (frameLayoutState.uiType == 0) {
            if (livePhotoState.liveMode == 0) {
                binding.ivLive.setImageResource(R.drawable.icon_top_menu_live_close_s)
            } else {
                binding.ivLive.setImageResource(R.drawable.icon_top_menu_live_open_s)
            }
        } else {
            if (livePhotoState.liveMode == 0) {
                binding.ivLive.setImageResource(R.drawable.ic_pcamera_top_live_close)
            } else {
                binding.ivLive.setImageResource(R.drawable.ic_pcamera_top_live_open)
            }
        }
    }

    fun updateFlashButton(
        livePhotoState: CameraTopLiveViewState,
        cameraState: PCameraSharedViewState
    ) {
        // The flash is dimmed to half alpha and disabled only when both conditions hold. For
        // example, front camera with liveMode 1 disables it, while rear camera with liveMode 1
        // leaves it enabled.
        if (cameraState.isFrontCamera && livePhotoState.liveMode != 0) {
            binding.ivFlash.alpha = 0.5f
            binding.ivFlash.isEnabled = false
        } else {
            binding.ivFlash.alpha = 1f
            binding.ivFlash.isEnabled = true
        }
    }

    /**
     * Shows, refreshes or hides the more-feature panel in flContainer1 according to
     * adjustState.show. It always repaints the ivMore icon.
     */
    fun updateMoreFeatures(
        adjustState: PCameraTopMoreFeatureState,
        currentLayoutState: PCameraTopMenuViewState
    ) {
        val flContainer = binding.flContainer1
        val showView =
            adjustState.show
        if (showView) {
            // Inflation happens once per show cycle, and attachToRoot true adds the panel to
            // flContainer1 immediately. Each of the three buttons gets a listener holding this
            // panel binding and the presenter.
            if (moreFeaturePresenter.binding == null) {
                moreFeaturePresenter.binding =
                    LayoutPortraitCameraTopFirstMoreFeatureViewBinding.inflate(
                        LayoutInflater.from(flContainer.context),
                        flContainer,
                        true
                    )
                moreFeaturePresenter.binding?.apply {
                    arrayOf(ivGrid, ivSetting, ivTimer).forEach {
                        it.setOnClickListener(ClickListener(3, this, moreFeaturePresenter))
                    }
                }
                moreFeaturePresenter.binding?.clContainer?.apply {
                    // The panel starts 0.218 of the real screen height above its place, fully
                    // transparent, then slides and fades in over 100 ms. This only runs on first
                    // inflation, so repeated show emissions do not restart the animation.
                    translationY = -ScreenUtil.getRealScreenHeight() * 0.218f
                    alpha = 0f
                    animate()
                        .setDuration(100)
                        .translationY(0f)
                        .alpha(1f)
                        .start()
                }
            }
            // Runs on every show emission. Images and label colors are reset each time, and the
            // grid button's selected flag follows gridSelectMode, where any nonzero value selects
            // it.
            moreFeaturePresenter.binding?.apply {
                ivGrid.isSelected = adjustState.gridSelectMode != 0
                ivTimer.setImageResource(R.drawable.ic_timer_off)
                ivGrid.setImageResource(R.drawable.ic_grid_off)
                ivSetting.setImageResource(R.drawable.icon_setting)
                arrayOf(
                    tvTimerTitle,
                    tvGrid,
                    tvSetting,
                ).forEach {
                    it.setTextColor(CameraDefaults.darkGray)
                }
            }
        } else {
            // If the panel was never inflated, this does nothing. Otherwise alpha jumps to 0.5 and
            // then fades to 0 while sliding up by the same distance used on entry. After 100 ms
            // the end action receives the container and the presenter.
            moreFeaturePresenter.binding?.apply {
                clContainer.apply {
                    alpha = 0.5f
                    animate()
                        .setDuration(100)
                        .alpha(0f)
                        .translationY(-ScreenUtil.getRealScreenHeight() * 0.218f)
                        .withEndAction(TaskRunnable(8, flContainer, moreFeaturePresenter))
                        .start()
                }
            }

        }
        // Updated whether the panel is shown or hidden, so a uiType change alone still swaps this
        // icon.
        if (currentLayoutState.uiType == 0) {
            binding.ivMore.setImageResource(R.drawable.icon_top_more_selector_s)
        } else {
            binding.ivMore.setImageResource(R.drawable.icon_top_more_pcamera)
        }
    }

    fun updateFlashMenu(
        flashState: FlashState,
        currentLayoutState: PCameraTopMenuViewState
    ) {
        val flContainer = binding.flContainer1
        // The presenter's uiState is replaced before the panel code runs, so the uiState!! reads
        // below always see this emission's state.
        flashPresenter.uiState = flashState
        val showView = flashState.show

        if (showView) {
            // Inflated once into flContainer1 and kept until the hide path's end action runs.
            if (flashPresenter.binding == null) {
                flashPresenter.binding =
                    LayoutPortraitCameraTopFirstFlashViewBinding.inflate(
                        LayoutInflater.from(flContainer.context),
                        flContainer,
                        true
                    )

                flashPresenter.binding!!.apply {
                    // The top block starts 150 dp above its place, fully transparent, and animates
                    // in over 100 ms.
                    clTop.translationY = -ScreenUtil.dpToFloatPx(70f + 80f)
                    clTop.alpha = 0f
                    clTop.animate().translationY(0f).alpha(1f).setDuration(100).start()
                    arrayOf(
                        ivCloseFlash,
                        ivAutoFlash,
                        ivBrightFlash,
                        ivNightFlash,
                        ivStandardFlash,
                        ivBrightDigitalFlash,
                        ivDarkDigitalFlash,
                        ivTorchFlash,
                        ivClose
                    ).forEach {
                        // Every option and the close button share one listener type, built with
                        // this panel binding and the flash presenter.
                        it.setOnClickListener(ParamsClickListener(4, this, flashPresenter))
                    }

                }

                // Spread the remaining screen width across the flash options
                if (!flashPresenter.uiState!!.isFrontCamera) {
                    // Rear camera example: if the screen is 300 px wider than dpToPx(375f) and
                    // dpToPx(17.5f) is 52 px, each margin is 300 / 6 + 52 = 102 px. On narrower
                    // screens the layout margins are kept.
                    if (ScreenUtil.getScreenWidth() > ScreenUtil.dpToPx(375f)) {
                        flashPresenter.binding?.apply {
                            val margin = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(
                                375f
                            )) / 6f + ScreenUtil.dpToPx(17.5f)
                            // The loop starts at index 1, so the first child keeps its layout
                            // margin. Margins are only computed on first inflation, so switching
                            // camera while the panel stays open does not recompute them.
                            for (i in 1 until llContainer.childCount) {
                                (llContainer.getChildAt(i).layoutParams as MarginLayoutParams).marginStart =
                                    margin.toInt()
                            }
                        }

                    }
                } else if (ScreenUtil.getScreenWidth() > ScreenUtil.dpToPx(321.5f)) {
                    // Front camera case: the threshold is 321.5 dp and the extra width is divided
                    // by 5 instead of 6. Further down, the torch row is also hidden for the front
                    // camera.
                    flashPresenter.binding?.apply {
                        val margin = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(
                            321.5f
                        )) / 5f + ScreenUtil.dpToPx(17.5f)
                        for (i in 1 until llContainer.childCount) {
                            (llContainer.getChildAt(i).layoutParams as MarginLayoutParams).marginStart =
                                margin.toInt()
                        }
                    }

                }
            }
            // Runs on every show emission. All labels are reset to dark gray, then only the label
            // whose mode matches selectedMode gets the presenter's flashColor.
            flashPresenter.binding?.apply {
                ivAutoFlash.setImageResource(R.drawable.icon_auto)
                ivCloseFlash.setImageResource(R.drawable.icon_flash_close)
                ivTorchFlash.setImageResource(R.drawable.ic_flash_torch)
                arrayOf(
                    tvCloseFlash,
                    tvAutoFlash,
                    tvBrightFlash,
                    tvStandardFlash,
                    tvTorchFlash,
                    tvNightFlash,
                    tvBrightDigitalFlash,
                    tvDarkDigitalFlash
                ).forEach {
                    it.setTextColor(CameraDefaults.darkGray)
                }
                // Maps each label to its mode number; note that 3 is night and 4 is standard,
                // matching the icon table below. For example, selectedMode 3 colors tvNightFlash,
                // and a mode outside 0..7 leaves every label gray.
                mapOf<AppUIRegularTextView, Int>(
                    tvCloseFlash to 0,
                    tvAutoFlash to 1,
                    tvBrightFlash to 2,
                    tvStandardFlash to 4,
                    tvTorchFlash to 5,
                    tvNightFlash to 3,
                    tvBrightDigitalFlash to 6,
                    tvDarkDigitalFlash to 7,
                ).forEach { entry ->
                    if (flashPresenter.uiState!!.selectedMode == entry.value) {
                        entry.key.setTextColor(flashPresenter.flashColor)
                    }
                }
                // The torch row is hidden for the front camera and shown again for the rear one on
                // each refresh.
                llTorchFlash.isGone = flashPresenter.uiState!!.isFrontCamera
                // Runs last, after labels and the torch row have been set for this state.
                flashPresenter.updateFlashVisibility()
            }
        } else {
            // If the panel was never inflated, this does nothing. Otherwise the top block fades
            // and slides 150 dp up over 100 ms, and the end action then receives the container and
            // the presenter.
            flashPresenter.binding?.run {
                clTop.animate().alpha(0f)
                    .translationY(-ScreenUtil.dpToFloatPx(80f + 70f))
                    .setDuration(100)
                    .withEndAction(CacheFillTask(9, flContainer, flashPresenter))
                    .start()
            }
        }

        // The toolbar flash icon is set on every call, open or closed. Modes 2, 3, 4, 6 and 7 use
        // the same drawables in both icon sets, and an unknown mode falls back to the closed icon
        // of the active set.
        binding.ivFlash.setImageResource(
            if (currentLayoutState.uiType == 0) {
                when (flashState.selectedMode) {
                    0 -> R.drawable.icon_flash_close
                    1 -> R.drawable.icon_auto
                    2 -> R.drawable.ic_flash_bright
                    3 -> R.drawable.ic_flash_night
                    4 -> R.drawable.ic_flash_standard
                    5 -> R.drawable.ic_flash_torch
                    6 -> R.drawable.ic_flash_bright_digital
                    7 -> R.drawable.ic_flash_dark_digital
                    else -> R.drawable.icon_flash_close
                }
            } else {
                when (flashState.selectedMode) {
                    0 -> R.drawable.ic_pcamera_top_flash_close
                    1 -> R.drawable.ic_pcamera_top_flash_auto
                    2 -> R.drawable.ic_flash_bright
                    3 -> R.drawable.ic_flash_night
                    4 -> R.drawable.ic_flash_standard
                    5 -> R.drawable.ic_pcamera_top_flash_torch
                    6 -> R.drawable.ic_flash_bright_digital
                    7 -> R.drawable.ic_flash_dark_digital
                    else -> R.drawable.ic_pcamera_top_flash_close
                }
            })
    }

    /**
     * Shows, refreshes or hides the ratio panel in flContainer1. It always repaints the size
     * label's text, color and shadow.
     */
    fun updateRatioMenu(
        state: CameraTopRatioViewState,
        stateFrameLayout: PCameraTopMenuViewState
    ) {
        val flContainer = binding.flContainer1
        // The presenter keeps this state; the selection step below reads ratioType from it instead
        // of from the parameter.
        ratioPresenter.dispatcher = state
        val showView = state.show
        if (showView) {
            if (ratioPresenter.binding == null) {
                ratioPresenter.binding =
                    LayoutPcameraTopRatioBinding.inflate(
                        LayoutInflater.from(flContainer.context),
                        flContainer,
                        true
                    )
                // The !! cannot fail here because the binding was assigned on the line before.
                // Entry uses the same 0.218 screen-height slide and 100 ms fade as the more panel.
                ratioPresenter.binding!!.clContainer.apply {
                    translationY = -ScreenUtil.getRealScreenHeight() * 0.218f
                    alpha = 0f
                    animate()
                        .setDuration(100)
                        .translationY(0f)
                        .alpha(1f)
                        .start()
                }
                ratioPresenter.binding?.apply {
                    arrayOf(
                        ivSize3x4,
                        ivSize9x16,
                        ivSize1x1,
                        ivSize2x3,
                        ivSize235,
                        ivSize4x3,
                        ivSize16x9,
                        ivSize3x2
                    ).forEach {
                        // Each of the eight ratio buttons gets a listener built with the ratio
                        // panel binding and the presenter.
                        it.setOnClickListener(MultiActionClickListener(5, this, ratioPresenter))
                    }
                }
            }

            // Runs on every show emission: images and labels are reset before the selection is
            // applied.
            ratioPresenter.binding?.apply {
                ivSize3x4.setImageResource(R.drawable.ic_size_3x4)
                ivSize9x16.setImageResource(R.drawable.ic_size_9x16)
                ivSize1x1.setImageResource(R.drawable.ic_size_1x1)
                ivSize2x3.setImageResource(R.drawable.ic_size_2x3)
                ivSize235.setImageResource(R.drawable.ic_size_2_35)
                ivSize4x3.setImageResource(R.drawable.ic_size_4x3)
                ivSize16x9.setImageResource(R.drawable.ic_size_16x9)
                ivSize3x2.setImageResource(R.drawable.ic_size_3x2)
                arrayOf(
                    tv11,
                    tv23,
                    tv32,
                    tv34,
                    tv43,
                    tv916,
                    tv169,
                    tv1235
                ).forEach {
                    it.setTextColor(CameraDefaults.darkGray)
                }
                // Ratio codes 1101 to 1108 map to their buttons. At most one button is selected;
                // an unknown ratioType leaves none selected, even though the label below falls
                // back to "3:4".
                mapOf<Int, ImageView>(
                    1101 to ivSize3x4,
                    1102 to ivSize9x16,
                    1103 to ivSize1x1,
                    1104 to ivSize2x3,
                    1105 to ivSize235,
                    1106 to ivSize4x3,
                    1107 to ivSize16x9,
                    1108 to ivSize3x2
                ).forEach { entry ->
                    entry.value.isSelected = entry.key == ratioPresenter.dispatcher.ratioType
                }

                // Posted to the scroll view's message queue, so it runs after the pending layout
                // pass and receives the presenter and the panel binding.
                horizontalScrollView.post(MultiTaskRunnable(10, ratioPresenter, this))

            }
        } else {

            // If the panel is absent, this does nothing. Otherwise it fades from 0.5 and slides up
            // over 100 ms, and the end action then gets the container and the presenter.
            ratioPresenter.binding?.apply {
                clContainer.apply {
                    alpha = 0.5f
                    animate()
                        .setDuration(100)
                        .translationY(-ScreenUtil.getRealScreenHeight() * 0.218f)
                        .alpha(0f)
                        .withEndAction(SmallTaskRunnable(6, flContainer, ratioPresenter))
                        .start()
                }
            }
        }
        // uiType 0 uses dark gray text with a zero-radius shadow; other types use white text with
        // a 4 px shadow.
        if (stateFrameLayout.uiType == 0) {
            binding.tvSize.setTextColor(CameraDefaults.darkGray)
            binding.tvSize.setShadowLayer(0f, 0f, 0f, "#99000000".toColorInt())
        } else {
            binding.tvSize.setTextColor(Color.WHITE)
            binding.tvSize.setShadowLayer(4f, 0f, 0f, "#99000000".toColorInt())
        }

        // Label for the current code, for example 1105 becomes "1:2.35". Any code outside 1101 to
        // 1108 shows "3:4".
        binding.tvSize.text =
            when (state.ratioType) {
                1101 -> {
                    //3:4
                    "3:4"
                }

                1102 -> {
                    "9:16"
                }

                1103 -> {
                    //1:1
                    "1:1"
                }

                1104 -> {
                    //2:3
                    "2:3"
                }

                1105 -> {
                    //2.35
                    "1:2.35"
                }

                1106 -> {
                    //4:3
                    "4:3"
                }

                1107 -> {
                    //16:9
                    "16:9"
                }

                1108 -> {
                    //3:2
                    "3:2"
                }

                else -> "3:4"
            }


    }

    /**
     * 当前菜单界面的顶部偏移
     */
    fun updateTopMargins(
        state: PCameraTopMenuViewState
    ) {
        // offsetY is truncated to an int, so 120.7 gives 120. The panel and both drop-down
        // containers share the same top margin.
        binding.clTopPanel.updateLayoutParams<MarginLayoutParams> {
            topMargin = state.offsetY.toInt()
        }
        binding.flContainer1.updateLayoutParams<MarginLayoutParams> {
            topMargin = state.offsetY.toInt()
        }
        binding.flContainer2.updateLayoutParams<MarginLayoutParams> {
            topMargin = state.offsetY.toInt()
        }
        // When isTimerReady() is true the background strip covers the offset plus one pixel
        // (offsetY 120.7 gives 121); otherwise it shrinks to 1 px.
        binding.vOffsetBg.updateLayoutParams {
            if (viewModel.isTimerReady()) {
                height = state.offsetY.toInt() + 1
            } else {
                height = 1
            }
        }
    }

    /**
     * combine emits only after all five flows have emitted at least once, and then again on each
     * change. The array order is fixed and must match the destructuring in TopMenuStateCollector.
     */
    private suspend fun topMenuStateCollectJob() {
        viewModel.run {
            combine(frameLayoutState, flashState, ratioStateFlow, moreFeatureStateFlow, topLiveState) { t1, t2, t3, t4, t5 ->
                arrayOf<Any>(t1, t2, t3, t4, t5)
            }.collect(TopMenuStateCollector())
        }
    }

    /**
     * Pairs camera state and live state, in that order, for SharedStateCollector.
     */
    private suspend fun sharedStateCollectJob() {
        viewModel.run {
            combine(cameraState, topLiveState) { t1, t2 ->
                arrayOf<Any>(t1, t2)
            }.collect(SharedStateCollector())
        }
    }

    /**
     * Suspends for as long as the enclosing repeatOnLifecycle block stays active.
     */
    private suspend fun timerStateCollectJob() {
        viewModel.timerStateFlow.collect(TimerStateCollector())
    }

    /**
     * Applies a combined toolbar emission, calling only the update methods whose inputs differ
     * from the previous array.
     */
    private inner class TopMenuStateCollector : FlowCollector<Array<Any>> {
        override suspend fun emit(value: Array<Any>) {
            value.compareAndUpdate()
        }

        private fun Array<Any>.compareAndUpdate() {
            // The destructuring and casts rely on the array order produced by
            // topMenuStateCollectJob; a reordered combine would throw ClassCastException here.
            val (topMenuState, flashState, ratioState, rightMenuState, liveState) = this
            topMenuState as PCameraTopMenuViewState
            flashState as FlashState
            ratioState as CameraTopRatioViewState
            rightMenuState as PCameraTopMoreFeatureState
            liveState as CameraTopLiveViewState
            // Only the states that differ from the previous emission are applied.
            val changed = ArrayList<Any>()
            // Entries are compared with equals against the previous array. For example, previous
            // [L, F, R, M, V] and new [L, F2, R, M, V] yields only F2, which leads to a single
            // updateFlashMenu(F2, L) call.
            forEachIndexed { index, item ->
                if (pendingArgs.size <= index || pendingArgs[index] != item) {
                    changed.add(item)
                }
            }
            for (data in changed) {
                when (data) {
                    is PCameraTopMenuViewState -> {
                        updateRatioMenu(ratioState, data)
                        updateFlashMenu(flashState, data)
                        updateMoreFeatures(rightMenuState, data)
                        updateLiveIcon(liveState, data)
                        when (topMenuState.uiType) {
                            0 -> binding.ivFrontRear.setImageResource(R.drawable.svg_camera_front_rear)
                            else -> binding.ivFrontRear.setImageResource(R.drawable.svg_camera_front_rear_2)
                        }
                        updateTopMargins(data)
                    }
                    is CameraTopRatioViewState -> {
                        updateRatioMenu(data, topMenuState)
                    }
                    is FlashState -> {
                        updateFlashMenu(data, topMenuState)
                    }
                    is PCameraTopMoreFeatureState -> {
                        updateMoreFeatures(data, topMenuState)
                    }
                    is CameraTopLiveViewState -> {
                        updateLiveIcon(data, topMenuState)
                    }
                }
            }
            // Stored after applying, so the next emission is compared with this one.
            pendingArgs = this
        }
    }

    /**
     * Applies a camera and live state pair, recomputing the flash button only when either differs
     * from the previous pair.
     */
    private inner class SharedStateCollector : FlowCollector<Array<Any>> {
        override suspend fun emit(value: Array<Any>) {
            value.compareAndUpdate()
        }

        private fun Array<Any>.compareAndUpdate() {
            // Index 0 must be the camera state and index 1 the live state, as built by
            // sharedStateCollectJob.
            val (sharedState, liveState) = this
            sharedState as PCameraSharedViewState
            liveState as CameraTopLiveViewState
            // Only the states that differ from the previous emission are applied.
            val changed = ArrayList<Any>()
            forEachIndexed { index, item ->
                if (lastSharedStates.size <= index || lastSharedStates[index] != item) {
                    changed.add(item)
                }
            }
            // Both branches call updateFlashButton with the same pair, so when both entries
            // changed it runs twice with identical arguments.
            for (data in changed) {
                when (data) {
                    is PCameraSharedViewState -> {
                        updateFlashButton(liveState, data)
                    }
                    is CameraTopLiveViewState -> {
                        updateFlashButton(data, sharedState)
                    }
                }
            }
            // Stored after applying, to be compared with the next pair.
            lastSharedStates = this
        }
    }

    /**
     * Drives the timer panel in flContainer2 directly, without a separate fragment method.
     */
    private inner class TimerStateCollector : FlowCollector<CameraTopTimerState> {
        override suspend fun emit(value: CameraTopTimerState) {
            modeController.run {
                // Inside modeController.run, an unqualified binding refers to the presenter's
                // panel binding, so the toolbar binding has to be reached through the fragment
                // label.
                val container2 = this@PortraitCameraTopMenuFragment.binding.flContainer2
                // The presenter keeps the latest timer state before the panel is built or
                // refreshed.
                stateModel = value
                if (value.show) {
                    if (binding == null) {
                        // Inflated into flContainer2 on first show. Inside with(it), this is the
                        // timer panel binding and this@run is the presenter; both are passed to
                        // every listener.
                        binding = LayoutPortraitCameraTopSecondTimerViewBinding.inflate(
                            LayoutInflater.from(container2.context),
                            container2,
                            true
                        ).also {
                            with(it) {
                                arrayOf(
                                    ivTimer0s,
                                    ivTimer3s,
                                    ivTimer5s,
                                    tvTimer0s,
                                    tvTimer3s,
                                    tvTimer5s,
                                    ivTimerBack,
                                ).forEach {
                                    it.setOnClickListener(ClickHandler(2, this, this@run))
                                }
                            }
                        }
                    }
                    binding?.apply {
                        // Each mode owns an icon and a label, and both are selected together. For
                        // example, timerMode 1 selects ivTimer3s and tvTimer3s, and any other
                        // value outside 0..2 selects neither.
                        mapOf(
                            ivTimer0s to 0,
                            tvTimer0s to 0,
                            ivTimer3s to 1,
                            tvTimer3s to 1,
                            ivTimer5s to 2,
                            tvTimer5s to 2,
                        ).forEach {
                            it.key.isSelected = it.value == value.timerMode
                        }
                    }
                } else {
                    // Unlike the other panels, hiding removes the view at once with no animation.
                    // The binding is cleared so the next show inflates a fresh panel.
                    binding?.let {
                        container2.removeView(it.root)
                        binding = null
                    }
                }
            }
        }
    }
}
