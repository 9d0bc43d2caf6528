/*
 * Holds the edit page context and opens an MMKV store by ID on construction, without keeping the
 * returned instance.
 */
package app.dratetec.tutorial

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class DrateTecTutorialState(val pageContext: BaseEditPageContext) {

    init {
        MMKV.mmkvWithID("SP_NAME_COLOR_GRADING_TUTORIAL_VIEW")
    }

}
