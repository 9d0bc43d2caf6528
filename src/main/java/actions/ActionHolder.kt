package actions

import page.holder.PageContextHolder

/**
 * Holder a web-detail entry's click reads: the holder of the page context whose navigator opens
 * the detail page.
 */
class ActionHolder(@JvmField val context: PageContextHolder)
