/*
 * Reducer that rebuilds the half-screen VIP dialog state from the given camera bean through
 * ofBean, passing true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState

class RunBeanUpdate(
    private val runBean: DSLRCameraBean,
) : (DSLRCameraHalfVipDialogViewState) -> DSLRCameraHalfVipDialogViewState {
    override fun invoke(current: DSLRCameraHalfVipDialogViewState): DSLRCameraHalfVipDialogViewState {
        // The current state is ignored, so nothing from the previous state survives.
        return DSLRCameraHalfVipDialogViewState.ofBean(runBean, true)
    }
}
