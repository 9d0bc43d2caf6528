/*
 * Holds one home banner whose picture, button, video and cover URLs arrive as maps of strings, and
 * its getters turn each map into a single string. @Keep stops code shrinking from removing or
 * renaming the class. The companion holds two integer type values.
 */
package com.weltetec.depthEditor.app.page.home.bean

import androidx.annotation.Keep
import scope.PrjFileHelper

@Keep
data class HomeBanner(
    val id: String,
    val typeId: String,
    val resourceId: String? = null,
    val pictureUrl: Map<String, String>,
    val buttonUrl: Map<String, String>,
    val videoUrl: Map<String, String>?,
    val coverUrl: Map<String, String>?,
    val bannerType: Int?,
    val versionCode: Int?,
    val discardVersion: Int?,
    val supportLevel: Int?,
    val discardSupportLevel: Int?,
    val supportSystemVersion: Int?,
    val bannerColor: String?
) {
    fun getRealPictureUrl(): String {
        // Resolves one string from the map through PrjFileHelper, the same lookup every getter here
        // uses.
        return PrjFileHelper.getLocalizedString(pictureUrl)
    }

    fun getRealButtonUrl(): String {
        return PrjFileHelper.getLocalizedString(buttonUrl)
    }

    /**
     * videoUrl and coverUrl are nullable, and they are passed on to the helper unchanged.
     */
    fun getRealVideoUrl(): String {
        return PrjFileHelper.getLocalizedString(videoUrl)
    }

    fun getRealCoverUrl(): String {
        return PrjFileHelper.getLocalizedString(coverUrl)
    }

    companion object {
        /**
         * These are plain vals, not const, so Java reaches them through getters on the Companion.
         */
        val TYPE_VIDEO = 1

        val TYPE_NO_BTN_IMAGE = 2
    }
}
