/*
 * Holds one update entry: a title map, an optional description map, an optional picture URL and a
 * picture ratio defaulting to 0.5625.
 */
package com.weltetec.depthEditor.app.page.home.updateinfoview.bean

import com.fasterxml.jackson.annotation.JsonIgnore

data class UpdateInfo(
    val title: Map<String, String>,
    val describe: Map<String, String>?,
    val pictureUrl: String?,
    val pictureRatio: Float = 0.5625f
) {
    /**
     * Builds both maps as new instances and keeps a null describe null, so the copy shares no map
     * with the source.
     */
    @JsonIgnore
    fun deepCopy(
        title: Map<String, String> = this.title.map { it.key to it.value }.toMap(),
        describe: Map<String, String>? = this.describe?.map { it.key to it.value }?.toMap(),
        pictureUrl: String? = this.pictureUrl,
        pictureRatio: Float = this.pictureRatio,
    ) = UpdateInfo(title, describe, pictureUrl, pictureRatio)
}
