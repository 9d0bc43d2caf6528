package com.weltetec.depthEditor.app.page.camera.mvi

/** The assist features whose switch the assist settings store. */
enum class FeatureId {
    Zebra,
    Grid,
}
