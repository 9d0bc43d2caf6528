package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.text.TextUtils
import app.context.ThreadUtil
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthFileUtils
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import crypto.FileEncryptor
import device.DeviceCapability
import pool.Consumer
import util2.FileUtils2

/**
 * The channel check of a depth or background-removal server task: a closed channel fails the
 * task with -1, as the portrait tasks' channel check does; otherwise the image is prepared for
 * the upload in the background, and the task goes on to the upload (state 2).
 */
class SelneTroStateConsumer(
    private val task: DepthServerTask,
    private val depthMode: Boolean
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (t == java.lang.Boolean.FALSE) {
            DepthServerManager.failTask(task, -1)
            return
        }

        // -2 means the image path is empty or not usable, as in the portrait tasks.
        if (TextUtils.isEmpty(task.filePath) || !FileUtils2.isPathUsable(task.filePath)) {
            DepthServerManager.failTask(task, -2)
            return
        }

        ThreadUtil.runInBackground({ prepareUpload() }, "preprocess")
    }

    /**
     * Decodes the image with its longer side at the size DepthServerManager.scaleBitmap uses,
     * saves it as a JPG and writes its encrypted copy for the upload. A failed decode, save or
     * encryption fails the task with -2.
     */
    private fun prepareUpload() {
        val maxSize = if (DeviceCapability.getPerformanceLevel() >= 4.0f) 540.0f else 384.0f
        val bitmap = BitmapUtils.decodeScaled(task.filePath, maxSize)
        if (!BitmapUtils.isValid(bitmap)) {
            DepthServerManager.failTask(task, -2)
            return
        }
        val imagePath = DepthFileUtils.buildJpgPath("depth/temp/upload")
        val saved = BitmapUtils.saveBitmap(imagePath, bitmap)
        bitmap?.recycle()
        val encryptPath = DepthFileUtils.buildJpgPath("depth/temp/encrypt")
        FileUtils2.createFile(encryptPath)
        if (saved && FileEncryptor.encrypt(imagePath, encryptPath)) {
            task.encryptPath = encryptPath
            DepthServerManager.advanceState(task, 2)
            DepthServerManager.uploadFile(task, depthMode)
        } else {
            DepthServerManager.failTask(task, -2)
        }
    }
}
