/*
 * Describes a custom camera parameter entry by key, name map and image asset. Selection and
 * progress are runtime-only fields that Jackson ignores, and the copy constructor carries them
 * over.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model

import com.fasterxml.jackson.annotation.JsonIgnore

data class CameraCustomModel(
    val paramsKey: String,
    val paramsName: Map<String, String>,
    val imageAssetUrl: String,
    @JsonIgnore var selected: Boolean = false,
    @JsonIgnore var progress: Float = 0f
) {
    constructor(model: CameraCustomModel) : this(
        model.paramsKey,
        model.paramsName,
        model.imageAssetUrl,
        model.selected,
        model.progress
    )
}
