/*
 * Runs one of two delayed actions for the album preview, depending on mode. Mode 0 posts a
 * MultiActionRunnable for the presenter after 300 ms. Any other mode acts only when storage
 * permission is missing and the watermark was shown. It then raises the stored save_times counter
 * and schedules the page's bottom bar.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.content.Context
import androidx.activity.MultiActionRunnable
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import permission.PermissionUtil
import app.storage.AppStorage
import app.context.ThreadUtil

class PreviewDelayedTask(
    val page: CameraAlbumPreviewPresenter,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                ThreadUtil.postDelayed(300L, MultiActionRunnable(page, 15))
            }
            else -> {
                val context = (page.pageContext as PortfolioPageContext).activity as Context
                if (!PermissionUtil.isStoragePermissionGranted(context)
                    && page.watermarkShown
                ) {
                    if (AppStorage.store == null) {
                        AppStorage.initStore()
                    }
                    val saveTimesFlat = AppStorage.store.getInt("save_times", 0)
                    // The counter stops growing once it passes 13
                    if (saveTimesFlat <= 13) {
                        if (AppStorage.store == null) {
                            AppStorage.initStore()
                        }
                        AppStorage.store.putInt("save_times", saveTimesFlat + 1)
                    }
                    page.pageContext.bottomBar.schedule()
                }
            }
        }
    }
}
