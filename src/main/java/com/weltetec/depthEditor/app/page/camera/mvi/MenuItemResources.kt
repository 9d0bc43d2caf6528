/*
 * Fills a confirm dialog state with cancel and confirm labels, the delete-filter tip as content
 * and an empty title.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

object MenuItemResources : Function1<CommonConfirmDialogViewState, CommonConfirmDialogViewState> {
    override fun invoke(state: CommonConfirmDialogViewState): CommonConfirmDialogViewState {
        // The unnamed true fills copy's fifth parameter, because Kotlin allows it only after named
        // arguments that sit in their own positions.
        return state.copy(
            leftResId = R.string.cancel,
            rightResId = R.string.confirm,
            contentResId = R.string.delete_filter_tip,
            titleResId = R.string.empty_string_not_translate,
            true
        )
    }
}
