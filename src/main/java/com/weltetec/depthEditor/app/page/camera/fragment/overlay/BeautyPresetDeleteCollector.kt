/*
 * Keeps a beauty-preset delete dialog in step with a show/hide state from the view model while the
 * fragment is at least started. The extension runs collection under repeatOnLifecycle, the inner
 * object subscribes a handler, and the handler adds or removes the dialog view inside
 * clNormalView. Whether the binding on beautyPresetDeleteDialog is null is the only record of
 * whether the view is attached.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.camera.presetdialog.PresetClickAction
import app.ui.click.ClickDispatcher
import app.listener.ActionClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.databinding.DialogDslrCameraBeautyPresetDeleteBinding
import kotlinx.coroutines.flow.FlowCollector

object BeautyPresetDeleteCollector {
    /**
     * Suspends until the lifecycle is destroyed, so callers launch it in its own coroutine.
     * Dropping below STARTED cancels collection, and the next start subscribes a new handler.
     */
    suspend fun DslrOverlayAreaFragment.collect() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BeautyPresetDeleteStateCollector.collect(this@collect)
        }
    }

    object BeautyPresetDeleteStateCollector {
        suspend fun collect(fragment: DslrOverlayAreaFragment) {
            fragment.viewModel.beautyPresetDeleteState.collect(BeautyPresetDeleteStateHandler(fragment))
        }

        // Inflates the delete dialog into the normal view when shown, removes it when hidden.
        class BeautyPresetDeleteStateHandler(private val fragment: DslrOverlayAreaFragment) : FlowCollector<BaseShowViewState> {
            override suspend fun emit(value: BaseShowViewState) {
                val binder = fragment.beautyPresetDeleteDialog
                val clNormalView = fragment.binding.clNormalView
                if (!value.show) {
                    // Hiding when no binding exists only writes null again, so repeated hide
                    // values are harmless.
                    binder.binding?.let { clNormalView.removeView(it.root) }
                    binder.binding = null
                } else if (binder.binding == null) {
                    // Skipped when a binding already exists, so repeated show values never add a
                    // second copy. attachToParent true adds the root to clNormalView straight
                    // away.
                    binder.binding = DialogDslrCameraBeautyPresetDeleteBinding.inflate(
                        LayoutInflater.from(clNormalView.context), clNormalView, true
                    ).also { newBinder ->
                        newBinder.root.setOnClickListener(PresetClickAction(0))
                        newBinder.btnCancel.setOnClickListener(ClickDispatcher(binder,20))
                        newBinder.btnOk.setOnClickListener(ActionClickListener(binder,23))
                    }
                }
            }
        }
    }
}
