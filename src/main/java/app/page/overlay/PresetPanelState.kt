package app.page.overlay

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.tutorialController); it keeps the page context it is made with.
 */
class PresetPanelState(@JvmField val pageContext: BaseEditPageContext)
