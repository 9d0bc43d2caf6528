/*
 * Handles the aperture value rendered for a touch point. When a value arrives, it shows a
 * focus-lock toast, stores the value clamped to 0..100 as the current aperture's focus, applies
 * the preview and restores the focus state. A null value skips all of that. In both cases it may
 * then queue a sound effect.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editor.action.PreviewAction
import editaction.BottomAction
import com.weltetec.depthEditor.R
import java.util.Locale
import util.MathUtil
import app.toast.ToastUtils
import soundeffect.SoundEffectService
import app.lens4.DeferredUiTask

class FocusApertureCallback(private val action: BottomAction, private val viewModel: ElvoLiaEditPageViewModel) :
    (Float?) -> Unit {
    override fun invoke(renderAperture: Float?) {
        if (renderAperture != null) {
            // Locale.US keeps a dot as the decimal mark, e.g. "(0.50, 0.25)". The action must be
            // TouchPoint.
            val position = String.format(
                Locale.US, "(%.2f, %.2f)",
                (action as BottomAction.TouchPoint).x,
                action.y
            )
            // The finally block makes restoreFocusState run even if the toast, the model write or
            // the preview apply throws.
            try {
                ToastUtils.show(R.string.ceil_viewer_editor_focus_lock_success)
                // The value is clamped before it is stored, e.g. 130.5 becomes 100 and -2 becomes
                // 0.
                viewModel.currentPrjFile().renderModel.elvoLiaModel
                    .currentApertureModel.focus = MathUtil.clamp(renderAperture, 0F, 100F)
                viewModel.handlePreviewAction(PreviewAction.ApplyPreviewAction)
            } finally {
                viewModel.restoreFocusState()
            }
        }
        // This runs whether or not a value arrived.
        val soundEffectService = SoundEffectService.INSTANCE
        if (soundEffectService.model.focusSoundEffectEnabled) {
            // The task is posted only when the focus sound setting is enabled.
            soundEffectService.handler.post(DeferredUiTask(R.raw.sound_ef_shutter7, 2, soundEffectService))
        }
    }
}
