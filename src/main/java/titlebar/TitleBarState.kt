package titlebar

import com.weltetec.depthEditor.app.page.BasePageContext

/** The camera album page's title bar state; it holds its page, and nothing in the tree reads more. */
class TitleBarState(@JvmField val pageContext: BasePageContext<*>)
