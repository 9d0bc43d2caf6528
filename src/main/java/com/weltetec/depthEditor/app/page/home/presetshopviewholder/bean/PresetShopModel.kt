package com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean

import app.context.AppInfo
import com.weltetec.depthEditor.app.App
import scope.PrjFileHelper

data class PresetShopModel(
    val presetId: String,
    val name: Map<String, String>, //label name(localized)
    val tips: Map<String, List<String>>, //tips of the preset
    val thumbnailUrl: Map<String, String>, //thumbnail of the preset
    val describe: Map<String, String>, //description of the preset
    val pictureList: Map<String, List<List<String>>>, //picture lists per language
    val pro: Boolean,
    val mibeTroTips: Map<String, String>,
    val versionCode: Int
) {
    /**
     * Recomputed on every read; nothing is cached.
     */
    val realThumbnail: String
        get() {
            return PrjFileHelper.getLocalizedString(this.thumbnailUrl)
        }

    /**
     * Recomputed on every read.
     */
    val realPictureList: List<List<String>>
        get() {
            val pictureList = this.pictureList
            if (pictureList == null) {
                return arrayListOf()
            }
            // These results are not used; "zh" is looked up first, then "en"
            App.context.getString(2131888259)
            AppInfo.context
            // Returns an empty list when neither key is present, so callers never receive null.
            return pictureList["zh"] ?: pictureList["en"] ?: arrayListOf()
        }
}
