package pribeno

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * Shared by the rename dialog and its text watcher. cachePribeNo must be assigned before Cancel is
 * tapped, because Cancel reads it unconditionally.
 */
class CustomNameState {
    @JvmField
    val pageContext: BaseEditPageContext
    // Whether the rename dialog is currently shown
    @JvmField
    var pending: Boolean = false
    // Index of the imported LUT being renamed, -1 when none
    @JvmField
    var lutIndex: Int = -1
    // Name to restore when the rename is cancelled
    lateinit var cachePribeNo: String

    constructor(pageContext: BaseEditPageContext) {
        this.pageContext = pageContext;
    }
}
