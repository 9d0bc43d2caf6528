package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class DslrSharedViewState(
    val flashMode: Int = 0,
    val haveCameraPermission: Boolean = false,
    val orientation: Int = 0,
    val showFullDisplay: Boolean = false,
    val sharedSettingsRequestId: Int = 0,
    val cameraViewPrepared: Boolean = false,
    val needShowStyleId: Int = 0,
)
