/*
 * Shows or hides a color default-setting help dialog inside clNormalView according to
 * defaultSettingHelpState, collected only while the fragment is at least started. The handler
 * keeps the inflated binding on defaultSettingHelpDialog, and a null binding means nothing is
 * attached.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.listener.ClickRouter2
import app.listeners.SwitchClickListener
import com.weltetec.depthEditor.databinding.DialogDslrCameraColorDefaultSettingHelpBinding
import kotlinx.coroutines.flow.FlowCollector
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

object DefaultSettingHelpCollector {
    /**
     * Returns only once the lifecycle is destroyed, so it needs its own coroutine. Each restart
     * after STOPPED subscribes a fresh handler.
     */
    suspend fun DslrOverlayAreaFragment.collect() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DefaultSettingHelpStateCollector.collect(this@collect)
        }
    }

    object DefaultSettingHelpStateCollector {
        suspend fun collect(fragment: DslrOverlayAreaFragment) {
            fragment.viewModel.defaultSettingHelpState.collect(DefaultSettingHelpStateHandler(fragment))
        }

        // Inflates the help dialog into the normal view when shown, removes it when hidden.
        class DefaultSettingHelpStateHandler(private val fragment: DslrOverlayAreaFragment) : FlowCollector<BaseShowViewState> {
            override suspend fun emit(value: BaseShowViewState) {
                val binder = fragment.defaultSettingHelpDialog
                val clNormalView = fragment.binding.clNormalView
                if (!value.show) {
                    // When the dialog was never shown, this removal is skipped, and the null write
                    // is a no-op.
                    binder.binding?.let { clNormalView.removeView(it.root) }
                    binder.binding = null
                } else if (binder.binding == null) {
                    // Runs only while no binding exists, so a second show value does not inflate
                    // again. Giving the root a click listener makes it clickable, so taps on it
                    // stop at the dialog instead of reaching views beneath.
                    binder.binding = DialogDslrCameraColorDefaultSettingHelpBinding.inflate(
                        LayoutInflater.from(clNormalView.context), clNormalView, true
                    ).also { newBinder ->
                        newBinder.root.setOnClickListener(SwitchClickListener(2))
                        newBinder.btnClose.setOnClickListener(ClickRouter2(binder,20))
                    }
                }
            }

        }
    }
}
