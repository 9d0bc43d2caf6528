/*
 * Holds the album page's state and handles file selection and clicks for AlbumActivity. The
 * filter, draft and size models are the states AlbumActivity's binders read after each dispatched
 * event. loadingFlag is set before any work so further taps are ignored until it is cleared; here
 * it is cleared only on the early returns of onFileClicked. In purchase mode a click first checks
 * image size, may warn once about a large image, then fetches the censor config and passes the
 * result to CensorSwitchConsumer. Otherwise the click posts an AlbumItemTask to the main thread.
 */
package com.weltetec.depthEditor.app.page.album

import android.app.Activity
import android.content.Context
import app.bitmap.BitmapUtil
import app.context.AppInfo
import app.context.ThreadUtil
import app.renvovo.WatermarkSizer
import app.base.PageNavigator
import app.page.albumtips.PortraitTipsState
import app.page.aigc.TermsTipsState
import app.pagecontrol.FeedbackState
import app.toast.ToastUtils
import album.CensorSwitchCallback
import album.CensorSwitchConsumer
import album.AlbumItemTask
import album.TaskResultConsumer
import androidx.media3.exoplayer.TypedTaskRunnable
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.dispatch6.MultiTaskRunnable
import network.ApiClient
import util.MainThread
import pool.Consumer
import com.weltetec.depthEditor.app.page.album.entity.CensorSwitchConfig
import java.util.concurrent.atomic.AtomicBoolean

open class AlbumPageContext(navigator: PageNavigator, pageType: Int) :
    BaseAlbumPageContext<AlbumActivity>(navigator, pageType) {

    /**
     * Defaults pageType to 1.
     */
    constructor(navigator: PageNavigator) : this(navigator, 1)

    val filterModel = FeedbackState(this)
    val draftModel = TermsTipsState(this)
    val sizeModel = PortraitTipsState(this)
    var currentItem: FileItem? = null

    final override fun getActivityClass(): Class<out Activity> =
        AlbumActivity::class.java

    /**
     * True while a file is being handled; both entry points return at once while it is set.
     */
    val loadingFlag: AtomicBoolean = AtomicBoolean(false)

    final override fun onFileSelected(fileItem: FileItem?) {
        if (loadingFlag.get()) {
            return
        }
        loadingFlag.set(true)
        purchaseHandler.show()
        // A null item throws here, after the flag has already been set.
        val fileLocation: FileLocation = fileItem!!.fileLocation
        val taskResultConsumer: TaskResultConsumer = TaskResultConsumer(0, this, fileItem)
        // Files with fileFrom 1 skip the background load check, and the consumer is given true
        // directly.
        if (fileLocation.fileFrom == 1) {
            taskResultConsumer.accept(true)
        } else {
            ThreadUtil.runInBackground(
                MultiTaskRunnable(4, fileLocation, taskResultConsumer),
                "checkLoadBitmapSuccessOrNot"
            )
        }
    }


    final override fun onEnterPage() {
        super.onEnterPage()
        // Reset on each entry so the large-image warning can appear again.
        largeImageWarned = false
    }

    /**
     * Set after the warning is shown, so a second click on a large image goes ahead. For example,
     * 4000×3000 in mode 3 warns on the first click and proceeds on the second.
     */
    var largeImageWarned: Boolean = false

    final override fun onFileClicked(fileItem: FileItem?) {
        if (loadingFlag.get()) {
            return
        }
        loadingFlag.set(true)
        // Read before the branch because both paths use it.
        val watermarkRequired: Boolean = ConfigManager2.isWatermarkRequired()
        val fileLocation: FileLocation = fileItem!!.fileLocation
        purchaseHandler.show()
        if (isPurchaseMode) {
            try {
                val imageSize: IntArray = BitmapUtil.readImageSize(0, fileLocation.getAbsPath())
                // For example, 8000×7000 gives 7000, which is above 6720, so the toast shows, the
                // flag is cleared and nothing more happens.
                val minSide: Int = Math.min(imageSize[0], imageSize[1])
                if (minSide > 6720) {
                    ToastUtils.show(R.string.screen_too_small)
                    loadingFlag.set(false)
                    return
                }
                currentItem = fileItem
                val maxSide: Int = Math.max(imageSize[0], imageSize[1])
                if (maxSide > 3000 && WatermarkSizer.mode == 3 && !largeImageWarned) {
                    largeImageWarned = true
                    val headerModel: PortraitTipsState = sizeModel
                    // SCALE is dispatched only when the panel turns visible, not again if it is
                    // already shown.
                    if (!headerModel.visible) {
                        headerModel.visible = true
                        headerModel.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    loadingFlag.set(false)
                    return
                }
            } catch (ignored: Exception) {
            } catch (ignored: OutOfMemoryError) {
            }
            // Cleared once an image passes, so the next large image warns again.
            largeImageWarned = false
            val censorSwitchCallback = CensorSwitchCallback(
                CensorSwitchConsumer(
                    this,
                    fileLocation,
                    fileItem,
                    watermarkRequired
                ) as Consumer<CensorSwitchConfig>
            )
            val apiClient = ApiClient.Holder.instance
            val appContext: Context = AppInfo.appContext
            // The callback hands the fetched config to CensorSwitchConsumer together with the file
            // location, the item and the watermark flag.
            apiClient.getFromUrl(
                "https://inference.example", "/relens/compliance/censor_conf",
                censorSwitchCallback
            )
            // Dispatched right after the request starts, without waiting for its reply.
            dispatchEvent(Event.EventPresets.SCALE)
            return
        }
        // The check is on only when a watermark is required and the photo isn't from continuous
        // shooting; required plus continuous gives false.
        submitCensorCheck(fileItem, if (watermarkRequired) !fileItem.isContinuousShootPhoto else false)
    }

    fun loadBitmapAsync(fileItem: FileItem, fileLocation: FileLocation) {
        // Posted to the main thread, with 1 as the task kind.
        MainThread.post(TypedTaskRunnable(this, 1, fileLocation, fileItem))
    }

    fun submitCensorCheck(fileItem: FileItem, checkEnabled: Boolean) {
        // Posted to the main thread, with 0 as the task kind and the given check flag.
        MainThread.post(AlbumItemTask(this, 0, fileItem, checkEnabled))
    }
}
