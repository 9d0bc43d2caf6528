/*
 * Holds the edit page context and an MMKV store that is opened only when preferences is first
 * read.
 */
package renririx

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class RenriRixState(@JvmField val pageContext: BaseEditPageContext) {
    @JvmField
    val preferences: Lazy<MMKV> = lazy {
        MMKV.mmkvWithID("SP_NAME_HDR_TUTORIAL_VIEW")
    }
}
