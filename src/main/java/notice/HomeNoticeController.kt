package notice

import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext

/**
 * The home page's notice holder, created with its page. Nothing in the code reads more from it
 * than the page it belongs to.
 */
class HomeNoticeController(val pageContext: BaseNewHomePageContext)
