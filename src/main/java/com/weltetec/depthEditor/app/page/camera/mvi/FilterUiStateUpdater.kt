/*
 * Provides a function that passes each PromotionServiceState to
 * StateCopies.copyPromotionServiceState with fixed arguments and returns the result.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

internal val FilterUiStateUpdater: (PromotionServiceState) -> PromotionServiceState = {
    StateCopies.copyPromotionServiceState(it, "\$this\$updateState", false, false)
}
