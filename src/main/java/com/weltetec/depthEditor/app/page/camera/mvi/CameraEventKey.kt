package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Keys of the camera page's top menu panels; a view model maps each to its panel's state flow.
 */
enum class CameraEventKey {
    Ratio,
    Flash,
    MoreFeature,
    Timer,
    Resolution,
}
