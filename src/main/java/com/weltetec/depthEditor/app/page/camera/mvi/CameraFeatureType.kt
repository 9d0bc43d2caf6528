package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Tabs of the portrait face panel, in the order the panel shows them.
 */
enum class CameraFeatureType {
    PRESET,
    FACE,
    SHAPE,
    FACIAL,
    MAKEUP,
}
