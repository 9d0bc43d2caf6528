/*
 * Holds two shared constants: a dark gray ARGB color and a default WhiteBalanceModel2.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.graphics.Color
import app.dslr.render.WhiteBalanceModel2

object CameraDefaults {

    val darkGray: Int = Color.parseColor("#191919")

    val defaultStyle = WhiteBalanceModel2(7, 0.5369117f)
}
