/*
 * Checks a background-removal task before preprocessing. It fails the task with a negative code or
 * starts its preprocessing on a background thread.
 */
package com.weltetec.depthEditor.app.serviceManager.portraitBody

import android.text.TextUtils
import app.context.ThreadUtil
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable
import com.weltetec.depthEditor.app.serviceManager.removal.bean.BGRemoveServerTask
import util2.FileUtils2

class BgRemoveCheckCallback(private val task: BGRemoveServerTask) :
    Function1<Boolean?, Unit> {

    override fun invoke(result: Boolean?) {
        // Only an explicit false fails with -1. A null result goes on to the path check.
        if (result == java.lang.Boolean.FALSE) {
            PortraitTaskManager.failTask(task, -1)
            return
        }

        if (TextUtils.isEmpty(task.imagePath) || !FileUtils2.isPathUsable(task.imagePath)) {
            PortraitTaskManager.failTask(task, -2)
            return
        }

        ThreadUtil.runInBackground(DispatchRunnable(task, 8), "preprocess")
    }
}
