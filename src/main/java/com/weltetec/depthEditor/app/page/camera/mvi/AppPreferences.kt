/*
 * A closed set of five parameterless events, so a when over them can be exhaustive without else.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface AppPreferences {
    object EventAlpha : AppPreferences

    object EventBravo : AppPreferences

    object EventCharlie : AppPreferences

    object EventDelta: AppPreferences

    object EventEcho: AppPreferences
}
