/*
 * Holds process-wide, mutable lists of beauty configurations that other code fills; only
 * levelConfigs is searched here, by mode and level together.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyConfiguration

internal object CameraBeautyConfigs {
    @JvmField
    val beautyConfigs = ArrayList<CameraBeautyConfiguration>()

    @JvmField
    val levelConfigs = ArrayList<CameraBeautyConfiguration>()

    @JvmField
    val cachedConfigs = ArrayList<CameraBeautyConfiguration>()

    /** The video beauty configurations that FilterOperationModel.fillVideoBeautyParams searches. */
    @JvmField
    val videoBeautyConfigs = ArrayList<CameraBeautyConfiguration>()

    /**
     * Scans levelConfigs in insertion order and returns the first entry matching both mode and
     * level, or null when the list is empty or nothing matches.
     */
    @JvmStatic
    fun findConfiguration(mode: Int, level: Int): CameraBeautyConfiguration? {
        return levelConfigs.firstOrNull { it.mode == mode && it.level == level }
    }
}
