/*
 * An overlay toggle for the preset introduction that also keeps the page state it was built from
 * as pageState.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce

import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState

class PresetIntroState(state: CameraPageState) : CameraOverlayToggle(state) {

    val pageState: CameraPageState = state

}
