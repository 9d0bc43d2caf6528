package app.peltemex

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The edit page's recipe migration guide overlay: the preset panel shows it once, back closes it.
 */
class PelteMexState(val pageContext: BaseEditPageContext) {
    var visible = false
}
