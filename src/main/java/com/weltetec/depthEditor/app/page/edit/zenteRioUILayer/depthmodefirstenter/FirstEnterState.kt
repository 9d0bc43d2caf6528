/*
 * Carries the edit page context for the depth-mode first-enter layer and holds an MMKV store under
 * its own ID.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodefirstenter

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.tencent.mmkv.MMKV

/**
 * 深度模式首次进入提示层的状态
 */
class FirstEnterState(
    val pageContext: BaseEditPageContext
) {

    /**
     * by lazy opens the MMKV instance on first access, not at construction.
     */
    private val spStore by lazy { MMKV.mmkvWithID("SP_NAME_DEPTH_MODE_FIRST_ENTER_VIEW") }
}
