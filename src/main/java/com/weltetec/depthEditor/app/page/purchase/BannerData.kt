/*
 * One banner's label, asset video path, thumbnail and title resource IDs.
 */
package com.weltetec.depthEditor.app.page.purchase

data class BannerData(
    val idS: String,
    val videoAssetsPath: String,
    val thumbnailResId: Int,
    val titleResId: Int
)
