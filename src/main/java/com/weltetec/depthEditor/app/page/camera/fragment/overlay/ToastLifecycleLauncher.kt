/*
 * Mirrors the view model's toast state into the fragment's toast view, and collects only while the
 * fragment is at least STARTED. repeatOnLifecycle cancels the collection on stop and restarts it
 * on start. A hidden state removes the inflated layout and drops it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.databinding.LayoutDslrToastViewBinding
import app.dispatch7.TaskRunnable

object ToastLifecycleLauncher {
    suspend fun launch(fragment: DslrOverlayAreaFragment) {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.toastState.collect { state ->
                val toast = fragment.dslrToastView
                val parent = fragment.binding.clNormalView
                toast.viewModel = state
                if (!state.show) {
                    toast.binding?.let { parent.removeView(it.root) }
                    toast.binding = null
                } else {
                    if (toast.binding == null) {
                        // attachToParent true adds the root to clNormalView. The null check stops
                        // repeated show states from adding copies, but each show state still posts
                        // a new runnable.
                        toast.binding = LayoutDslrToastViewBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            true
                        )
                    }
                    toast.binding?.let { it.root.post(TaskRunnable(10, toast, it)) }
                }
            }
        }
    }
}
