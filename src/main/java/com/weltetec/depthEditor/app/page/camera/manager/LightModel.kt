/*
 * Data class for one selectable light option; only the selection and VIP flags can change.
 */
package com.weltetec.depthEditor.app.page.camera.manager

data class LightModel(
    val id: Int = 0,
    val name: Int = 0,
    val thumbnail: Int = 0,
    val scrollShowIcon: Int = 0,
    var isSelected: Boolean = false,
    var isVip: Boolean = false
)
