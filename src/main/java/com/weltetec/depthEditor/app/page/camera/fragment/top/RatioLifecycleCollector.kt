/*
 * Drives the top bar's aspect-ratio panel from the view model's ratioState flow. Each state is
 * stored in ratioViewHolder.dispatcher; when show is true the panel is inflated into clTopFeature
 * and slid in, and when it is false the panel is slid out and removed. ratioViewHolder.binding
 * records whether the panel exists and is cleared only after the dismiss animation. Every emission
 * also updates the ratio label in the top bar.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.camera.control.ClickRouter
import com.weltetec.depthEditor.databinding.LayoutDslrcameraTopRatioBinding

class RatioLifecycleCollector(private val fragment: DslrTopAreaFragment) {

    /**
     * Collects only while STARTED and suspends until the lifecycle is destroyed.
     */
    suspend fun collect() {
        fragment.apply {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ratioState.collect { state ->
                    val parent = binding.clTopFeature
                    // Saved before any view work, so the selection map, the posted scroll block
                    // and the click handlers read this emission.
                    ratioViewHolder.dispatcher = state
                    if (state.show){
                        // show
                        if (ratioViewHolder.binding == null){
                            val inflater = LayoutInflater.from(parent.context)
                            val ratioView = LayoutDslrcameraTopRatioBinding.inflate(inflater, parent, true)
                            ratioViewHolder.binding = ratioView

                            // Kept invisible until the block posted on the scroll view below shows
                            // it, so the panel is not drawn at rest before it slides in.
                            ratioView.clTopPanelSizeFeature.visibility = View.INVISIBLE
                            // slide the panel in once its height is known
                            ratioView.clTopPanelSizeFeature.post {
                                ratioView.clTopPanelSizeFeature.translationY = -ratioView.clTopPanelSizeFeature.height.toFloat()
                                ratioView.clTopPanelSizeFeature.alpha = 0f
                                ratioView.clTopPanelSizeFeature.animate()
                                    .translationY(0f)
                                    .alpha(1f)
                                    .setDuration(100)
                                    .start()
                            }
                            arrayOf(
                                ratioView.ivSize3x4,
                                ratioView.ivSize9x16,
                                ratioView.ivSize1x1,
                                ratioView.ivSize2x3,
                                ratioView.ivSize235,
                                ratioView.ivSize4x3,
                                ratioView.ivSize16x9,
                                ratioView.ivSize3x2
                            ).forEach {
                                // A new handler is built on each click from the constant 5, this
                                // panel's binding and the holder.
                                it.setOnClickListener { view ->
                                    ClickRouter(5, ratioView, ratioViewHolder).onClick(view)
                                }
                            }
                        }
                        ratioViewHolder.binding?.let {
                            // Selects the icon whose code equals ratioType. A code outside 1101 to
                            // 1108 leaves all eight unselected.
                            mapOf(
                                1101 to it.ivSize3x4,
                                1102 to it.ivSize9x16,
                                1103 to it.ivSize1x1,
                                1104 to it.ivSize2x3,
                                1105 to it.ivSize235,
                                1106 to it.ivSize4x3,
                                1107 to it.ivSize16x9,
                                1108 to it.ivSize3x2
                            ).forEach { (item, view) ->
                                view.isSelected = item == ratioViewHolder.dispatcher.ratioType
                            }
                            // Posted so the scroll view has laid out its content. For 1107 (16:9)
                            // and 1106 (4:3) the row jumps to its right end, and other types leave
                            // the scroll position as it is.
                            it.horizontalScrollView.post {
                                it.clTopPanelSizeFeature.visibility = View.VISIBLE
                                when (ratioViewHolder.dispatcher.ratioType) {
                                    1107, 1106 -> {
                                        it.horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
                                    }
                                }
                            }
                        }
                    } else {
                        // dismiss
                        ratioViewHolder.binding?.let {
                            // Slides up by the panel's current height while fading out, then
                            // removes the root and nulls the binding so the next show inflates a
                            // new panel.
                            it.clTopPanelSizeFeature.animate()
                                .setDuration(100)
                                .translationY(-it.clTopPanelSizeFeature.height.toFloat())
                                .alpha(0f)
                                .withEndAction {
                                    parent.removeView(it.root)
                                    ratioViewHolder.binding = null
                                }.start()
                        }
                    }
                    // Updated on every emission. 1101 and any unlisted code both read "3:4".
                    fragment.binding.tvSize.text = when(state.ratioType){
                        1102 -> "9:16"
                        1103 -> "1:1"
                        1104 -> "2:3"
                        1105 -> "1:2.35"
                        1106 -> "4:3"
                        1107 -> "16:9"
                        1108 -> "3:2"
                        else -> "3:4"
                    }
                }
            }
        }
    }
}
