/*
 * Runs one deferred task picked by an integer code against a single untyped target, and each case
 * casts that target to its own type before calling into it, shared caches or services. Most cases
 * are a single call or field change. Case 23 unpacks a detection archive, cuts a transparent
 * thumbnail for each usable detection and sets the task state. Case 26 sets up a surface-input
 * H.264 encoder and keeps drawing frame slots into it until the exporter leaves state 1 or a slot
 * ends the stream. Case 7 decodes the page image, detects faces and logs analytics events by face
 * count, face area and decoded size.
 */
package torlaRex

import analytics2.Analytics
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20
import android.opengl.GLES30
import android.text.TextUtils
import android.util.Log
import bitmapcache.BitmapCache
import app.view.layout.BitmapUtils
import callback.ResultCallback
import com.fasterxml.jackson.core.JsonProcessingException
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingController
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.NewYearCouponDialog
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionIconPresenter
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectResult
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.weltetec.frame.res.art.PhotoFrameArtConfigLoader
import com.prilaren.focus.test.FocusTestActivity
import util.CommonUtils
import app.pageeditor.EditPageActions
import app.agreement2.PageEventRouter
import app.face2.FaceDetector2
import util2.FileUtils2
import util2.JsonUtils
import app.ixvatec.FilterResManager
import app.setting.agreement.AgreementDialogHandler
import app.bitmap.BitmapUtil
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import json.PrjFileJsonUtil
import app.base.PageNavigator
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Rect
import org.opencv.imgproc.Imgproc
import geometry.PointMath
import app.resultexport.ExportProgressController
import app.progress.RemovalProcessor
import app.page.result.ResultPageActivity
import app.page.panel.PanelState
import app.context.ScreenUtil
import soundeffect.SoundEffectService
import app.page.overlay.TextCycler
import app.tutorial.TutorialResManager
import tutorial.TutorialInfo
import app.media4.GLVideoExporter
import app.mibetro.MibeTroListBuilder
import nordelio.NordeLioHelper

/**
 * Dispatches on taskType and casts taskTarget to the type that case expects, so a mismatched pair
 * throws ClassCastException. Values with no case, such as 8 and 15, do nothing.
 */
class PageTaskRunnable(
    val taskTarget: Any,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // The holder's state is cast to a nullable PageVisibility, so a holder with no
                // state does nothing here, while a state of any other type throws.
                val holder = taskTarget as PageViewHolder<*, *>
                val state = holder.state as PageVisibility?
                if (state != null) {
                    // A page state's refresh is its page-state update event.
                    state.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            1 -> {
                val newBitmap = taskTarget as Bitmap
                // The cached bitmap is recycled before it is replaced, so no one may draw it after
                // this. On the first run currentBitmap is null and nothing is recycled.
                BitmapCache.currentBitmap?.recycle()
                BitmapCache.currentBitmap = newBitmap
                // The cache already holds the new bitmap by the time the close event is
                // dispatched.
                PageNavigator.dispatchCloseEvent()
            }
            2 -> {
                val pageActions = taskTarget as EditPageActions
                // locked is cleared before the flush, so flushPending runs with locked already
                // false.
                pageActions.locked = false
                pageActions.flushPending()
            }
            3 -> {
                val cycler = taskTarget as TextCycler
                cycler.tick()
            }
            4 -> {
                val controller = taskTarget as ProjectEditSettingController
                // The follow-up the paste runs after applying settings (finish the edit state,
                // then check the depth mode), run again when its step is undone or redone.
                controller.onSettingsApplied()
            }
            5 -> {
                val builder = taskTarget as MibeTroListBuilder
                // After undo or redo the two menus that the removal resets (MibeTroDialog) are
                // reset again, and the preview is redrawn.
                builder.pageContext.serviceManager.filterModule.onReset()
                val ctx = builder.pageContext
                ctx.serviceManager.presetModule.onReset()
                PanelState.refreshPreview()
            }
            6 -> {
                val service = taskTarget as SoundEffectService
                // The pool is released and its field set to null together, so a second run finds
                // null and only clears the two collections.
                service.soundPool?.let {
                    it.release()
                    service.soundPool = null
                }
                service.pendingSounds.clear()
                service.streamIds.clear()
            }
            7 -> {
                // The helper reads taskTarget itself and expects a BaseImageEnhancePageContext.
                detectFacesAndLog()
            }
            9 -> {
                val dialog = taskTarget as NewYearCouponDialog<*>
                dialog.animateContainer(false)
            }
            10 -> {
                val presenter = taskTarget as PromotionIconPresenter<*>
                presenter.refreshTimeLeft()
            }
            11 -> {
                val pageContext = taskTarget as LifetimePurchasePageContext
                pageContext.closeActivity()
            }
            12 -> {
                val pageContext = taskTarget as ElvoLiaPageContext
                pageContext.startOrResumeTask()
            }
            13 -> {
                val prjFile = taskTarget as PrjFileModel
                // A serialization failure is logged and skips the write below.
                val json: String = try {
                    PrjFileJsonUtil.objectMapper.writeValueAsString(prjFile)
                } catch (e: JsonProcessingException) {
                    Log.e("PrjFileJsonUtil", "writeValueAsString: ", e)
                    return
                }
                // The target file path is derived only from the project id, and the JSON is
                // written there only after serialization succeeded.
                val id = prjFile.id
                CommonUtils.writeStringToFile(PointMath.prjFilePath(id), json)
            }
            16 -> {
                val manager = taskTarget as PageEventRouter
                manager.page.refreshIfIdle()
                return
            }
            18 -> {
                val controller = taskTarget as ExportProgressController
                controller.scheduleLevelStep()
            }
            19 -> {
                val holder = taskTarget as AgreementDialogHandler
                val presenter = holder.state
                // The web detail page opens only when a presenter exists and is enabled, and only
                // if the page manager has no such page yet, so repeated runs don't stack copies.
                if (presenter != null && presenter.enabled) {
                    val pageContext = presenter.context.pageManager
                    if (!pageContext.hasPage(WebDetailPageContext::class.java)) {
                        WebDetailPageContext(pageContext, 0).showThisPage()
                    }
                }
                return
            }
            20 -> {
                val info = taskTarget as TutorialInfo
                // Only this tutorial's id is removed from the shared pendingIds collection.
                TutorialResManager.pendingIds.remove(info.tutorialId)
                return
            }
            21 -> {
                // The unchecked cast means any ResultCallback passes, and the value handed to it
                // is always null, so the callback must accept null.
                val callback = taskTarget as ResultCallback<Any?>
                callback.accept(null)
                return
            }
            22 -> {
                val manager = taskTarget as FilterResManager
                // The effect path is resolved before the download, and the id is passed as its
                // decimal string.
                val effectPath = FilterResManager.getResFilePath("SoftFocus/SOF_F01.jpg")
                manager.download(201301.toString(), effectPath, false)
                return
            }
            23 -> {
                val serverTask = taskTarget as ServerTask
                // The target is cast twice, and only a DetectServerTask gets past the second cast.
                val detectTask = serverTask as DetectServerTask
                val archivePath = detectTask.resultPath
                // A null result path, or an unzip that returns false, both end in state -7. Only
                // an archive that unzips goes on to parsing and ends in state 6.
                if (archivePath != null) {
                    val archiveFile = File(archivePath)
                    // The archive unpacks into its own folder, which becomes detectResultDirPath,
                    // so result.json and every mask file are looked up beside the archive.
                    if (FileUtils2.unzip(detectTask.resultPath, archiveFile.parent)) {
                        Log.e("RemovalProcessor", "postProcessDetect: " + archiveFile.parent)
                        val parentPath = archiveFile.parent!!
                        detectTask.detectResultDirPath = parentPath

                        // Parse detection results from JSON
                        var detections: MutableList<DetectResult>? = null
                        val jsonPath = detectTask.detectResultDirPath + File.separator + "result.json"
                        val jsonContent = FileUtils2.readText(jsonPath)
                        // DetectResult is passed as the element type, so the parsed list holds
                        // DetectResult items and not plain maps.
                        val parsed = JsonUtils.fromJson(
                            MutableList::class.java,
                            jsonContent,
                            DetectResult::class.java
                        )
                        if (parsed != null) {
                            val resultList = parsed as MutableList<*>
                            detections = resultList as MutableList<DetectResult>
                            // An empty list skips all thumbnail work, and the source image is then
                            // never decoded.
                            if (resultList.isNotEmpty()) {

                                // Load source image scaled down to thumbnail size
                                val srcBmp = BitmapUtils.decodeScaled(detectTask.imagePath, ScreenUtil.dp2px(
                                    100.0f
                                ), ScreenUtil.dp2px(100.0f), BitmapUtils.ScaleType.FIT_CENTER)

                                var index = 0
                                while (index < resultList.size) {
                                    val detectResult = resultList[index]
                                    // Entries lacking a mask, a box or a name are skipped. They
                                    // stay in the list but get no thumbnailPath.
                                    if (!TextUtils.isEmpty(detectResult.mask) &&
                                        detectResult.box != null &&
                                        !TextUtils.isEmpty(detectResult.name)
                                    ) {
                                        // Load corresponding mask bitmap
                                        val maskPath = CameraUtils.join(
                                            detectTask.detectResultDirPath, File.separator, detectResult.mask
                                        )
                                        // The mask and source are each fitted into the same 100dp
                                        // box, but their aspect ratios may differ, which is why
                                        // the mask channel is resized to the source size below.
                                        val maskBmp = BitmapUtils.decodeScaled(maskPath, ScreenUtil.dp2px(100.0f), ScreenUtil.dp2px(
                                            100.0f
                                        ), BitmapUtils.ScaleType.FIT_CENTER)

                                        // Convert to Mats and resize mask to match source
                                        val srcMat = Mat()
                                        val maskMat = Mat()
                                        Utils.bitmapToMat(srcBmp, srcMat)
                                        Utils.bitmapToMat(maskBmp, maskMat)
                                        Imgproc.cvtColor(srcMat, srcMat, Imgproc.COLOR_RGBA2BGRA)
                                        Imgproc.cvtColor(maskMat, maskMat, Imgproc.COLOR_RGBA2BGRA)

                                        val maskChannels = ArrayList<Mat>()
                                        Core.split(maskMat, maskChannels)
                                        // After the RGBA to BGRA swap, index 2 holds the mask's
                                        // original red channel, and this becomes the alpha. In a
                                        // gray mask every color channel carries the same value.
                                        val maskChannel = maskChannels[2]

                                        val srcChannels = ArrayList<Mat>()
                                        Core.split(srcMat, srcChannels)
                                        // Core.merge needs channels of equal size, so the mask
                                        // channel is scaled to the width and height of one source
                                        // channel.
                                        val resizedSize = srcChannels[0].size()
                                        val resizedMask = Mat()
                                        Imgproc.resize(maskChannel, resizedMask, resizedSize)

                                        // Merge the first three source channels with the mask as alpha
                                        val mergedChannels = ArrayList<Mat>()
                                        mergedChannels.add(srcChannels[0])
                                        mergedChannels.add(srcChannels[1])
                                        mergedChannels.add(srcChannels[2])
                                        mergedChannels.add(resizedMask)

                                        val maskedMat = Mat()
                                        Core.merge(mergedChannels, maskedMat)
                                        // A second RGBA to BGRA swap exchanges the first and third
                                        // channels back, so the merged Mat is RGBA again for
                                        // matToBitmap, with the mask still as the fourth channel.
                                        Imgproc.cvtColor(maskedMat, maskedMat, Imgproc.COLOR_RGBA2BGRA)

                                        // The output bitmap is sized from the merged Mat, so it
                                        // matches the scaled source and not the mask.
                                        val maskedBmp = Bitmap.createBitmap(maskedMat.cols(), maskedMat.rows(), Bitmap.Config.ARGB_8888)
                                        Utils.matToBitmap(maskedMat, maskedBmp)

                                        // Release Mats
                                        srcMat.release()
                                        maskMat.release()
                                        maskedMat.release()
                                        maskChannel.release()
                                        resizedMask.release()
                                        for (ch in srcChannels) { ch.release() }
                                        for (ch in maskChannels) { ch.release() }

                                        // Crop to bounding box region
                                        val box = detectResult.box!!
                                        // The masked bitmap goes back into a Mat so the box can be
                                        // cropped from it.
                                        val cropMat = Mat()
                                        Utils.bitmapToMat(maskedBmp, cropMat)
                                        // Box values are scaled by the Mat size and truncated. For
                                        // a 200x150 Mat and box [0.25, 0.2, 0.75, 0.6], this gives
                                        // x=50, y=30, w=100, h=60.
                                        val cropX = (box[0] * cropMat.cols()).toInt()
                                        val cropY = (box[1] * cropMat.rows()).toInt()
                                        val cropW = ((box[2] - box[0]) * cropMat.cols()).toInt()
                                        val cropH = ((box[3] - box[1]) * cropMat.rows()).toInt()
                                        val roi = Rect(cropX, cropY, cropW, cropH)
                                        // Mat(cropMat, roi) is an OpenCV view that shares
                                        // cropMat's pixels. matToBitmap copies them out before
                                        // both Mats are released.
                                        val croppedMat = Mat(cropMat, roi)
                                        val croppedBmp = Bitmap.createBitmap(croppedMat.cols(), croppedMat.rows(), Bitmap.Config.ARGB_8888)
                                        Utils.matToBitmap(croppedMat, croppedBmp)

                                        cropMat.release()
                                        croppedMat.release()

                                        // Save thumbnail
                                        val thumbPath = detectTask.detectResultDirPath + File.separator + "thumb_" + detections.indexOf(detectResult) + ".png"
                                        FileUtils2.saveBitmap(croppedBmp, thumbPath, Bitmap.CompressFormat.PNG)
                                        detectResult.thumbnailPath = thumbPath

                                        // The cropped, masked and mask bitmaps are freed for each
                                        // entry, while srcBmp stays alive for the next one.
                                        BitmapUtils.recycle(croppedBmp)
                                        BitmapUtils.recycle(maskedBmp)
                                        BitmapUtils.recycle(maskBmp)
                                    }
                                    index++
                                }
                                BitmapUtils.recycle(srcBmp)
                            }
                        }

                        // The list is stored before the state update, so the task already carries
                        // its results when it moves to state 6.
                        detectTask.detectResultList = detections
                        RemovalProcessor.updateTaskState(detectTask, 6)
                    } else {
                        RemovalProcessor.updateTaskState(detectTask, -7)
                    }
                } else {
                    RemovalProcessor.updateTaskState(detectTask, -7)
                }
                return
            }
            24 -> {
                val loader = taskTarget as PhotoFrameArtConfigLoader
                loader.loaded = true
                return
            }
            25 -> {
                val activity = taskTarget as FocusTestActivity
                activity.updateElapsedTime()
                return
            }
            26 -> {
                val exporter = taskTarget as GLVideoExporter
                this.runExport(exporter)
                return
            }
        }
    }

    /**
     * Runs the whole encode on the calling thread. Setup failures each release GL resources, set
     * state 2 under stateLock, report an error and return. After setup, the loop consumes one
     * frame slot per pass.
     */
    private fun runExport(exporter: GLVideoExporter) {
        try {
            val encoder: MediaCodec = try {
                // The encoder is stored on the exporter at once, and the end-of-input call further
                // down reads it back through videoEncoder.
                val created = MediaCodec.createEncoderByType("video/avc")
                exporter.videoEncoder = created
                created
            } catch (e: IOException) {
                Log.e("GLVideoExporter", "runExport: ", e)
                exporter.releaseGlResources()
                // Failing to create the encoder reports code 1003, the same code used by the
                // configure and start failures below.
                synchronized(exporter.stateLock) { exporter.state = 2 }
                exporter.reportError(
                    1003,
                    "\u521b\u5efa\u7f16\u7801\u5668\u5931\u8d25",
                    e,
                    null
                )
                return
            }

            // Width, height, bitrate and key-frame interval come from exportConfig, and the frame
            // rate is fixed at 30.
            val mediaFormat = MediaFormat.createVideoFormat(
                "video/avc",
                exporter.exportConfig.width,
                exporter.exportConfig.height
            )
            // COLOR_FormatSurface means frames reach the encoder through the input surface created
            // below, not through byte buffers.
            mediaFormat.setInteger(
                "color-format",
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            mediaFormat.setInteger("bitrate", exporter.exportConfig.bitRate)
            mediaFormat.setFloat("frame-rate", 30.0f)
            mediaFormat.setInteger("i-frame-interval", exporter.exportConfig.iFrameInterval)

            try {
                // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE, which sets the codec up as an
                // encoder rather than a decoder.
                encoder.configure(mediaFormat, null, null, 1)
                Thread.sleep(200L)
            } catch (e: Exception) {
                try {
                    Log.e("GLVideoExporter", "runExport: ", e)
                    val caps = encoder.codecInfo.getCapabilitiesForType("video/avc")
                    val videoCaps = caps.videoCapabilities
                    // Retry with the encoder's maximum bitrate only if the requested one exceeds it
                    if (exporter.exportConfig.bitRate <= videoCaps.bitrateRange.upper) {
                        throw e
                    }
                    // For example, a request of 40 Mbps against an upper bound of 20 Mbps is
                    // retried at 20 Mbps. A failure on that retry lands in the catch below.
                    mediaFormat.setInteger("bitrate", videoCaps.bitrateRange.upper)
                    encoder.configure(mediaFormat, null, null, 1)
                    Thread.sleep(200L)
                } catch (e2: Exception) {
                    Log.e("GLVideoExporter", "runExport: ", e2)
                    exporter.releaseGlResources()
                    synchronized(exporter.stateLock) { exporter.state = 2 }
                    exporter.reportError(
                        1003,
                        "\u7f16\u7801\u5668\u914d\u7f6e\u5931\u8d25\uff0c \u5c1d\u8bd5\u51cf\u5c0f\u5c3a\u5bf8\uff0c\u964d\u4f4e\u7801\u7387,\u5728\u5bfc\u51fa\u524d\u91ca\u653e\u5176\u4ed6\u786c\u4ef6\u89e3\u7801\u5668\u8d44\u6e90\u5360\u7528\u3002",
                        e2,
                        null
                    )
                    return
                }
            }

            // MediaCodec requires the input surface to be created after configure and before
            // start.
            exporter.inputSurface = encoder.createInputSurface()
            try {
                encoder.start()
                Thread.sleep(200L)
            } catch (e: Exception) {
                Log.e("GLVideoExporter", "runExport: ", e)
                exporter.releaseGlResources()
                synchronized(exporter.stateLock) { exporter.state = 2 }
                exporter.reportError(
                    1003,
                    "\u7f16\u7801\u5668start\u5931\u8d25???",
                    e,
                    null
                )
                return
            }

            // encoderStarted is set only once start has returned without an exception.
            exporter.encoderStarted = true
            // The EGL window surface wraps the encoder's input surface and is made current, so GL
            // drawing on this thread feeds the encoder.
            val surface = exporter.sharedEgl.createWindowSurface(exporter.inputSurface)
            exporter.windowSurface = surface
            exporter.sharedEgl.makeCurrent(surface)
            exporter.shaderProgram.create()
            exporter.shaderProgram.use()
            exporter.shaderProgram.setViewport(
                0,
                0,
                exporter.exportConfig.width,
                exporter.exportConfig.height
            )
            // A fresh BufferInfo is stored on the exporter, but this method never reads it.
            exporter.videoBufferInfo = MediaCodec.BufferInfo()

            // Another thread can end the export by changing state. The loop sees this at its head,
            // in the inner wait and right after it.
            while (exporter.state == 1) {
                exporter.poolLock.lock()
                var slot: GLVideoExporter.FrameSlot
                try {
                    // The modulo makes the slots a ring. With slotCount 3 and lastAudioTrack 2,
                    // nextIdx is 0. A lastVideoTrack of -1 keeps the loop waiting.
                    val nextIdx: Int = (exporter.lastAudioTrack + 1) % exporter.slotCount
                    // Wait until the next slot holds a frame that is not the one currently being produced
                    while (exporter.state == 1 &&
                        (exporter.lastVideoTrack == -1 || nextIdx == exporter.lastVideoTrack)
                    ) {
                        try {
                            // The wait is capped at 50 ms, so state is re-checked even without a
                            // signal. An interrupt leaves the wait loop early.
                            exporter.slotReady.await(50L, TimeUnit.MILLISECONDS)
                        } catch (e: InterruptedException) {
                            Log.e("GLVideoExporter", "runExport: ", e)
                            break
                        }
                    }
                    if (exporter.state != 1) {
                        break
                    }
                    // Advancing lastAudioTrack claims the slot, and slotFreed waiters are woken.
                    // Both happen while poolLock is held.
                    exporter.lastAudioTrack = nextIdx
                    slot = exporter.frameSlots[nextIdx]
                    exporter.slotFreed.signalAll()
                } finally {
                    exporter.poolLock.unlock()
                }

                // If the two indices meet, a RuntimeException is thrown, which the outer catch
                // reports as code 1006.
                if (exporter.lastAudioTrack == exporter.lastVideoTrack) {
                    throw RuntimeException("${exporter.lastAudioTrack} ${exporter.lastVideoTrack}")
                }

                // When fence sync is supported, the GPU waits on the slot's fence before sampling
                // its texture. The fence is then deleted and zeroed, so it is never waited on
                // twice.
                if (GLVideoExporter.FENCE_SYNC_SUPPORTED) {
                    if (slot.fenceSync == 0L) {
                        throw RuntimeException("???")
                    }
                    GLES20.glFlush()
                    GLES30.glWaitSync(slot.fenceSync, 0, GLES30.GL_TIMEOUT_IGNORED)
                    GLES30.glDeleteSync(slot.fenceSync)
                    slot.fenceSync = 0L
                }

                // The slot's renderer is bound as inputImageTexture and drawn over the viewport
                // set before the loop.
                exporter.shaderProgram.bindTexture("inputImageTexture", slot.renderer)
                exporter.shaderProgram.render(null)

                // presentationTimeUs is in microseconds, but eglPresentationTimeANDROID takes
                // nanoseconds, so 33333 µs becomes 33333000 ns.
                val ptsNanos = slot.presentationTimeUs * 1000L
                EGLExt.eglPresentationTimeANDROID(
                    exporter.sharedEgl.core.display,
                    exporter.windowSurface,
                    ptsNanos
                )

                if (exporter.lastAudioTrack == exporter.lastVideoTrack) {
                    throw RuntimeException("${exporter.lastAudioTrack} ${exporter.lastVideoTrack}")
                }

                // glFinish blocks until drawing completes, so the swapped buffer hands a finished
                // frame to the encoder.
                GLES20.glFinish()
                EGL14.eglSwapBuffers(exporter.sharedEgl.core.display, exporter.windowSurface)
                // After each submitted frame, videoDrained is set and every waiter on muxerLock is
                // woken.
                synchronized(exporter.muxerLock) {
                    exporter.videoDrained = true
                    (exporter.muxerLock as java.lang.Object).notifyAll()
                }

                // A slot with hasFrame set ends the stream: the encoder is told no more input
                // follows, waiters are woken and the loop stops.
                if (slot.hasFrame) {
                    exporter.videoEncoder.signalEndOfInputStream()
                    synchronized(exporter.muxerLock) {
                        (exporter.muxerLock as java.lang.Object).notifyAll()
                    }
                    break
                }
            }
            // A normal exit, either from a state change or from the end of the stream, releases GL
            // resources here, and the catch does the same after a throwable.
            exporter.releaseGlResources()
        } catch (e: Throwable) {
            // Any throwable, including the index checks in the loop, sets state 2, releases GL
            // resources and reports code 1006.
            Log.e("GLVideoExporter", "runExport: ", e)
            synchronized(exporter.stateLock) { exporter.state = 2 }
            exporter.releaseGlResources()
            exporter.reportError(1006, "\u672a\u77e5\u5f02\u5e38", e, null)
        } finally {
            // This runs on every path, including the early returns after encoder failures, so
            // waiters on muxerLock are always released with videoEos set.
            synchronized(exporter.muxerLock) {
                exporter.videoEos = true
                (exporter.muxerLock as java.lang.Object).notifyAll()
            }
        }
    }

    /**
     * Counts faces in the page image and logs analytics events for them. The decoded bitmap is
     * recycled on every path, including a null detector and a caught exception.
     */
    private fun detectFacesAndLog() {
        val baseCtx = taskTarget as BaseImageEnhancePageContext
        var faceCount = 0
        val imageSize = baseCtx.imageSize
        val maxDim = maxOf(imageSize.width, imageSize.height)
        val filePath = baseCtx.imagePath
        // Images whose longer side is at most 3000 are decoded with a limit of 2048*1800 =
        // 3,686,400, and larger ones pass 0.
        val tempBitmap = if (maxDim <= 3000) {
            BitmapUtil.decodeFileLimit(2048 * 1800, filePath, true)
        } else {
            BitmapUtil.decodeFileLimit(0, filePath, true)
        }

        try {
            val detector = FaceDetector2.detectFaces(App.instance, tempBitmap)
            if (detector == null) {
                BitmapUtil.recycleIfAlive(tempBitmap)
                return
            }
            val frameSeq = detector.frames
            // faceCount is set before any logging, so even if logging throws, the size events
            // after the catch still use the detected count.
            faceCount = detector.count
            // Single-face details need a non-empty frames list. A count of 1 with no frames logs
            // none of them, and a count of 0 logs nothing in this block.
            if (faceCount == 1 && frameSeq != null && frameSeq.isNotEmpty()) {
                Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u5355\u4eba\u56fe\u7247")
                Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u4eba\u8138\u56fe\u7247_\u4eba\u8138\u6570\u91cf_1")
                // The value is (coords[2] - coords[0]) * (coords[3] - coords[1]). For example,
                // 0.1, 0.2, 0.4, 0.5 gives 0.3 * 0.3 = 0.09.
                val frameData = frameSeq[0].extra?.let { coords ->
                    val w = coords[2] - coords[0]
                    val h = coords[3] - coords[1]
                    w * h
                }
                if (frameData != null) {
                    val left = frameData.toDouble()
                    // 0.09 matches the middle branch, anything below 0.02 (negatives too) matches
                    // the first, and a value of 1.0 or more matches none and logs nothing.
                    when {
                        left < 0.02 -> Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u5355\u4eba\u56fe\u7247_\u8fdc\u666f_0_2")
                        left >= 0.02 && left < 0.1 -> {
                            Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u5355\u4eba\u8138_\u4e2d\u666f_2_10")
                        }
                        left >= 0.1 && frameData < 1.0f -> {
                            Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u5355\u4eba\u8138_\u7279\u5199_10_100")
                        }
                    }
                }
            } else if (faceCount == 2) {
                Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u4eba\u8138\u56fe\u7247_\u4eba\u8138\u6570\u91cf_2")
            } else if (faceCount == 3) {
                Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u4eba\u8138\u56fe\u7247_\u4eba\u8138\u6570\u91cf_3")
            } else if (faceCount > 3) {
                Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u4eba\u8138\u56fe\u7247_\u4eba\u8138\u6570\u91cf_\u5927\u4e8e3")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Size events use the decoded bitmap's longer side, not imageSize, so they reflect the
        // decode limit chosen above. A decoded 1800x1200 bitmap logs the middle event.
        if (faceCount != 0) {
            Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u4eba\u8138\u56fe\u7247")
            val maxSide = maxOf(tempBitmap!!.width, tempBitmap.height)
            if (maxSide < 500) {
                Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u4eba\u8138\u56fe\u7247_500")
            } else if (maxSide < 2048) {
                Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u4eba\u8138\u56fe\u7247_500_2048")
            } else {
                Analytics.logEvent("\u8d85\u6e05\u4fee\u590d_\u4eba\u8138\u56fe\u7247_2048_\u4ee5\u4e0a")
            }
        }
        BitmapUtil.recycleIfAlive(tempBitmap)
    }
}
