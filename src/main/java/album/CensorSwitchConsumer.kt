/*
 * Takes the fetched switch config and decides whether an album file must pass the image check
 * before submitCensorCheck is called for it. With checking on and credentials present, an allowed
 * file is submitted, and a rejected file triggers the reject hook and two main-thread tasks. With
 * credentials missing, the key config is fetched, and CensorCheckCallback resumes later with the
 * same four values. With checking off, or a null config, the file is submitted at once and the
 * reset task is posted.
 */
package album

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchConfig
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.context.ThreadUtil
import app.dispatch6.DispatchRunnable4
import app.dispatch6.DispatchRunnable2
import network.ApiClient
import pool.Consumer
import scope.ScopeUtils

class CensorSwitchConsumer(
    @JvmField val albumPageContext: AlbumPageContext,
    @JvmField val fileLocation: FileLocation,
    @JvmField val fileItem: FileItem,
    @JvmField val continuousShoot: Boolean
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val censorSwitchConfig = value as CensorSwitchConfig?
        val albumPageContext = this.albumPageContext
        val fileItem = this.fileItem
        val continuousShoot = this.continuousShoot
        // A null config counts as checking switched off.
        if (censorSwitchConfig != null && censorSwitchConfig.android.preImgCensor) {
            // Logged on every checking path, including the one that must first fetch credentials.
            Analytics.logEvent("超清修复_图片检测_成功次数")
            val fileLocation = this.fileLocation
            if (BaiduImageDetect.isCredentialsMissing()) {
                val censorCheckCallback = CensorCheckCallback(albumPageContext, fileLocation, fileItem, continuousShoot)
                val censorKeyCallback = CensorKeyCallback(censorCheckCallback)
                ApiClient.Holder.INSTANCE.getFromUrl(
                    "https://inference.example",
                    "/relens/compliance/img_detect_conf", censorKeyCallback
                )
            } else {
                if (BaiduImageDetect.isImageAllowed(fileLocation.absPath)) {
                    // The second argument is true only when continuous shooting was asked for and
                    // the item is not already a continuous shoot photo. For example,
                    // continuousShoot true with isContinuousShootPhoto true gives false.
                    albumPageContext.submitCensorCheck(fileItem, continuousShoot && !fileItem.isContinuousShootPhoto)
                } else {
                    ScopeUtils.onImageRejected()
                    ThreadUtil.postOnMain(AlbumEventResetTask(albumPageContext, 0))
                    // The reset task is posted before DispatchRunnable4 with 5, in that order.
                    ThreadUtil.postOnMain(DispatchRunnable4(albumPageContext, 5))
                }
                // Posted after both outcomes of the check, but not on the path that fetches
                // credentials.
                ThreadUtil.postOnMain(DispatchRunnable2(albumPageContext, 8))
            }
        } else {
            albumPageContext.submitCensorCheck(fileItem, continuousShoot && !fileItem.isContinuousShootPhoto)
            // Here the reset task is posted right after submission, with no check.
            ThreadUtil.postOnMain(AlbumEventResetTask(albumPageContext, 0))
        }
    }
}
