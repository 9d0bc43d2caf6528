/*
 * Runs one of many small UI, rendering, file and network actions, chosen by the integer kind a,
 * and casts the untyped fields b and c to the types that kind expects. Each branch runs
 * synchronously on whatever thread calls run(). Several branches pass work on by posting further
 * runnables: TaggedRunnable goes to TaskRunner, DispatchTask and PageTaskRunnable go to the main
 * handler, and DispatchRunnable4 goes through ThreadUtil.postOnMain. If b or c has the wrong
 * runtime type for a, run() throws a ClassCastException. Any kind not listed, such as 2, 3, 4 or
 * 10, falls into the project-file reading branch, which expects a path and a consumer.
 */
package androidx.camera.camera2.internal.compat

import torlaRex.PageTaskRunnable
import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.util.Log
import android.util.Pair
import android.view.ViewGroup
import app.selneTro.TuneReshapeRenderNode
import app.camera.resolution.DslrResolutionHolder
import app.colorpick.ColorPickController
import app.colorpick.ColorPickModel
import app.context.AppInfo
import app.context.ThreadUtil
import app.depth.ReLensAppProcessContext
import app.depth.analysis.DepthAnalysisController
import app.dispatch.DispatchRunnable
import app.dispatch6.DispatchTask
import app.dispatch6.DispatchRunnable4
import app.enhance.remote.ApiContentCallback
import app.enhance.remote.ApiSwitchCallback
import app.enhance.remote.EnhanceApiPaths
import app.enhance.remote.BelleDorTracker
import app.enhance.remote.NoticeCallback
import gl2.FrameBuffer
import app.renvovo.EnhanceNoticeManager
import app.renvovo.UploadDomainCallback
import app.dalnoza.DalnoZaUtils
import app.media2.ImageMediaManager
import app.prjfile.save.ProjectFileCache
import app.render3.AudioEncoder
import app.task4.MediaExporter
import app.toast.ToastUtils
import app.util3.BitmapRecycler
import app.camera.topbar.CameraTopSecondAuxHolder
import callbacks.CallbackChannel
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.MelmeMexCallback
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.CallbackDispatcher
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DslrStyleAdapter
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PanelAnimatorListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PanelFadeListener
import com.weltetec.depthEditor.app.page.cyriLix.render.BeautyRenderNode
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaMakeupColorPickingGestureBinding
import egl.EglCore
import files.FileBytesReader
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import elvolia.ElvoLiaPaths
import network.ApiClient
import pool.Consumer
import pool.DetectResult2
import scope.PrjFileHelper
import tracking2.FrameSequence
import tasks.TaskRunner
import util.MainThread
import ui.albumops.SinglePrjOpState
import util2.FileUtils2

/** Runnable whose [a] selects which of several posted actions runs with [b] and [c]. */
class TwoArgTaskRunnable(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {
    /**
     * a, b and c are read-only, so posting the same instance again repeats the same action on the
     * same objects.
     */
    override fun run() {
        when (a) {
            // Kind 1 passes the argument to the holder's dispatch on the current thread, with no
            // thread hop.
            1 -> {
                val holder = b as CallbackChannel.CallbackHolder
                val arg = c as CallbackChannel.CallbackArg
                holder.dispatch(arg)
            }
            // Kind 5 does not do the work here; it wraps the same state and path in a
            // TaggedRunnable of kind 5 and hands that to TaskRunner.execute.
            5 -> {
                val state = b as SinglePrjOpState
                val prjPath = c as String
                TaskRunner.execute(androidx.activity.TaggedRunnable(5, state, prjPath))
            }
            6 -> {
                val modeHost_ = b as CameraTopSecondAuxHolder
                val binding = c as LayoutCameraTopSecondAuxiliaryViewBinding
                // The scroll runs only after the panel binding exists; before that, the auxiliary row keeps
                // its current position.
                if (modeHost_.binding != null) {
                    // The target x is the left edge of clAuxiliaryFibonacci inside the scroll
                    // view, and y stays at 0.
                    binding.scrollView.smoothScrollTo(
                        binding.clAuxiliaryFibonacci.left,
                        0
                    )
                }
            }
            7 -> {
                val adapter = b as DslrStyleAdapter
                val data = c as List<*>
                // This cast is unchecked because of type erasure, so a list with the wrong element
                // type only fails later, when the adapter reads an item.
                adapter.submitList(data as List<com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DslrStyleRvBean>)
            }
            8 -> {
                val panel = b as BeautyPalettePanel
                val binding = c as PageCameraBeautyPalettePanelViewBinding

                // The animator moves a fraction from 0 to 1 over 1700 ms. PanelFadeListener
                // receives each update together with the offsets computed below, and
                // PanelAnimatorListener receives the animator's start and end events.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                binding.seekColorFate.setGradientColors(-10516500, -2048014751)
                animator.duration = 1700L
                // This is the space below seekColor: the root height minus the seekColor top
                // computed by the panel, minus seekColor's own height. For example, root 1000, top
                // 700 and height 60 give 240.
                val cutTopMarginCompat =
                    binding.root.height -
                        panel.computeSeekColorTop() -
                        binding.seekColor.height
                // This is the horizontal offset between seekColor and a seekColorFate centred on
                // it. For example, seekColor.x 100, fate width 80, seekColor width 40 and fate x
                // 50 give 100 - 20 - 50 = 30.
                val seekColorLeftToScFate =
                    binding.seekColor.x -
                        (binding.seekColorFate.width - binding.seekColor.width) / 2.0f -
                        binding.seekColorFate.x
                // This is half the height by which seekColorFate exceeds seekColor, the vertical
                // inset when one is centred on the other.
                val dur =
                    (binding.seekColorFate.height - binding.seekColor.height) / 2.0f
                // If the layout params are not MarginLayoutParams, the safe cast gives null and
                // the margin counts as 0; the marginEnd reads below work the same way.
                val boloMarginCompat =
                    (binding.seekColorFate.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                // This is the fate's bottom margin minus (cut minus inset). For example, margin
                // 200, cut 240 and inset 10 give 200 - 230 = -30.
                val bottomMarginError = boloMarginCompat - (cutTopMarginCompat - dur)
                val actionBarVal =
                    (binding.scFate.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
                // This is scView's marginEnd minus half the width by which scFate exceeds scView.
                // The difference between it and scFate's marginEnd is the third offset passed to
                // PanelFadeListener.
                val paddingDefaultVal =
                    ((binding.scView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) -
                        (binding.scFate.width - binding.scView.width) / 2.0f
                animator.addUpdateListener(
                    PanelFadeListener(binding, bottomMarginError, seekColorLeftToScFate, actionBarVal - paddingDefaultVal)
                )
                animator.addListener(PanelAnimatorListener(panel, binding))
                animator.start()
            }
            9 -> {
                val parent_ = b as ViewGroup
                val holder = c as DslrResolutionHolder
                // holder.binding must be non-null here. Because it is set to null after
                // removeView, running this same instance a second time throws at the !!.
                val topResBinding = holder.binding!!
                parent_.removeView(topResBinding.root)
                holder.binding = null
            }
            11 -> {
                val exporter = b as MediaExporter
                val cameraMediaBean = c as CameraMediaBean
                val sharedExporter = MediaExporter.INSTANCE

                // decodeFile returns null when the file is missing or cannot be decoded. In that
                // case DispatchRunnable4 kind 21 is posted to the main thread and nothing is
                // exported.
                val bitmap = BitmapFactory.decodeFile(cameraMediaBean.path)
                if (bitmap == null) {
                    ThreadUtil.postOnMain(DispatchRunnable4(exporter, 21))
                } else {
                    val width = bitmap.width
                    val height = bitmap.height
                    try {
                        // The EGL context and a pbuffer surface the size of the bitmap make an
                        // offscreen target. The nested finally blocks release things in reverse
                        // order: the read-back bitmap first, then the framebuffer, then the
                        // surface and context.
                        val eglCore = EglCore()
                        val pbufferSurface = eglCore.createPbufferSurface(width, height)
                        try {
                        eglCore.makeCurrent(pbufferSurface)

                        val detectResult = DetectResult2()
                        // detectResult draws the decoded bitmap into the bound framebuffer, with
                        // the watermark option taken from useExtendWatermark. asBitmap then reads
                        // the result back as compatBitmap.
                        val frameBuffer = FrameBuffer.createWithColorTexture(width, height)
                        try {
                        frameBuffer.bind2()
                        detectResult.draw(bitmap, cameraMediaBean.useExtendWatermark())
                        frameBuffer.unbind()
                        val compatBitmap = frameBuffer.asBitmap()
                        try {

                        // The JPEG is named with the current time in milliseconds, without an
                        // extension, and is placed under exporter.cacheDir.
                        val fullPath = exporter.cacheDir + File.separator + System.currentTimeMillis()
                        FileUtils2.saveBitmapJpeg(fullPath, compatBitmap)

                        // The gallery result goes to the main thread as DispatchTask kind 13,
                        // together with the exporter.
                        val saveUri = ImageMediaManager.saveImageToGallery(App.instance, fullPath)
                        MainThread.post(DispatchTask(13, exporter, saveUri))
                        } finally {
                        // This teardown runs whether or not the save succeeds; the catch branch
                        // closes FileBytesReader and shows a toast.
                        BitmapRecycler.recycle(compatBitmap)
                        }
                        } finally {
                        FrameBuffer.destroyFrameBuffer(frameBuffer)
                        }
                        } finally {
                        eglCore.makeNothingCurrent()
                        eglCore.releaseSurface(pbufferSurface)
                        eglCore.release()
                        }
                    } catch (e: Exception) {
                        FileBytesReader.close()
                        ToastUtils.show(2131887725)
                    }
                }
            }
            12 -> {
                val node = b as BeautyRenderNode
                val model = c as TuneBeautyModel
                // The node's beautyModel takes the model's values first. Its facePoint is then
                // turned into a FrameSequence, and both the sequence and its serialized form are
                // stored in DalnoZaUtils' shared fields, where later readers see them.
                node.beautyModel.copyValueFrom(model)
                val fromList = FrameSequence.fromList(node.beautyModel.facePoint)
                val serialized = fromList.serialize()
                DalnoZaUtils.sharedFloats = serialized
                DalnoZaUtils.faceArr = fromList
                System.currentTimeMillis()
            }
            13 -> {
                val controller = b as ColorPickController
                val binding = c as PageEditCanvasAreaMakeupColorPickingGestureBinding
                val model = controller.model
                // If the controller has no model yet, nothing happens.
                if (model != null) {
                    model.viewWidth = binding.root.width
                    model.viewHeight = binding.root.height

                    val rootHeight = binding.root.height
                    val pageContext = model.pageContext
                    // The menu height is 0 when there is no activity, binding or menu container,
                    // so contentHeight then equals the whole root height.
                    val menuHeight = pageContext.getActivity()
                        ?.binding
                        ?.bottomMenuContainer
                        ?.maxDisFromChildMenuMenuTopToScreenBottom
                        ?: 0
                    model.contentHeight = rootHeight - menuHeight

                    // The shared source bitmap is recycled and cleared before the new observation
                    // area is set up.
                    val sourceBitmap = ColorPickModel.sourceBitmap
                    sourceBitmap?.recycle()
                    ColorPickModel.sourceBitmap = null

                    model.observeXRatio = 0.5f
                    // The observed point is centred horizontally and placed at the middle of the
                    // content area, as a fraction of view height. For example, content 1600 in a
                    // view 2000 high gives 800 / 2000 = 0.4.
                    model.observeYRatio =
                        (model.contentHeight / 2.0f) / model.viewHeight

                    model.magnifierModel.setShowPosType(0)
                    model.updateObserveArea()
                    // The stored histogram flag is read first and then stored as false, so one
                    // stored true turns the histogram on for one run only.
                    model.histogramEnabled = SpHelper.preferences.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", false)
                    model.magnifierVisible = true
                    SpHelper.putValue(false, "SP_KEY_SHOW_HISTOGRAM_VIEW")
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            14 -> {
                val node = b as TuneReshapeRenderNode
                val model = c as TuneBeautyModel
                // Only brariMexModel is copied, into the node's reShapeModel.
                node.reShapeModel.copyValueFrom(model.brariMexModel)
            }
            15 -> {
                val receiver = b as ReLensAppProcessContext
                val depthBitmapPath = c as SelneTroController
                // The depth map is loaded by the original image's node (OrigImageAndDepthNode),
                // as the depth analysis hands it a new depth file.
                receiver.origImageNode.submitSubjectPath(
                    depthBitmapPath.pageContext.prjFileModel.depthBitmapPath
                )
            }
            // Kind 16 blocks the calling thread in await until the latch reaches zero. If the
            // latch is never counted down three times, the wait does not end.
            16 -> {
                val manager = b as EnhanceNoticeManager
                val callback = c as Runnable?
                manager.lastRequestTime = System.currentTimeMillis()
                // Waits for all three requests below before running the callback.
                val latch = CountDownLatch(3)
                val noticeCb = CallbackDispatcher(1, manager, latch)
                val noticePath = EnhanceApiPaths.NOTICE_BOARD_PATH
                val apiClient = ApiClient.Holder.instance
                val appContext = AppInfo.context
                // The three requests are started one after another without waiting on each other;
                // only the await below joins them.
                apiClient.getFromUrl(
                    "https://inference.example",
                    noticePath,
                    NoticeCallback(noticeCb)
                )

                val supportCb = UploadDomainCallback(0, manager, latch)
                ApiClient.Holder.instance.getFromUrl(
                    "https://board.example",
                    "/relens/apiflag/2",
                    ApiSwitchCallback(supportCb)
                )

                val aigcCb = MelmeMexCallback(2, manager, latch)
                ApiClient.Holder.instance.getFromUrl(
                    "https://board.example",
                    "/relens/board/config/1",
                    ApiContentCallback(aigcCb)
                )

                try {
                    // An interrupt ends the wait early and is swallowed without setting the
                    // interrupt flag again. The callback then runs even though the latch may not
                    // have reached zero.
                    latch.await()
                } catch (e: InterruptedException) { }

                // The callback may be null, and then the refresh finishes with no follow-up.
                callback?.run()
            }
            // Kind 17 marks each BelleDor in the list with error code -4 and the flag true, in
            // list order; an empty list does nothing.
            17 -> {
                val tracker = b as BelleDorTracker
                val tasksList = c as List<BelleDor>
                val iterator = tasksList.iterator()
                while (iterator.hasNext()) {
                    tracker.setError(iterator.next(), -4, true)
                }
            }
            18 -> {
                val controller = b as DepthAnalysisController
                val model = c as PrjFileModel
                val baseEditPageContext = controller.pageContext as BaseEditPageContext
                model.renderModel.getApertureModel().getFocus()
            }
            19 -> {
                val function = b as Function1<Any?, Unit>
                val itemRef = c as Ref.ObjectRef<*>
                val workerThread = ElvoLiaPaths.workerThread
                // The ref's element is read when run() executes, so the function gets whatever
                // value the ref holds at that moment, not the value it held when the runnable was
                // created.
                function.invoke(itemRef.element)
            }
            20 -> {
                val context = b as PurchasePageContext
                // The dialog is shown only when both flags are true; otherwise the page is
                // refreshed at once.
                if (ConfigManager2.getInstance().isCameraWatermarkShown && context.enterInfo.enabled) {
                    // The title, content and confirm text are set from string resources before
                    // show.
                    val dialog = context.confirmDialogData
                    dialog.titleRes = 2131886874
                    dialog.contentRes = 2131886875
                    dialog.confirmTextRes = 2131886876
                    dialog.onConfirm = DispatchRunnable(context, 16)
                    dialog.show()
                } else {
                    // The page's VIP views are brought up to date, as the dialog's confirm
                    // (DispatchRunnable kind 16) does.
                    context.viewUpdateHub.alignHandler.start(null)
                }
            }
            else -> {
                // Any other kind reads and upgrades the project file on the current thread, then
                // posts DispatchTask kind 19 with the consumer and model to the main handler. Any
                // exception is logged, and PageTaskRunnable kind 21 is posted to the main handler
                // instead.
                val prjPath = b as String
                val callback = c as Consumer<PrjFileModel>
                try {
                    val model = ProjectFileCache.readProjectFile(prjPath)
                    // upgrade2 runs before the post, so the consumer only ever receives a model
                    // that has gone through it.
                    PrjFileHelper.upgrade2(model)
                    MainThread.mainHandler.post(DispatchTask(19, callback, model))
                } catch (e: Exception) {
                    Log.e("PrjFileManager", "reqReadPrjFileModel: ", e)
                    MainThread.mainHandler.post(PageTaskRunnable(callback, 21))
                }
            }
        }
    }
}
