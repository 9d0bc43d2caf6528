/*
 * Carries one color string as a plain immutable data value.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

data class ColorJsonBean(
    val colorStr: String
)
