/*
 * Saves the file at the export path to the album and stores the result in the shared reference,
 * which the caller reads after run returns.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.App
import java.io.File
import kotlin.jvm.internal.Ref
import app.util3.MediaUtil

class CopyToAlbumCoroutine(
    private val exportPath: String,
    private val resultRef: Ref.ObjectRef<MediaSaveResult>
) {
    suspend fun run() {
        val file = File(exportPath)
        // The reference is written only once the save returns.
        resultRef.element = MediaUtil.saveImageToAlbum(App.instance, file)
    }
}
