/*
 * Shows or hides the face preset delete confirmation dialog in the fragment's root view as each
 * show state arrives. On show, the dialog is inflated only when the presetDeleteDialog holder has
 * no binding, so repeated show states keep a single dialog. The background, cancel and OK buttons
 * each get their own listener, and both buttons receive the holder. On hide, the dialog view is
 * removed from the root and the holder's binding is set to null, ready for the next show.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import actions.ActionClickListener
import android.view.LayoutInflater
import app.listeners.SwitchClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.databinding.DialogPortraitFacePresetDeleteBinding
import kotlinx.coroutines.flow.FlowCollector
import app.listener.ClickRouter2

class FacePresetDeleteCollector<T>(private val cameraOverlay: CameraOverlayFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not a BaseShowViewState throw ClassCastException, because the generic T
        // is not checked.
        val state = value as BaseShowViewState
        val holder = cameraOverlay.presetDeleteDialog
        val binding = cameraOverlay.binding
        val container = binding.root
        if (state.show) {
            if (holder.binding == null) {
                val dialogBinding = DialogPortraitFacePresetDeleteBinding.inflate(
                    LayoutInflater.from(container.context), container, true
                )
                holder.binding = dialogBinding
                dialogBinding.run {
                    root.setOnClickListener(SwitchClickListener(3))
                    btnCancel.setOnClickListener(ClickRouter2(holder, 24))
                    btnOk.setOnClickListener(ActionClickListener(holder, 23))
                }
            }
        } else {
            // When no dialog is attached, the binding is null and no view is removed.
            holder.binding?.also {
                container.removeView(it.root)
            }
            holder.binding = null
        }
    }
}
