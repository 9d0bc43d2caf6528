/*
 * Gates a lama task on a Boolean check before it is dispatched. An explicit false fails it with
 * -1, and an empty or unusable image path fails it with -2. Otherwise kind 14 is dispatched on a
 * background thread.
 */
package com.weltetec.depthEditor.app.serviceManager.portraitBody

import android.text.TextUtils
import app.context.ThreadUtil
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher
import com.weltetec.depthEditor.app.serviceManager.removal.bean.LamaServerTask
import util2.FileUtils2

/**
 * lama前检查
 */
class LamaCheckCallback(private val task: LamaServerTask) :
    Function1<Boolean?, Unit> {

    override fun invoke(result: Boolean?) {
        // Null is not false, so a null result goes on to the image-path check.
        if (result == false) {
            PortraitTaskManager.failTask(task, -1)
            return
        }
        if (TextUtils.isEmpty(task.imagePath) || !FileUtils2.isPathUsable(task.imagePath)) {
            PortraitTaskManager.failTask(task, -2)
            return
        }
        ThreadUtil.runInBackground(
            RunnableTaskDispatcher(
                task,
                14
            ), "preprocess"
        )
    }
}
