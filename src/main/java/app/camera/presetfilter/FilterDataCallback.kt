/*
 * Handles an asynchronous result in one of five ways chosen by kind, casting target and result to
 * the types that kind expects, so a wrong pairing fails at the cast. Kind 0 copies four
 * intensities from a loaded preset list into the current preset and re-applies it. Kind 1 replaces
 * the camera view model's custom list and updates its adjustment flow, and kind 2 refills the
 * filter shop beans. Kind 3 loads the lens list only when a result arrives, and any other kind
 * appends tutorial items. Kind 2 and the last branch both end by dispatching a SCALE event.
 */
package app.camera.presetfilter

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.page.camera.mvi.ArrayListStateUpdateLambda
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopPresenterAlt
import com.weltetec.depthEditor.app.page.tutorialEdit.EditTutorialPageContext
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.lens2.LensIntroduceController
import app.lens2.LensListCallback
import app.render.lens.LensListConfig

class FilterDataCallback(val target: Any, val kind: Int) : ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val presenter = target as FilterPanelPresetHolder
                val models = result as List<BraviNorModel>
                // The same index picks the entry out of the loaded list and the entry to write in
                // presetModels, so the current preset is read from one list and written into the
                // other.
                val key = BraviNorConfig.instance.indexOfPreset(presenter.currentModel!!.paramsKey)
                val model = models[key]

                with(presenter.serviceState) {
                    (presetModels[key] as BraviNorModel).sharpenIntensity = model.sharpenIntensity
                    (presetModels[key] as BraviNorModel).contrastIntensity = model.contrastIntensity
                    (presetModels[key] as BraviNorModel).saturationIntensity = model.saturationIntensity
                    (presetModels[key] as BraviNorModel).tintIntensity = model.tintIntensity

                    // applyPresetIntensities runs only after all four fields are copied, so it
                    // receives the complete set in one call.
                    presenter.applyPresetIntensities(presetModels[key] as BraviNorModel)
                    refresh()
                }
            }
            1 -> {
                val viewModel2 = target as CameraViewModel2
                val models = result as List<*>

                // clear() empties the old list object itself, so any other holder of it sees it
                // emptied before the reference is replaced.
                viewModel2.customModels.clear()
                viewModel2.customModels = models.toMutableList()

                CameraViewModel.updateState(viewModel2.adjustmentListFlow, ArrayListStateUpdateLambda(viewModel2))
            }
            2 -> {
                val presenter = target as FilterShopPresenterAlt
                val models = result as List<*>?

                presenter.beans.clear()
                // A null result leaves beans empty but still sets loadState to 1 and dispatches the
                // event.
                if (models != null) {
                    presenter.beans.addAll(models)
                }

                presenter.loadState = 1
                presenter.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            3 -> {
                val controller = target as LensIntroduceController
                val models = result as List<*>?

                models?.let {
                    // A null result skips the load entirely. A non-null list is handed, with the
                    // controller, to the lens list callback.
                    LensListConfig.INSTANCE.load(LensListCallback(controller, it, LensListConfig.INSTANCE))
                }
            }
            else -> {
                val pageContext = target as EditTutorialPageContext
                val models = result as List<*>

                // Items are appended, not replaced, so a repeated result adds them again.
                pageContext.tutorialItems.addAll(models)
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
