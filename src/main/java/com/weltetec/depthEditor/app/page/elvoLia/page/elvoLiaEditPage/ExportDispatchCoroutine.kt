/*
 * Runs the album export on the IO dispatcher, so run suspends until ExportToAlbumCoroutine has
 * saved the image and handled the result.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editor.action.UserAction
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ExportDispatchCoroutine(
    private val exportedPath: String,
    private val viewModel: ElvoLiaEditPageViewModel,
    private val action: UserAction
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            ExportToAlbumCoroutine(exportedPath, viewModel, action).run()
        }
    }
}
