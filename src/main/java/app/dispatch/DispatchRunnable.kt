/*
 * Runs one of many unrelated jobs chosen by an integer code, and each job casts the single target
 * to the type it expects. A target of the wrong type for its action throws ClassCastException. All
 * work runs on the thread that calls run(). Work moves elsewhere only where a branch posts a
 * follow-up runnable, such as TaskRunner, TuneEditDispatchTask or TuneEditTask, to the main thread
 * or to a listener's handler. Any action without its own branch, including 0 and 2, falls to the
 * EGL setup at the end.
 */
package app.dispatch

import app.edit.frame.TaskRunner
import analytics.ThreadUtils
import app.beauty.presets.TaskRunnable
import app.beauty.presets.TuneFilterParamsLoader
import app.bitmap.BitmapUtil
import app.context.ScreenUtil
import app.context.ThreadUtil
import app.dialog.RateUsDialog
import app.dialogs.EnhanceUploadState
import app.dispatch6.CommonUtils
import app.edit.ops.ValvoVelOp
import app.ixvatec.FilterResManager
import app.ixvatec.TuneFilterPage2
import app.home.HomeBillingController
import app.renvovo.EnhanceMediaPaths
import elvolia.ElvoLiaPaths
import app.media5.MediaInfo
import app.media5.MediaType2
import app.media.ImageCache
import app.media4.GLVideoExporter
import sorting.ModeComparator
import app.preview.PreviewController
import app.progress.RemovalProcessor
import app.prjfile.save.ProjectFileManager
import app.promo.coupon2.ExpireDialogController
import app.recycler.RecyclerScroller
import egl.EglCore
import gl.RenderThread
import app.render.graph.ContextThreadLocal
import app.render.graph.EglContextHolder
import app.resultexport.ExportProgressController
import app.task3.TaskQueue
import util2.JsonUtils
import util.MainThread
import app.valvovel.ui.ValvoVelController
import app.tutorial.TutorialResManager
import tutorial.TutorialInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.EGLSurface
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.AppLifecycleTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingController
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.NewYearCouponDialog
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalCouponDialog
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity2
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.weltetec.depthEditor.databinding.DialogRateUsBinding
import com.weltetec.frame.res.art.PhotoFrameArtConfigLoader
import com.weltetec.frame.res.texture.TextureResInfo
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.tencent.mmkv.MMKV
import depth.util.DepthUtils
import branovia.BranoViaCallback
import branovia.BranoViaConfig
import guide2.GuideController
import java.io.File
import java.util.Collections
import selection.RecyclerDragSelector
import util2.FileUtils2

/**
 * Runnable that performs one of several actions on [target], selected by [action].
 */
class DispatchRunnable(
    val target: Any?,
    val action: Int
) : Runnable {
    /**
     * The when has no fall-through, so exactly one branch runs per call. A branch that returns
     * early, which only the export branch does, still runs its own finally block.
     */
    override fun run() {
        when (action) {
            1 -> {
                val page = target as TuneFilterPage2
                // The binding is asserted non-null, so this must run only after the page's views
                // exist.
                RecyclerScroller.bind(page.binding!!.rvLut)
            }
            3 -> {
                val controller = target as ValvoVelController
                val prj = controller.pageContext.prjFileModel
                // The recorder wraps the removal below in one undoable step. Undo state is
                // captured here before the list changes, redo state after it, and then both are
                // committed together.
                val op = ValvoVelOp.Recorder(2131887540, prj)
                op.captureUndoState()
                controller.callback = op
                val model = controller.valvoVelModel
                // Removes every entry whose id equals the controller's label, not only the first.
                // Using the iterator keeps removal during traversal from throwing
                // ConcurrentModificationException. With no match the list is unchanged, but the
                // step is still committed.
                val iter = model.valvoVelInfoList.iterator()
                while (iter.hasNext()) {
                    if (iter.next().id == controller.label) {
                        iter.remove()
                    }
                }
                // The callback is cleared after commit, so the recorder is not left attached to
                // the controller for a later edit.
                val cb = controller.callback
                if (cb != null) {
                    cb.captureRedoState()
                    cb.commit()
                    controller.callback = null
                }
                ThreadUtils.post(AppLifecycleTask(2))
            }
            4 -> {
                val config = target as BranoViaConfig
                val filters = config.dataList
                // Models are requested only when the config has a data list; a null list makes
                // this action do nothing.
                if (filters != null) {
                    TuneFilterParamsLoader.INSTANCE.getModels(BranoViaCallback(config, filters))
                }
            }
            5 -> {
                val controller = target as ProjectEditSettingController
                controller.tryFinishEdit()
            }
            6 -> {
                val controller = target as GuideController
                controller.animateForward()
            }
            7 -> {
                val ctx = target as BaseImageEnhancePageContext
                // The image is re-saved as PNG under a fresh path. From here on the task, the
                // context and the source media all point to that copy instead of the original
                // imagePath.
                val newPath: String = EnhanceMediaPaths.createMediaFilePath()
                val task = ctx.currentTask!!
                // Progress is reported in two posts: 0.5 before the decode and save, and 1.0 once
                // media info for the copy is read.
                task.preprocessProgress = 0.5f
                ctx.postTask(task)
                // The decoded bitmap may be null; both following calls receive it as is. The null
                // check on mediaInfo below is where this branch decides between failure and
                // success.
                val bits: Bitmap? = BitmapUtil.decodeFileLimit(3686400, ctx.imagePath, true)
                FileUtils2.saveBitmapPng(newPath, bits)
                BitmapUtil.recycleIfAlive(bits)
                val imageCache = ImageCache.Holder.INSTANCE
                val type = MediaType2.STATIC_IMAGE
                ctx.sourceMedia = imageCache.getMediaInfo(type, FileLocation(newPath, 0), Long.MAX_VALUE)
                ctx.mediaPath = newPath
                task.editMedia.file = newPath
                val mediaInfo: MediaInfo? = imageCache.getMediaInfo(type, FileLocation(newPath, 0), Long.MAX_VALUE)
                ctx.sourceMedia = mediaInfo
                // A null media info means the saved copy could not be read. The upload state is
                // then handed action 6 on the main thread, and the task keeps progress 0.5.
                if (mediaInfo == null) {
                    val uploadState: EnhanceUploadState = ctx.uploadState
                    MainThread.post(TaskRunnable(uploadState, 6))
                } else {
                    val info = task
                    // Width, height and rotation come from the saved copy; for example, a
                    // rotDegree of 90.0 is stored as degree 90.
                    info.editMedia.width = mediaInfo.width
                    info.editMedia.height = mediaInfo.height
                    info.editMedia.degree = mediaInfo.rotDegree.toInt()
                    info.preprocessProgress = 1.0f
                    ctx.postTask(info)
                    MainThread.post(TuneEditDispatchTask(ctx, 3))
                }
            }
            8 -> {
                val controller = target as ExpireDialogController
                val e = Event.EventPresets.SCALE
                controller.pageContext.dispatchEvent(e)
            }
            9 -> {
                val controller = target as HomeBillingController
                controller.billingHelper.alignHandler.start(null)
            }
            10 -> {
                val dialog = target as NewYearCouponDialog<*>
                dialog.updateTimeLeft()
            }
            11 -> {
                val dialog = target as SpringFestivalCouponDialog<*>
                dialog.animateDialog(false)
            }
            12 -> {
                val activity = target as ElvoLiaIntroduceActivity2
                val ctx = activity.pageContext
                // The page context may be null. The event is then skipped, but the title styling
                // below still runs if the binding exists.
                ctx?.dispatchEvent(Event.EventPresets.SCALE)
                val b = activity.binding
                if (b != null) {
                    val textSize = b.tvTitle.textSize.toFloat()
                    // The gradient runs vertically from y = 0 to the title's text size in pixels.
                    // A 48 px title is shaded from the first color at its top to the second at 48
                    // px, and CLAMP holds the end color beyond that.
                    val gradient = LinearGradient(
                        0f, 0f, 0f, textSize,
                        intArrayOf(Color.parseColor("#FFC067"), Color.parseColor("#E79727")),
                        null,
                        Shader.TileMode.CLAMP
                    )
                    b.tvTitle.paint.setShader(gradient)
                    // Changing the paint's shader does not redraw the view by itself, so
                    // invalidate is needed for the gradient to show.
                    b.tvTitle.invalidate()
                    val aspect = DepthUtils.getScreenWidth().toFloat() / DepthUtils.getScreenHeight().toFloat()
                    // Only very tall screens get the extra top margin. 1080×2400 gives 0.45 and
                    // moves the bar down 44 dp, while 1080×1920 gives 0.5625 and keeps the
                    // layout's margin.
                    if (aspect < 0.5f) {
                        val lp = b.clTopBar.layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = DepthUtils.dpToPx(44.0f)
                        // The params object is assigned back so the view requests a new layout
                        // with the changed margin.
                        b.clTopBar.layoutParams = lp
                    }
                }
            }
            13 -> {
                val ctx = target as ElvoLiaPageContext
                ctx.dispatchEvent(ElvoLiaPageContext.updateBitmapEvent)
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as ArrayList<BelleDor>
                // An error while iterating or opening the store ends the whole loop quietly, and
                // tasks after that point are not cleaned.
                try {
                    val outer = list.iterator()
                    while (outer.hasNext()) {
                        val t = outer.next()
                        // The store maps each task's media file to a source path, and that path's
                        // root directory holds the task's data.
                        val store: MMKV = ElvoLiaPaths.prjStore
                        val src = store.getString(t.editMedia.file, null)
                        if (src != null) {
                            try {
                                // The entry is removed first. A failure in the directory delete
                                // that follows is swallowed and does not restore the entry.
                                store.remove(t.editMedia.file)
                                CommonUtils.deleteRecursively(File(ElvoLiaPaths.getRootDir(src)))
                            } catch (e2: Exception) {
                                // a failed cleanup of one task does not stop the others
                            }
                        }
                    }
                } catch (e2: Exception) { }
            }
            15 -> {
                val activity = target as BasePortfolioActivity
                // Three columns per row.
                val snapshot = GridLayoutManager(activity, 3)
                val locations = ProjectFileManager.InstanceHolder.INSTANCE.getAllFileLocations()
                val adapter = activity.albumEntry
                val items = adapter.items
                // Items are replaced, not merged. The adapter's list is cleared, refilled with
                // every saved project location and sorted with ModeComparator(2) before the
                // adapter is attached.
                items.clear()
                items.addAll(locations)
                Collections.sort(items, ModeComparator(2))

                activity.binding.rvDraft.setLayoutManager(snapshot)
                activity.binding.rvDraft.setAdapter(adapter)
                // With clipping off, the 50 dp bottom padding lets the last row scroll up from the
                // bottom edge, while items still draw inside the padded area.
                activity.binding.rvDraft.setClipToPadding(false)
                activity.binding.rvDraft.setPadding(0, 0, 0, ScreenUtil.dpToPx(50.0f))
                // One selector instance is shared three ways: it is stored on the activity, set as
                // the page context's folder listener and added as the list's touch listener. Drag
                // state seen by the page is therefore the same object the list feeds.
                val dragListener = RecyclerDragSelector(adapter)
                dragListener.mode = 1
                activity.draftDragSelectListener = dragListener
                activity.pageContext.folderListener = activity.draftDragSelectListener
                activity.binding.rvDraft.addOnItemTouchListener(activity.draftDragSelectListener!!)
                adapter.listener = activity.pageContext.itemClickListener
            }
            16 -> {
                val ctx = target as PurchasePageContext
                ctx.viewUpdateHub.alignHandler.start(null)
            }
            17 -> {
                val ctx = target as BaseResultPageContext
                // closing is reset before the event is dispatched, so handlers of the event see
                // the page as not closing.
                ctx.closing = false
                ctx.dispatchEvent(Event.EventPresets.SCALE)
            }
            18 -> {
                val loop = target as ExportProgressController
                loop.scheduleLevelStep()
            }
            19 -> {
                val anim = target as DialogRateUsBinding
                val rating = RateUsDialog.defaultRating
                anim.lottieAnimView.playAnimation()
            }
            20 -> {
                val info = target as TutorialInfo
                // Removing the id lets the same tutorial be requested again; an id not in the
                // collection changes nothing.
                TutorialResManager.pendingIds.remove(info.tutorialId)
            }
            21 -> {
                // A null target makes this action do nothing. Otherwise the wrapped runnable runs
                // synchronously on this thread.
                val runnable = target as Runnable?
                runnable?.run()
            }
            22 -> {
                val mgr = target as FilterResManager
                mgr.download(
                    201301.toString(),
                    FilterResManager.getResFilePath("SoftFocus/SOF_F02.jpg"),
                    false
                )
            }
            23 -> {
                val serverTask = target as ServerTask
                ThreadUtil.checkThread()
                RemovalProcessor.handleServerTask(serverTask)
            }
            24 -> {
                val loader = target as PhotoFrameArtConfigLoader
                loader.loaded = true
            }
            25 -> {
                val mgr = target as TaskQueue
                // Loads the bundled texture list, then reports back on the main thread.
                var failed = false
                try {
                    try {
                        val json = util.CommonUtils.readAssetString("module_frame/texture/bg_texture_res.json")
                        @Suppress("UNCHECKED_CAST")
                        val resList = JsonUtils.fromJsonList(json, TextureResInfo::class.java) as List<TextureResInfo>
                        // Every parsed item is queued in order, while the cache is keyed by
                        // fileName. Two entries with the same name both stay pending, but only the
                        // later one remains in the cache.
                        mgr.pending.addAll(resList)
                        for (r in resList) {
                            mgr.cache.put(r.fileName, r)
                        }
                    } catch (e: Exception) {
                        Log.e("WallTextureResInfoMan", "loadAsync: ", e)
                        failed = true
                    }
                } catch (t: Throwable) {
                    // Errors that are not Exceptions skip the inner catch. The callback is still
                    // posted before the error is rethrown, so the main thread is told even then.
                    MainThread.handler.post(TaskRunner(mgr, 28))
                    throw t
                }
                // Exactly one callback is posted, on failure as on success; each marks the queue as
                // run (TaskRunner 28), the only case that takes a TaskQueue.
                if (failed) {
                    MainThread.handler.post(TaskRunner(mgr, 28))
                } else {
                    MainThread.handler.post(TaskRunner(mgr, 28))
                }
            }
            26 -> {
                val exporter = target as GLVideoExporter
                // Exports the audio track: it reads PCM from the listener, encodes it to AAC and
                // signals the muxer side through muxerLock. With no audio configured the body is
                // skipped, but the finally block still marks audio as drained.
                try {
                    if (exporter.exportConfig!!.hasAudio) {
                        try {
                            exporter.frameSource = exporter.exportListener!!.init()
                        } catch (exception: Exception) {
                            // Each setup failure sets state 2 under stateLock, reports an error
                            // code and returns. Code 1004 is used for the audio input and 1003 for
                            // every encoder step, and the finally block still runs.
                            Log.e("GLVideoExporter", "runExport: ", exception)
                            synchronized(exporter.stateLock) {
                                exporter.state = 2
                            }
                            exporter.reportError(1004, "audioInput init error.", exception, null)
                            return
                        }
                        val format = MediaFormat.createAudioFormat(
                            "audio/mp4a-latm",
                            exporter.frameSource!!.sampleRate,
                            exporter.frameSource!!.channelCount
                        )
                        // AAC Low Complexity profile. The bitrate comes from the export config;
                        // channel mask, PCM encoding and channel count come from the frame source.
                        format.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                        format.setInteger("channel-mask", exporter.frameSource!!.channelMask)
                        format.setInteger("bitrate", exporter.exportConfig!!.aBitRate)
                        format.setInteger("pcm-encoding", exporter.frameSource!!.pcmEncoding)
                        format.setInteger("channel-count", exporter.frameSource!!.channelCount)
                        // The largest input buffer is sized for 5120 frames; for example, 4 bytes
                        // per frame (16-bit stereo) gives 20480 bytes.
                        format.setInteger(
                            MediaFormat.KEY_MAX_INPUT_SIZE,
                            exporter.frameSource!!.bytesPerFrame * 5120
                        )
                        try {
                            exporter.audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm")
                        } catch (exception: Exception) {
                            Log.e("GLVideoExporter", "runExport: ", exception)
                            synchronized(exporter.stateLock) {
                                exporter.state = 2
                            }
                            exporter.exportListener!!.release()
                            exporter.reportError(1003, "audio mediaCodec create failed.", exception, null)
                            return
                        }
                        try {
                            exporter.audioEncoder!!.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                        } catch (exception: Exception) {
                            Log.e("GLVideoExporter", "runExport: ", exception)
                            synchronized(exporter.stateLock) {
                                exporter.state = 2
                            }
                            exporter.exportListener!!.release()
                            exporter.reportError(1003, "audio mediaCodec configure failed.", exception, null)
                            return
                        }
                        try {
                            exporter.audioEncoder!!.start()
                            // After start the thread pauses 200 ms before the first input is
                            // queued; an interrupt here counts as a start failure.
                            Thread.sleep(200)
                        } catch (exception: Exception) {
                            Log.e("GLVideoExporter", "runExport: ", exception)
                            synchronized(exporter.stateLock) {
                                exporter.state = 2
                            }
                            exporter.exportListener!!.release()
                            exporter.reportError(1003, "audio mediaCodec start failed.", exception, null)
                            return
                        }

                        // Timestamps are derived from the frames queued so far: pts in µs =
                        // frameCount × 1,000,000 / sampleRate, so the first buffer is at 0.
                        exporter.frameCount = 0
                        exporter.audioBufferInfo = MediaCodec.BufferInfo()
                        var duration = (exporter.frameCount * 1000000L) / exporter.frameSource!!.sampleRate

                        // Feeds input while the export is still running (state 1) and the next
                        // timestamp is below the configured duration. A negative index means no
                        // buffer was free within 1000 µs, and the loop simply tries again.
                        while (exporter.state == 1 && duration < exporter.exportConfig!!.durationUs) {
                            val index = exporter.audioEncoder!!.dequeueInputBuffer(1000L)
                            if (index >= 0) {
                                val buf = exporter.audioEncoder!!.inputBuffers[index]
                                buf.clear()
                                val sampleSizeLocal = exporter.frameSource!!.bytesPerFrame
                                val sampleRateLocal = exporter.frameSource!!.sampleRate
                                val sampleCount = IntArray(1)
                                // decode fills the buffer and writes the byte count it produced
                                // into sampleCount[0]; that many bytes are queued at the current
                                // pts.
                                exporter.exportListener!!.decode(buf, sampleCount, duration)
                                exporter.audioEncoder!!.queueInputBuffer(index, 0, sampleCount[0], duration, 0)
                                synchronized(exporter.muxerLock) {
                                    // audioStarted is set and waiters are woken after every queued
                                    // buffer, not just the first, so a thread waiting on muxerLock
                                    // is released once any audio is in.
                                    exporter.audioStarted = true
                                    (exporter.muxerLock as Object).notifyAll()
                                }
                                // Bytes are converted to frames to advance the clock. At 44100 Hz
                                // and 4 bytes per frame, 4096 bytes add 1024 frames and move the
                                // pts to 1024 × 1,000,000 / 44100, truncated to 23219 µs.
                                exporter.frameCount += sampleCount[0] / sampleSizeLocal
                                val nextPts = (exporter.frameCount * 1000000L) / sampleRateLocal
                                duration = nextPts
                            }
                        }
                        // End of stream is queued once, at pts durationUs, as soon as an input
                        // buffer is free. If the state leaves 1 first, no end-of-stream flag is
                        // sent.
                        while (exporter.state == 1) {
                            val index = exporter.audioEncoder!!.dequeueInputBuffer(1000L)
                            if (index < 0) {
                                continue
                            }
                            exporter.audioEncoder!!.queueInputBuffer(index, 0, 0, exporter.exportConfig!!.durationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            synchronized(exporter.muxerLock) {
                                (exporter.muxerLock as Object).notifyAll()
                            }
                            break
                        }
                        exporter.exportListener!!.release()
                    }
                } catch (throwable: Throwable) {
                    // Any other error, including a null from one of the asserted fields, sets
                    // state 2 and releases the listener before reporting code 1006.
                    Log.e("GLVideoExporter", "runExport: ", throwable)
                    synchronized(exporter.stateLock) {
                        exporter.state = 2
                    }
                    exporter.exportListener!!.release()
                    exporter.reportError(1006, "未知异常", throwable, null)
                } finally {
                    synchronized(exporter.muxerLock) {
                        // audioDrained is set on every path (success, early return or error), and
                        // waiters are woken so they do not block on audio that will not come.
                        exporter.audioDrained = true
                        (exporter.muxerLock as Object).notifyAll()
                    }
                }
            }
            27 -> {
                val thread = target as RenderThread
                try {
                    // The context is detached from this thread before its surface is released, and
                    // the core is released last. A failure at any step is only logged.
                    thread.eglCore.makeNothingCurrent()
                    thread.eglCore.releaseSurface(thread.eglSurface)
                    thread.eglCore.release()
                } catch (e: Exception) {
                    Log.e("GLHandlerThreadEnv", "release: ", e)
                }
            }
            28 -> {
                val controller = target as PreviewController
                // Each listener gets TuneEditTask action 15 posted to its own handler, so those
                // run later on their threads. The frame at the current position is rendered right
                // away on this one.
                for (listener in controller.listeners) {
                    listener.handler.post(TuneEditTask(listener, 15))
                }
                controller.renderFrame(controller.position, false, true, null)
            }
            else -> {
                // Sets up an EGL context on the calling thread. A 1×1 pbuffer surface lets GL
                // calls run without a window, and the holder keeps the core and surface and gets a
                // fresh ContextThreadLocal.
                val holder = target as EglContextHolder
                holder.eglCore = EglCore()
                val surf: EGLSurface = holder.eglCore!!.createPbufferSurface(1, 1)
                holder.eglSurface = surf
                holder.eglCore!!.makeCurrent(surf)
                holder.contextLocal = ContextThreadLocal()
            }
        }
    }
}
