/*
 * Runs one of many small deferred jobs as a Runnable, choosing the job by an integer kind and
 * carrying its two inputs in untyped target and payload fields that each branch casts to the types
 * it expects. A task is built with its inputs already bound, and run() then executes it on
 * whatever thread it is handed to; kind 12 shows such a hand-off by posting a follow-up task to
 * the main thread. A kind paired with inputs of the wrong types fails with a ClassCastException at
 * the cast. Many branches forward a single call, while the longest ones drain a video encoder into
 * a shared muxer and blend a server result image into a source picture.
 */
package app.dispatch6

import action.ActionHandler
import analytics2.Analytics
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaCodec
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import app.bitmap.BitmapUtil
import app.camera.callback.DeferredCameraTask
import app.camera.preview.CameraPreviewView2
import app.camera.top2.CameraTopFirstSizeHolder
import app.commonui.SavedTipDialog
import app.concurrent.FutureFactory
import app.context.ThreadUtil
import app.depth.ImportImgInfoNode
import app.dslr.render.AbstractRenderModel
import app.belledor.BelleDorOptionPageContext
import app.preview.PreviewController
import app.render3.AudioEncoder
import app.task4.MediaExporter
import app.util3.MediaUtil
import assets.FrameResDownloadCallback
import bokeh.ResDownloadCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.removal.bean.LamaServerTask
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.beauty.preset.MiscUtils
import pool.Consumer
import util2.FileUtils2
import java.io.File
import java.nio.Buffer
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import kotlin.math.min

/**
 * The kind selects the branch in run(); the meaning and type of target and payload depend entirely
 * on that kind, so callers must pair them exactly as the matching branch casts them.
 */
class DispatchTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        // Any kind not listed, such as 0, 1 or 7, falls to the final else branch, which expects a
        // PreviewController and a latch array.
        when (kind) {
            // The resolver is handed the completer to resolve.
            2 -> (target as FutureFactory.Resolver).resolve(payload as FutureFactory.Completer<*>)
            4 -> {
                MiscUtils.throwIfNotNull(target)
                throw NullPointerException()
            }
            5 -> {
                // The args object supplies the two values passed in order to the handler.
                val args = target as ActionHandler.ActionArgs
                (payload as ActionHandler).handle(args.first, args.second)
            }
            6 -> {
                MiscUtils.throwIfNotNull(target)
                throw NullPointerException()
            }
            8 -> {
                val panel = target as BraviNorPanel
                val binding = payload as PageBraviNorPanelViewBinding
                val state = panel.uiState.braviNorPanelViewState
                // The span size is re-applied only while the panel is shown and the selected
                // preset id is found in the preset list; the touch lock is cleared in every case.
                if (state.show) {
                    val presetId = state.presetId
                    val idx = panel.presetListState.presets.indexOfFirst { it.id == presetId }
                    if (idx >= 0) {
                        BraviNorPanel.applySpanSize(binding.rvPreset, idx)
                    }
                }
                panel.isTouchLocked = false
            }
            // The holder's binding must still be set when this runs, because the !! throws
            // otherwise; clearing it afterwards means a second run of the same task fails instead
            // of removing the view again.
            9 -> (target as ViewGroup).removeView((payload as CameraTopFirstSizeHolder).binding!!.root).also { payload.binding = null }
            10 -> {
                val previewView = target as CameraPreviewView2
                val exportModel = payload as AbstractRenderModel
                previewView.cameraRenderImpl.updateCaptureModel(exportModel)
            }
            11 -> {
                val encoder = target as AudioEncoder
                val listener = payload as AudioEncoder.AudioEncodeListener?
                var workerError = false
                var endOfStream = false
                // The drain loop runs until the codec emits a buffer flagged end-of-stream or an
                // error has been reported; every error path sets workerError, so the loop exits at
                // its next check or at a break.
                while (!endOfStream && !workerError) {
                    // A stop request signals end of input once and then resets the flag, so the
                    // signal is not repeated on later passes; the codec later answers with the
                    // end-of-stream buffer that ends the loop.
                    if (encoder.stopRequested.get()) {
                        try {
                            encoder.videoEncoder.signalEndOfInputStream()
                        } catch (e3: IllegalStateException) {
                            listener!!.onError(1, "Video encoder stop failed!", e3)
                            workerError = true
                        }
                        encoder.stopRequested.set(false)
                    }
                    // The 10000 microsecond timeout keeps each pass short, so a stop request is
                    // still noticed while no output is ready.
                    val outputBufferIndex = try {
                        val encoder1 = encoder.videoEncoder
                        val bufferInfo = encoder.bufferInfo
                        encoder1.dequeueOutputBuffer(bufferInfo, 10000L)
                    } catch (exc: Exception) {
                        listener!!.onError(1, "Video dequeueOutputBuffer error!", exc)
                        workerError = true
                        break
                    }
                    if (outputBufferIndex == -1) {
                        // no output available yet
                    } else if (outputBufferIndex == -2) {
                        // output format changed: register the video track with the muxer
                        if (encoder.muxerStarted) {
                            // A second format change after the muxer has started cannot be
                            // handled, because tracks can no longer be added to a started muxer.
                            listener!!.onError(1, "Unexpected change in video encoding format.", null)
                            workerError = true
                            break
                        }
                        val muxer = encoder.muxerLock
                        // Track registration, start, sample writes and the final release all take
                        // muxerLock, which serializes them against any other code that locks the
                        // same object.
                        synchronized(muxer) {
                            encoder.videoTrackIndex = encoder.muxer!!.addTrack(encoder.videoEncoder.outputFormat)
                            val videoIdx = encoder.videoTrackIndex
                            val audioReady = !encoder.hasAudio || encoder.audioTrackIndex >= 0
                            // The muxer starts only once the video track exists and, when audio is
                            // expected, an audio track index has also been set.
                            if (audioReady && videoIdx >= 0) {
                                encoder.muxerStarted = true
                                encoder.muxer!!.start()
                            }
                        }
                    } else if (outputBufferIndex >= 0) {
                        val byteBuffer = encoder.videoEncoder.getOutputBuffer(outputBufferIndex)
                        if (byteBuffer != null) {
                            val audioReady = !encoder.hasAudio || encoder.audioTrackIndex >= 0
                            // Until the muxer is ready, encoded samples are dropped while their
                            // buffers are still released; empty buffers, such as a bare
                            // end-of-stream marker, are never written.
                            if (audioReady && encoder.videoTrackIndex >= 0 && encoder.bufferInfo.size > 0) {
                                (byteBuffer as Buffer).position(encoder.bufferInfo.offset)
                                (byteBuffer as Buffer).limit(encoder.bufferInfo.offset + encoder.bufferInfo.size)
                                // Timestamps come from the wall clock rather than the codec; for
                                // example, a sample 2,500,000,000 ns after the first one reports
                                // progress 2500 (milliseconds) and gets presentationTimeUs set to
                                // nowNs / 1000.
                                val nowNs = System.nanoTime()
                                if (encoder.firstPtsNanos <= 0L) encoder.firstPtsNanos = nowNs
                                val duration = nowNs - encoder.firstPtsNanos
                                encoder.lastDurationNanos = duration
                                encoder.bufferInfo.presentationTimeUs = nowNs / 1000L
                                listener?.onProgress((duration / 1000000L).toInt())
                                val m = encoder.muxerLock
                                synchronized(m) {
                                    if (!encoder.hasWrittenSample.get()) {
                                        encoder.hasWrittenSample.set(true)
                                    }
                                    try {
                                        encoder.muxer!!.writeSampleData(encoder.videoTrackIndex, byteBuffer, encoder.bufferInfo)
                                    } catch (e4: IllegalStateException) {
                                        e4.printStackTrace()
                                        listener!!.onError(1, "Video writeSampleData error!", e4)
                                        // A write failure does not skip the buffer release below;
                                        // the loop then stops at its next check.
                                        workerError = true
                                    }
                                }
                            }
                            encoder.videoEncoder.releaseOutputBuffer(outputBufferIndex, false)
                            // The flags are read from bufferInfo, which the release leaves intact,
                            // so the end-of-stream test is still valid after the buffer is
                            // returned.
                            endOfStream = encoder.bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                        }
                    }
                }
                try {
                    val encoder1 = encoder.videoEncoder
                    encoder1.stop()
                } catch (e5: IllegalStateException) {
                    listener!!.onError(1, "Video encoder stop failed!", e5)
                    workerError = true
                }
                try {
                    val m = encoder.muxerLock
                    synchronized(m) {
                        encoder.muxer?.let { muxer ->
                            try {
                                // The muxer is stopped only if it was started, since
                                // MediaMuxer.stop throws when start was never called; it is
                                // released and cleared in every case.
                                if (encoder.muxerStarted) muxer.stop()
                            } finally {
                                muxer.release()
                                encoder.muxer = null
                            }
                        }
                    }
                } catch (e6: IllegalStateException) {
                    listener!!.onError(2, "Muxer stop failed!", e6)
                    workerError = true
                }
                // The started flag is reset and finished is set whether or not an error occurred,
                // so observers see completion even on failure.
                encoder.muxerStarted = false
                encoder.finished.set(true)
                // onFinished is sent only after an error-free run; if deletion was requested
                // meanwhile, the encoder is released and the file it produced is removed.
                if (!workerError) {
                    val durationNs = encoder.lastDurationNanos
                    listener!!.onFinished(AudioEncoder.EncodeResult().apply { durationNanos = durationNs })
                    if (encoder.pendingDelete) {
                        // finishEncoding exists nowhere: the encoder's one finishing step is release (its GL side).
                        encoder.release()
                        encoder.pendingDelete = false
                        if (!TextUtils.isEmpty(encoder.outputPath)) {
                            FileUtils2.deleteRecursive(File(encoder.outputPath!!))
                        }
                    }
                }
            }
            12 -> {
                val controller = target as AlbumPreviewController2
                val file = payload as File
                // The album save runs on the current thread, and only its success flag is posted
                // on to the main thread.
                val activity = (controller.pageContext as CameraAlbumPageContext).activity as Context
                val saveResult = MediaUtil.saveImageToAlbum(activity, file)
                ThreadUtil.postOnMain(DeferredCameraTask(2, controller, saveResult.isSaveSuccess))
            }
            13 -> {
                val exporter = target as MediaExporter
                val uri = payload as Uri?
                if (uri != null) {
                    exporter.onSuccess?.run()
                } else {
                    exporter.onFailure?.run()
                }
            }
            15 -> {
                val pageContext = target as BelleDorOptionPageContext
                val outputUri = payload as Uri?
                val enhanceContext = pageContext.enhanceContext
                // The enhance session is released on both outcomes; only a non-null output uri
                // counts as success, which sends the analytics event and shows the saved-tip
                // dialog.
                if (outputUri == null) {
                    enhanceContext.releaseSession()
                } else {
                    enhanceContext.releaseSession()
                    Analytics.sendEvent("独立一键出片_最近任务页_保存成功次数")
                    SavedTipDialog(enhanceContext.activity).show()
                }
            }
            16 -> {
                val path = target as String
                val destPath = payload as String
                // The decoded bitmap may be null, which the nullable recycle call allows for.
                val bitmap = BitmapUtil.decodeFileLimit(90000, path, true)
                BitmapUtil.writeBitmapToFile(destPath, bitmap)
                bitmap?.recycle()
            }
            17 -> {
                val pageContext = target as PortfolioPageContext
                val position = payload as Int?
                pageContext.selectionBarState.progress = position!!
                pageContext.refreshPage()
            }
            18 -> {
                val task = target as LamaServerTask
                val remoteResultBitmap = payload as Bitmap
                // blends the server result into the source image at the crop rect and saves it as the task background
                val success = try {
                    val imageBitmap = BitmapFactory.decodeFile(task.imagePath)
                    // The canvas is sized to the source image, which is drawn first, so the server
                    // result overwrites only the crop area.
                    val blendBgBitmap = Bitmap.createBitmap(imageBitmap.width, imageBitmap.height, Bitmap.Config.ARGB_8888)
                    val rect = task.bgRemovePostData.cropRectF
                    val canvas = Canvas(blendBgBitmap)
                    val paint = Paint(1).apply {
                        setFilterBitmap(true)
                    }
                    canvas.drawBitmap(imageBitmap, 0f, 0f, paint)
                    val srcRect = Rect(0, 0, remoteResultBitmap.width, remoteResultBitmap.height)
                    // The crop rect is held as fractions of the image; for example, left 0.25 and
                    // width 0.5 on a 1000-pixel-wide image give left 250 and right 500 + 250 = 750
                    // after each product is truncated to whole pixels.
                    val dstRect = RectF(
                        (rect.left * blendBgBitmap.width).toInt().toFloat(),
                        (rect.top * blendBgBitmap.height).toInt().toFloat(),
                        (rect.width() * blendBgBitmap.width).toInt() + (rect.left * blendBgBitmap.width).toInt().toFloat(),
                        (rect.height() * blendBgBitmap.height).toInt() + (rect.top * blendBgBitmap.height).toInt().toFloat(),
                    )
                    // The destination is clamped to the canvas, with right and bottom capped at
                    // width - 1 and height - 1, so for example a right edge of 1000 on a 1000-wide
                    // image becomes 999.
                    dstRect.left = max(0f, dstRect.left)
                    dstRect.right = min(blendBgBitmap.width.toFloat() - 1f, dstRect.right)
                    dstRect.top = max(0f, dstRect.top)
                    dstRect.bottom = min(blendBgBitmap.height.toFloat() - 1f, dstRect.bottom)
                    canvas.drawBitmap(remoteResultBitmap, srcRect, dstRect, paint)
                    imageBitmap.recycle()
                    remoteResultBitmap.recycle()
                    val blendBgPath = PortraitTaskManager.getLamaTaskPath(task, "blend_bg.jpg")
                    val ok = FileUtils2.saveBitmap(blendBgBitmap, blendBgPath, Bitmap.CompressFormat.PNG)
                    task.bgPath = blendBgPath
                    blendBgBitmap.recycle()
                    ok
                } catch (e: Exception) {
                    false
                }
                // The status reported depends only on whether the blended background was saved.
                if (success) {
                    PortraitTaskManager.updateTaskStatus(task, 6)
                } else {
                    PortraitTaskManager.updateTaskStatus(task, -7)
                }
            }
            3 -> (target as PreviewController).replay(payload as Boolean)
            19 -> (target as Consumer<PrjFileModel>).accept(payload as PrjFileModel)
            // A null location is accepted and stored as is.
            20 -> (target as ImportImgInfoNode).imageLocation = payload as FileLocation?
            21 -> (target as FrameResDownloadCallback).manager.pendingDownloads.remove(payload as String)
            // The payload string is removed from the callback manager's active urls.
            22 -> (target as ResDownloadCallback).manager.activeUrls.remove(payload as String)
            else -> {
                // The cast only checks the target's type, which throws if the target is not a
                // PreviewController; the branch then counts down the first latch, if present, to
                // release a waiting thread.
                target as PreviewController
                val latches = payload as Array<CountDownLatch?>
                latches[0]?.countDown()
            }
        }
    }
}
