/*
 * Holds the half VIP dialog's visibility and camera bean. ofBean takes the bean first and the flag
 * second, then passes them to the constructor in the constructor's own order.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean

data class DSLRCameraHalfVipDialogViewState(
    val show: Boolean = false,
    val bean: DSLRCameraBean = DSLRCameraBean(),
) {
    companion object {
        fun ofBean(bean: DSLRCameraBean, show: Boolean): DSLRCameraHalfVipDialogViewState {
            return DSLRCameraHalfVipDialogViewState(show, bean)
        }
    }
}
