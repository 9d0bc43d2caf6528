/*
 * Continues the censor flow for one album item once a config arrives; type 0 means data is a
 * switch config, and any other type means a key config. With pre-image censoring on and no
 * credentials, it requests the key config for a CensorKeyConsumer; with credentials, it checks the
 * image at once. The key branch decrypts and stores the credentials in BaiduImageDetect, then
 * checks the image. Every key-config outcome ends by posting TaskRunnable5 with code 4 to the main
 * thread.
 */
package album

import util.MainThread
import analytics2.Analytics
import app.context.ThreadUtil
import app.dispatch6.DispatchRunnable6
import app.dispatch6.TaskRunnable5
import app.imageutils.CommonUtils
import app.task.MultiTaskRunnable
import network.ApiClient
import pool.Consumer
import scope.PrjFileHelper
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.entity.CensorKeyConfig
import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchConfig
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.prilaren.vavcomposition.utils.file.FileLocation

class CensorConfigConsumer(
        val albumPageContext: AlbumPageContext,
        val fileLocation: FileLocation,
        val fileItem: FileItem,
        val type: Int
) : Consumer<Any?> {

    override fun accept(data: Any?) {
        when (type) {
            0 -> {
                val config = data as CensorSwitchConfig?
                if (config != null && config.android.preImgCensor) {
                    Analytics.o("超清修复_图片检测_成功次数")
                    if (BaiduImageDetect.isCredentialsMissing()) {
                        ApiClient.Holder.instance.getFromUrl("https://appinference-cn-distribute.example", "/relens/compliance/img_detect_conf", CensorKeyCallback(CensorKeyConsumer(
                            albumPageContext, 0, fileLocation, fileItem)))
                    } else {
                        // isImageAllowed waits on network calls, and any failure inside it lets
                        // the image through.
                        if (BaiduImageDetect.isImageAllowed(fileLocation.absPath)) {
                            albumPageContext.loadBitmapAsync(fileItem, fileLocation)
                        } else {
                            PrjFileHelper.reportSuperClearErrorClick()
                            ThreadUtil.postOnMain(AlbumEventResetTask(albumPageContext, 1))
                        }
                        // Posted whether the image passed or not; after a rejection it follows the
                        // reset task.
                        ThreadUtil.postOnMain(AlbumResetEventTask(albumPageContext, 1))
                    }
                } else {
                    albumPageContext.loadBitmapAsync(fileItem, fileLocation)
                    ThreadUtil.postOnMain(BasePageEventTask(albumPageContext, 1))
                }
            }
            else -> {
                val config = data as CensorKeyConfig?
                if (config != null) {
                    // Both keys are decrypted with the same key and stored, so later switch-config
                    // checks find credentials and skip the key request.
                    BaiduImageDetect.setCredentials(CommonUtils.decryptString(config.android.apiKey, "<DECRYPT_KEY>"), CommonUtils.decryptString(config.android.secretKey, "<DECRYPT_KEY>"))
                    if (BaiduImageDetect.isImageAllowed(fileLocation.absPath)) {
                        MainThread.removeLater(MultiTaskRunnable(albumPageContext, 1, fileItem, fileItem.fileLocation))
                    } else {
                        ThreadUtil.postOnMain(AlbumEventResetTask(albumPageContext, 0))
                        ThreadUtil.postOnMain(DispatchRunnable6(albumPageContext, 3))
                    }
                } else {
                    // A null key config loads the item without any check, the same as the allowed
                    // path.
                    MainThread.removeLater(MultiTaskRunnable(albumPageContext, 1, fileItem, fileItem.fileLocation))
                }
                // Posted on every key-config outcome, after the load or rejection tasks.
                ThreadUtil.postOnMain(TaskRunnable5(albumPageContext, 4))
            }
        }
    }
}
