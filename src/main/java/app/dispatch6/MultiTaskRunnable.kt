/*
 * Carries out one deferred task picked by kind, casting target and argument to the types that
 * branch expects, so a caller must pair each kind with matching objects or run() throws
 * ClassCastException. The branches cover swapping a preview surface, test-decoding an image file,
 * resetting or laying out camera and player controls, detaching views, sharing a file, clearing
 * download bookkeeping and tearing down a render graph. No state is kept between runs: everything
 * comes from the two constructor fields.
 */
package app.dispatch6

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.DslrColorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.CameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBottomParamsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraIntent
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel
import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.UpdateInfo
import com.weltetec.depthEditor.databinding.LayoutPcameraTopRatioBinding
import com.weltetec.depthEditor.databinding.PageEditNewCalvaVoIntroduceViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneFlashBinding
import com.prilaren.aecommon.text.AppUIRegularTextView
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.dispatch5.DispatchRunnable
import app.page.export.ExportUsageTracker
import app.lanlarex.FilterIntroducePage
import assets.FrameDownloadCallback
import app.render.graph.GraphNode
import app.view.layout.BitmapUtils
import java.util.concurrent.Executors
import kotlin.math.floor
import lens.download.LensDownloadCallback
import app.camera.preview.CameraPreviewView2
import process.BaseProcessContext
import app.camera.callback.TaskRunnable
import app.filter.cache.CacheFillTask
import app.context.ScreenUtil
import share.ShareHelper
import depth.util.DepthUtils
import app.camera.topmore.CameraTopMoreHolder
import app.camera.top2.ProCameraTopRatioHolder
import app.helper.UiHelper
import video.SurfaceTextureHolder

/**
 * Runs one of several small tasks, selected by [kind], on [target] with [argument].
 */
class MultiTaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {

            3 -> {
                val x = target as SurfaceTextureHolder
                val y = argument as SurfaceTexture
                // The old texture and surface are read before the fields are replaced so they can
                // be released last, after every listener has switched to the new Surface.
                val tmp2 = x.surfaceTexture
                val tmp1 = x.surface
                val surface = Surface(y)
                x.surfaceTexture = y
                x.surface = surface
                for (value in x.listeners) {
                    value.onSurfaceChanged(surface)
                }
                tmp2?.release()
                tmp1?.release()
            }

            4 -> {
                val x = target as FileLocation
                val y = argument as pool.Consumer<Boolean>
                try {
                    val options: BitmapFactory.Options = BitmapFactory.Options()
                    // With inJustDecodeBounds set, decodeFile reads only the size into outWidth
                    // and outHeight and allocates no pixels.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(x.getAbsPath(), options)
                    // Downsample so that the longer side ends up around 1000 px.
                    options.inSampleSize = floor(
                        Math.max(
                            options.outHeight / 1000.0f,
                            options.outWidth / 1000.0f
                        ).toDouble()
                    ).toInt()
                    // Example: a 4000x3000 file gives max(3.0, 4.0) = 4 and decodes at 1000x750;
                    // an 800x600 file gives floor(0.8) = 0, which BitmapFactory treats like 1, so
                    // it decodes at full size.
                    options.inJustDecodeBounds = false
                    val bitmap = BitmapFactory.decodeFile(x.getAbsPath(), options)
                    // A null decode, any exception and OutOfMemoryError all report false; true is
                    // reported only after the check bitmap is recycled.
                    if (bitmap == null) {
                        y.accept(false)
                        return
                    }
                    // The bitmap only proves the file decodes; it is recycled at once and never
                    // handed on.
                    BitmapUtils.recycle(bitmap)
                } catch (ignored: Exception) {
                    y.accept(false)
                    return
                } catch (ignored: OutOfMemoryError) {
                    y.accept(false)
                    return
                }
                y.accept(true)
            }

            5 -> {
                val x = target as com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.TimeDisplayHelper
                val y = argument as ViewGroup
                // The reset is skipped when the container's context is gone or the owner has no
                // overlay helper or binding, so a post that fires after teardown touches no views.
                if (!UiHelper.isContextGone(y.context)) {
                    val feature = x.owner
                    if (feature.overlayHelper != null && feature.binding != null) {
                        feature.binding!!.tvTimePlay.setText("" + DslrColorPanel.formatTime(0L))
                        feature.binding!!.seekBarProgress.progress = 0
                        feature.binding!!.ivPlay.setSelected(true)
                    }
                }
            }

            6 -> {
                val x = target as AppUIRegularTextView
                val y = argument as CameraBottomParamsFragment
                // Fades the label out over 300 ms; TaskRunnable kind 6 runs with the same label
                // and fragment only when the animation ends.
                x.animate().alpha(0.0f).setDuration(300L).withEndAction(
                    TaskRunnable(
                        6,
                        x,
                        y
                    )
                ).start()
            }

            7 -> {
                val x = target as DslrBottomParamsFragment
                val y = argument as PCameraBottomParamsViewState
                val lp: ViewGroup.MarginLayoutParams
                lp = x.binding.llZoom.getLayoutParams() as ViewGroup.MarginLayoutParams
                // The offset is the params panel's top minus the state's offsetY. Example with
                // dpToPx(10) = 30 and a 120 px zoom row: an offset of 100 is below 150, so the row
                // gets bottomMargin (100 + 30 + 0.5).toInt() = 130 and the plain white style;
                // otherwise it sits 30 px up with the tinted style.
                val offset = x.binding.clParams.getY() - y.offsetY
                val isNeedToShowZoomAll = offset < DepthUtils.dpToPx(
                    10f
                ) + x.binding.llZoom.getHeight()
                if (isNeedToShowZoomAll) {
                    lp.bottomMargin =
                        (offset + DepthUtils.dpToPx(
                            10f
                        ) + 0.5f).toInt()
                    x.binding.tv1x.setBackgroundResource(R.drawable.shape_zoom_bg_normal)
                    x.binding.tv2x.setBackgroundResource(R.drawable.shape_zoom_bg_normal)
                    x.binding.tv3x.setBackgroundResource(R.drawable.shape_zoom_bg_normal)
                    x.binding.tv1x.setTextColor(Color.WHITE)
                    x.binding.tv2x.setTextColor(Color.WHITE)
                    x.binding.tv3x.setTextColor(Color.WHITE)
                    x.binding.clZoomMode.setBackgroundResource(R.drawable.shape_zoom_bg_normal)
                } else {
                    lp.bottomMargin = DepthUtils.dpToPx(10f)
                    x.binding.tv1x.setBackgroundResource(R.drawable.shape_zoom_bg)
                    x.binding.tv2x.setBackgroundResource(R.drawable.shape_zoom_bg)
                    x.binding.tv3x.setBackgroundResource(R.drawable.shape_zoom_bg)
                    x.binding.tv1x.setTextColor(x.tintColors)
                    x.binding.tv2x.setTextColor(x.tintColors)
                    x.binding.tv3x.setTextColor(x.tintColors)
                    x.binding.clZoomMode.setBackgroundResource(R.drawable.shape_zoom_bg)
                }
                // The margin edited on lp takes effect only once the params are set back on the
                // view.
                x.binding.llZoom.setLayoutParams(lp)
                // The view model receives the inverse of isNeedToShowZoomAll, after the layout has
                // been changed.
                x.viewModel.handleEvent(CameraIntent.UpdateZoomState(!isNeedToShowZoomAll))
            }

            8 -> {
                val x = target as ViewGroup
                val y = argument as FilterIntroducePage
                // binding!! throws if the page's binding is already null, so this branch can run
                // only once per attached binding; the root is removed before the binding is
                // cleared.
                x.removeView(y.binding!!.getRoot())
                y.binding = null
            }

            9 -> {
                val x = target as ViewGroup
                val y = argument as CameraTopMoreHolder
                // Same detach order as kind 8, applied to the top-more holder.
                x.removeView(y.binding!!.getRoot())
                y.binding = null
            }

            10 -> {
                val x = target as ProCameraTopRatioHolder
                val y = argument as LayoutPcameraTopRatioBinding
                var selectedIndex = 0
                // Any ratio type not listed keeps index 0.
                when (x.dispatcher.ratioType) {
                    1101 -> selectedIndex = 2
                    1102 -> selectedIndex = 1
                    1103 -> selectedIndex = 3
                    1104 -> selectedIndex = 4
                    1105 -> selectedIndex = 5
                    1106 -> selectedIndex = 7
                    1107 -> selectedIndex = 6
                    1108 -> selectedIndex = 8
                }
                // Example with dpToPx(60) = 180, dpToPx(30) = 90 and a 1080 px wide scroller:
                // index 2 gives 360 - 90 - 540 = -270, which HorizontalScrollView clamps to 0.
                val scrollPos = ScreenUtil.dpToPx(60f) * selectedIndex - ScreenUtil.dpToPx(
                    30f
                ) - y.horizontalScrollView.getWidth() / 2
                y.horizontalScrollView.smoothScrollTo(scrollPos, 0)
            }

            11 -> {
                val x = target as CameraPreviewView2
                val y = argument as SurfaceTexture
                // The EGL surface is created once and made current before initRenderSurface runs.
                if (x.eglSurface == null) {
                    x.eglSurface = x.previewHandler!!.createWindowSurface(y)
                    x.previewHandler!!.makeCurrent(x.eglSurface)
                    CameraPreviewView2.initRenderSurface(x)
                }
                // The executor is made once and reused by later runs; this branch itself does not
                // use it.
                if (x.executor == null) {
                    x.executor = Executors.newSingleThreadExecutor()
                }
                // Both go to the preview thread, whose GL context made the texture; the render task
                // is queued before the callback task.
                x.previewThread!!.post(CacheFillTask(10, x, y))
                x.previewThread!!.post(DispatchRunnable(x, 14))
            }

            12 -> {
                val x = target as PageEditSecondLevelMenuTuneFlashBinding
                val y = argument as FlashTunePanel
                // Copies the panel state's scatter progress into the range control; nothing is
                // written back to the state.
                x.rvRange.setValue(y.state.getScatterProgress())
            }

            13 -> {
                val xManager = target as LensDownloadCallback
                val yName = argument as String
                // Drops the name from the manager's pending collection and does nothing else.
                xManager.manager.pending.remove(yName)
            }

            14 -> {
                val task = target as Runnable
                val x = argument as ExportUsageTracker
                // The wrapped task always runs first. SCALE follows only when a pending mark was
                // set, and the flag is cleared before dispatch so one mark yields one event even
                // if the dispatch leads back here.
                task.run()
                if (x.pendingEvent) {
                    x.pendingEvent = false
                    val event: Event = Event.EventPresets.SCALE
                    x.pageContext.dispatchEvent(event)
                }
            }

            16 -> {
                val x = target as ShareHelper
                val y = argument as String
                // Hands the string straight to shareFile with no check on it.
                x.shareFile(y)
            }

            17 -> {
                val x = target as ShapeableImageView
                val y = argument as UpdateInfo
                // Width is 70% of the screen and height is pictureRatio times that width. For
                // example, a 1080 px screen gives 756 px, and a ratio of 1.5 then gives 1134 px;
                // the params are edited in place.
                x.getLayoutParams().width = (ScreenUtil.getScreenWidth() * 0.7f).toInt()
                val params = x.getLayoutParams()
                params.height = (y.pictureRatio * x.getLayoutParams().width.toFloat()).toInt()
            }

            18 -> {
                val xDownloadCallback = target as FrameDownloadCallback
                val yUrl = argument as String
                xDownloadCallback.manager.downloadingIds.remove(yUrl)
            }

            else -> {
                // Every kind not listed above, including 1, 2 and 15, lands here, so those kinds
                // need a BaseProcessContext target and a node map argument.
                val x = target as BaseProcessContext
                val y = argument as Map<String, GraphNode<*>>
                val environment = x.environment
                try {
                    // A release that throws stops the loop, but the EGL release still runs.
                    for ((key, value1) in y) {
                        value1.release()
                    }
                } finally {
                    // Runs even when a release throws: the graph's EGL context goes after its nodes.
                    environment.releaseEgl()
                }
            }
        }
    }
}
