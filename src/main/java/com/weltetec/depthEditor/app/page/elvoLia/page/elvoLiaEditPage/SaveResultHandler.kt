/*
 * Routes a finished album save. Success calls saveSuccess with the export overlay's exit flag, and
 * failure calls onExportFailed.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editor.action.UserAction
import com.weltetec.ccd.model.MediaSaveResult

class SaveResultHandler(
    private val result: MediaSaveResult,
    private val viewModel: ElvoLiaEditPageViewModel,
    private val action: UserAction
) {
    fun run() {
        if (result.isSaveSuccess) {
            // The action must be OnUserClickExportOverlay, or the cast throws.
            ElvoLiaEditPageViewModel.saveSuccess(viewModel, (action as UserAction.OnUserClickExportOverlay).exit)
        } else {
            viewModel.onExportFailed()
        }
    }
}
