package com.weltetec.depthEditor.app.page.camera.mvi

/** The preset panel and the preset list that it shows. */
data class CameraPresetListState(
    val panelState: BraviNorPanelViewState = BraviNorPanelViewState(),
    val listState: BraviNorSampleViewState = BraviNorSampleViewState(),
)
