package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

/**
 * The beauty camera's face-preset dialogs: save, apply and reset. presetBean is the preset being
 * applied or renamed; when it is null, saving creates a new preset.
 */
data class FacePresetDialogState(
    val processing: Boolean = false,
    val showSavePresetDialog: Boolean = false,
    val showApplyPresetDialog: Boolean = false,
    val showPresetResetDialog: Boolean = false,
    val presetBean: PCameraFacePresetBean? = null,
)
