/*
 * Runs one of many small UI, media and model actions when posted, picking the action by the
 * integer opcode fixed at construction and casting the captured target and argument to the types
 * that branch expects. Every branch casts without checking, so each caller must pair an opcode
 * with matching target and argument types or run() throws ClassCastException. Some branches start
 * further work: opcode 13 hands off to a CallbackTask or a DispatchRunnable4, and branches 9 and
 * 24 post UiActionTask runnables onto views, so one dispatch can set off a chain across these task
 * classes. Branches that touch views must run on the thread that owns those views, as Android
 * requires. Any opcode without its own branch, such as 0, 1, 4, 8 or 27, falls through to the VIP
 * overlay slide-in animation.
 */
package app.dispatch7

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import app.selneTro.VisualizeTuneRegionNode
import app.camera.histogram.HistogramPanelView
import app.camera.top2.DslrCameraTopRatioHolder
import app.camera.watermark.PreviewSurfaceListener
import app.camera.watermark.WatermarkPreviewPresenter
import app.common2.EditModeController
import app.context.ThreadUtil
import callbacks.CallbackInvoker
import app.beauty.preset.scaleAndOffset
import app.dispatch6.CallbackTask
import app.dispatch6.DispatchRunnable4
import app.editor.PortraitMenuState
import app.editor.frame.FrameGestureHandler
import app.editor.frame.BaseFrameController
import app.frame.FrameResCache
import app.helper.UiHelper
import files.FileBytesReader
import app.media5.MediaInfo
import app.media3.GeometryUtils
import app.page.panel.PanelState
import app.preview3.PreviewController
import app.render3.AudioEncoder
import app.task2.TaskFailureHolder
import app.task4.MediaExporter
import app.tasks2.RecipeManager
import util.MainThread
import app.toast.ToastUtils
import app.util3.StorageInfo
import app.zalvavo.TranslationAnimListener
import app.zalvavo.VipOverlayController
import analytics2.Analytics
import action.ActionHandler
import crop.CropPageBase
import com.weltetec.depthEditor.app.page.cyriLix.render.CropPreviewNode
import lens.download.LensDownloadCallback
import page.edit.portrait.PortraitMenu
import pool.Consumer
import preview3.AudioMixerHolder
import share.ShareHelper
import tracking.BeautyTracker
import util.StringConcatHelper
import util.timed.AndroidVersion
import util.timed.ValueSource
import util2.FileUtils2
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixPreviewNode
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRegionVisualizerModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.databinding.PageEditOverlayUsingMibeTroViewBinding
import com.prilaren.vavcomposition.audio.AudioMixer
import java.io.File
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

// Posted Runnable that performs one of several UI/model actions, chosen by opcode,
// on a captured target and an optional argument.
class RunnableDispatcher(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each call runs exactly one branch. Nothing is cached between calls, so posting the same
     * instance twice repeats its action with the same target and argument.
     */
    override fun run() {
        when (opcode) {
            // Reads the source's current value once and hands it to the listener. This branch does
            // not subscribe the listener to later values.
            2 -> {
                val holder = target as ValueSource
                val listener = argument as ValueSource.Listener
                listener.onValue(holder.currentValue())
            }
            // The args object carries both operands, and they are passed to handle as first then
            // second, in that order.
            3 -> {
                val args = target as ActionHandler.ActionArgs
                val model = argument as ActionHandler
                model.handle(args.first, args.second)
            }
            // Passes the token to the failure listener kept on the holder. The argument must be a
            // non-null String, or the cast throws before the listener is reached.
            5 -> {
                val holder = target as TaskFailureHolder
                val token = argument as String
                val sdkInt = AndroidVersion.sdkInt
                holder.listener.onFailure(token)
            }
            // Casting to Function1<*, *> checks only that the target is a function. The further
            // cast to (Int?) -> Unit is unchecked because of type erasure, so a wrong parameter
            // type only fails when the function is actually called. Ref.IntRef is a mutable box
            // shared by reference, so any change made inside invokeWithCount is seen by whoever
            // created the counter.
            6 -> {
                val listener = target as Function1<*, *>
                val counter = argument as Ref.IntRef
                CallbackInvoker.invokeWithCount(listener as (Int?) -> Unit, counter)
            }
            // A non-null success callback runs first, and the purchase handler is hidden
            // afterwards. A null argument goes straight to hiding.
            7 -> {
                val pageContext = target as BaseAlbumPageContext<*>
                val onSuccess = argument as Runnable?
                onSuccess?.run()
                pageContext.purchaseHandler.hide()
            }
            // Nothing happens if the context is gone or the presenter has no binding. Otherwise
            // the host's time label and seek bar are set up when a host with a binding exists, and
            // a new preview TextureView is created whether or not a host exists.
            9 -> {
                val presenter = target as WatermarkPreviewPresenter
                val ctx = argument as Context
                if (!UiHelper.isContextGone(ctx) && presenter.binding != null) {
                    val host = presenter.playbackHost
                    if (host != null) {
                        // The label gets formatTime(totalDuration / 1000) while the seek bar max
                        // takes totalDuration itself. For example, a durationS of 5_000_000 gives
                        // totalDuration 5000, a formatTime argument of 5 and a seek bar max of
                        // 5000.
                        val totalDuration = presenter.mediaInfo.durationS / 1000L
                        val hostPresenter = host.presenter
                        val hostBinding = hostPresenter.binding
                        if (hostBinding != null) {
                            hostBinding.tvTimeWhole.setText(WatermarkPreviewPresenter.formatTime(totalDuration / 1000L))
                            hostPresenter.binding.seekBarProgress.setMax(totalDuration.toInt())
                        }
                    }
                    // A new TextureView is created on each run and stored on the presenter,
                    // replacing its earlier reference.
                    val textureView = TextureView(ctx)
                    presenter.textureView = textureView
                    // Index 0 puts the view beneath the container's other children, and the -1, -1
                    // layout params are MATCH_PARENT in both directions.
                    presenter.binding.rlContainer.addView(textureView, 0, ViewGroup.LayoutParams(-1, -1))
                    // The follow-up UiActionTask (7) goes through the view's own post queue, so it
                    // runs later rather than inside this call.
                    presenter.textureView.post(androidx.activity.UiActionTask(presenter, 7))
                    // The surface listener is attached after the view is in the hierarchy. Surface
                    // availability then reaches the presenter through PreviewSurfaceListener.
                    presenter.textureView.setSurfaceTextureListener(PreviewSurfaceListener(presenter))
                }
            }
            // Detaches the ratio overlay's root view from the given parent and clears the holder's
            // reference. Because of the !! the holder must still hold a binding, so a second run
            // for the same holder throws NullPointerException.
            10 -> {
                val holder = argument as DslrCameraTopRatioHolder
                val rootView = target as ViewGroup
                val ratioBinding = holder.binding
                rootView.removeView(ratioBinding!!.getRoot())
                holder.binding = null
            }
            // The project is saved first, and only then are the three derived files of the media
            // bean deleted: with-watermark, no-effect and original-effect.
            11 -> {
                val manager = target as CameraMediaManager
                val mediaBean = argument as CameraMediaBean
                manager.saveProject()
                FileUtils2.deletePath(mediaBean.withCameraWatermarkPath)
                FileUtils2.deletePath(mediaBean.noEffectPath)
                FileUtils2.deletePath(mediaBean.originalEffectPath)
            }
            // Measures the loudness of a PCM buffer in decibels relative to one sample unit and
            // reports it to the level listener at most about every 100 ms. For example, bytes
            // 0x10, 0x00, 0xF0, 0xFF are the samples 16 and -16. Their squares sum to 512, the
            // mean is 256, the root is 16, and 20 * log10(16) is about 24.08 dB.
            12 -> {
                val recorder = target as AudioEncoder
                val samples = argument as ByteArray
                val companion = AudioEncoder.Companion
                var sumSquares = 0.0
                var i = 0
                // 16-bit little-endian PCM samples
                while (i < samples.size) {
                    // The low byte comes first and the high byte is shifted up by 8. toShort
                    // reinterprets the 16-bit value as signed, so 0xF0, 0xFF becomes 0xFFF0, which
                    // is -16.
                    val sample = ((samples[i].toInt() and 0xFF) or ((samples[i + 1].toInt() and 0xFF) shl 8)).toShort()
                    // Short times Short is computed as Int in Kotlin. The largest square,
                    // 1,073,741,824 for -32768, still fits, so the sum does not overflow per
                    // sample.
                    sumSquares += (sample * sample).toDouble()
                    i += 2
                }
                // The mean is taken over samples.size / 2 samples, which is the number of 16-bit
                // values, not bytes.
                val rmsDb = 20.0 * Math.log10(Math.sqrt(sumSquares / (samples.size / 2)))
                // The level is computed for every buffer but delivered only when more than 100 ms
                // have passed since the last delivery. lastLevelTime is updated after the listener
                // returns, so a throwing listener leaves the old time in place.
                if (recorder.levelListener != null && System.currentTimeMillis() - recorder.lastLevelTime > 100L) {
                    recorder.levelListener!!.onLevel(rmsDb.toFloat())
                    recorder.lastLevelTime = System.currentTimeMillis()
                }
            }
            13 -> {
                val exporter = target as MediaExporter
                val mediaInfo = argument as MediaInfo
                val instance = MediaExporter.INSTANCE
                // Free space is checked against the source file's size before anything is queued.
                // On failure the exporter gets opcode 21 on the main thread, FileBytesReader.reset is
                // called, a toast is shown, and no export task is started.
                if (!StorageInfo.hasEnoughSpace(File(mediaInfo.filePath).length())) {
                    ThreadUtil.postOnMain(DispatchRunnable4(exporter, 21))
                    FileBytesReader.reset()
                    ToastUtils.show(2131887806)
                } else {
                    // When there is enough space, the exporter and media info go unchanged into a
                    // CallbackTask built with 5, which runs through MainThread.runAsync.
                    MainThread.runAsync(CallbackTask(5, exporter, mediaInfo))
                }
            }
            // Releases the preview's AudioTrack and audio mixer and nulls each field, so a later
            // run skips whichever is already gone. The latch travels in slot 0 of an array, and a
            // null slot means nobody waits for this release.
            14 -> {
                val controller = target as PreviewController
                @Suppress("UNCHECKED_CAST") val doneHolder = argument as Array<CountDownLatch?>
                val debug = PreviewController.DEBUG
                try {
                    val track: AudioTrack? = controller.audioTrack
                    if (track != null) {
                        track.release()
                        controller.audioTrack = null
                    }
                    // If audioStage is not an AudioMixerHolder, this cast throws inside the try.
                    // The track has already been released by then, the latch is still counted down
                    // in finally, and the exception then leaves run().
                    val audioStage = controller.audioStage as AudioMixerHolder
                    val mixer: AudioMixer? = audioStage.mixer
                    if (mixer != null) {
                        mixer.release()
                        audioStage.mixer = null
                    }
                } finally {
                    // Counting down in finally releases any thread blocked on this latch even when
                    // a release call throws, so such a thread is not left waiting.
                    val done = doneHolder[0]
                    done?.countDown()
                }
            }
            15 -> {
                // Copies the values into the node's existing transform model through
                // copyValueFrom. The argument object itself is never stored on the node.
                val node = target as CyriLixPreviewNode
                val model = argument as PositionTransformModel
                node.transformModel.copyValueFrom(model)
            }
            16 -> {
                // Same pattern as the transform branch: the node keeps its own CropModel instance
                // and only takes values from the argument.
                val node = target as CropPreviewNode
                val model = argument as CropModel
                node.cropModel.copyValueFrom(model)
            }
            // A null or unknown recipe id finds no recipe and nothing changes. Otherwise the
            // preset model's recipe id is set to "PRESET_PARAMS_NONE" before the recipe is applied
            // with false, in that order.
            17 -> {
                val pageContext = target as BaseEditPageContext
                val recipeId = argument as String?
                val recipe: RecipeBean? = RecipeManager.instance.findRecipe(recipeId)
                if (recipe != null) {
                    pageContext.renderModel.getPresetModel().setRecipeId("PRESET_PARAMS_NONE")
                    pageContext.serviceManager.presetPanelController.applyRecipe(recipe, false)
                }
            }
            // Stores the selected category, then opens the panel whose category string matches.
            // TextUtils.equals compares exactly and case-sensitively, so only "Makeup" with a
            // capital M reaches the makeup page. A category that matches nothing is still stored
            // and the preview is still refreshed.
            18 -> {
                val state = target as PortraitMenuState
                val category = argument as String
                state.selectedParamsId = category
                val ctx = state.context
                // Each panel is shown only when it is not already visible, and its tracker or
                // analytics call fires only on that first show. Selecting an open category again
                // therefore records nothing.
                if (TextUtils.equals(category, "oc beauty")) {
                    if (!ctx.serviceManager.portraitPresetEditor.visible) {
                        ctx.serviceManager.portraitPresetEditor.show2()
                        BeautyTracker.clickBeauty("\u9884\u8bbe")
                    }
                } else if (TextUtils.equals(category, "shape")) {
                    if (!ctx.serviceManager.faceSelectModel.visible) {
                        ctx.serviceManager.faceSelectModel.show2()
                        BeautyTracker.clickBeauty("\u5851\u5f62")
                    }
                } else if (TextUtils.equals(category, "skin")) {
                    if (!ctx.serviceManager.faceBeautyMenu.visible) {
                        ctx.serviceManager.faceBeautyMenu.show2()
                        BeautyTracker.clickBeauty("\u9762\u90e8")
                    }
                } else if (TextUtils.equals(category, "touch up")) {
                    if (!ctx.serviceManager.beautyTouchUpState.visible) {
                        ctx.serviceManager.beautyTouchUpState.show2()
                        BeautyTracker.clickBeauty("\u4e94\u5b98\u7acb\u4f53")
                    }
                } else if (TextUtils.equals(category, "thick")) {
                    if (!ctx.serviceManager.norbeVoState.visible) {
                        ctx.serviceManager.norbeVoState.show2()
                        BeautyTracker.clickBeauty("\u9762\u90e8\u4e30\u76c8")
                    }
                } else if (TextUtils.equals(category, "Makeup")) {
                    if (!ctx.serviceManager.makeupMenuPage.visible) ctx.serviceManager.makeupMenuPage.show2()
                    // Unlike the show call, this preference write runs on every "Makeup"
                    // selection, even when the page is already visible. The key is built from the
                    // prefix and the category string.
                    SpHelper.putValue(true, StringConcatHelper.concatStrings("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_", category))
                } else if (TextUtils.equals(category, "manual beauty")) {
                    if (!ctx.serviceManager.manualBeautyPage.visible) {
                        Analytics.event("\u7f16\u8f91\u9875_\u7f8e\u989c_\u624b\u52a8\u7f8e\u989c_\u70b9\u51fb")
                        ctx.serviceManager.manualBeautyPage.show2()
                    }
                    // The "manual beauty" flag is set on every selection. The analytics event
                    // fires only when the page was hidden.
                    SpHelper.putValue(true, StringConcatHelper.concatStrings("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_", category))
                } else if (TextUtils.equals(category, "skin color")) {
                    if (!ctx.serviceManager.skinColorEditor.visible) {
                        Analytics.event("\u7f16\u8f91\u9875_\u4eba\u50cf_\u80a4\u8272_\u8fdb\u5165")
                        ctx.serviceManager.skinColorEditor.show2()
                    }
                    // The "skin color" flag is set on every selection, regardless of the editor's
                    // visibility.
                    SpHelper.putValue(true, StringConcatHelper.concatStrings("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_", category))
                }
                // The preview refresh runs for every category, matched or not.
                PanelState.refreshPreview()
            }
            // Same category handling as opcode 18, but applied to PortraitMenu and its
            // pageContext. A change to one category here needs the same change in branch 18 to
            // keep the two menus alike.
            19 -> {
                val portraitMenu = target as PortraitMenu
                val category = argument as String
                portraitMenu.selectedParamsId = category
                val ctx = portraitMenu.pageContext
                if (TextUtils.equals(category, "oc beauty")) {
                    if (!ctx.serviceManager.portraitPresetEditor.visible) {
                        ctx.serviceManager.portraitPresetEditor.show2()
                        BeautyTracker.clickBeauty("\u9884\u8bbe")
                    }
                } else if (TextUtils.equals(category, "shape")) {
                    if (!ctx.serviceManager.faceSelectModel.visible) {
                        ctx.serviceManager.faceSelectModel.show2()
                        BeautyTracker.clickBeauty("\u5851\u5f62")
                    }
                } else if (TextUtils.equals(category, "skin")) {
                    if (!ctx.serviceManager.faceBeautyMenu.visible) {
                        ctx.serviceManager.faceBeautyMenu.show2()
                        BeautyTracker.clickBeauty("\u9762\u90e8")
                    }
                } else if (TextUtils.equals(category, "touch up")) {
                    if (!ctx.serviceManager.beautyTouchUpState.visible) {
                        ctx.serviceManager.beautyTouchUpState.show2()
                        BeautyTracker.clickBeauty("\u4e94\u5b98\u7acb\u4f53")
                    }
                } else if (TextUtils.equals(category, "thick")) {
                    if (!ctx.serviceManager.norbeVoState.visible) {
                        ctx.serviceManager.norbeVoState.show2()
                        BeautyTracker.clickBeauty("\u9762\u90e8\u4e30\u76c8")
                    }
                } else if (TextUtils.equals(category, "Makeup")) {
                    if (!ctx.serviceManager.makeupMenuPage.visible) ctx.serviceManager.makeupMenuPage.show2()
                    SpHelper.putValue(true, StringConcatHelper.concatStrings("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_", category))
                } else if (TextUtils.equals(category, "manual beauty")) {
                    if (!ctx.serviceManager.manualBeautyPage.visible) {
                        Analytics.event("\u7f16\u8f91\u9875_\u7f8e\u989c_\u624b\u52a8\u7f8e\u989c_\u70b9\u51fb")
                        ctx.serviceManager.manualBeautyPage.show2()
                    }
                    SpHelper.putValue(true, StringConcatHelper.concatStrings("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_", category))
                } else if (TextUtils.equals(category, "skin color")) {
                    if (!ctx.serviceManager.skinColorEditor.visible) {
                        Analytics.event("\u7f16\u8f91\u9875_\u4eba\u50cf_\u80a4\u8272_\u8fdb\u5165")
                        ctx.serviceManager.skinColorEditor.show2()
                    }
                    SpHelper.putValue(true, StringConcatHelper.concatStrings("SP_KEY_HAS_CLICK_PORTRAIT_TAB_PREFIX_", category))
                }
                PanelState.refreshPreview()
            }
            20 -> {
                val model = target as EditModeController
                val loadedProject = argument as PrjFileModel
                model.pageContext
                loadedProject.renderModel.getApertureModel().getFocus()
            }
            21 -> {
                val callback = target as LensDownloadCallback
                val lensId = argument as String
                // Drops the lens id from the download manager's pending entries.
                callback.manager.pending.remove(lensId)
            }
            // Replaces the page's model map contents with the argument's entries using clear then
            // putAll. Keys missing from the argument do not survive, and the page keeps its own
            // map instance, so later edits to the argument map do not reach it. The beauty panel
            // opens only after the map is filled.
            22 -> {
                val page = target as ManualBeautyPage
                @Suppress("UNCHECKED_CAST") val models = argument as HashMap<Int, com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel>
                page.lanvaVoModels.clear()
                page.lanvaVoModels.putAll(models)
                page.openBeautyPanel()
            }
            23 -> {
                val view = target as AccurateOKRuleView
                val panel = argument as BeautyPresetPanel
                val page = panel.page as PortraitPresetEditor
                // The ruler range is set before the value, so the value is placed within the
                // 0..100 range.
                view.updateRange(2.0f, 0, 100)
                // The preset type selects which field of the preset model feeds the ruler. Any
                // type other than SHAPE, SKIN or MAKEUP reads lut.
                val value = when (page.presetType) {
                    PortraitPresetEditor.PresetType.SHAPE -> page.adjustValues.beautyPresetModel.shape
                    PortraitPresetEditor.PresetType.SKIN -> page.adjustValues.beautyPresetModel.skin
                    PortraitPresetEditor.PresetType.MAKEUP -> page.adjustValues.beautyPresetModel.makeup
                    else -> page.adjustValues.beautyPresetModel.lut
                }
                view.setValue(value)
                // The start point is 50 for SHAPE, SKIN and MAKEUP and 80 for every other preset
                // type.
                val start = when ((panel.page as PortraitPresetEditor).presetType) {
                    PortraitPresetEditor.PresetType.SHAPE,
                    PortraitPresetEditor.PresetType.SKIN,
                    PortraitPresetEditor.PresetType.MAKEUP -> 50
                    else -> 80
                }
                view.setStartPointValue(start)
            }
            24 -> {
                // Fits the frame's clip area to the selected frame's content rect.
                val h = target as FrameGestureHandler
                val item = argument as FrameListItemBean?
                val binding = h.contentBinding ?: return
                // A null item or an origin frame skips all fitting. The edit board is hidden and
                // gesture events are cancelled instead.
                if (item != null && !item.isOriginFrame) {
                    val state = h.frameState
                    if (!item.isOriginFrame) {
                        val resCache = FrameResCache.Holder.INSTANCE
                        // Three exclusive cases are chosen by frame id: a resource present in the
                        // cache, "w13" or "w10". Any other id changes no rect but still posts the
                        // follow-up task. The cache is probed with state.frameId but read with
                        // item.id, so both must name the same entry for the rect to be set.
                        val isCcdFrame = resCache.hasResource(state.frameId)
                        val isSquareLiner = "w13" == state.frameId
                        val isInsetLiner = "w10" == state.frameId
                        val posModel = state.framePosModel
                        val clip = state.frameEditor
                        if (isCcdFrame) {
                            var areaWidth = state.viewWidth
                            // The area height excludes the top and bottom margins, so all box
                            // coordinates are relative to the area below the top margin. marginTop
                            // is added back when the center is built.
                            var areaHeight = state.viewHeight - state.marginTop - state.marginBottom
                            val info = resCache.getResource(item.id)
                            // The rect is recomputed only when resource info exists and the clip
                            // has not been changed. Otherwise the current rect stays.
                            if (info != null && !clip.changed) {
                                val width = info.width
                                val height = info.height
                                val outputSize = state.cropSize
                                val outputWidth = outputSize.width
                                val outputHeight = outputSize.height
                                val widthF = width.toFloat()
                                // The content size is the ratio span times the bitmap size. For
                                // example, width 1000 with leftRatio 0.1 and rightRatio 0.9 gives
                                // contentWidth 800.
                                val contentWidth = ((info.rightRatio - info.leftRatio) * widthF).toInt()
                                val heightF = height.toFloat()
                                val contentHeight = ((info.bottomRatio - info.topRatio) * heightF).toInt()
                                val originY: Float
                                val spanY: Float
                                val top: Float
                                val left: Float
                                val right: Float
                                val endRatioY: Float
                                // The rotated fit applies only when the resource asks for it and
                                // the output and content orientations differ, which makes the
                                // product negative. For example, output 1080x1920 gives 840 and
                                // content 800x600 gives -200, so the product is negative and the
                                // rotated branch runs.
                                if (info.isNeedFitRotate && (outputHeight - outputWidth) * (contentHeight - contentWidth) < 0) {
                                    val offsetY: Int
                                    val offsetX: Int
                                    // The bitmap is fitted with width and height swapped and
                                    // centered along the longer side, using integer division. For
                                    // example, an area of 1000x2000 against a bitmap of 1000x800
                                    // compares 2.0 with 1.25, giving fitted = 1000 * 1000 / 800 =
                                    // 1250 and offsetY = (2000 - 1250) / 2 = 375.
                                    if (areaHeight * 1.0f / areaWidth > widthF * 1.0f / heightF) {
                                        val fitted = width * areaWidth / height
                                        offsetY = ((areaHeight - fitted) / 2.0f).toInt()
                                        areaHeight = fitted
                                        offsetX = 0
                                    } else {
                                        val fitted = height * areaHeight / width
                                        offsetX = ((areaWidth - fitted) / 2.0f).toInt()
                                        areaWidth = fitted
                                        offsetY = 0
                                    }
                                    // With rotation, each content ratio lands on the other axis.
                                    // Counter-clockwise, top comes from 1 - rightRatio, left and
                                    // right from topRatio and bottomRatio, and bottom from 1 -
                                    // leftRatio. Clockwise mirrors this: top from leftRatio, left
                                    // and right from 1 - bottomRatio and 1 - topRatio, and bottom
                                    // from rightRatio.
                                    if (!info.isFitDirectionClockWise) {
                                        originY = offsetY.toFloat()
                                        spanY = areaHeight.toFloat()
                                        top = (1.0f - info.rightRatio) * spanY + originY
                                        val originX = offsetX.toFloat()
                                        val spanX = areaWidth.toFloat()
                                        left = info.topRatio * spanX + originX
                                        right = info.bottomRatio * spanX + originX
                                        endRatioY = 1.0f - info.leftRatio
                                    } else {
                                        originY = offsetY.toFloat()
                                        spanY = areaHeight.toFloat()
                                        top = info.leftRatio * spanY + originY
                                        val originX = offsetX.toFloat()
                                        val spanX = areaWidth.toFloat()
                                        left = (1.0f - info.bottomRatio) * spanX + originX
                                        right = (1.0f - info.topRatio) * spanX + originX
                                        endRatioY = info.rightRatio
                                    }
                                } else {
                                    val offsetY: Int
                                    val offsetX: Int
                                    // The unrotated fit compares the area aspect with height /
                                    // width. For example, an area of 1000x1500 against a 1000x1000
                                    // bitmap compares 1.5 with 1, giving fitted 1000 and offsetY
                                    // 250.
                                    if (areaHeight * 1.0f / areaWidth > heightF * 1.0f / widthF) {
                                        val fitted = height * areaWidth / width
                                        offsetY = ((areaHeight - fitted) / 2.0f).toInt()
                                        areaHeight = fitted
                                        offsetX = 0
                                    } else {
                                        val fitted = width * areaHeight / height
                                        offsetX = ((areaWidth - fitted) / 2.0f).toInt()
                                        areaWidth = fitted
                                        offsetY = 0
                                    }
                                    originY = offsetY.toFloat()
                                    spanY = areaHeight.toFloat()
                                    top = info.topRatio * spanY + originY
                                    val originX = offsetX.toFloat()
                                    val spanX = areaWidth.toFloat()
                                    left = info.leftRatio * spanX + originX
                                    right = info.rightRatio * spanX + originX
                                    endRatioY = info.bottomRatio
                                }
                                // The bottom edge uses the same origin and span as top, with
                                // endRatioY picked by whichever branch ran above.
                                val bottom = endRatioY * spanY + originY
                                val boxWidthPx = (right - left).toInt()
                                val boxHeightPx = (bottom - top).toInt()
                                var boxHeight = boxHeightPx.toFloat()
                                var boxWidth = boxWidthPx.toFloat()
                                val outputHeightF = outputHeight.toFloat()
                                val outputWidthF = outputWidth.toFloat()
                                // The box is enlarged to the output aspect and never shrunk: the
                                // grown side is always at least its old length. For example, a
                                // 600x800 box against 1080x1920 output compares 1.33 with 1.78 and
                                // takes the else branch, so fittedHeight = 600 / 1080 * 1920 ≈
                                // 1066.7 and the ratio passed is about 1.33.
                                if (boxHeight * 1.0f / boxWidth > 1.0f * outputHeightF / outputWidthF) {
                                    val fittedWidth = boxHeight / outputHeightF * outputWidthF
                                    clip.applyRenderRatio(true, boxWidthPx, fittedWidth / boxWidth, boxHeightPx)
                                    boxWidth = fittedWidth
                                } else {
                                    val fittedHeight = boxWidth / outputWidthF * outputHeightF
                                    clip.applyRenderRatio(false, boxWidthPx, fittedHeight / boxHeight, boxHeightPx)
                                    boxHeight = fittedHeight
                                }
                                // Adding marginTop turns the area-relative center back into view
                                // coordinates before the clip rect is reset around it.
                                val center = PointF((right + left) / 2.0f, (top + bottom) / 2.0f + state.marginTop)
                                clip.resetRect(center, boxWidth, boxHeight)
                                state.frameWidth = boxWidth.toInt()
                                state.frameHeight = boxHeight.toInt()
                                // The stored frame position and size are truncated to Int from the
                                // float center and box size, so they may be up to a pixel smaller
                                // than the clip rect.
                                state.frameX = (center.x - boxWidth / 2.0f).toInt()
                                state.frameY = (center.y - boxHeight / 2.0f).toInt()
                                // The position matrix is reset to a clone of the identity array,
                                // so the shared constant itself is not handed to the model.
                                posModel.setMatrixValue(gl.util.GlUtil.IDENTITY_MATRIX.clone())
                                BaseFrameController.postFrameEvent()
                            }
                        } else if (isSquareLiner) {
                            var areaWidth = state.viewWidth
                            var areaHeight = state.viewHeight - state.marginTop - state.marginBottom
                            val minSide = Math.min(areaWidth, areaHeight)
                            // The square's side scales the area's shorter side by the normalized
                            // liner value. A normalized value of 0 gives (0 * 0.5 + 0.5) *
                            // minSide, so a minSide of 1000 gives a side of 500.
                            val side = Math.round((util.MathUtil.normalizeIntRange(state.frameModel2.getValue("watermark_liner") as Int,
                                -100, 100) * 0.5f + 0.5f) * minSide)
                            val outputSize = state.cropSize
                            val outputWidth = outputSize.width
                            val outputHeight = outputSize.height
                            val offsetY: Int
                            val offsetX: Int
                            // fitted works out to the shorter area side whenever minSide is
                            // nonzero, so this centers a minSide square inside the area.
                            if (areaHeight * 1.0f / areaWidth > 1.0f) {
                                val fitted = areaWidth * minSide / minSide
                                offsetY = ((areaHeight - fitted) / 2.0f).toInt()
                                areaHeight = fitted
                                offsetX = 0
                            } else {
                                val fitted = areaHeight * minSide / minSide
                                offsetY = 0
                                offsetX = ((areaWidth - fitted) / 2.0f).toInt()
                                areaWidth = fitted
                            }
                            val originY = offsetY.toFloat()
                            // The liner box is a square of the computed side centered in that
                            // region. Its edges sit (region - side) / 2 in from each border.
                            val top = (areaHeight - side) * 0.5f + originY
                            val originX = offsetX.toFloat()
                            val left = (areaWidth - side) * 0.5f + originX
                            val right = (areaWidth + side) * 0.5f + originX
                            val bottom = (areaHeight + side) * 0.5f + originY
                            val boxWidthPx = (right - left).toInt()
                            val boxHeightPx = (bottom - top).toInt()
                            var boxHeight = boxHeightPx.toFloat()
                            var boxWidth = boxWidthPx.toFloat()
                            val outputHeightF = outputHeight.toFloat()
                            val outputWidthF = outputWidth.toFloat()
                            if (boxHeight * 1.0f / boxWidth > 1.0f * outputHeightF / outputWidthF) {
                                val fittedWidth = boxHeight / outputHeightF * outputWidthF
                                clip.applyRenderRatio(true, boxWidthPx, fittedWidth / boxWidth, boxHeightPx)
                                boxWidth = fittedWidth
                            } else {
                                val fittedHeight = boxWidth / outputWidthF * outputHeightF
                                clip.applyRenderRatio(false, boxWidthPx, fittedHeight / boxHeight, boxHeightPx)
                                boxHeight = fittedHeight
                            }
                            val center = PointF((right + left) / 2.0f, (top + bottom) / 2.0f + state.marginTop)
                            clip.resetRect(center, boxWidth, boxHeight)
                            state.frameWidth = boxWidth.toInt()
                            state.frameHeight = boxHeight.toInt()
                            state.frameX = (center.x - boxWidth / 2.0f).toInt()
                            state.frameY = (center.y - boxHeight / 2.0f).toInt()
                            posModel.setMatrixValue(gl.util.GlUtil.IDENTITY_MATRIX.clone())
                            BaseFrameController.postFrameEvent()
                        } else if (isInsetLiner) {
                            val areaWidth = state.viewWidth
                            val areaHeight = state.viewHeight - state.marginTop - state.marginBottom
                            val minSide = Math.min(areaWidth, areaHeight)
                            val linerRatio = scaleAndOffset(1.0f,
                                util.MathUtil.normalizeIntRange(state.frameModel2.getValue("watermark_liner") as Int, -100, 100),
                                0.85f, 0.15f)
                            // The liner box width is the shorter side divided by linerRatio + 1.
                            // For example, minSide 1000 with linerRatio 0.25 gives side 800,
                            // sideHeight = round(800 / 234 * 204) = 697, and margin = 0.25 * 800 *
                            // 0.5 = 100.
                            val side = Math.round(minSide / (linerRatio + 1.0f))
                            var boxWidth = side.toFloat()
                            val sideHeight = Math.round(boxWidth / 234.0f * 204.0f)
                            val margin = linerRatio * boxWidth * 0.5f
                            val outputSize = state.cropSize
                            val outputWidth = outputSize.width
                            val outputHeight = outputSize.height
                            val offsetY: Int
                            val offsetX: Int
                            // The offsets center a square of the shorter side in the area, as in
                            // the "w13" case. The box then sits margin pixels in from that
                            // square's top-left corner rather than being centered.
                            if (areaHeight * 1.0f / areaWidth > 1.0f) {
                                offsetY = ((areaHeight - areaWidth) / 2.0f).toInt()
                                offsetX = 0
                            } else {
                                offsetX = ((areaWidth - areaHeight) / 2.0f).toInt()
                                offsetY = 0
                            }
                            val top = offsetY + margin
                            val left = offsetX + margin
                            val right = left + boxWidth
                            var boxHeight = sideHeight.toFloat()
                            val bottom = top + boxHeight
                            val outputHeightF = outputHeight.toFloat()
                            val outputWidthF = outputWidth.toFloat()
                            if (boxHeight * 1.0f / boxWidth > 1.0f * outputHeightF / outputWidthF) {
                                val fittedWidth = boxHeight / outputHeightF * outputWidthF
                                // The unrounded side and sideHeight are passed as the pixel sizes,
                                // while the ratio is based on the float width and height.
                                clip.applyRenderRatio(true, side, fittedWidth / boxWidth, sideHeight)
                                boxWidth = fittedWidth
                            } else {
                                val fittedHeight = boxWidth / outputWidthF * outputHeightF
                                clip.applyRenderRatio(false, side, fittedHeight / boxHeight, sideHeight)
                                boxHeight = fittedHeight
                            }
                            val center = PointF((right + left) / 2.0f, (top + bottom) / 2.0f + state.marginTop)
                            clip.resetRect(center, boxWidth, boxHeight)
                            state.frameWidth = boxWidth.toInt()
                            state.frameHeight = boxHeight.toInt()
                            state.frameX = (center.x - boxWidth / 2.0f).toInt()
                            state.frameY = (center.y - boxHeight / 2.0f).toInt()
                            posModel.setMatrixValue(gl.util.GlUtil.IDENTITY_MATRIX.clone())
                            BaseFrameController.postFrameEvent()
                        }
                    }
                    // Posted through the edit board's queue, this runs for every id that is not an
                    // origin frame, including ids that matched none of the three cases.
                    binding.editAreaBoard.post(androidx.activity.UiActionTask(h, 28))
                } else {
                    binding.editAreaBoard.setVisibility(View.INVISIBLE)
                    binding.gestureControlView.setCancelEvent(true)
                }
            }
            25 -> {
                // The page keeps its own crop model and takes the argument's values through
                // copyValueFrom.
                val page = target as CropPageBase
                val cropModel = argument as CropModel
                page.cropModel.copyValueFrom(cropModel)
            }
            26 -> {
                // The node's visualizer model is updated in place from the argument, which is not
                // stored.
                val node = target as VisualizeTuneRegionNode
                val model = argument as TuneRegionVisualizerModel
                node.visualizeModel.copyValueFrom(model)
            }
            28 -> {
                (target as ShareHelper).shareFile(argument as String)
            }
            else -> {
                val controller = target as VipOverlayController
                val binding = argument as PageEditOverlayUsingMibeTroViewBinding
                // With no trigger the binding is left untouched.
                if (controller.trigger != null) {
                    // The panel starts shifted down by its own height and is made visible (0 is
                    // View.VISIBLE). If it has not been laid out yet, its height is 0 and the
                    // slide starts with no offset.
                    val startOffset = binding.clUsingVipResource.getHeight().toFloat()
                    binding.clUsingVipResource.setTranslationY(startOffset)
                    binding.clUsingVipResource.setVisibility(0)
                    // The animator runs from 0 to 1 over 300 ms. Each frame goes to
                    // TranslationAnimListener along with the start offset and binding captured
                    // here.
                    val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    animator.setDuration(300L)
                    animator.addUpdateListener(TranslationAnimListener(controller, startOffset, binding))
                    animator.start()
                }
            }
        }
    }
}
