package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface BraviNorAction {

    object PresetActionA : BraviNorAction

    object PresetActionC : BraviNorAction

    /**
     * The only preset action that carries data. Two saves with the same name compare equal.
     */
    data class PresetNameInputSaveAction(
        val presetName: String,
    ) : BraviNorAction {

        override fun toString(): String {
            return "OnFacePresetInputNameSaveAction(presetName=$presetName)"
        }
    }

    object PresetActionE : BraviNorAction

    object PresetActionF : BraviNorAction

    object PresetActionD : BraviNorAction

    object PresetActionG : BraviNorAction

    object CancelDeletePresetAction : BraviNorAction

    object ConfirmDeletePresetAction : BraviNorAction

    object OpenAlbumAction : BraviNorAction

    object PresetResetAction : BraviNorAction

    object ShowDialogAction : BraviNorAction

    object ShowSliderAction : BraviNorAction

    /** The preset name dialog's cancel: it closes without saving. */
    object DialogClick : BraviNorAction

    /** A tap on the beauty palette panel (ActionClickListener kind 25); no branch handles it. */
    object PalettePanelClickAction : BraviNorAction
}
