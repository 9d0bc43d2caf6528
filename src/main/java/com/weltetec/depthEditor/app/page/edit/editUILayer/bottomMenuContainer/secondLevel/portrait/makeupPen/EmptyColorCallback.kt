/*
 * Shared no-op color listener, the default until a real handler is assigned.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

object EmptyColorCallback : (MakeupColorBean) -> Unit {
    override fun invoke(colorBean: MakeupColorBean) = Unit
}
