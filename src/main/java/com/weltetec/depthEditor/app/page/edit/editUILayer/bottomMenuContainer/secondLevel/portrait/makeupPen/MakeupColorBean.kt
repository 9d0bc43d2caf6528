/*
 * One swatch: a color string for parseColor, a texture type and a selected flag.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

data class MakeupColorBean(
    val color: String,
    val colorType: MakeupColorType,
    val selected: Boolean,
)
