package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

/**
 * The presets the preset panel lists.
 */
data class BraviNorPanelPresetViewState(
    val presets: List<BraviNorListBean2> = emptyList(),
)
