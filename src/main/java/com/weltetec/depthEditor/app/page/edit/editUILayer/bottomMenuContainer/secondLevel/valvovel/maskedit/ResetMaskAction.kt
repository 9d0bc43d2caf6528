/*
 * Resets the data of the mask being edited through resetMaskData, then marks the mask edit gesture
 * as touch-active, as a no-argument callback.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ResetMaskAction(
    private val tab: MaskEditTab
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        resetMask()
    }

    private fun resetMask() {
        tab.run {
            currentMaskInfo.resetMaskData()
            pageContext.canvasArea.valvoVelEditGesture.isTouchActive = true
        }
    }
}
