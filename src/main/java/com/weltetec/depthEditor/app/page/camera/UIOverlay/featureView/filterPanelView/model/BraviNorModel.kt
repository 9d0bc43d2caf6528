/*
 * Holds a named preset of contrast, sharpen, saturation and tint intensities with a name map and
 * image asset, plus a selected flag that Jackson skips. The secondary constructor clones every
 * field. copyValue overwrites only the four intensities and selection, keeping this model's key,
 * names and asset. isSamePresetParams compares just the four intensities.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model

import com.fasterxml.jackson.annotation.JsonIgnore

data class BraviNorModel(
    var paramsKey: String,
    val paramsName: Map<String, String>,
    val imageAssetUrl: String,
    var contrastIntensity: Float,
    var sharpenIntensity: Float,
    var saturationIntensity: Float,
    var tintIntensity: Float,
    @JsonIgnore var selected: Boolean = false
) {
    constructor(oldModel: BraviNorModel) : this(
        oldModel.paramsKey,
        oldModel.paramsName,
        oldModel.imageAssetUrl,
        oldModel.contrastIntensity,
        oldModel.sharpenIntensity,
        oldModel.saturationIntensity,
        oldModel.tintIntensity,
        oldModel.selected
    )

    fun copyValue(oldModel: BraviNorModel) {
        this.contrastIntensity = oldModel.contrastIntensity
        this.sharpenIntensity = oldModel.sharpenIntensity
        this.saturationIntensity = oldModel.saturationIntensity
        this.tintIntensity = oldModel.tintIntensity
        this.selected = oldModel.selected
    }

    /**
     * Exact Float equality, so values that differ only by rounding count as different presets.
     */
    fun isSamePresetParams(ano: BraviNorModel): Boolean {
        if (contrastIntensity == ano.contrastIntensity &&
            saturationIntensity == ano.saturationIntensity &&
            sharpenIntensity == ano.sharpenIntensity &&
            tintIntensity == ano.tintIntensity
        ) {
            return true
        }
        return false
    }
}
