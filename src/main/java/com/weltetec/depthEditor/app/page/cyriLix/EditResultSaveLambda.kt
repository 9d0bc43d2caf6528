/*
 * Handles the return from the edit page. If the edit succeeded, the key built from the file's
 * external path is mapped to the returned project id and committed. The finish callback then runs.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import com.weltetec.depthEditor.app.page.edit.EditPageJumpCbData
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import app.prjfile.save.ProjectFileCache
import app.prjfile.save.ProjectFileManager

/**
 * 编辑页返回后记录文件对应的工程 id，并执行结束任务的回调
 */
class EditResultSaveLambda(private val fileItem: FileItem, private val finishTask: Runnable?) :
    (EditPageJumpCbData) -> Unit {

    override fun invoke(it: EditPageJumpCbData) {
        if (it.success) {
            // 记录外部文件路径对应的工程 id
            val fileLocation = fileItem.fileLocation
            ProjectFileManager.InstanceHolder.INSTANCE.prjFileCache.externalPathToPrjIdKv.putString(
                ProjectFileCache.buildImagePathKey(fileLocation), it.prjId
            ).commit()
        }
        // Runs whether or not the edit succeeded, and nothing runs if finishTask is null.
        finishTask?.run()
    }
}
