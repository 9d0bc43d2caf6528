package about

import page.holder.PageContextHolder

/**
 * An entry that opens the web detail page; its holder gives the page context whose navigator
 * opens it.
 */
class WebEntryView(@JvmField val holder: PageContextHolder)
