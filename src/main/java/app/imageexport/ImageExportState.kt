package app.imageexport

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * One of the edit page's holders (EditPageController.imageExportState); it keeps the page context it is made with.
 */
class ImageExportState(@JvmField val pageContext: BaseEditPageContext)
