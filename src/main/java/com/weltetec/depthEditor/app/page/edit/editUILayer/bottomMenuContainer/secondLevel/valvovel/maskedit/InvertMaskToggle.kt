/*
 * Flips the invert flag on the mask being edited each time it is invoked, so it can be passed
 * wherever a no-argument callback is expected.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class InvertMaskToggle(
    private val tab: MaskEditTab
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        toggleMaskInvert()
    }

    private fun toggleMaskInvert() {
        tab.currentMaskInfo.lanvaVoModel.run {
            maskInvert = !maskInvert
        }
    }
}
