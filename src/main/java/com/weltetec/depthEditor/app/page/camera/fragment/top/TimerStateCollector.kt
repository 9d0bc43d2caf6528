/*
 * Shows or hides the timer picker inside the top feature container as timer states arrive while
 * the fragment is STARTED. The holder keeps the latest state and a binding. The binding is
 * inflated on the first show, reused while shown and dropped on hide. Selection follows the
 * state's timerMode on every shown emission.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopTimerViewBinding
import app.camera.preset.ClickListener

suspend fun DslrTopAreaFragment.collectTimerState() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.timerState
            .collect { state ->
                binding.clTopFeature.apply holder@{
                    timerViewHolder.apply {
                        // The state is stored on every emission, hidden ones included, and is read
                        // below for the selection highlight.
                        this.stateModel = state
                        if (state.show) {
                            // Inflating only while the binding is null keeps repeated show
                            // emissions from attaching duplicate layouts to the container.
                            if (binding == null) {
                                // Because attachToRoot is true, the layout is added to the
                                // container directly, so hiding must remove its root explicitly.
                                binding = LayoutDslrCameraTopTimerViewBinding.inflate(
                                    LayoutInflater.from(this@holder.context),
                                    this@holder,
                                    true
                                )
                                binding?.let { binding ->
                                    arrayOf<View>(
                                        binding.ivTimer0s,
                                        binding.ivTimer3s,
                                        binding.ivTimer5s,

                                        binding.tvTimer0s,
                                        binding.tvTimer3s,
                                        binding.tvTimer5s,
                                        binding.ivTimerBack
                                    ).forEach {
                                        // Each of the seven views gets its own ClickListener built
                                        // from 4, this binding and the holder. This happens once
                                        // per inflation.
                                        it.setOnClickListener(ClickListener(4, binding, this@apply))
                                    }
                                }
                            }
                            // An option's icon and label share an index. For example, timerMode 1
                            // selects ivTimer3s and tvTimer3s and deselects the other four.
                            binding?.let { binding ->
                                mapOf<View, Int>(
                                    binding.ivTimer0s to 0,
                                    binding.tvTimer0s to 0,
                                    binding.ivTimer3s to 1,
                                    binding.tvTimer3s to 1,
                                    binding.ivTimer5s to 2,
                                    binding.tvTimer5s to 2
                                ).forEach { (view, i) ->
                                    view.isSelected = this.stateModel?.timerMode == i
                                }
                            }
                        } else {
                            // Clearing the binding lets the next show inflate afresh. If the
                            // picker is already hidden, nothing happens.
                            binding?.let {
                                removeView(it.root)
                                binding = null
                            }
                        }
                    }
                }
            }
    }
}
