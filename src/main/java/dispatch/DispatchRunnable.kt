/*
 * Runs one of several jobs, picked by switchCase, with up to three untyped arguments that each
 * case casts to the types it needs. The jobs cover filter parameter loading and its waiting
 * callbacks, bitmap segmentation behind a latch, decoding and rendering a captured photo, choosing
 * an image-analysis path from a server response, loading a version config from a file or a bundled
 * asset, eye overlay filter setup, and the frame loop of a video export. Several cases finish by
 * posting follow-up work to another thread instead of returning a value. A switchCase with no
 * branch does nothing.
 */
package dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.media3.common.Format
import androidx.media3.exoplayer.PayloadTaskRunnable
import androidx.media3.exoplayer.DecoderReuseEvaluation
import app.media4.GLVideoExporter
import app.context.AssetHelper
import app.context.ThreadUtil
import app.dispatch6.SwitchTask2
import sydeza.BeautyRenderParams
import eyefilter.EyeOverlayFilter
import app.camera.preview.CameraPreviewView2
import colordata.ColorModel
import com.alibaba.fastjson.JSON
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImportImageNode
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.config.AppConfigVersionManager
import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.dispatch6.CommonUtils
import files.FileUtils
import app.ixvatec.FilterResManager
import pool.Consumer
import gl.util.GlUtil
import app.view.layout.BitmapUtils
import location.FileLocationHolder
import geometry2.GeometryUtils
import retrofit2.Response
import retrofit2.Callback
import ai.segment.BitmapSegmenter
import analytics.ThreadUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

class DispatchRunnable @JvmOverloads constructor(val first: Any?, val switchCase: Int, val second: Any? = null, val third: Any? = null) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (switchCase) {
            1 -> {
                val loader = first as TuneFilterParamsLoader
                // These generic casts are unchecked, so a list or map with the wrong element types
                // fails only when an element is used.
                loader.paramsList = second as List<_2ndLMenuTuneFilterParamsConfigModel>
                loader.paramsMap = third as Map<Int, _2ndLMenuTuneFilterParamsConfigModel>
                // The waiting callbacks run in queue order and all get the same list. This happens
                // before loaded is set and before the queue is cleared.
                for (callback in loader.pendingCallbacks) {
                    (callback as ResultCallback<List<_2ndLMenuTuneFilterParamsConfigModel>>).onResult(loader.paramsList)
                }
                loader.loaded = true
                loader.loading = false
                loader.pendingCallbacks.clear()
                // At most one queued runnable is taken and run per load. Any others stay in
                // pendingLinks.
                if (!loader.pendingLinks.isEmpty()) {
                    val runnable = loader.pendingLinks.poll() as Runnable?
                    runnable?.run()
                }
            }
            2 -> {
                val manager = first as FilterResManager
                val configModel = second as _2ndLMenuTuneFilterParamsConfigModel
                val targetFilterId = third as String
                val cameraId = configModel.cameraId
                // The directory comes from the config's camera id. The work itself runs on the
                // main thread, as a PayloadTaskRunnable of kind 5 with the target filter id.
                val filterDir = FilterResManager.getPribeNo(cameraId)
                ThreadUtil.postOnMain(PayloadTaskRunnable(manager, 5, targetFilterId, filterDir))
            }
            3 -> {
                val detectedBitmap = first as Ref.ObjectRef<Bitmap?>
                val bitmap = second as Bitmap?
                val latch = third as CountDownLatch
                try {
                    // A null input makes !! throw, and the catch logs that like a failed
                    // segmentation. In both cases element keeps its previous value.
                    detectedBitmap.element = BitmapSegmenter.segment(bitmap!!)
                } catch (e: Exception) {
                    Log.e("TAG", "onUserClickRegionTabFront: ", e)
                } finally {
                    // Because this is in finally, the input is recycled and the latch is counted
                    // down even when segmentation fails, so a thread waiting on the latch is
                    // released either way.
                    BitmapUtils.recycle(bitmap)
                    latch.countDown()
                }
            }
            4 -> {
                val photoResult = first as PhotoResult?
                val callback = second as Consumer<Bitmap?>
                val captureView = third as CameraPreviewView2
                // With no photo result, the callback gets null at once and nothing is decoded.
                if (photoResult == null) {
                    callback.accept(null)
                } else {
                    val bytes = photoResult.bytes
                    System.currentTimeMillis()
                    val bitmap = try {
                        val length = bytes.size
                        val options = BitmapFactory.Options()
                        // On API 26 and above the decode asks for sRGB output. Earlier versions
                        // use the decoder's default.
                        if (Build.VERSION.SDK_INT >= 26) {
                            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB)
                        }
                        BitmapFactory.decodeByteArray(bytes, 0, length, options)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                        callback.accept(null)
                        return
                    }
                    System.currentTimeMillis()
                    // With no render model on the view, the decoded bitmap goes straight to the callback. It
                    // is null when the bytes don't decode.
                    if (captureView.renderCameraRenderModel == null) {
                        callback.accept(bitmap)
                    } else if (bitmap != null && !bitmap.isRecycled) {
                        // The size is read before the recycle below, because renderPhotoResult
                        // still needs it once the bitmap is gone.
                        val width = bitmap.width
                        val height = bitmap.height
                        // the decoded bitmap is uploaded as a texture and no longer needed afterwards
                        val textureId = GlUtil.loadTexture(bitmap)
                        BitmapUtils.recycle(bitmap)
                        // The unchecked cast hands the render path a callback typed for a non-null
                        // Bitmap.
                        captureView.cameraRenderImpl.renderPhotoResult(textureId, width, height, photoResult, callback as Consumer<Bitmap>)
                    } else {
                        callback.accept(bitmap)
                    }
                }
            }
            // Null is accepted here and clears the holder's location.
            6 -> (first as FileLocationHolder).fileLocation = second as FileLocation?
            7 -> {
                val node = first as ImportImageNode
                val fileLocation = second as FileLocation
                val imagePath = third as String?
                node.fileLocation = fileLocation.copy()
                node.projectId = imagePath
            }
            8 -> {
                val response = first as BoardResponse?
                val context = second as PortfolioPageContext
                val fileItem = third as FileItem
                // Only a response whose cnDepthApi is not 1 goes to fileOpener.analyzeImage and
                // returns. A null response or a cnDepthApi of 1 falls through to startAnalysis.
                // For example, 0 leads to analyzeImage and 1 to the depth analysis.
                if (response != null) {
                    if (response.cnDepthApi != 1) {
                        context.fileOpener.analyzeImage(fileItem.fileLocation, false, fileItem.useExtendWatermark, null)
                        return
                    }
                }
                context.depthAnalysisState.startAnalysis(fileItem.fileLocation, false, fileItem.useExtendWatermark)
            }
            9 -> {
                val manager = first as AppConfigVersionManager
                val filePath = second as String
                val assetPath = third as String
                // A cancelled manager loads nothing and only clears its loading flag.
                if (!manager.cancelled) {
                    try {
                        var json: String? = null
                        // The local file is kept only if it parses as an AppConfigVersion. The
                        // parsed object is thrown away and the raw text is parsed again below.
                        if (File(filePath).exists()) {
                            val content = FileUtils.readFile(filePath)
                            try {
                                JSON.parseObject(content, AppConfigVersion::class.java)
                                json = content
                            } catch (e: Exception) {
                                // an unreadable local config falls back to the bundled asset
                            }
                        }
                        // A null or empty json means there is no usable local file, so the bundled
                        // asset at assetPath is read instead.
                        if (TextUtils.isEmpty(json)) {
                            val stream = AssetHelper.INSTANCE.open(assetPath)
                            json = FileUtils.readStream(stream)
                            stream.close()
                        }
                        // On success, SwitchTask2 kind 24 is posted with the parsed version. Any
                        // exception in reading or parsing, including a missing asset, posts the
                        // other runnable with code 7 instead.
                        val version = JSON.parseObject(json, AppConfigVersion::class.java)
                        ThreadUtils.post(SwitchTask2(24, manager, version))
                    } catch (e: Exception) {
                        ThreadUtils.post(com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.DispatchRunnable(manager, 7))
                    }
                } else {
                    manager.loading = false
                }
            }
            10 -> {
                val params = first as BeautyRenderParams
                val state = second as EyeOverlayFilter
                state.vertexBuffer = params.getLeftEyeBuffer()
                // The left side's view, eased in over 0.05 to 0.25.
                val scale = GeometryUtils.smoothStep(0.25f, params.cheekBrightness)
                // strength is the product of the two factors, so a zero scale gives zero strength
                // whatever the lip scale is.
                state.strength = CommonUtils.inverseLerpClamped(0.5f, 0.75f, params.averageLipScale()) * scale
                val colorModel = ColorModel()
                params.applyHandlerValue(3, 0, colorModel)
            }
            23 -> renderVideoFrames(first as GLVideoExporter)
        }
    }

    /**
     * The export's video track step (GLVideoExporter's primary GL thread): on a 1x1 pbuffer of the
     * shared EGL core, the export callback draws each frame, every 1/frameRate s up to the
     * duration, into the next free frame slot (lastVideoTrack is the slot being filled; the GL draw
     * step, torlaRex.PageTaskRunnable kind 26, reads the slots before it and ends at the one whose
     * hasFrame marks the last frame). A failure stops the export (state 2) with error 1006, as the
     * draw step's does. On every path the GL thread then reports itself idle (glThreadIdle, which
     * the draw step's release waits for) and the video track drained (videoDrained, which the
     * muxer's release waits for).
     */
    private fun renderVideoFrames(exporter: GLVideoExporter) {
        try {
            // The pbuffer is created and made current before allocate, because allocate and every
            // GL call below need a current context on this thread.
            exporter.pbufferSurface = exporter.sharedEgl.createPbufferSurface(1, 1)
            exporter.sharedEgl.makeCurrent(exporter.pbufferSurface)
            if (!exporter.renderer.allocate()) throw RuntimeException("frame buffer allocate failed.")
            val config = exporter.exportConfig
            exporter.callback.onSizeChanged(config.width, config.height)
            // The frame period is in whole microseconds. At 30 fps it is 33333 µs, so with a
            // 1000000 µs duration the loop draws 31 frames, and the last one gets a timestamp of
            // 999990.
            val frameUs = (1000000L / config.frameRate).toLong()
            var presentationTimeUs = 0L
            var lastFrameDrawn = false
            while (exporter.state == 1) {
                // The slots form a ring, so with 4 slots the one after slot 3 is slot 0.
                val nextIdx = (exporter.lastVideoTrack + 1) % exporter.slotCount
                exporter.poolLock.lock()
                try {
                    // The slot the draw step holds (lastAudioTrack) is not drawn over.
                    while (exporter.state == 1 && nextIdx == exporter.lastAudioTrack) {
                        exporter.slotFreed.await(50L, TimeUnit.MILLISECONDS)
                    }
                    // Leaving on a state change skips the remaining frames, and the code after the
                    // loop still releases the callback and the renderer.
                    if (exporter.state != 1) break
                    // Moving on hands the slot filled before to the draw step.
                    exporter.lastVideoTrack = nextIdx
                    exporter.slotReady.signalAll()
                } finally {
                    exporter.poolLock.unlock()
                }
                // After the last frame is drawn, one more pass through the lock advances
                // lastVideoTrack to hand that slot over. Only then does the loop end, without
                // drawing again.
                if (lastFrameDrawn) break
                val slot = exporter.frameSlots[nextIdx]
                slot.ensureSize(config.width, config.height)
                exporter.renderer.drawFrom(slot.renderer)
                exporter.renderer.bind2()
                exporter.callback.onFrame(exporter.renderer, presentationTimeUs)
                exporter.renderer.unbind()
                exporter.renderer.getAttachedTexture()
                // The slot records its own timestamp before the counter moves on to the next
                // frame.
                slot.presentationTimeUs = presentationTimeUs
                presentationTimeUs += frameUs
                lastFrameDrawn = presentationTimeUs >= config.durationUs
                slot.hasFrame = lastFrameDrawn
                // The GPU work for this slot has to finish before the next pass can hand the slot
                // to the draw step.
                slot.waitForGpu()
            }
            // A normal end, or a stop because state left 1, releases the callback and the renderer
            // without reporting an error.
            exporter.callback.release()
            exporter.releaseRenderer()
        } catch (e: Throwable) {
            Log.e("GLVideoExporter", "runExport: ", e)
            // state is written under stateLock, and the loop's checks for state == 1 then fail, so
            // the wait and the loop end.
            synchronized(exporter.stateLock) { exporter.state = 2 }
            exporter.callback.release()
            exporter.releaseRenderer()
            exporter.reportError(1006, "\u672a\u77e5\u5f02\u5e38", e, null)
        } finally {
            // Each flag is set and its waiters woken while holding that flag's lock, so a thread
            // waiting on glLock or muxerLock sees the change.
            synchronized(exporter.glLock) {
                exporter.glThreadIdle = true
                (exporter.glLock as java.lang.Object).notifyAll()
            }
            synchronized(exporter.muxerLock) {
                exporter.videoDrained = true
                (exporter.muxerLock as java.lang.Object).notifyAll()
            }
        }
    }

}
