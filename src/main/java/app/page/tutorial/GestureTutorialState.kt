package app.page.tutorial

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.gestureTutorialState); it keeps the page context it is made with.
 */
class GestureTutorialState(@JvmField val pageContext: BaseEditPageContext)
