/*
 * Drives the top "more features" panel from each state emitted by exposureState2, following the
 * same show and hide pattern as the resolution panel. A visible state inflates the panel into
 * clTopFeature once, gives the grid and settings icons one shared listener, and slides it in.
 * After that, every visible state marks the grid as selected when gridSelectMode is nonzero and
 * sets the timer's look and listener. A hidden state slides an existing panel up by its own height
 * and fades it, and an end action receives the container and holder.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.LayoutInflater
import app.camera.guide.ClickDispatcher2
import app.camera.topmore.ResourceClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraTopMoreFeatureState
import app.page.listener.ClickDispatcher
import app.dispatch2.TaskDispatcher
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstMoreFeatureViewBinding
import depth.util.DepthUtils
import kotlinx.coroutines.flow.FlowCollector

class TopFeatureStateHandler(
    private val fragment: DslrTopAreaFragment
): FlowCollector<DSLRCameraTopMoreFeatureState>{
    override suspend fun emit(value: DSLRCameraTopMoreFeatureState) {
        val state = value

        val holder = fragment.moreFeatureViewHolder
        val topBinding = fragment.binding
        val clTopFeature = topBinding.clTopFeature

        if (state.show) {
            // Inflation happens only while holder.binding is null, so the listeners and the entry
            // animation are set up once per binding.
            if (holder.binding == null) {
                holder.binding = LayoutDslrCameraTopFirstMoreFeatureViewBinding
                    .inflate(LayoutInflater.from(clTopFeature.context), clTopFeature, true)
                holder.binding?.let { binding ->
                    arrayOf(binding.ivGrid, binding.ivSetting)
                        .forEach {
                            it.setOnClickListener(ClickDispatcher2(8, binding, holder))
                        }

                    // Starts dpToPx(60f) pixels above its place and reaches position 0 at full
                    // opacity within 100 ms.
                    holder.binding?.clContainer?.let { v ->
                        v.translationY = -DepthUtils.dpToPx(60f).toFloat()
                        v.alpha = 0f
                        v.animate()
                            .setDuration(100)
                            .translationY(0f)
                            .alpha(1f)
                            .start()
                    }
                }
            }

            //refresh ui
            holder.binding?.let { binding ->
                binding.ivGrid.isSelected = state.gridSelectMode != 0
                // The timer listener is replaced on every visible state, because a View keeps only
                // one click listener. Shoot mode 1 dims the timer to 0.2 and swaps in
                // ResourceClickListener; any other mode restores full opacity and
                // ClickDispatcher(holder, 28).
                if (state.cameraShootMode != 1) {
                    binding.tvTimerTitle.alpha = 1.0f
                    binding.ivTimer.alpha = 1.0f
                    binding.ivTimer.setOnClickListener(ClickDispatcher(holder, 28))
                } else {
                    binding.tvTimerTitle.alpha = 0.2f
                    binding.ivTimer.alpha = 0.2f
                    binding.ivTimer.setOnClickListener(ResourceClickListener())
                }
            }
        } else {
            // Reads the measured height before animating, so the slide distance equals the panel's
            // height (a 150 px panel moves to -150f). A panel that was never laid out has height 0
            // and only fades. holder.binding is not cleared here.
            holder.binding?.let { binding ->
                val h = binding.clContainer.height
                binding.clContainer.alpha = 0.5f
                binding.clContainer.animate()
                    .setDuration(100)
                    .alpha(0f)
                    .translationY(-h.toFloat())
                    .withEndAction(
                        TaskDispatcher(
                            9,
                            clTopFeature,
                            holder
                        )
                    )
                    .start()
            }
        }
    }
}
