package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Camera view state; its reducers copy it with new field values.
 */
data class AssistSettingsState(
    val recording: Boolean = false,
    val enableChooseMusic: Boolean = false,
    val enableTimeRule: Boolean = false,
    val showBlueToothConnectedToastState: Boolean = false,
    val showMissToastFlag: Boolean = false,
    val enableMusicSetting: Boolean = false,
    val gridEnabled: Boolean = false,
    val zebraEnabled: Boolean = false,
    /** The top assistant panel: shown, and its histogram, focus-peaking and dimmed flags. */
    val show: Boolean = false,
    val histogram: Boolean = false,
    val focusPeaking: Boolean = false,
    val dimmed: Boolean = false,
    /** Whether video stabilization and HDR are on; the camera page copies them into the render parameters. */
    val stabilizationEnabled: Boolean = false,
    val hdrEnabled: Boolean = false,
)
