/*
 * Closed set of mood-light intents. Each value change for color, saturation and screen pairs with
 * an action that carries a seek flag, and a reset object completes the set.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface MoodLightAction {

    data class ChangeMoodLightColorAction(val color: Int) : MoodLightAction

    data class SeekColorAction(val isSeekColor: Boolean) : MoodLightAction

    data class ChangeSaturationAction(val saturation: Float): MoodLightAction

    data class SeekSaturationAction(val isSeekSaturation: Boolean): MoodLightAction

    data class ChangeScreenAction(val screen: Float) : MoodLightAction

    data class SeekScreenAction(val isSeekScreen: Boolean) : MoodLightAction

    /**
     * A singleton object, since reset carries no data.
     */
    object ResetMoodLightAction : MoodLightAction
}
