/*
 * Reducer built with a camera bean that records it as selectedDslrCameraBean and sets
 * showVipHalfDialog to true in one copy, so both change together in a single state update.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState

class DslrBeanSetUpdater(private val bean: DSLRCameraBean) : (DSLRCameraHalfVipDialogViewState) -> DSLRCameraHalfVipDialogViewState {

    override fun invoke(viewState: DSLRCameraHalfVipDialogViewState): DSLRCameraHalfVipDialogViewState {
        return viewState.copy(selectedDslrCameraBean = bean, showVipHalfDialog = true)
    }
}
