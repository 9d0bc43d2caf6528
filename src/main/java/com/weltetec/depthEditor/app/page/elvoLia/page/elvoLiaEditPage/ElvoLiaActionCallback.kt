/*
 * Progress consumer that acts only once loading reaches a terminal state. At that point it hides
 * the page's view and refreshes the bottom bar state from the render model's current values.
 * Non-terminal progress does nothing.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editaction.BottomAction
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import kotlinx.coroutines.flow.update
import task.loader.LoadProgress
import pool.Consumer

class ElvoLiaActionCallback(
    val page: ElvoLiaEditPageViewModel,
    val model: ElvoLiaModel,
    private val action: BottomAction,
    // Both callback modes run the same update.
    mode: Int,
) : Consumer<LoadProgress> {
    override fun accept(progress: LoadProgress) {
        if (progress.isTerminal) {
            with(page) {
                showViewFlow.update {
                    it.copy(show = false)
                }
                bottomStateFlow.update {
                    // All three values are read inside the update lambda, so if
                    // MutableStateFlow.update retries after a concurrent change, they are read
                    // again from the model.
                    val value = model.currentAdjustModel.intensity
                    val beautyValue = model.currentBeautyIntensity
                    // Aperture size is truncated toward zero, e.g. 2.7 becomes 2.
                    val apertureValue = model.currentApertureModel.size.toInt()

                    // The action must be PresetSwitch, or this throws ClassCastException.
                    it.copy(
                        presetType = (action as BottomAction.PresetSwitch).presetType,
                        colorIntensity = value,
                        beautyIntensity = beautyValue,
                        apertureIntensity = apertureValue,
                    )
                }
            }
        }
    }
}
