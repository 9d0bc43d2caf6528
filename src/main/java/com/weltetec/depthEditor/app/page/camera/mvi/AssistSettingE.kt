package com.weltetec.depthEditor.app.page.camera.mvi

/** Intents of the assist settings. */
sealed class AssistSettingE {
    data class FeatureStateChanged(val featureId: FeatureId, val enabled: Boolean) : AssistSettingE()
}
