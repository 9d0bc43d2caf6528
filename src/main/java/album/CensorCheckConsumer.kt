/*
 * Routes one callback value to one of three handlers, chosen by the constructor's index, and casts
 * the three stored arguments to the types that handler expects. Index 0 decides whether an album
 * file must pass an image check before it is loaded. When the check's credentials are missing, it
 * fetches the key config first and lets CensorConfigConsumer resume the work. Index 1 and every
 * other index pass a BoardResponse, with the stored arguments, on to a runnable: index 1 posts it
 * to the main thread and the others post it through ThreadUtils. The stored arguments must match
 * the chosen index, or the casts throw ClassCastException when accept runs.
 */
package album

import app.aperture.DepthModeController
import app.camera.tasks.MultiTaskRunnable as DepthBoardRunnable
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchConfig
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.context.ThreadUtil
import app.dispatch6.DispatchRunnable
import app.dispatch6.DispatchRunnable3
import util.MainThread
import network.ApiClient
import pool.Consumer
import app.task.MultiTaskRunnable as LoadImageResultConsumer
import app.task.MultiArgRunnable
import app.blur.settings.EditPromotionContext
import analytics.ThreadUtils
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Consumer shared by several callback sites; [index] selects the site. */
class CensorCheckConsumer(
    @JvmField val first: Any?,
    @JvmField val index: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Consumer<Any?> {

    /**
     * The expected type of value depends on index: a CensorSwitchConfig for 0 and a BoardResponse
     * for every other index. Either may be null.
     */
    override fun accept(value: Any?) {
        when (index) {
            0 -> {
                val albumPageContext = first as AlbumPageContext
                val fileLocation = second as FileLocation
                val fileItem = third as FileItem
                // A null config, or one with preImgCensor false, takes the else branch below, so
                // the image is then loaded without any check.
                val censorSwitchConfig = value as CensorSwitchConfig?
                if (censorSwitchConfig != null && censorSwitchConfig.android.preImgCensor) {
                    // The check cannot run yet, so the work is deferred. Once the key config
                    // arrives, CensorConfigConsumer with selector 1 continues with the same page,
                    // location and file. Nothing else is posted on this path.
                    if (BaiduImageDetect.isCredentialsMissing()) {
                        val censorConfigConsumer = CensorConfigConsumer(albumPageContext, fileLocation, fileItem, 1)
                        val censorKeyCallback = CensorKeyCallback(censorConfigConsumer)
                        ApiClient.Holder.INSTANCE.getFromUrl(
                            "https://inference.example",
                            "/relens/compliance/img_detect_conf", censorKeyCallback
                        )
                    } else {
                        // The check reads the file at fileLocation.absPath, while the load below
                        // uses fileItem.fileLocation. The two locations are separate values.
                        if (BaiduImageDetect.isImageAllowed(fileLocation.absPath)) {
                            val itemLocation = fileItem.fileLocation
                            MainThread.runOnMain(LoadImageResultConsumer(albumPageContext, 1, fileItem, itemLocation))
                        } else {
                            // On rejection, the reset task with 0 and the event task with 1 are
                            // posted to the main thread in that order.
                            ThreadUtil.postOnMain(AlbumEventResetTask(albumPageContext, 0))
                            ThreadUtil.postOnMain(AlbumEventTask(albumPageContext, 1))
                        }
                        // Posted after either outcome of the check, but only when the credentials
                        // were already present.
                        ThreadUtil.postOnMain(DispatchRunnable(albumPageContext, 8))
                    }
                } else {
                    // The unchecked path loads from the item's own location, the same one the
                    // allowed case uses.
                    val itemLocation = fileItem.fileLocation
                    MainThread.runOnMain(LoadImageResultConsumer(albumPageContext, 1, fileItem, itemLocation))
                    // With censoring off, DispatchRunnable3 is posted instead of DispatchRunnable.
                    ThreadUtil.postOnMain(DispatchRunnable3(albumPageContext, 7))
                }
            }
            1 -> {
                val depthModeController = first as DepthModeController
                val depthServerTask = second as DepthServerTask
                val editPromotionContext = third as EditPromotionContext
                val boardResponse = value as BoardResponse?
                ThreadUtil.postOnMain(DepthBoardRunnable(1, depthModeController, boardResponse, depthServerTask, editPromotionContext))
            }
            else -> {
                // Every index other than 0 and 1 lands here. The latch and both flags go unchanged
                // to MultiArgRunnable with selector 2, which is posted through ThreadUtils instead
                // of the main-thread helpers.
                val countDownLatch = first as CountDownLatch
                val needDepthServerTask = second as Ref.BooleanRef
                val needSubjectServerTask = third as Ref.BooleanRef
                val boardResponse = value as BoardResponse?
                ThreadUtils.post(MultiArgRunnable(2, boardResponse, countDownLatch, needDepthServerTask, needSubjectServerTask))
            }
        }
    }
}
