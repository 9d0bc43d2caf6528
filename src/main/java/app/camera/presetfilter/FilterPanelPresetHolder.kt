/*
 * Holds the filter panel's preset state beside its presenter; PresetResultDispatcher kind 0 reads
 * currentModel and activeIntensityName and then calls applyPresetIntensities.
 */
package app.camera.presetfilter

import app.dispatch3.CameraFilterPresenter
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel

class FilterPanelPresetHolder(
    @JvmField val serviceState: CameraFilterPresenter,
) {
    @JvmField var currentModel: BraviNorModel? = null
    var previousModel: BraviNorModel? = null
    @JvmField var hasPendingChange: Boolean = false
    /**
     * Only "Sharpen", "Contrast", "Saturation" and "Tint" make the dispatcher copy a value; any
     * other name copies nothing.
     */
    var activeIntensityName: String = "Sharpen"

    /**
     * Copies all four intensities into the presenter's live operation model, not just the active
     * one.
     */
    fun applyPresetIntensities(model: BraviNorModel) {
        serviceState.filterOperationModel.contrastIntensity = model.contrastIntensity
        serviceState.filterOperationModel.saturationIntensity = model.saturationIntensity
        serviceState.filterOperationModel.sharpenIntensity = model.sharpenIntensity
        serviceState.filterOperationModel.tintIntensity = model.tintIntensity
    }
}
