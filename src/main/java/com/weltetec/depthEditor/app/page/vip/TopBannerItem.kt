/*
 * Banner entry that maps string keys to image resource ids, with a name resource.
 */
package com.weltetec.depthEditor.app.page.vip

data class TopBannerItem(val imgResMap: Map<String, Int>, val nameRes: Int)
