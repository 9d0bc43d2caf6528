/*
 * Provides one shared, mutable list of six swatch ColorItems parsed from hex strings, each
 * starting unselected, so selection changes are seen by every user.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.graphics.Color
import com.weltetec.depthEditor.app.page.camera.mvi.ColorItem

object CameraColorPalette {
    val colors = arrayListOf(
        ColorItem(Color.parseColor("#C7F2FB"), false),
        ColorItem(Color.parseColor("#7804FA"), false),
        ColorItem(Color.parseColor("#3787F9"), false),
        ColorItem(Color.parseColor("#FFFFFF"), false),
        ColorItem(Color.parseColor("#FFCCCC"), false),
        ColorItem(Color.parseColor("#FFED17"), false)
    )
}
