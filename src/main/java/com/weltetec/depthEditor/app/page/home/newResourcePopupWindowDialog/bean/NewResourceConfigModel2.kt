/*
 * Data model for a new-resource entry holding title, tip and picture maps, flags, numeric codes
 * and a FeatureInfo; the three maps and featureInfo have no defaults.
 */
package com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean

data class NewResourceConfigModel2(
    val resourceTitle: Map<String, String>,
    val resourceTitleTips: Map<String, String>,
    val updateCode: Int = 0,
    val pictureUrl: Map<String, String>,
    val versionCode: Int = 0,
    val pro: Boolean = false,
    val supportCpuLevel: Int = 0,
    val staticThumbnailUrl: String = "",
    val showVipLabel: Boolean = false,
    val featureInfo: FeatureInfo,
)
