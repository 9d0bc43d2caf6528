/*
 * Copies the beauty introduce state with showLimitReached set to true; no other field changes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object SetFlagAndCount : (CameraBeautyIntroduceViewState) -> CameraBeautyIntroduceViewState {
    override fun invoke(it: CameraBeautyIntroduceViewState): CameraBeautyIntroduceViewState {
        return it.copy(showLimitReached = true)
    }

}
