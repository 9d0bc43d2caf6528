/*
 * Maps an integer type to one short action on a single target object, so one Runnable class can
 * serve many unrelated callers. run() reads type once, casts target to the class that branch
 * needs, then calls into it. The only state is the two constructor values. Most branches touch
 * views, so the runnable must run on the thread that owns those views.
 */
package app.dispatch6

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.activity.UiActionTask
import androidx.lifecycle.lifecycleScope
import app.aperture.DepthModeController
import app.beauty.render.OverlayRenderer
import app.beauty.render.StillOverlay
import app.beauty.render.ThumbRenderer
import app.camera.preview.ZoomAssistView
import app.gl.filter5.DarkColorProgram
import app.gl.filter5.PassthroughProgram
import app.gl6.FramebufferManager
import app.lens4.LensPanelBase
import app.page.overlay.LoadingToggle
import app.preview3.PreviewController
import app.render3.AudioEncoder
import app.render3.FrameAvailableListener
import app.task4.MediaExporter
import app.toast.ToastUtils
import app.ui.beauty.ZaltaLinState
import gl.util.GlUtil
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.CameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.ReportSaveFailure
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyChristmasPromotionAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.camera.fragment.top.CameraTopMenuFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.debugTestVNNUtil.DebugTestVNNUtilActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.databinding.LayoutDslrcameraTopRatioBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding
import ralrilio.RalriLioClickHandler
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.callback.ActionHandler
import util2.JsonUtils

/**
 * Runs one action chosen by type, casting target to the class that action needs. A target of the
 * wrong class throws ClassCastException. Types 0, 1 and 4 have no branch, so they fall through to the
 * final cast to SelneTroPage.
 */
class DispatchRunnable4(
    val target: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            5 -> {
                // Clears the loading flag first, then resets the draft model and hides the
                // purchase handler.
                val ctx = target as AlbumPageContext
                ctx.loadingFlag.set(false)
                ctx.draftModel.reset()
                ctx.purchaseHandler.hide()
            }
            6 -> {
                (target as LoadingToggle).hide()
            }
            7 -> {
                val av = target as CameraAreaView2
                // If the page is already finishing, neither the toast nor finishCapture runs.
                if (!av.isPageFinishing()) {
                    ToastUtils.showWithOffset(R.string.noMoreShoots, ToastUtils.maxWidth)
                    av.finishCapture()
                }
            }
            8 -> {
                val b8 = target as ZaltaLinState
                // hasPreview is cleared before refresh(), so the refresh sees no preview.
                b8.hasPreview = false
                b8.refresh()
            }
            9 -> {
                val pm = target as TuneFilterParamsManager
                try {
                    // baseContext!! throws when the context is null. That exception and any
                    // serialization or write error are caught and printed, so a failed save leaves
                    // the previous file as it was and does not crash.
                    val path = CommonUtils.baseContext!!.filesDir.toString() + File.separator + "config/filter/camera_collect.json"
                    val paramsList = pm.paramsList
                    CommonUtils.writeStringAtomically(path, JsonUtils.objectMapper.writeValueAsString(paramsList))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10 -> {
                val mf = target as CameraBottomMenuFragment
                // Shows the shoot counter and sets recording to true before the remind-time and
                // album-name updates run.
                val v = mf.binding.tvShootCount
                v.visibility = View.VISIBLE
                mf.recording = true
                mf.updateRemindTime()
                mf.updateAlbumName()
            }
            11 -> {
                val f11 = target as CameraAreaFragment2
                // The coroutine is launched in the fragment's lifecycleScope on the main
                // dispatcher, so it is cancelled if the fragment's lifecycle is destroyed first.
                f11.lifecycleScope.launch(Dispatchers.Main) { ReportSaveFailure(f11).onSaveFailure() }
            }
            12 -> {
                val ctrl = target as ChristmasPromotionController
                // The end callback is the empty action, so nothing follows the hide animation.
                ctrl.animateVisibility(visible = false, endCb = EmptyChristmasPromotionAction)
            }
            13 -> {
                (target as CameraGuideController).goForward()
            }
            14 -> {
                val f14 = target as CameraTopMenuFragment
                f14.binding.recordDot.alpha = 1f
            }
            15 -> {
                val sizeLayout = target as LayoutDslrcameraTopRatioBinding
                // The panel starts one full height above its rest position and fully transparent,
                // then slides down and fades in over 100 ms. For a height of 120 px, translationY
                // runs from -120 to 0. If the panel has not been laid out, its height is 0 and
                // only the fade shows.
                val h = sizeLayout.clTopPanelSizeFeature.height
                sizeLayout.clTopPanelSizeFeature.translationY = -h.toFloat()
                sizeLayout.clTopPanelSizeFeature.alpha = 0f
                sizeLayout.clTopPanelSizeFeature.visibility = View.VISIBLE
                sizeLayout.clTopPanelSizeFeature.animate()
                    .setDuration(100)
                    .translationY(0f)
                    .alpha(1f)
                    .start()
            }
            16 -> {
                val zv = target as ZoomAssistView
                // Nothing is reset while exposure is locked or while the focus scale animation is
                // still running. Otherwise the focus view's scale and alpha are restored to 1
                // before it is hidden, so its next appearance starts from the default state.
                if (!zv.exposureLocked) {
                    val anim = zv.focusScaleAnimator
                    if (anim == null || !anim.isRunning()) {
                        val focus = zv.focusView
                        if (focus != null) {
                            focus.visibility = View.GONE
                            focus.scaleX = 1f
                            focus.scaleY = 1f
                            focus.alpha = 1f
                        }
                        val exposure = zv.exposureControlView
                        if (exposure != null) {
                            exposure.alpha = 1f
                            exposure.visibility = View.GONE
                            exposure.hideGuideLines()
                        }
                    }
                }
            }
            18 -> {
                val p = target as CameraAlbumPreviewPresenter
                (p.pageContext as PortfolioPageContext).toolbarState.hide()
                p.pageContext.bottomBar.schedule()
            }
            19 -> {
                val cp = target as AlbumPreviewController2
                (cp.pageContext as CameraAlbumPageContext).loadingState.hide()
            }
            20 -> {
                val s20 = target as ActionHandler
                // execute() always runs. The timer is scheduled only when the handler's page
                // context is a CameraAlbumPageContext; other contexts skip it.
                s20.execute()
                val pc = s20.pageContext
                if (pc is CameraAlbumPageContext) {
                    pc.timerController.schedule()
                }
            }
            21 -> {
                // A null onFailure means this type does nothing.
                val r21 = (target as MediaExporter).onFailure
                r21?.run()
            }
            22 -> {
                val purchaseView = target as PageCameraAlbumPurchaseViewBinding
                val paint = purchaseView.tvRemoveWatermark.paint
                val h = purchaseView.tvRemoveWatermark.height.toFloat()
                // Builds a vertical gradient from the top to the bottom of the text view, with
                // CLAMP holding the end colors beyond that span. The view is invalidated
                // afterwards because changing the paint's shader does not redraw the text by
                // itself.
                val shader = LinearGradient(0f, 0f, 0f, h,
                        Color.parseColor("#FFFBF0"), Color.parseColor("#FFDB84"), Shader.TileMode.CLAMP)
                paint.shader = shader
                purchaseView.tvRemoveWatermark.invalidate()
            }
            23 -> {
                val tc = target as PreviewController
                if (PreviewController.DEBUG) {
                    Log.e("PreviewController", "pause:------------------------------------------------------------- cb pause")
                }
                Log.d("DetailTest", "pause: " + tc.listeners.size)
                // Each listener gets a UiActionTask of type 16 posted to its own handler, so each
                // runs on that handler's thread. The render request that follows is issued at the
                // controller's current time.
                for (listener in tc.listeners) {
                    listener.handler.post(UiActionTask(listener, 16))
                }
                tc.requestRender(tc.currentTimeUs, false, true)
            }
            24 -> {
                val latch = target as CountDownLatch
                // Once the count reaches zero, any thread waiting on this latch is released.
                latch.countDown()
            }
            25 -> {
                val a25 = target as DebugTestVNNUtilActivity
                // Skips the wait-screen update once the activity is destroyed or finishing.
                if (!a25.isDestroyed && !a25.isFinishing) {
                    a25.setWaitScreen(false)
                }
            }
            26 -> {
                val h26 = target as RalriLioClickHandler
                val state = h26.state
                // presenter!! throws if the presenter is null. The update event is posted only
                // when the size changes. For example, a state of 0x0 with a 1080x1440 presenter
                // posts once, and a repeat run with the same size posts nothing.
                val w = h26.presenter!!.width
                val ih = h26.presenter!!.height
                if (state.imageWidth != w || state.imageHeight != ih) {
                    state.imageWidth = w
                    state.imageHeight = ih
                    state.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            27 -> {
                val dc27 = target as DepthModeController
                // An unsupported aperture shows the purchase helper with argument 5; otherwise the
                // helper is dismissed.
                if (dc27.isApertureUnsupported) {
                    dc27.pageContext.purchaseHelper.show(5)
                } else {
                    dc27.pageContext.purchaseHelper.dismiss()
                }
            }
            28 -> {
                val l28 = target as LensPanelBase
                l28.renderModel.lensId
                l28.rebuildLensItems()
            }
            else -> {
                // Every type without its own branch lands here: values below 5, 17, and anything
                // above 28. A target that is not a SelneTroPage throws ClassCastException.
                val p30 = target as SelneTroPage
                p30.resumeDetectionIfNeeded()
            }
        }
    }
}
