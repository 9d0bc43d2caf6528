/*
 * Shared no-op Int listener, the default until a real category handler is assigned.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

object EmptyIntCallback : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
