package com.weltetec.depthEditor.app.page.camera.manager

import android.hardware.camera2.params.ColorSpaceTransform

/** Turns a white-balance temperature into the colour transform that WhiteBalanceManager builds. */
object ColorTemperatureUtil {
    fun toColorTransform(ct: Float): ColorSpaceTransform? = WhiteBalanceManager.createColorSpaceTransform(ct)
}
