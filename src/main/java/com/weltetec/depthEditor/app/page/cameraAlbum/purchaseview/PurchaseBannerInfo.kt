/*
 * Immutable data holder grouping three Int ids for one purchase banner.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

data class PurchaseBannerInfo(
    val bannerResId: Int,
    val iconResId: Int,
    val titleResId: Int,
)
