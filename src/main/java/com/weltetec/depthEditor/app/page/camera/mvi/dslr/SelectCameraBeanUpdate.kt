/*
 * Replaces the half-VIP dialog state outright: the incoming state is discarded, and ofBean builds
 * a new one from the held bean with true, as SelectCameraBeanStateUpdate does.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState

/**
 * 更新vm state 的 ui state
 */
class SelectCameraBeanUpdate(private val bean: DSLRCameraBean) :
    (DSLRCameraHalfVipDialogViewState) -> DSLRCameraHalfVipDialogViewState {
    override fun invoke(updateState: DSLRCameraHalfVipDialogViewState): DSLRCameraHalfVipDialogViewState {
        return DSLRCameraHalfVipDialogViewState.ofBean(bean, true)
    }
}
