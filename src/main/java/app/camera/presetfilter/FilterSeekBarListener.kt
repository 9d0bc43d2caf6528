/*
 * Turns user drags on the custom-panel seek bar into a new intensity on the current preset. The
 * field written is chosen by the presenter's active intensity name, then the preset is re-applied
 * and the service state refreshed. Progress changes made from code are ignored, and the two
 * tracking callbacks do nothing.
 */
package app.camera.presetfilter

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel

class FilterSeekBarListener(val panel: CameraCustomPanelController) : android.widget.SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: android.widget.SeekBar, value: Int, fromUser: Boolean) {
        // Without this guard, setting the progress from code would write back into the preset.
        if (!fromUser) return

        with(panel.presenter!!) {
            val key = BraviNorConfig.instance.indexOfPreset(currentModel!!.paramsKey)
            val presetModel = serviceState.presetModels[key] as BraviNorModel

            // With activeIntensityName "Contrast" and value 40, contrastIntensity becomes 40.0f. A
            // name matching none of the four leaves the preset unchanged, but it is still
            // re-applied and refreshed.
            when {
                android.text.TextUtils.equals(activeIntensityName, "Sharpen") -> {
                    presetModel.sharpenIntensity = value.toFloat()
                }
                android.text.TextUtils.equals(activeIntensityName, "Contrast") -> {
                    presetModel.contrastIntensity = value.toFloat()
                }
                android.text.TextUtils.equals(activeIntensityName, "Saturation") -> {
                    presetModel.saturationIntensity = value.toFloat()
                }
                android.text.TextUtils.equals(activeIntensityName, "Tint") -> {
                    presetModel.tintIntensity = value.toFloat()
                }
            }

            applyPresetIntensities(presetModel)
            serviceState.refresh()
        }
    }

    override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {}
    override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {}
}
