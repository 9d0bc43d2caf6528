/*
 * Wraps an edit page context so holders can reach it for dispatching events.
 */
package db

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class PageState(val pageContext: BaseEditPageContext)
