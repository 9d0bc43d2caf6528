package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

/**
 * The recipes the preset panel lists.
 */
data class BraviNorPanelRecipeViewState(
    val recipes: List<CameraRecipeBean> = emptyList(),
)
