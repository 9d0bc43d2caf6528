/*
 * A reducer that reloads the shared state's free try count from stored preferences and marks the
 * camera permission as granted.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.serviceManager.SpHelper

object FreeTryCountUpdateLambda : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(selfState: DslrSharedViewState): DslrSharedViewState {
        return selfState.copy(
            freeTryCounts = SpHelper.spStore.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0),
            haveCameraPermission = true
        )
    }
}
