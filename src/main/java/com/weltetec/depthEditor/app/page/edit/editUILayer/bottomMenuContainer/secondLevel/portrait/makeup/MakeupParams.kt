/*
 * Carries one makeup item's display data: names, category, thumbnail path, selection and VIP
 * flags, and download state.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import download2.DownloadState

data class MakeupParams(
    val name: String,
    val categoryName: String,
    val nameMap: HashMap<String, String>,
    val thumbPath: String,
    val selected: Boolean,
    val isVip: Boolean,
    val downloadState: DownloadState
)
