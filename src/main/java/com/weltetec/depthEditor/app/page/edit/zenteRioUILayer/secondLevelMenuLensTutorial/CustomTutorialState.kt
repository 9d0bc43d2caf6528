/*
 * Holds the page context, a visible flag read by CustomTutorialOverlay, and an MMKV store opened
 * on first access.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.secondLevelMenuLensTutorial

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class CustomTutorialState(pageContext: BaseEditPageContext) {

    val pageContext = pageContext

    /**
     * Starts false, so the overlay shows nothing until this is set.
     */
    var visible = false

    val preferences by lazy {
        MMKV.mmkvWithID("SP_NAME_SECOND_LEVEL_MENU_LENS_CREATE_CUSTOM_TUTORIAL")
    }

}
