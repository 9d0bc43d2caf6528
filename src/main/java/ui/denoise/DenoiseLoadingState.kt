package ui.denoise

import app.camera.state.CameraPageModules
import app.camera.state.ToggleLock

/**
 * Keeps the constructor's modules reachable as pageContext.
 */
class DenoiseLoadingState(state: CameraPageModules) : ToggleLock(state) {
    val pageContext: CameraPageModules = state

    // The old page's video-save tip: shown while visible unless its setting dismissed it; nothing sets either.
    var visible = false
    val page = VideoSaveTipPage()
}
