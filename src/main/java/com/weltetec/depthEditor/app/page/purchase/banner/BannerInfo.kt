/*
 * Holds one promotional banner: an ID plus picture URLs and tip texts, each map empty by default.
 */
package com.weltetec.depthEditor.app.page.purchase.banner

data class BannerInfo(
    /**
     * 提示ID.
     */
    val id: Int = 0,

    /**
     * 提示栏图片.
     */
    val pictureAssetsUrl: Map<String, String> = emptyMap(),

    /**
     * 文本提示.
     */
    val tips: Map<String, String> = emptyMap()
)
