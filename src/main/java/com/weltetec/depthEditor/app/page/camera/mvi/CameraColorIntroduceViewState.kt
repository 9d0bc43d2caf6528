/*
 * Groups two sub-states, each defaulting to its own empty state, so one copy can replace either.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraColorIntroduceViewState(
    val cameraFilterIntroduceViewState: CameraFilterIntroduceViewState = CameraFilterIntroduceViewState(),
    val braviNorSampleViewState: BraviNorSampleViewState = BraviNorSampleViewState(),
)
