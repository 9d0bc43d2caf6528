/*
 * Shows the DSLR camera's bottom parameter bar and keeps it in step with the activity-scoped
 * DslrCameraViewModel. Taps on zoom, focal-preset, beauty, colour-panel and zoom-mode controls
 * become intents sent to the view model. Five collectors, one per state flow, write the results
 * back into the views. Each collector runs only while the view lifecycle is at least STARTED. The
 * binding must be inflated in onCreateView before onViewCreated touches it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrParamsIntents
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.FragmentDslrBottomParamsBinding
import geometry2.setViewEnabled
import geometry2.setVisibleOrGone
import geometry2.setVisibleOrInvisible
import geometry2.updateSelected
import geometry2.lerpIntRange
import geometry2.mapValueToRange
import geometry2.normalizeFloat
import kotlinx.coroutines.launch

class DslrBottomParamsFragment : Fragment() {

    /**
     * activityViewModels gives this fragment the same view model instance as other fragments of
     * the host activity, so intents sent here change state that those fragments observe too.
     */
    val viewModel: DslrCameraViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDslrBottomParamsBinding

    /**
     * ColorStateList uses the first state set that matches, and the empty set matches every state.
     * Selected therefore gives white, and anything else falls through to grey. Swapping the two
     * entries would make the icon always grey.
     */
    val tintColors: ColorStateList = run {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            Color.WHITE,
            Color.parseColor("#6A6A6A")
        )
        ColorStateList(states, colors)
    }

    /**
     * Flipped locally on each beauty tap, but overwritten whenever cameraOptionFlow emits, so the
     * shoot mode has the final say.
     */
    var beautyActive = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDslrBottomParamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each collector is launched in the view lifecycle's scope, so it is cancelled when the view
     * is destroyed. repeatOnLifecycle cancels collection on STOP and starts it again on each
     * return to STARTED.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three preset labels share one handler that branches on which view was tapped.
        binding.tvScale.setOnClickListener(::onScaleClick)
        binding.tv1x.setOnClickListener(::onFocalChanged)
        binding.tv2x.setOnClickListener(::onFocalChanged)
        binding.tv3x.setOnClickListener(::onFocalChanged)

        binding.tvBeauty.setOnClickListener {
            beautyActive = !beautyActive
            // The beauty tap goes to the view model's beauty branch, which opens the beauty panel
            // (or, in video, turns beauty on or off).
            viewModel.handleBottomBarAction(DslrParamsIntents.DslrParamsReset)
        }

        // Sends the same intent as the beauty button but leaves beautyActive untouched.
        binding.tvBeautyType.setOnClickListener {
            viewModel.handleBottomBarAction(DslrParamsIntents.DslrParamsReset)
        }

        binding.ivColorPanel.setOnClickListener {
            viewModel.handleBottomBarAction(DslrParamsIntents.ColorPaletteEnter)
        }

        binding.clZoomMode.setOnClickListener {
            viewModel.handleBottomBarAction(DslrParamsIntents.ZoomTypeSwitch)
        }

        // zoom and beauty
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.beautyCombinedFlow
                    .collect {
                        // zoomShow drives both the preset row's visibility and the highlight on
                        // the scale label and its name, so they always agree.
                        binding.llZoom.setVisibleOrInvisible(it.zoomShow)
                        binding.tvScale.updateSelected(it.zoomShow)
                        binding.tvScaleName.updateSelected(it.zoomShow)
                        binding.tvBeautyType.setText(it.beautyStateRes)
                        // INVISIBLE rather than GONE, so the bar keeps its layout space while full
                        // display is on.
                        binding.root.setVisibleOrInvisible(!it.showFullDisplay)
                    }
            }
        }

        // lens
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.lensState
                    .collect { state ->
                        val value = state.zoomValue
                        val min = state.zoomMin
                        val max = state.zoomMax
                        // zoom value mapped to a 23..230 mm focal length
                        val mappedValue = (
                                value.mapValueToRange(min, max)
                                    .normalizeFloat(1f, 10f)
                                    .lerpIntRange(23, 230)
                                )
                        // Every emission first resets the three labels to 23, 35 and 50. The
                        // active label's text is then overwritten below, so a label that stops
                        // being active goes back to its preset number.
                        binding.tvScale.text = "${mappedValue}mm"
                        binding.tv1x.text = "23"
                        binding.tv2x.text = "35"
                        binding.tv3x.text = "50"

                        // Less than 35 selects tv1x, 35 to 49 selects tv2x, and 50 or more selects
                        // tv3x. For example, a value of 40 selects tv2x, which reads "40", while
                        // the others read "23" and "50". Each isSelected is written only when it
                        // differs from the wanted value.
                        if (mappedValue < 35) {
                            if (!binding.tv1x.isSelected) {
                                binding.tv1x.isSelected = true
                            }
                            if (binding.tv2x.isSelected) {
                                binding.tv2x.isSelected = false
                            }
                            if (binding.tv3x.isSelected) {
                                binding.tv3x.isSelected = false
                            }

                            binding.tv1x.text = mappedValue.toString()
                        } else if (mappedValue < 50) {
                            if (binding.tv1x.isSelected) {
                                binding.tv1x.isSelected = false
                            }
                            if (!binding.tv2x.isSelected) {
                                binding.tv2x.isSelected = true
                            }
                            if (binding.tv3x.isSelected) {
                                binding.tv3x.isSelected = false
                            }

                            binding.tv2x.text = mappedValue.toString()
                        } else {
                            if (binding.tv1x.isSelected) {
                                binding.tv1x.isSelected = false
                            }
                            if (binding.tv2x.isSelected) {
                                binding.tv2x.isSelected = false
                            }
                            if (!binding.tv3x.isSelected) {
                                binding.tv3x.isSelected = true
                            }

                            binding.tv3x.text = mappedValue.toString()
                        }

                        // A preset is shown only when its ratio lies inside the lens range. For
                        // example, min 1 and max 2.5 hide tv3x. INVISIBLE keeps the row's spacing.
                        binding.tv1x.setVisibleOrInvisible(min <= 1f && max >= 1f)
                        binding.tv2x.setVisibleOrInvisible(min <= 2f && max >= 2f)
                        binding.tv3x.setVisibleOrInvisible(min <= 3f && max >= 3f)
                        // The zoom-mode icon is highlighted only when zoomType is 0.
                        binding.ivZoomMode.updateSelected(state.zoomType == 0)
                    }
            }
        }

        // flash
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flashState
                    .collect { state ->
                        binding.root.post {
                            binding.ivFlashMode.imageTintList = tintColors
                            // The flash mode goes through the camera's codes: 1003 off, 1001 on, 1002 auto.
                            when (DslrCameraViewModel.toCameraCode(state.flashMode)) {
                                1003 -> {
                                    binding.ivFlashMode.setImageResource(R.drawable.ic_camera_flash_off)
                                }

                                1001 -> {
                                    binding.ivFlashMode.setImageResource(R.drawable.ic_camera_flash_on)
                                }

                                else -> {
                                    binding.ivFlashMode.setImageResource(R.drawable.ic_camera_flash_auto)
                                }
                            }
                        }
                    }
            }
        }

        // zoom guide
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.depthState
                    .collect { state ->
                        val clZoomGuide = binding.clZoomGuide
                        val needShow = state.show
                        // Visibility is written only when it must change; a hidden guide is GONE,
                        // so it takes no layout space.
                        if (clZoomGuide.visibility != View.VISIBLE && needShow) {
                            clZoomGuide.visibility = View.VISIBLE
                        } else if (clZoomGuide.visibility != View.GONE && !needShow) {
                            clZoomGuide.visibility = View.GONE
                        }
                    }
            }
        }

        // camera option params
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cameraOptionFlow
                    .collect {
                        // Shoot mode 1 sets beautyActive to true, and any other mode sets it to
                        // false.
                        beautyActive = it.cameraShootMode == 1
                        // While recording, both beauty controls are disabled.
                        binding.tvBeautyType.setViewEnabled(!it.isRecording)
                        binding.tvBeauty.setViewEnabled(!it.isRecording)
                        // The zoom-mode switch exists only in shoot mode 0; in other modes it is
                        // GONE.
                        binding.clZoomMode.setVisibleOrGone(
                            it.cameraShootMode == 0
                        )
                    }
            }
        }
    }

    /**
     * The unused View parameter lets this function be passed as a View.OnClickListener reference.
     */
    private fun onScaleClick(view: View) {
        // This toggles the zoom row; the view model flips its zoomShow flag, whose collector
        // above shows or hides llZoom.
        viewModel.handleBottomBarAction(DslrParamsIntents.ZoomToggle)
    }

    /**
     * Maps the tapped label to a zoom ratio of 1, 2 or 3, not to the mm text it shows. Any other
     * view returns without sending an intent.
     */
    private fun onFocalChanged(view: View) {
        val zoom = when (view) {
            binding.tv1x -> 1f
            binding.tv2x -> 2f
            binding.tv3x -> 3f
            else -> return
        }
        // The ratio goes the pinch-zoom way: the view model clamps it to the camera's range.
        viewModel.handleEvent(CameraIntent.UpdateScale(zoom))
    }
}
