/*
 * Holds the tutorial's visibility flag and page context, plus an MMKV store opened by its ID as
 * soon as the object is built.
 */
package briraria

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class BriraRiaTutorialState(
    val pageContext: BaseEditPageContext
) {

    var visible: Boolean = false

    val store: MMKV = MMKV.mmkvWithID("SP_NAME_AI_DENOISE_TUTORIAL_VIEW")

}
