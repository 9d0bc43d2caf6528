/*
 * Carries one preset's settings; every field has a default, so no-argument construction works.
 */
package com.weltetec.depthEditor.app.page.camera.model

/**
 * Only the three Boolean flags can change after construction.
 */
data class CameraBeautyPresetModel(
    val mode: Int = 0,

    val lutPath: String? = null,
    val lutIntensityMid: Float = 0.5f,
    val lutIntensityMax: Float = 1f,

    val name: Int = 0,
    val thumbnail: Int = 0,
    val cameraThumbnail: Int = 0,

    var isSelected: Boolean = false,
    var isNew: Boolean = false,
    var isVip: Boolean = false,
    val assetThumbnailPath: String = "",
)
