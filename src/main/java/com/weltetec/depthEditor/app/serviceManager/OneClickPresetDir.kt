/*
 * Builds the app-private path files/oneClickPreset/ once, on first access, ending in a separator.
 */
package com.weltetec.depthEditor.app.serviceManager

import com.weltetec.depthEditor.app.App
import java.io.File

object OneClickPresetDir {
    val presetDirPath = "${App.instance.filesDir.absolutePath}${File.separator}oneClickPreset${File.separator}"
}
