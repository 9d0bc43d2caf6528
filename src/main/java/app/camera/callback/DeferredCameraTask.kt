package app.camera.callback

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraOverlayFragment

import android.content.Context
import android.util.Log
import app.depth.ImportImgInfoNode
import app.dispatch6.DispatchRunnable4
import app.dispatch7.BottomMenuState
import app.watermark.WatermarkDateController
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import eventutil.EventExtras
import app.helper.UiHelper

/**
 * The value of kind picks the target type, and flag means something different in each branch.
 */
internal class DeferredCameraTask(
    private val kind: Int,
    private val target: Any,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val cameraOverlay = target as CameraOverlayFragment
                // Acts only when the active state changes, so posting the same value twice does
                // nothing.
                if (cameraOverlay.isActive != flag) {
                    cameraOverlay.isActive = flag
                    if (flag) {
                        if (cameraOverlay.pendingUpdate) {
                            cameraOverlay.presenter.let { resultPresenter ->
                                resultPresenter.executor.execute(
                                    DispatchRunnable4(
                                        resultPresenter,
                                        0
                                    )
                                )
                                // Cleared after the refresh is queued, so one deferred update runs
                                // once per activation.
                                cameraOverlay.pendingUpdate = false
                            }
                        }
                    } else {
                        // On deactivation, any waiting completer fails and is dropped, so it
                        // cannot be failed or completed again later.
                        cameraOverlay.completer?.run {
                            setException(BottomMenuState.BodyMode("The camera control has became inactive."))
                            cameraOverlay.completer = null
                        }
                    }
                }
            }

            1 -> {
                val cameraAreaView2 = target as CameraAreaView2
                // The busy state and beauty pass are reset even when the activity is already gone.
                cameraAreaView2.pageContext.let { cameraAreaP ->
                    cameraAreaP.captureState.isBusy = false
                    cameraAreaP.renderService.renderer.beautyPass.enabled = false
                }
                if (!cameraAreaView2.isPageFinishing()) {
                    cameraAreaView2.pageContext.let { cameraAreaP ->
                        val beautyManager = cameraAreaP.serviceManager.beautyParamsManager
                        val events = Event(5)
                        EventExtras.tag(events, "EVENT_DEBUG_BEAUTY")
                        beautyManager.owner.dispatchEvent(events)
                        cameraAreaView2.refreshUI()
                        // The hint toast is shown only when flag is false.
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
                    albumPreview.mediaBean?.let { mediaBeanP ->
                        mediaBeanP.path =
                            if (mediaBeanP.useNoEffectPath()) mediaBeanP.noEffectPath else mediaBeanP.originalEffectPath
                    }
                    albumPreview.pageContext.let {
                        it.dispatchEvent((it as CameraAlbumPageContext).previewGrid.refreshEvent)
                        it.timerController.refresh()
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
                target.callback.onCenterItemChanged(j.toInt())
            }

            else -> {
                (target as ImportImgInfoNode).active = flag
            }
        }
    }
}
