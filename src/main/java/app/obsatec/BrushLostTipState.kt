package app.obsatec

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * The depth edit page's brush tip state; the page builds it with itself as owner.
 */
class BrushLostTipState(val pageContext: BasePageContext<*>)
