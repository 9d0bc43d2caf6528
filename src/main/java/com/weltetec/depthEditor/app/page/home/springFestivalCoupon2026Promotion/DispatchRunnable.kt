/*
 * Runs one of several unrelated jobs in a single Runnable, so callers can post any of them to a
 * timer, thread or handler. An integer selector picks the job and how the single payload is cast.
 * Small kinds set fields, cancel a timer, remove a pending id or settle waiting config callbacks.
 * Kind 5 loads images, groups them into folders sorted by size and posts the results through
 * MainThread. Kind 8 rescales, saves and encrypts a task image and records the task state. Kind 11
 * runs a GLVideoExporter: it opens a muxer, waits for the encoders on muxerLock, drains them and
 * publishes or discards the output.
 */
package com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion

import app.media2.AlbumLoadListener
import app.media2.ImageMediaManager
import android.content.ContentResolver
import android.content.ContentValues
import android.media.MediaMuxer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.media3.exoplayer.DeferredTaskRunnable
import com.weltetec.depthEditor.app.App
import app.view.layout.BitmapUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.setting.SettingPageContext
import com.weltetec.depthEditor.app.serviceManager.config.AppConfigVersionManager
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.BGRemoveServerTask
import crypto.FileEncryptor
import util.MainThread
import files.FileUtils
import files.FileUtil
import app.preview.PreviewController
import app.promocode.PromoCodeCallback
import timeout.TimeoutFlag
import tutorial.TutorialInfo
import app.tutorial.TutorialResManager
import app.media4.GLVideoExporter
import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/** Runs one of several small actions, chosen by [kind], on the given [payload]. */
class DispatchRunnable(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * The kind picks how payload is cast, so the payload must match it or the cast throws. Any
     * kind not listed does nothing.
     */
    override fun run() {
        when (kind) {
            0 -> (payload as SpringFestivalCouponDialog<*>).updateTimeLeft()
            // Only the Function1 type is checked at the cast; the parameter type is not, so a
            // lambda expecting another type fails only when it is invoked.
            1 -> (payload as (ElvoLiaJumpData) -> Unit).invoke(ElvoLiaJumpData(null))
            3 -> {
                val model = (payload as PromoCodeCallback).model
                // Status and loading are set before the SCALE event is dispatched, so listeners
                // read the final values.
                model.status = 3
                model.loading = false
                model.dispatchEvent(Event.EventPresets.SCALE)
            }
            4 -> (payload as SettingPageContext).couponController.timer.cancel()
            5 -> buildAlbumFolders()
            6 -> TutorialResManager.pendingIds.remove((payload as TutorialInfo).tutorialId)
            7 -> {
                val manager = payload as AppConfigVersionManager
                val version = AppConfigVersion()
                // Every waiting callback gets a version of 0 once, and loading is cleared only
                // after all of them have run.
                version.version = 0
                // All callbacks receive the same AppConfigVersion instance, so a callback that
                // changes it affects what later callbacks see.
                for (callback in manager.pendingCallbacks as ArrayList<ResultCallback<AppConfigVersion>>) {
                    callback.onResult(version)
                }
                manager.loading = false
                manager.pendingCallbacks.clear()
            }
            8 -> {
                val task = payload as BGRemoveServerTask
                // If decoding fails or the bitmap is not valid, state -2 is recorded and no file
                // is written.
                val bitmap = BitmapUtils.decodeScaled(task.imagePath, 1036.0f)
                if (BitmapUtils.isValid(bitmap)) {
                    val maskPath = PortraitTaskManager.getTaskFilePath(task, "upload_mask_data.jpg")
                    // Any earlier file at the mask path is removed first, so the save replaces it.
                    if (!TextUtils.isEmpty(maskPath)) {
                        FileUtils.deleteFile(maskPath)
                    }
                    BitmapUtils.saveBitmap(maskPath, bitmap)
                    // The bitmap is recycled as soon as it is saved; encryption below reads the
                    // saved file, not the bitmap.
                    bitmap?.recycle()
                    val encryptPath = PortraitTaskManager.getTaskFilePath(task, "encrypt_data")
                    if (FileEncryptor.encrypt(maskPath, encryptPath)) {
                        // encryptPath is set before state 1 is recorded, so anything reacting to
                        // the state change already sees the path.
                        task.encryptPath = encryptPath
                        PortraitTaskManager.updateTaskState(task, 1)
                    } else {
                        PortraitTaskManager.updateTaskState(task, -2)
                    }
                } else {
                    PortraitTaskManager.updateTaskState(task, -2)
                }
            }
            // A null payload makes this kind do nothing.
            9 -> (payload as Runnable?)?.run()
            10 -> (payload as TimeoutFlag).timedOut = true
            11 -> (payload as GLVideoExporter).call()
        }
    }

    private fun buildAlbumFolders() {
        val listener = payload as AlbumLoadListener
        val imageMediaManager = ImageMediaManager.getInstance()
        // The reset, the load and the read all happen under the manager's lock, so another thread
        // cannot replace images between loading and reading them; the copy below is then
        // independent of the manager's list.
        val loadImages = synchronized(imageMediaManager) {
            imageMediaManager.images = ArrayList()
            imageMediaManager.loadImages()
            imageMediaManager.images
        }
        val mediaItems = ArrayList(loadImages)
        val imageMediaManager2 = ImageMediaManager.getInstance()
        val albumFolders = ArrayList<LocalAlbumFolder>()
        // folderItems is the same list the folder holds, so adding an item to it fills that
        // folder, and the map keeps one folder per parent path.
        val folderMap = HashMap<String?, ArrayList<FileItem>>()
        // Group the items into folders by their parent path; items without one are skipped.
        mediaItems.forEach { mediaItem ->
            var folderItems = folderMap[mediaItem.parentPath]
            if (folderItems == null) {
                folderItems = ArrayList()
                val localAlbumFolder = LocalAlbumFolder()
                val name = mediaItem.parentPath ?: return@forEach
                // The folder name is the text after the last slash, e.g. "/sdcard/DCIM/Camera"
                // gives "Camera"; with no slash, lastIndexOf returns -1 and the whole path is
                // used.
                localAlbumFolder.setName(name.substring(name.lastIndexOf("/") + 1))
                localAlbumFolder.setPath(mediaItem.parentPath)
                localAlbumFolder.setFileItems(folderItems)
                albumFolders.add(localAlbumFolder)
                folderMap[mediaItem.parentPath] = folderItems
            }
            folderItems.add(mediaItem)
        }

        // Order the folders by item count, largest first.
        if (albumFolders.size >= 2) {
            for (i in 0 until albumFolders.size - 1) {
                for (j in i + 1 until albumFolders.size) {
                    val folder1 = albumFolders[i]
                    val folder2 = albumFolders[j]
                    // Folders are read again for every j, so after a swap position i holds the
                    // larger folder; e.g. counts [2, 5] become [5, 2].
                    if (folder1.getFileItems().size < folder2.getFileItems().size) {
                        albumFolders.remove(folder1)
                        albumFolders.remove(folder2)
                        albumFolders.add(i, folder2)
                        albumFolders.add(j, folder1)
                    }
                }
            }
        }
        // The items and the sorted folders are posted back through MainThread.
        MainThread.post(DeferredTaskRunnable(listener, 9, mediaItems, albumFolders))
    }

    /**
     * Writes the video either into the media store or into a temporary file
     * that is renamed onto the target path once the export has finished.
     */
    private fun GLVideoExporter.call() {
        // The temporary name is the target path plus "_", a random UUID and ".mp4", so it sits
        // next to the target and never clashes with it.
        val outputPath = exportConfig.destPath + "_" + UUID.randomUUID().toString() + ".mp4"
        // Track indexes are reset to -1 because the loops below drain each encoder until its index
        // has been set.
        audioTrackIndex = -1
        videoTrackIndex = -1
        muxerStarted = false
        var contentResolver: ContentResolver? = null
        var uri: Uri? = null
        try {
            try {
                if (!exportConfig.saveToMediaStore) {
                    // A missing destPath throws FileNotFoundException, an IOException, so it takes
                    // the catch below that reports 1002.
                    if (!File(exportConfig.destPath).exists()) {
                        throw FileNotFoundException(exportConfig.destPath)
                    }
                    FileUtil.createFileWithParents(outputPath)
                    muxer = MediaMuxer(outputPath, 0)
                } else {
                    contentResolver = App.context.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, exportConfig.displayName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, exportConfig.relativePath)
                        // Microseconds are converted to milliseconds, e.g. 5,000,000 becomes 5000.
                        put(MediaStore.MediaColumns.DURATION, (exportConfig.durationUs / 1000L))
                        // IS_PENDING 1 keeps the new entry hidden from other apps until it is set
                        // back to 0 after a successful export.
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                    uri = contentResolver.insert(MediaStore.Video.Media.getContentUri("external_primary"), contentValues)
                    // A null insert result makes uri!! throw, which is not an IOException and is
                    // therefore reported by the outer handler.
                    val descriptor = contentResolver.openFileDescriptor(uri!!, "w")
                        ?: throw RuntimeException("打开文件描述符出错")
                    val fileDescriptor: FileDescriptor = descriptor.fileDescriptor
                    try {
                        if (Build.VERSION.SDK_INT < 26) {
                            throw RuntimeException("android10以下的请使用绝对路径作为导出路径")
                        }
                        muxer = MediaMuxer(fileDescriptor, 0)
                    } finally {
                        descriptor.close()
                    }
                }
            } catch (e: IOException) {
                // Only IOExceptions from muxer setup reach here; the RuntimeExceptions thrown
                // above go to the outer Throwable handler instead.
                Log.e("GLVideoExporter", "GLVideoExporter: ", e)
                synchronized(stateLock) {
                    state = 2
                }
                releaseEncoderAndMuxer()
                if (contentResolver != null && uri != null) {
                    contentResolver.delete(uri, null, null)
                }
                if (!exportConfig.saveToMediaStore) {
                    File(outputPath).delete()
                }
                reportError(1002, "创建MediaMuxer失败，检查输出路径是否存在且具有访问权限", e, null)
                return
            }
            synchronized(muxerLock) {
                // The timed wait re-checks every 50 ms, so the loop ends once the encoder starts
                // or state leaves 1, even without a notify.
                while (state == 1 && !encoderStarted) {
                    (muxerLock as java.lang.Object).wait(50L)
                }
            }
            synchronized(muxerLock) {
                // This waits for audio only when the config has audio.
                while (exportConfig.hasAudio && state == 1 && !audioStarted) {
                    (muxerLock as java.lang.Object).wait(50L)
                }
            }
            // If state changed while waiting, resources are released here and no result is
            // reported.
            if (state != 1) {
                releaseEncoderAndMuxer()
            } else {
                while (videoTrackIndex == -1) {
                    drainVideoEncoder()
                }
                if (exportConfig.hasAudio) {
                    while (audioTrackIndex == -1) {
                        drainAudioEncoder()
                    }
                }
                // flag2 starts true when there is no audio, so the loop can end on video alone; a
                // flag is never reset once its drain has returned true.
                var flag2: Boolean = !exportConfig.hasAudio
                var flag1 = false
                while (state == 1 && (!flag1 || !flag2)) {
                    if (!flag1) {
                        flag1 = drainVideoEncoder()
                    }
                    if (!flag2) {
                        flag2 = drainAudioEncoder()
                    }
                    // While video is still draining and audio is done or absent, a 10 ms wait
                    // keeps the loop from spinning.
                    if (!flag1 && flag2) {
                        synchronized(muxerLock) {
                            (muxerLock as java.lang.Object).wait(10L)
                        }
                    }
                }
                releaseEncoderAndMuxer()
                // The output is published only if state stayed 1 and both drains finished;
                // otherwise the temporary file is removed below and nothing is reported.
                if (state == 1 && flag1 && flag2) {
                    if (exportConfig.saveToMediaStore) {
                        val values: ContentValues = ContentValues().apply {
                            put(MediaStore.MediaColumns.IS_PENDING, 0)
                        }
                        contentResolver!!.update(uri!!, values, null, null)
                        reportError(1000, "正常导出结束", null, uri)
                    } else {
                        var renameError: Exception? = null
                        val flag3: Boolean = try {
                            // A rename that throws counts as a failure, like a false result, and
                            // the exception is passed on in the report.
                            File(outputPath).renameTo(File(exportConfig.destPath))
                        } catch (e: Exception) {
                            renameError = e
                            false
                        }
                        if (flag3) {
                            // The media scanner is told about the final path, not the temporary
                            // one.
                            MediaScannerConnection.scanFile(App.context, arrayOf(exportConfig.destPath), null, null)
                            reportError(1000, "正常导出结束", null, null)
                        } else {
                            reportError(1002, "file rename failed.", renameError, null)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("GLVideoExporter", "runExport: ", e)
            synchronized(stateLock) {
                state = 2
            }
            releaseEncoderAndMuxer()
            var message = "未知异常"
            val exportErrorType = if (exportConfig.saveToMediaStore) {
                1006
            } else {
                val file = File(outputPath)
                // Below SDK 30, a temporary file of at least 4,000,000,000 bytes is reported as
                // 1005 with its size; every other failure is reported as 1006 with the default
                // message.
                if (Build.VERSION.SDK_INT < 30 && file.length() >= 4000000000L) {
                    message = "似乎超出系统文件大小限制（4G）(fileSizeInByte:${file.length()})"
                    1005
                } else 1006
            }
            // The pending media store entry is deleted so no partial video remains visible.
            if (contentResolver != null && uri != null) {
                contentResolver.delete(uri, null, null)
            }
            reportError(exportErrorType, message, e, null)
        }
        // The temporary file is removed on every path; the early return after the muxer fails to
        // open removes it there. After a successful rename, it no longer exists.
        if (!exportConfig.saveToMediaStore && !TextUtils.isEmpty(outputPath)) {
            File(outputPath).delete()
        }
    }
}
