/*
 * Refreshes the focus peaking, zebra and histogram flags of a beauty state from stored
 * CameraSettings and leaves other fields as they were.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.storage.CameraSettings

object BeautyPaletteUpdate : (CameraBeautyState) -> CameraBeautyState {

    override fun invoke(it: CameraBeautyState) = it.copy(
        isFocusPeaking = CameraSettings.isUseFocusPeaking(),
        isZebra = CameraSettings.isUseZebra(),
        isHistogram = CameraSettings.isUseHistogram()
    )
}
