/*
 * Holds the shared loader for the DSLR camera config and the folder paths for its thumbs, LUTs,
 * colour panel thumbs and intros. Each kind has an asset folder, a subfolder under the app files
 * dir and a resource folder; every local dir joins filesDir, the separator and the subfolder.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import java.io.File

class DslrCameraConfig(clazz: Class<DSLRCameraBean>, configPath: String) :
    ConfigLoader<DSLRCameraBean>(clazz, configPath) {

    companion object {
        val instance = DslrCameraConfig(DSLRCameraBean::class.java, "camera/dslr/camera_color_config_cn88.json")

        const val thumbAssetDir = "camera/dslr/camera/thumb/"
        const val thumbLocalSubdir = "camera/dslr/camera/thumb/"
        const val thumbResDir = "camera_res/dslr/thumb/"
        /**
         * Lazy, so App.instance.filesDir is read on first use; with filesDir /x this gives
         * /x/camera/dslr/camera/thumb/.
         */
        val thumbLocalDir by lazy { App.instance.filesDir.path + File.separator + thumbLocalSubdir }

        const val lutAssetDir = "camera/dslr/camera/lut/"
        const val lutLocalSubdir = "camera/dslr/camera/lut/"
        const val lutResDir = "camera_res/dslr/lut/"
        val lutLocalDir by lazy { App.instance.filesDir.path + File.separator + lutLocalSubdir }

        const val colorPanelAssetDir = "camera/dslr/camera/colorPanelThumb/"
        const val colorPanelLocalSubdir = "camera/dslr/camera/colorPanelThumb/"
        const val colorPanelResDir = "camera_res/dslr/color_panel_thumb/"
        val colorPanelLocalDir by lazy { App.instance.filesDir.path + File.separator + colorPanelLocalSubdir }

        const val introAssetDir = "camera/dslr/camera/intro/"

        // The dirs in the call form the download listeners use.
        @JvmName("lutLocalDirPath")
        fun getLutLocalDir(): String = lutLocalDir

        /**
         * Without these JVM names the functions would clash with the getters Kotlin generates for
         * lutLocalDir and colorPanelLocalDir.
         */
        @JvmName("colorPanelLocalDirPath")
        fun getColorPanelLocalDir(): String = colorPanelLocalDir
    }
}
