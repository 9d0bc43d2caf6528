/*
 * Handles two callbacks chosen by index. Index 0 receives the fetched key config for the album
 * image check. It stores the decrypted credentials, then loads or rejects the file. Any other
 * index receives a bitmap and either sends it, together with the photo bytes, to the camera view
 * model or runs a failure task. Each branch reads first, second and third in its own order, so the
 * constructor must be given them in that order.
 */
package album

import android.graphics.Bitmap
import app.dispatch6.DispatchRunnable
import app.view.layout.BitmapUtils
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.entity.CensorKeyConfig
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.context.ThreadUtil
import pool.Consumer
import scope.ScopeUtils
import app.imageutils.CommonUtils

/** Consumer shared by several callback sites; [index] selects the site. */
class CensorKeyConsumer(
    @JvmField val first: Any?,
    @JvmField val index: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (index) {
            0 -> {
                val albumPageContext = first as AlbumPageContext
                val fileLocation = second as FileLocation
                val fileItem = third as FileItem
                // A null config means no keys arrived. The file is then loaded without a check,
                // and DispatchRunnable with 8 is still posted.
                val censorKeyConfig = value as CensorKeyConfig?
                if (censorKeyConfig != null) {
                    val apiKey = censorKeyConfig.android.apiKey
                    val secretKey = censorKeyConfig.android.secretKey
                    // Both values are decrypted and stored before the check on the next step,
                    // which runs with them.
                    BaiduImageDetect.setCredentials(
                        CommonUtils.decryptString(apiKey, "DECRYPT_KEY_PLACEHOLDER"),
                        CommonUtils.decryptString(secretKey, "DECRYPT_KEY_PLACEHOLDER")
                    )
                    // On this path the check and the load both use the same fileLocation, so the
                    // bitmap comes from the file that was checked.
                    if (BaiduImageDetect.isImageAllowed(fileLocation.absPath)) {
                        albumPageContext.loadBitmapAsync(fileItem, fileLocation)
                    } else {
                        // On rejection nothing is loaded. The reject hook runs on the current
                        // thread, and the album event with 1 is posted to the main thread.
                        ScopeUtils.onImageRejected()
                        ThreadUtil.postOnMain(AlbumEventTask(albumPageContext, 1))
                    }
                } else {
                    albumPageContext.loadBitmapAsync(fileItem, fileLocation)
                }
                // Posted on every path of index 0, after the load or the rejection has been
                // started.
                ThreadUtil.postOnMain(DispatchRunnable(albumPageContext, 8))
            }
            else -> {
                val cameraAreaFragment = first as CameraAreaFragment
                val photoResult = second as PhotoResult
                val failedTask = third as Runnable
                // The bitmap may be null; isValid decides between the two outcomes.
                val bitmap = value as Bitmap?
                if (BitmapUtils.isValid(bitmap)) {
                    // The !! is reached only after isValid has accepted the bitmap.
                    cameraAreaFragment.cameraViewModel.handleAction(
                        CameraAction4.ReceiveContinuousResultAction(bitmap!!, photoResult.bytes)
                    )
                } else {
                    // An invalid or null bitmap runs failedTask directly on the calling thread,
                    // without posting it.
                    failedTask.run()
                }
            }
        }
    }
}
