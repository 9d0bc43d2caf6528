package app.lorvelia

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import app.blur.settings.PageActiveState

class LorveLiaState(pageContext: BaseEditPageContext) :
    PageActiveState(pageContext) {

    /**
     * String form of the URI that LorveLiaView plays.
     */
    var text: String? = null
}
