/*
 * Copies the oneClickPreset assets into the preset directory only when that directory is missing.
 * An existing directory is left as it is, even if partial, and the copy result is only logged.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.util.Log
import com.weltetec.depthEditor.app.App
import util2.FileUtils2
import java.io.File

object OneClickPresetChecker {
    fun checkResCopy() {
        val presetDirPath = OneClickPresetDir.presetDirPath
        val presetFile = File(presetDirPath)
        if (!presetFile.exists()) {
            val copySuccess = FileUtils2.copyAssets(App.instance, "oneClickPreset", presetDirPath)
            Log.e("AssetsCopyManager", "checkOneClickPresetResCopy: $copySuccess")
        }
    }
}
