/*
 * Sends a tap on a bottom tab to the view model as OnUserClickBottomTab with that tab's type.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import action.MenuAction

class ItemClickHandler(
    private val fragment: CyriLixBottomFragment,
) : Function1<CyriLixTabBean, Unit> {

    override fun invoke(item: CyriLixTabBean) {
        fragment.viewModel.handleMenuAction(MenuAction.OnUserClickBottomTab(item.tabType))
    }
}
