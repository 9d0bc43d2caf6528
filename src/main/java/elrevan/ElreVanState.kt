package elrevan

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * State of the imported LUT delete dialog: whether it is shown and which filter it deletes.
 */
class ElreVanState(val pageContext: BaseEditPageContext) {
    /**
     * When false, refreshView removes the dialog view and drops its binding.
     */
    var pending: Boolean = false
    var targetFilterId: Int = -1
}
