/*
 * Shows or hides the beauty palette default-setting help dialog inside the fragment's root view,
 * driven by each show state from the view model. When a state says show, the collector inflates
 * the dialog attached to the root and stores the binding on the fragment's defaultSettingHelp
 * holder. It then wires the background and close-button clicks. When a state says hide, it removes
 * that view and clears the holder, so a non-null holder binding means the dialog is on screen.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.HelpLinkClickListener
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.databinding.DialogCameraBeautyPaletteDefaultSettingHelpBinding
import kotlinx.coroutines.flow.FlowCollector
import app.listener.ViewClickDispatcher

class BeautyPaletteHelpCollector<T>(private val cameraOverlay: CameraOverlayFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked against T, so an emitted value that is not a BaseShowViewState
        // throws ClassCastException here.
        val state = value as BaseShowViewState
        val holder = cameraOverlay.defaultSettingHelp
        val binding = cameraOverlay.binding
        val container = binding.root
        if (state.show) {
            // A repeated show state while the dialog is already attached does nothing, so
            // duplicate dialogs never stack in the root.
            if (holder.binding == null) {
                val dialogBinding = DialogCameraBeautyPaletteDefaultSettingHelpBinding.inflate(
                    LayoutInflater.from(container.context), container, true
                )
                holder.binding = dialogBinding
                dialogBinding.run {
                    root.setOnClickListener(HelpLinkClickListener(0))
                    btnClose.setOnClickListener(ViewClickDispatcher(holder, 25))
                }
            }
        } else {
            holder.binding?.also {
                container.removeView(it.root)
            }
            holder.binding = null
        }
    }
}
