/*
 * Ignores the current dialog state and returns a new one built by
 * DSLRCameraHalfVipDialogViewState.ofBean from the held bean, with true passed as its second
 * argument.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState

class SelectCameraBeanStateUpdate(
    private val bean: DSLRCameraBean
) : (DSLRCameraHalfVipDialogViewState) -> DSLRCameraHalfVipDialogViewState{

    override fun invoke(updateState: DSLRCameraHalfVipDialogViewState): DSLRCameraHalfVipDialogViewState {
        return DSLRCameraHalfVipDialogViewState.ofBean(bean,true)
    }

}
