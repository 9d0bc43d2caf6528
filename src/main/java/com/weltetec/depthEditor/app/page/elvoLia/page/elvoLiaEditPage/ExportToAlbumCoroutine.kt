/*
 * Saves the exported image to the album, deletes the exported file once the save succeeds, and
 * then passes the result to SaveResultHandler.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editor.action.UserAction
import com.weltetec.depthEditor.app.App
import kotlinx.coroutines.withContext
import java.io.File
import kotlinx.coroutines.Dispatchers
import app.util3.MediaUtil

class ExportToAlbumCoroutine(
    private val exportedPath: String,
    private val viewModel: ElvoLiaEditPageViewModel,
    private val action: UserAction
) {
    suspend fun run() {
        val exportFile = File(exportedPath)
        val saveResult = MediaUtil.saveImageToAlbum(App.instance, exportFile)
        // A failed save leaves the exported file on disk, and a file that no longer exists is not
        // deleted.
        if (saveResult.isSaveSuccess && exportFile.exists()) {
            exportFile.delete()
        }
        // The result handler runs on the main thread, after the file work on the calling
        // dispatcher is done.
        withContext(Dispatchers.Main) {
            SaveResultHandler(saveResult, viewModel, action).run()
        }
    }
}
