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

/**
 * Top menu of the camera page. Wires its buttons to the shared view model and updates views from
 * view-model flows while the fragment is started.
 */
class CameraTopMenuFragment : Fragment() {

    private lateinit var binding: FragmentCameraTopMenuBinding

    private var floatView: CameraFloatView? = null

    /**
     * True only between the start and end actions of the record-dot animation.
     */
    private var animationRunning = false

    /**
     * Activity-scoped, so this fragment shares one CameraViewModel2 instance with the hosting
     * activity.
     */
    private val viewModel: CameraViewModel2 by activityViewModels()

    private val emptyArgs = arrayOf<Any>()

    private val emptyExtras = arrayOf<Any>()

    private val flashBinder = CameraTopFirstSizeHolder()

    private val sizeBinder = CameraResolutionHolder()

    private val frontRearBinder = CameraTopMoreHolder()

    private val liveBinder = CameraTopSecondAuxHolder()

    private val moreBinder = SecondTimerViewHolder()

    private val zoomBinder = CameraTopSecondAssistantHolder()

    private val modeBinder = LandscapeFlashController()

    private val tipBinder = CameraTopHolder()

    /**
     * Each call restarts the 500 ms animation on recordDot and toggles animationRunning around it.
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
        floatView = CameraFloatView(context!!)
        binding.flContainer3.addView(floatView)
        with(binding) {
            // One listener per view routes by the clicked view's identity; a view missing from
            // this list gets no click handling.
            listOf<View>(ivFlash, ivMore, tvSize, tvResolution, ivFrontRear, ivLive).forEach {
                it.setOnClickListener { clickView ->
                    when(clickView) {
                        ivFlash -> viewModel.flashStateClick()
                        ivMore -> viewModel.moreItemClick()
                        tvSize -> viewModel.sizeClick()
                        tvResolution -> viewModel.resolutionClick()
                        ivFrontRear -> viewModel.frontRearCameraClick()
                        ivLive -> viewModel.liveItemClick()
                    }
                }
            }
        }

        // Binders receive the view model before any collector below starts.
        flashBinder.viewModel = viewModel
        sizeBinder.viewModel = viewModel
        frontRearBinder.viewModel = viewModel
        liveBinder.viewModel = viewModel
        zoomBinder.viewModel = viewModel
        moreBinder.viewModel = viewModel
        modeBinder.viewModel = viewModel
        floatView!!.setViewModel(viewModel)
        tipBinder.viewModel = viewModel

        lifecycleScope.launch {
            // Collection stops when the fragment stops and restarts on start; every emission
            // replays the animation whatever its value.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recordStateFlow.collect {
                    animateRecordDot()
                }
            }
        }
        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.resolutionCurrentDataFlow.collect { curData ->
            binding.tvResolution.text = curData.getLevelText(requireContext())
        } } }
        // Null camera states are dropped and never reach the collector.
        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.cameraStateFlow.mapNotNull { it }.collect { state ->
        } } }
        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.flashStateFlow.collect {
        } } }

        lifecycleScope.launch { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.resolutionInfo.collect {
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
                        // seniorDot shows only for Timing with second false; otherwise it is
                        // hidden but still takes layout space.
                        if (it.first == CameraTimerType.Timing && !it.second)
                            binding.seniorDot.isVisible = true
                        else binding.seniorDot.isInvisible = true
                        // This only ever sets ivComposition as selected; nothing here clears it.
                        if (it.first == CameraTimerType.Off && it.second)
                            binding.ivComposition.isSelected = true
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
                with(viewModel) { floatViewStateFlow.collect {
                } }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(viewModel) {
                    // requestLiveInfo() is called again on every restart, so each start collects a
                    // new flow.
                    requestLiveInfo().collect {
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { with(viewModel) { assistEvent.collect {
            } } }
        }
    }

}
