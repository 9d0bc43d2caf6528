/*
 * Turns a tap on a beauty preset category into an OnUserClickCategory menu action carrying that
 * category's id, handled by the fragment's view model.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import app.beauty.preset.BeautyPresetCategory
import action.MenuAction

class CategoryClickHandler(
    private val fragment: CyriLixBottomFragment,
) : Function1<BeautyPresetCategory, Unit> {
    override fun invoke(category: BeautyPresetCategory) {
        fragment.viewModel.handleMenuAction(MenuAction.OnUserClickCategory(category.id))
    }
}// class CategoryClickHandler
