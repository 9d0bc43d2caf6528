package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Before any choice, both ids are -1 and the group is "All".
 */
data class BraviNorPanelViewState(
    val show: Boolean = false,
    val recipeId: Int = -1, //当前所选的效果ID
    val presetId: Int = -1, //当前所选的效果ID
    val groupId: String = "All", //当前所选的效果类型
    val liveMode: Boolean = false,
    val recordingLivePhoto: Boolean = false,
    // Set when a group tab is chosen, so the preset list scrolls to that group.
    val enableScrollPos: Boolean = false,
) {
}
