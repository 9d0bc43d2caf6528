package app.edittip

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.editTip); it keeps the page context it is made with.
 */
class EditTip(@JvmField val pageContext: BaseEditPageContext)
