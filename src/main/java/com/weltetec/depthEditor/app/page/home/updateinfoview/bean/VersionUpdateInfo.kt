/*
 * Groups a version title and code with its UpdateInfo entries, plus a selected flag that carries
 * @JsonIgnore and defaults to false.
 */
package com.weltetec.depthEditor.app.page.home.updateinfoview.bean

import com.fasterxml.jackson.annotation.JsonIgnore

data class VersionUpdateInfo(
    val versionTitle: String,
    val updateInfoList: List<UpdateInfo>,
    val versionCode: Int = 0,
    @JsonIgnore
    var selected: Boolean = false
) {
    /**
     * Copies every entry through UpdateInfo.deepCopy, so the new list holds fresh maps; selected
     * is carried over unless overridden.
     */
    @JsonIgnore
    fun deepCopy(
        versionTitle: String = this.versionTitle,
        updateInfoList: List<UpdateInfo> = this.updateInfoList.map { updateInfo -> updateInfo.deepCopy() },
        versionCode: Int = this.versionCode,
        selected: Boolean = this.selected,
    ) = VersionUpdateInfo(versionTitle, updateInfoList, versionCode, selected)
}
