/*
 * Builds the top control bar of the DSLR camera screen and keeps it in step with a view model
 * shared with the host activity. Each button tap becomes a CameraModeAction passed to the view
 * model, which decides what changes. The helper holders get the same view model, and collectors
 * started in onViewCreated follow its state while the view exists. A combined collection of
 * camera, live and bottom-menu state decides whether the flash button is usable. onDestroy
 * detaches the views the holders inflated and drops their bindings.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.FragmentDslrTopAreaBinding
import ui.cameraflash.DslrFlashController
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.camera.topmore.DslrCameraTopMoreHolder
import app.camera.top2.DslrCameraTopRatioHolder
import app.camera.resolution.DslrResolutionHolder
import camera.DslrTopTimerViewHolder
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction

class DslrTopAreaFragment : Fragment() {

    companion object {
    }

    /**
     * This is set in onCreateView. Because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentDslrTopAreaBinding

    /**
     * activityViewModels scopes the instance to the host activity, so fragments there using the
     * same call share one view model and its state.
     */
    private val viewModelDelegate: Lazy<DslrCameraViewModel> = activityViewModels()

    val viewModel: DslrCameraViewModel
        get() = viewModelDelegate.value

    val ratioViewHolder = DslrCameraTopRatioHolder()
    val flashViewHolder = DslrFlashController()
    val moreFeatureViewHolder = DslrCameraTopMoreHolder()
    val timerViewHolder = DslrTopTimerViewHolder()
    val modeViewHolder = DslrResolutionHolder()

    var pendingFlag = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDslrTopAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach each lazily inflated top view from its parent and drop the binding
        flashViewHolder.binding?.let { flashBinding ->
            (flashBinding.root.parent as? ViewGroup)?.removeView(flashBinding.root)
            flashViewHolder.binding = null
        }
        ratioViewHolder.binding?.let { ratioBinding ->
            (ratioBinding.root.parent as? ViewGroup)?.removeView(ratioBinding.root)
            ratioViewHolder.binding = null
        }
        moreFeatureViewHolder.binding?.let { moreBinding ->
            (moreBinding.root.parent as? ViewGroup)?.removeView(moreBinding.root)
            moreFeatureViewHolder.binding = null
        }
        timerViewHolder.binding?.let { timerBinding ->
            (timerBinding.root.parent as? ViewGroup)?.removeView(timerBinding.root)
            timerViewHolder.binding = null
        }
    }

    fun blinkRecordDot() {
        // No view property is animated, so the animator only acts as a 500 ms timer: the dot shows
        // when it starts and hides when it ends.
        binding.recordDot.animate().setDuration(500)
            .withStartAction { binding.recordDot.visibility = View.VISIBLE }
            .withEndAction { binding.recordDot.visibility = View.INVISIBLE }
            .start()
    }

    /**
     * Each click handler only forwards an action, and the view model's handleAction decides its
     * effect.
     */
    private fun clickSize() = viewModel.handleAction(CameraModeAction.ClickRatioAction)

    private fun clickFlash() = viewModel.handleAction(CameraModeAction.ClickFlashAction)

    private fun clickFrontRear() = viewModel.handleAction(CameraModeAction.ClickSwitchCameraAction)

    // The more button toggles the more-feature panel, which the DSLR view model opens on ClickTimerAction.
    private fun clickMore() = viewModel.handleAction(CameraModeAction.ClickTimerAction)

    private fun clickLiveSwitch() = viewModel.handleAction(CameraModeAction.ClickLiveAction)

    private fun onClickResolution() = viewModel.handleAction(CameraModeAction.ClickVideoResolutionAction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvSize.setOnClickListener { clickSize() }
        binding.ivFlash.setOnClickListener { clickFlash() }
        binding.ivFrontRear.setOnClickListener { clickFrontRear() }
        binding.ivMore.setOnClickListener { clickMore() }
        binding.ivLive.setOnClickListener { clickLiveSwitch() }
        binding.tvResolution.setOnClickListener { onClickResolution() }

        // The holders receive the view model before any collector below is launched.
        ratioViewHolder.viewModel = viewModel
        flashViewHolder.viewModel = viewModel
        moreFeatureViewHolder.model = viewModel
        timerViewHolder.viewModel = viewModel
        modeViewHolder.viewModel = viewModel

        // Coroutines in the view lifecycle scope are cancelled when the view is destroyed, so a
        // recreated view gets a fresh set of collectors from the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch { TopAreaLifecycleCollector(this@DslrTopAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { RatioLifecycleCollector(this@DslrTopAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { FlashLifecycleCollector(this@DslrTopAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { TopFeatureLifecycleCollector(this@DslrTopAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ResolutionLifecycleCollector(this@DslrTopAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { collectTimerState() }
        viewLifecycleOwner.lifecycleScope.launch { collectLiveState() }
        viewLifecycleOwner.lifecycleScope.launch { collectTopPanel() }

        // This runs in the fragment's own scope rather than the view's. repeatOnLifecycle collects
        // only while the fragment is at least STARTED, and restarts on each return to STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine waits until all three flows have emitted once, then emits the latest
                // triple whenever any of them changes.
                combine(
                    viewModel.cameraState,
                    viewModel.topLiveState,
                    viewModel.beautyPanelState
                ) { cState, lState, bState -> arrayOf(cState, lState, bState) }.collect { array ->
                    val cState = array[0] as DSLRSharedViewState
                    val lState = array[1] as CameraTopLiveViewState
                    val bState = array[2] as DSLRBottomMenuState
                    val isFront = cState.isFrontCamera
                    // Any nonzero liveMode counts as live; for example, 2 gives true.
                    val liveMode = lState.liveMode != 0
                    val dslrRecording = bState.cameraShootMode == 1
                    // Flash is unavailable on the front camera in live mode or bottom-menu mode 1
                    if (isFront && (liveMode || dslrRecording)) {
                        binding.ivFlash.alpha = 0.5f
                        binding.ivFlash.isEnabled = false
                    } else {
                        binding.ivFlash.alpha = 1f
                        binding.ivFlash.isEnabled = true
                    }
                }
            }
        }
    }

}
