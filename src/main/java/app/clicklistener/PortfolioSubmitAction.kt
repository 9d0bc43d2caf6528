package app.clicklistener

import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext

/**
 * The portfolio's batch export once storage permission is granted (MultiSelectionBar's download
 * button): the portfolio page exports its selected items.
 */
class PortfolioSubmitAction(val selectionState: SelectionState) : () -> Unit {

    override fun invoke() {
        (selectionState.pageContext as PortfolioPageContext).exportSelectedMedia()
    }
}
