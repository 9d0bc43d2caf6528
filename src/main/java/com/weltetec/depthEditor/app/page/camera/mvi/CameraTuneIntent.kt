package com.weltetec.depthEditor.app.page.camera.mvi

/** The preset panel's tune buttons: back out of the preset list, open the preset or filter panel. */
sealed interface CameraTuneIntent {
    object PresetBack : CameraTuneIntent

    object PresetPanelOpen : CameraTuneIntent

    object FilterPanelOpen : CameraTuneIntent
}
