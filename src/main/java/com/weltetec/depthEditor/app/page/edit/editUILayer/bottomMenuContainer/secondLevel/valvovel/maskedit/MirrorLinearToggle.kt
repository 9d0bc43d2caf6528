/*
 * Flips the mirror flag of the linear data of the mask being edited on each call, so two calls
 * restore the first value.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MirrorLinearToggle(
    private val tab: MaskEditTab
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        toggleMirror()
    }

    private fun toggleMirror() {
        tab.currentMaskInfo.maskLinearData.run {
            mirror = !mirror
        }
    }
}
