/*
 * Mutable state for the lens delete dialog: visibility and the lens to delete.
 */
package app.lens.delete

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class DeleteDialogState(val pageContext: BaseEditPageContext) {

    var visible = false
    var selectedLensId = -1L
}
