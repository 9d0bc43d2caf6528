/*
 * Pairs a preset id with its RenderModel as one immutable value.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel

data class OnClickPresetModel(
    val presetId: String,
    val renderModel: RenderModel,
)
