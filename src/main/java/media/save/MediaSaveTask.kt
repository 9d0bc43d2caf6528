/*
 * Saves each listed media bean whose source file still exists to the system album, live photos
 * through LocalMediaSaver and others through MediaUtil. It logs analytics for each successful
 * save, then refreshes VIP resources and hands a follow-up task back to the page. The four
 * constructor values are fixed at creation and read only in run. The two branches of run differ in
 * how they handle a missing activity and in how the follow-up is posted.
 */
package media.save

import android.content.Context
import analytics2.Analytics
import analytics.ThreadUtils
import app.context.ThreadUtil
import app.dispatch2.DispatchTask
import app.util3.MediaUtil
import media.LocalMediaSaver
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import java.io.File

/**
 * Runnable whose work depends on type: 1 saves album media, and any other
 * value saves portfolio media. Type 1 reads the page context from arg1 and the list from arg2,
 * while the portfolio branch swaps them.
 */
class MediaSaveTask : Runnable {
    val type: Int
    val arg1: Any?
    val arg2: Any?
    val arg3: Int

    constructor(arg1: Any?, arg2: Any?, arg3: Int, type: Int) {
        this.type = type
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    override fun run() {
        when (type) {
            1 -> {
                // Unchecked casts: passing the arguments in the other branch's order throws
                // ClassCastException here, before any media is saved.
                val mediaBeans = arg2 as List<*>
                val pageContext = arg1 as BaseAlbumPageContext<*>

                for (mediaBean in mediaBeans) {
                    // An element that is not a CameraMediaBean throws here; items before it stay
                    // saved, and the refresh and follow-up below are skipped.
                    mediaBean as CameraMediaBean
                    val srcPathFile = File(mediaBean.path)
                    // Missing source files are skipped silently, with no analytics event.
                    if (!srcPathFile.exists()) {
                        continue
                    }
                    // Without an activity nothing is saved and saved stays null, so the item
                    // counts as failed and logs nothing.
                    val saved: MediaSaveResult? = if (pageContext.activity != null) {
                        if (mediaBean.isLivePhoto) {
                            LocalMediaSaver.saveLivePhoto(
                                pageContext.activity as Context,
                                mediaBean.path,
                                mediaBean.videoThumbPath,
                                SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                            )
                        } else {
                            MediaUtil.copyToAlbum(pageContext.activity as Context, mediaBean, srcPathFile)
                        }
                    } else {
                        null
                    }
                    if (saved != null && saved.isSaveSuccess) {
                        Analytics.logEvent("VIP暂存生效_保存成功")
                        // arg3 only picks the analytics bucket: 5 logs the VIP category-page
                        // event, and any other value logs the generic one.
                        if (arg3 == 5) {
                            Analytics.logEvent("VIP暂存生效_保存成功_VIP分类页")
                        } else {
                            Analytics.logEvent("VIP暂存生效_保存成功_其他")
                        }
                    }
                }
                // Runs after the loop even when every item was skipped or failed.
                CameraMediaManager.getInstance().refreshVipResources()
                // Posts DispatchTask with code 8 through ThreadUtil.postOnMain.
                ThreadUtil.postOnMain(DispatchTask(pageContext, 8))
            }
            else -> {
                val mediaBeans2 = arg1 as List<*>
                val pageContext2 = arg2 as PortfolioPageContext

                for (mediaBean2 in mediaBeans2) {
                    mediaBean2 as CameraMediaBean
                    val srcPathFile2 = File(mediaBean2.path)
                    if (!srcPathFile2.exists()) {
                        continue
                    }
                    val saved2 = if (mediaBean2.isLivePhoto) {
                        // Unlike the album branch, a null activity throws NullPointerException
                        // here, and so does a null copyToAlbum result further down.
                        val activity = pageContext2.activity!! as Context
                        LocalMediaSaver.saveLivePhoto(
                            activity,
                            mediaBean2.path,
                            mediaBean2.videoThumbPath,
                            SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                        )
                    } else {
                        val activity = pageContext2.activity!! as Context
                        MediaUtil.copyToAlbum(activity, mediaBean2, srcPathFile2)!!
                    }
                    if (saved2.isSaveSuccess) {
                        Analytics.logEvent("VIP暂存生效_保存成功")
                        if (arg3 == 5) {
                            Analytics.logEvent("VIP暂存生效_保存成功_VIP分类页")
                        } else {
                            Analytics.logEvent("VIP暂存生效_保存成功_其他")
                        }
                    }
                }
                CameraMediaManager.getInstance().refreshVipResources()
                // The follow-up goes through ThreadUtils.post with code 25 rather than
                // ThreadUtil.postOnMain.
                ThreadUtils.post(SelneTroTaskRunnable(pageContext2, 25))
            }
        }
    }
}
