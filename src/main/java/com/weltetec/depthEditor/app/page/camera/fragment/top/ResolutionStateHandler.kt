/*
 * Reacts to each resolution view state by driving the resolution panel inside the fragment's top
 * feature container. On a visible state it inflates the panel once, wires its seven resolution and
 * fps options to one shared listener, slides it in, and then refreshes selection, dimming and
 * visibility from the state stored on the holder. On a hidden state an existing panel slides up
 * and fades, and an end action receives the container and holder. Every emission, shown or hidden,
 * also rewrites the fragment's resolution label.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.LayoutInflater
import android.view.View
import androidx.camera.camera2.internal.compat.TwoArgTaskRunnable
import app.camera.guide.ClickDispatcher2
import app.context.ScreenUtil
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopResolutionViewState
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstResolutionViewBinding
import kotlinx.coroutines.flow.FlowCollector

class ResolutionStateHandler(
    private val fragment: DslrTopAreaFragment
): FlowCollector<CameraTopResolutionViewState>{
    /**
     * Panel state lives on fragment.modeViewHolder and not in this handler, so a handler created
     * for a new STARTED cycle finds any panel that was already inflated.
     */
    override suspend fun emit(value: CameraTopResolutionViewState) {
        val state = value

        val holder = fragment.modeViewHolder
        val topBinding = fragment.binding
        val clTopFeature = topBinding.clTopFeature

        // Stored before branching because the refresh below reads holder.viewState, which is
        // therefore the same value as state.
        holder.viewState = state
        if (state.show) {
            // A panel still sliding out is brought back in place before reuse.
            holder.binding?.clTopPanelResolutionFeature?.let { container ->
                container.animate().cancel()
                container.translationY = 0f
                container.alpha = 1f
            }
            // Inflates and attaches to clTopFeature only while holder.binding is null, so repeated
            // visible states reuse the same views and never add listeners twice.
            holder.binding?: run{
                holder.binding = LayoutDslrCameraTopFirstResolutionViewBinding
                    .inflate(LayoutInflater.from(clTopFeature.context), clTopFeature, true)
                holder.binding?.let { binding ->
                    arrayOf(
                        binding.tvResolution1080,
                        binding.tvResolution2k,
                        binding.tvResolution4k,
                        binding.tvResolution720,
                        binding.tvFps24,
                        binding.tvFps25,
                        binding.tvFps30
                    ).forEach {
                        // All seven options share one listener instance built from the binding and
                        // holder.
                        it.setOnClickListener(ClickDispatcher2(9, binding, holder))
                    }

                    // Entry animation runs only on first inflation: it starts 30% of the real
                    // screen height above its place (a 2400 px screen gives -720f) and moves to 0
                    // with alpha going from 0 to 1 over 100 ms.
                    holder.binding?.clTopPanelResolutionFeature?.let { container ->
                        container.translationY = -ScreenUtil.getRealScreenHeight() * 0.3f
                        container.alpha = 0f
                        container.animate()
                            .setDuration(100)
                            .translationY(0f)
                            .alpha(1f)
                            .start()
                    }
                }
            }//end of binding = null

            //refresh highlight
            holder.binding?.let { binding ->
                mapOf<Int, View>(
                    24 to binding.tvFps24,
                    25 to binding.tvFps25,
                    30 to binding.tvFps30
                ).onEach { (mode, view) ->
                    view.isSelected = mode == holder.viewState.videoFps
                }

                // Codes 0 to 3 map to 720P, 1080P, 2K and 4K, as fps 24, 25 and 30 do above; a
                // value outside the map leaves every view in that group unselected.
                mapOf(
                    0 to binding.tvResolution720,
                    1 to binding.tvResolution1080,
                    2 to binding.tvResolution2k,
                    3 to binding.tvResolution4k
                ).onEach { (res, view) ->
                    view.isSelected = res == holder.viewState.resolution
                }

                // Only alpha changes here, so the listener set at inflation stays attached to a
                // dimmed option.
                binding.tvFps30.alpha = if (holder.viewState.disableFps30) 0.5f else 1f
                binding.tvResolution1080.alpha = if (holder.viewState.disable1080P) 0.5f else 1f
                binding.tvResolution2k.alpha = if (holder.viewState.disable2K) 0.5f else 1f
                binding.tvResolution4k.alpha = if (holder.viewState.disable4K) 0.5f else 1f

                // GONE takes the option out of the layout so the others close up; this method
                // never changes the visibility of 720P.
                binding.tvResolution1080.visibility = if (holder.viewState.hide1080P) View.GONE else View.VISIBLE
                binding.tvResolution2k.visibility = if (holder.viewState.hide2K) View.GONE else View.VISIBLE
                binding.tvResolution4k.visibility = if (holder.viewState.hide4K) View.GONE else View.VISIBLE
            }
        } else {
            // Does nothing if the panel was never inflated. Alpha snaps to 0.5 and then fades to 0
            // while the panel moves up by 30% of screen height over 100 ms; holder.binding is not
            // cleared here, so a visible state arriving before the end action reuses this binding.
            holder.binding?.let { binding ->
                binding.clTopPanelResolutionFeature.alpha = 0.5f
                binding.clTopPanelResolutionFeature.animate()
                    .setDuration(100)
                    .translationY(-ScreenUtil.getRealScreenHeight() * 0.3f)
                    .alpha(0f)
                    .withEndAction(
                        TwoArgTaskRunnable(
                            9,
                            clTopFeature,
                            holder
                        )
                    )
                    .start()
            }
        }

        // For example, resolution 2 shows "2K", and any unmapped code shows "1080P", the same as
        // code 1.
        fragment.binding.tvResolution.text = when (state.resolution) {
            1 -> "1080P"
            0 -> "720P"
            2 -> "2K"
            3 -> "4K"
            else -> "1080P"
        }
    }
}
