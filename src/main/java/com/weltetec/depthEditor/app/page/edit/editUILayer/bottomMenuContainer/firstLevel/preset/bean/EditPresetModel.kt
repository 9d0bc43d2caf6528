/*
 * One preset group: its id, name map, version code, and a preset list that may be null.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean

data class EditPresetModel(
    val id: String,
    val name: Map<String, String>,
    val presetList: ArrayList<PresetParams>?,
    val versionCode: Int,
)
