/*
 * Pairs an edit page context with a modified flag and pending text.
 */
package app.editor.devicename

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class EditPageHolder(val pageContext: BaseEditPageContext) {
    var modified: Boolean = false
    var pendingText: String? = null
}
