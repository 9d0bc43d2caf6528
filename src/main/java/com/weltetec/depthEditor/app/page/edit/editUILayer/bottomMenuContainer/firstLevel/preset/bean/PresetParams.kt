/*
 * One preset, holding its RenderModel, name and thumbnail maps, and version code.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean

import scope.PrjFileHelper

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel

/**
 * realThumbnail is recomputed from thumbnail on every read, and is left out of equals, hashCode
 * and copy because it is outside the constructor.
 */
data class PresetParams(
    val presetId: String,
    val presetName: Map<String, String>,
    val renderModel: RenderModel,
    val thumbnail: Map<String, String>,
    val versionCode: Int,
    val newTag: Boolean = false,
    val disableBokeh: Boolean = false,
) {
    // Thumbnail for the current language
    val realThumbnail: String
        get() = PrjFileHelper.getLocalizedString(thumbnail)
}
