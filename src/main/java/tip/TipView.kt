package tip

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * A tip whose tap (app.makeup.ClickHandler kind 5) has its page redraw.
 */
class TipView(@JvmField val state: State) {
    class State(@JvmField val pageContext: BasePageContext<*>)
}
