/*
 * Handles the result of an edit page. When the edit succeeded, it stores the returned project id
 * in the project file cache under a key built from the file item's location. It then runs the
 * optional finish task whether or not the edit succeeded.
 */
package com.weltetec.depthEditor.app.page.portfolio

import android.content.SharedPreferences
import com.weltetec.depthEditor.app.page.edit.EditPageJumpCbData
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import app.prjfile.save.ProjectFileCache
import app.prjfile.save.ProjectFileManager

class EditResultSaver(
    private val fileItem: FileItem,
    private val finishTask: Runnable?
) : Function1<EditPageJumpCbData, Unit> {

    override fun invoke(it: EditPageJumpCbData) {
        if (it.success) {
            val manager = ProjectFileManager.InstanceHolder.INSTANCE
            val fileLocation = fileItem.fileLocation
            val fileCache = manager.prjFileCache
            val key = ProjectFileCache.buildImagePathKey(fileLocation)
            val editor: SharedPreferences.Editor = fileCache.filePathToPrjIdKv
            // commit() writes synchronously on the calling thread, and its boolean result is
            // ignored here.
            editor.putString(key, it.prjId).commit()
        }
        finishTask?.run()
    }
}
