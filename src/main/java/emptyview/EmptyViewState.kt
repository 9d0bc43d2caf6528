package emptyview

import com.weltetec.depthEditor.app.page.BasePageContext

/** The camera album page's empty-list view state; it holds its page, and nothing in the tree reads more. */
class EmptyViewState(@JvmField val pageContext: BasePageContext<*>)
