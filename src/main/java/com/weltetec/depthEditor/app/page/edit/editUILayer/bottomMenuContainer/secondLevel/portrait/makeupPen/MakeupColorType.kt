/*
 * Chooses which shared texture backs a swatch, which keeps a when over the type exhaustive.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

sealed interface MakeupColorType {
    object ColorTypeA : MakeupColorType
    object ColorTypeB : MakeupColorType
    object ColorTypeC : MakeupColorType
}
