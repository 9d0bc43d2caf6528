/*
 * Drives the custom-parameters panel of the camera preset filter through an adapter, a view
 * binding and a presenter, all assigned from outside and all nullable. syncCustomModels rewrites
 * each custom model's selected flag and progress from the presenter's active intensity name and
 * its filter operation model, then submits fresh row objects to the adapter. refreshPresetProgress
 * shows the progress bar and posts a task carrying the active name, a callback and the current
 * preset model. refreshPresetProgress needs binding, presenter and currentModel to be set, while
 * syncCustomModels quietly returns until presenter and adapter both exist.
 */
package app.camera.presetfilter

import android.view.View
import app.callback2.DispatchConsumer
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.databinding.LayoutCameraFilterPresetCustomPanelBinding
import app.camera.filter.CustomParamsAdapter
import app.dispatch6.TaskRunnable3
import analytics.ThreadUtils

class CameraCustomPanelController {

    var adapter: CustomParamsAdapter? = null
    var binding: LayoutCameraFilterPresetCustomPanelBinding? = null
    var presenter: FilterPanelPresetHolder? = null

    fun refreshPresetProgress() {
        // Throws if binding was never set, because unlike syncCustomModels there is no early
        // return here.
        val binding = binding!!

        binding.clCustomProgressBar.visibility = View.VISIBLE

        val presenter = presenter!!

        val activeIntensity = presenter.activeIntensityName
        val callback = DispatchConsumer(this, 2)

        // The index BraviNorConfig gives for the current key is reused to index
        // serviceState.presetModels, and an index outside that list throws.
        val presetIndex = BraviNorConfig.instance.indexOfPreset(presenter.currentModel!!.paramsKey)
        val currentPresetModel = presenter.serviceState.presetModels[presetIndex] as BraviNorModel

        ThreadUtils.post(TaskRunnable3(activeIntensity, 2, callback, currentPresetModel))
    }

    fun syncCustomModels() {
        val presenter = presenter ?: return
        val adapter = adapter ?: return
        val newCustomModels = mutableListOf<CameraCustomModel>()

        with(presenter.serviceState) {
            (customModels as List<CameraCustomModel>).forEach { model ->
                model.selected = android.text.TextUtils.equals(model.paramsKey, presenter.activeIntensityName)

                // A row keyed "Tint" takes tintIntensity. A key matching none of the four keeps
                // the progress it already had.
                when {
                    android.text.TextUtils.equals(model.paramsKey, "Sharpen") -> {
                        model.progress = filterOperationModel.sharpenIntensity
                    }
                    android.text.TextUtils.equals(model.paramsKey, "Contrast") -> {
                        model.progress = filterOperationModel.contrastIntensity
                    }
                    android.text.TextUtils.equals(model.paramsKey, "Saturation") -> {
                        model.progress = filterOperationModel.saturationIntensity
                    }
                    android.text.TextUtils.equals(model.paramsKey, "Tint") -> {
                        model.progress = filterOperationModel.tintIntensity
                    }
                }

                // A new CameraCustomModel is built for each row instead of passing the mutated
                // originals, so the diff has separate old and new objects on which to compare
                // selected and progress.
                newCustomModels.add(CameraCustomModel(model))
            }
        }

        adapter.submitList(newCustomModels)
    }
}
