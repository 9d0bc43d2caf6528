package saveflow

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The save step of an edit page; once saved, the result page opens for the page's project.
 */
class SaveHelper(@JvmField val pageContext: BaseEditPageContext)
