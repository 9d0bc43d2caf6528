/*
 * Active/inactive state read by ValvoVelOverlay, with no members of its own.
 */
package ic

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import app.blur.settings.PageActiveState

class ValvoVelState(pageContext: BaseEditPageContext) :
    PageActiveState(pageContext)
