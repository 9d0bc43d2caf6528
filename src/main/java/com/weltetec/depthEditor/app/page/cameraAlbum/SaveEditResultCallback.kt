/*
 * Handles the edit page's result. On success it stores the project id under a key derived from the
 * file's location in the project file cache. finishTask, if given, runs whether or not the edit
 * succeeded.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import app.prjfile.save.ProjectFileCache
import app.prjfile.save.ProjectFileManager
import com.weltetec.depthEditor.app.page.edit.EditPageJumpCbData
import com.weltetec.depthEditor.app.page.home.bean.FileItem

class SaveEditResultCallback(
    private val fileItem: FileItem,
    private val finishTask: Runnable?,
) : Function1<EditPageJumpCbData, Unit> {
    
    override fun invoke(it: EditPageJumpCbData) {
        if (it.success) {
            val fileLocation = fileItem.fileLocation
            ProjectFileManager.InstanceHolder.INSTANCE.prjFileCache.also { fc ->
                val cacheKey = ProjectFileCache.buildImagePathKey(fileLocation)
                fc.filePathToPrjIdKv.putString(cacheKey, it.prjId).commit()
            }
        }
        finishTask?.run()
    }
    
}
