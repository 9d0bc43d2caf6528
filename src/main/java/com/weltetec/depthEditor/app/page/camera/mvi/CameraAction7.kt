/*
 * Sealed set of shoot-mode inputs, so a `when` over them can be exhaustive.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface CameraAction7 {
    object ShootModeResetAction : CameraAction7
    data class ChooseShootModeAction(val shootMode: String, val byContinuousPanelClick: Boolean) : CameraAction7
}
