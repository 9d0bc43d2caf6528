/*
 * Runs one of four deferred UI actions, chosen by kind, and casts target to the type that action
 * needs, while flag steers each branch. Kind 1 ends a photo capture on the camera view and, if the
 * page is still open, dispatches a beauty event and refreshes, locking the grid hint when flag is
 * false. Kind 2 refreshes an album preview only when its context is alive and flag is true. Kind 3
 * reports the centred item of a date list, and every other kind copies flag onto an image node's
 * preserve-ratio setting.
 */
package app.camera.callback

import android.content.Context
import android.util.Log
import app.depth.ImportImgInfoNode
import app.watermark.WatermarkDateController
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import eventutil.EventExtras
import app.helper.UiHelper

internal class DeferredCameraTask(
    private val kind: Int,
    private val target: Any,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val cameraAreaView2 = target as CameraAreaView2
                // Both flags are cleared before the finishing check, so capture state is reset
                // even when the page is closing.
                cameraAreaView2.pageContext.let { cameraAreaP ->
                    cameraAreaP.cameraAreaController.photoCapturing = false
                    cameraAreaP.shootModeController.cameraEngine.beautyPassEnabled = false
                }
                if (!cameraAreaView2.isPageFinishing()) {
                    cameraAreaView2.pageContext.let { cameraAreaP ->
                        val beautyManager = cameraAreaP.shootModeController.cameraEngine
                        // The event is tagged and then dispatched through the beauty engine's own
                        // page context rather than the camera area context.
                        val events = Event(5)
                        EventExtras.tag(events, "EVENT_DEBUG_BEAUTY")
                        beautyManager.pageContext.dispatchEvent(events)
                        cameraAreaView2.notifyRefresh()
                        // Only a false flag shows the hint string on the grid controller and locks
                        // it.
                        if (!flag) {
                            cameraAreaP.updateController.gridController.let {
                                it.index = R.string.app_camera_page_furioushint
                                it.lock()
                            }
                        }
                    }
                }
            }

            2 -> {
                val albumPreview = target as AlbumPreviewController2
                val am = (albumPreview.pageContext as CameraAlbumPageContext).activity as Context
                // Nothing is refreshed unless the context is alive and flag is
                // true.
                if (!UiHelper.isContextGone(am) && flag) {
                    // A null media bean skips only the path switch; the event and timer below
                    // still run.
                    albumPreview.mediaBean?.let { mediaBeanP ->
                        mediaBeanP.path =
                            if (mediaBeanP.useNoEffectPath()) mediaBeanP.noEffectPath else mediaBeanP.originalEffectPath
                    }
                    // The preview grid's vip state event is dispatched before the timer is
                    // scheduled.
                    albumPreview.pageContext.let {
                        it.dispatchEvent((it as CameraAlbumPageContext).previewGrid.vipStateEvent)
                        it.timerController.schedule()
                    }
                }
            }

            3 -> {
                val presenter = (target as WatermarkDateController.DateScrollListener).layoutManager
                val firstVisiblePos = presenter.findFirstVisibleItemPosition()
                val lastVisiblePos = presenter.findLastVisibleItemPosition()
                // Middle of the visible range, rounded down
                val j = Math.floor((lastVisiblePos + firstVisiblePos) / 2.0)
                Log.e("fffff", "callCb: $j")
                // The callback receives the floored middle position as an Int.
                target.callback.onItemSelected(j.toInt())
            }

            else -> {
                (target as ImportImgInfoNode).preserveRatio = flag
            }
        }
    }
}
