/*
 * Holds the depth-mode agreement flags and page context; its MMKV store is opened lazily, on first
 * access to spStore.
 */
package fenbevo

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

class DepthModeAgreementState(
    val pageContext: BaseEditPageContext
) {

    var visible: Boolean = false
    var agreed: Boolean = false
    var forExtremeMode: Boolean = false

    val spStore: MMKV by lazy {
        MMKV.mmkvWithID("SP_NAME_DEPTH_MODE_AGREEMENT")
    }
}
