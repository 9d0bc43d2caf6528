/*
 * Runs many unrelated deferred jobs behind one Runnable: taskId picks a branch, and arg1 and arg2
 * are cast to the types that branch expects. A mismatch between id and argument types throws
 * ClassCastException only when run() executes, so callers must pair them exactly. Any id without
 * its own branch, such as 1 to 4, 6, 19 or anything from 29 up, reaches the fallback, which
 * expects a TaskExecutor and a node event receiver. Many branches do only part of the work here
 * and hand the rest to other threads through ThreadUtils, ThreadUtil.postOnMain, MainThread or a
 * handler.
 */
package dispatch

import app.enhance.actions.ActionRunnable
import tracking.ByteBufferEncoder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import app.base.PageNavigator
import bokeh.ResDownloadCallback
import callback.Acceptor
import app.camera.tasks.CameraCleanupTask
import app.page.tune.DebouncedClickListener
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.FileSizeTask
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixActivity
import com.weltetec.depthEditor.app.page.cyriLix.render.ExportNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import com.weltetec.depthEditor.databinding.ActivityCyriLixBinding
import com.weltetec.depthEditor.databinding.LayoutDslrcameraTopRatioBinding
import com.weltetec.depthEditor.databinding.PagePurchaseLabourDayDialogBinding
import com.weltetec.frame.res.DownloadEvent
import com.prilaren.focus.test.GLRenderSurfaceView
import com.tencent.mmkv.MMKV
import app.context.ScreenUtil
import app.context.ThreadUtil
import callbacks.CallbackInvoker
import app.task.dispatch.DispatchRunnable
import app.dispatch6.TaskRunnable6
import app.dispatch6.CallbackTask
import app.camera.top2.DslrCameraTopRatioHolder
import app.belledor.EnhanceModelCallback
import app.belledor.BelleDorOptionPageContext
import app.entitlement.PayRecordManager
import files.FileUtil
import app.camera.guide.CameraGuideController
import app.camera.guide.GuideState
import intro.IntroducePresenter
import lens.download.LensDownloadCallback
import app.listener3.ResultConsumer
import media.LocalMediaSaver
import elvolia.ElvoLiaPaths
import util.MainThread
import app.util3.MediaUtil
import app.media2.ImageMediaManager
import util.MessageHelper
import okhttp3.Request
import process.BaseProcessNode
import app.purchase.LabourDayAnimListener
import app.purchase.LabourDayDialog
import task.TaskRunnable as PanelTaskRunnable
import app.render.graph.TaskExecutor
import assets.FrameDownloadCallback
import assets.TextureResManager
import app.serviceapi.InferenceApi
import analytics.ThreadUtils
import java.io.File
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import app.dispatch6.DispatchRunnable2

class TaskRunnable(
    val taskId: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val surface = arg1 as Surface
                val texture = arg2 as SurfaceTexture
                // Both objects are released here, so the poster must not use either the Surface or
                // the texture afterwards.
                surface.release()
                texture.release()
            }

            5 -> {
                // arg2 must be Kotlin's Ref.IntRef, the mutable int box that a lambda uses to
                // share a counter with its caller; both are passed on unchanged.
                CallbackInvoker.invokeWithCount(arg1 as (Int?) -> Unit, arg2 as Ref.IntRef)
            }

            7 -> {
                val video = arg1 as CameraMediaBean?
                val view = arg2 as CameraAreaView2

                // A null bean means nothing was recorded, and the view is not touched.
                if (video == null) {
                    return
                }

                // A recording with a duration below 1 is discarded: its video file and its
                // thumbnail are deleted, and no tip, tracking or save follows.
                if (video.videoDuration < 1) {
                    FileUtil.deleteRecursive(File(video.path))
                    FileUtil.deleteRecursive(File(video.videoThumbPath))
                    return
                }

                // One-time tip: the flag defaults to false, so the first kept recording posts the
                // cleanup task with 1 and stores true, and later recordings skip this step.
                if (!SpHelper.spStore.getBoolean("SP_KEY_SHOW_SAVE_VIDEO_TIPS", false)) {
                    ThreadUtils.post(CameraCleanupTask(view, 1))
                    SpHelper.putValue(true, "SP_KEY_SHOW_SAVE_VIDEO_TIPS")
                }

                // Watermark tracking is sent only when the config is enabled, and only one of the
                // two events is sent, chosen by whether the extended watermark is used.
                if (MessageHelper.isConfigEnabled()) {
                    if (video.useExtendWatermark()) {
                        ByteBufferEncoder.trackShootDoneAdWatermark()
                    } else {
                        ByteBufferEncoder.trackShootDoneDefaultWatermark()
                    }
                }

                val mmkv = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
                // Save-location setting: 1 (also the default when unset) adds the video to the
                // in-app media list, 2 saves it to the system album, and 0 does both, because 0
                // passes both checks. Any other value saves nothing.
                if (mmkv.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 1
                    || mmkv.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 0
                ) {
                    CameraMediaManager.getInstance().addMedia(video)
                    // The media manager gets the bean first, then TaskRunnable6 with id 6 is
                    // posted with the view and the video.
                    ThreadUtils.post(TaskRunnable6(6, view, video))
                }

                if (mmkv.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 2
                    || mmkv.getInt("SP_KEY_SAVE_VIDEO_PATH", 1) == 0
                ) {
                    // The album copy is named from the current epoch milliseconds plus .mp4 and
                    // carries the recorded duration.
                    val fileName = "${System.currentTimeMillis()}.mp4"
                    MediaUtil.saveVideoToAlbum(
                        view.pageContext.getActivity(),
                        video.path,
                        fileName,
                        video.videoDuration
                    )
                }
            }

            8 -> {
                val guideState = arg1 as GuideState
                val guideController = arg2 as CameraGuideController
                // The guide moves to page 1 only when no animation is running, so a call during an
                // animation does nothing.
                if (!guideState.animating) {
                    guideController.goToPage(1)
                }
            }

            9 -> {
                val overlay = arg1 as VipResourcePreviewOverlay
                val media = arg2 as CameraMediaBean
                // The file size is computed on whichever thread runs this task, and only the
                // overlay update is posted to the main thread.
                val fileSizeMb = util2.FileUtils2.getSizeMb(media.path).toDouble()
                ThreadUtil.postOnMain(FileSizeTask(overlay, fileSizeMb))
            }

            10 -> {
                val holder = arg1 as DslrCameraTopRatioHolder
                val binding = arg2 as LayoutDslrcameraTopRatioBinding
                // Maps the ratio type code to the 1-based position of its icon in the strip; any
                // unknown code maps to 0.
                val index = when (holder.dispatcher.ratioType) {
                    1101 -> 2
                    1102 -> 1
                    1103 -> 3
                    1104 -> 4
                    1105 -> 5
                    1106 -> 7
                    1107 -> 6
                    1108 -> 8
                    else -> 0
                }
                val iconWidth = ScreenUtil.dpToPx(60.0f)
                val offset = ScreenUtil.dpToPx(30.0f)
                // Centres the chosen icon: icon i is 60dp wide, so its centre sits at 60*i - 30
                // dp, and subtracting half the strip width moves that centre to the middle. For
                // example, at a density of 1 with index 2 and width 400 px: 120 - 30 - 200 = -110,
                // and the scroll view keeps this within its scroll range. Index 0 always gives a
                // negative target.
                val target = iconWidth * index - offset - binding.horizontalScrollView.width / 2
                binding.horizontalScrollView.smoothScrollTo(target, 0)
            }

            11 -> {
                val selectedMedia = arg1 as List<CameraMediaBean>
                val pageContext = arg2 as CameraAlbumPageContext

                // Each selected item whose file still exists is saved, and missing files are
                // skipped without notice. Live photos go through LocalMediaSaver with their
                // thumbnail and the save-both preference, which defaults to true; all other items
                // are copied into the album.
                selectedMedia.forEach { media ->
                    val mediaFile = File(media.path)
                    if (mediaFile.exists()) {
                        val mediaSaveResult: MediaSaveResult
                        if (media.isLivePhoto) {
                            // getActivity() must be non-null here and at the copy below. A null
                            // activity or a null copy result throws, which stops the remaining
                            // items and the follow-up post.
                            val context = pageContext.getActivity()!! as Context
                            mediaSaveResult = LocalMediaSaver.saveLivePhoto(
                                context,
                                media.path,
                                media.videoThumbPath,
                                SpHelper.spStore.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
                            )
                        } else {
                            val context = pageContext.getActivity()!! as Context
                            mediaSaveResult = MediaUtil.copyToAlbum(context, media, mediaFile)!!
                        }
                        mediaSaveResult.isSaveSuccess()
                    }
                }

                // After the loop, DispatchRunnable2 with id 20 is posted for the page, whatever
                // the individual save results were.
                ThreadUtils.post(DispatchRunnable2(pageContext, 20))
            }

            12 -> {
                val activity = arg1 as CyriLixActivity
                val binding = arg2 as ActivityCyriLixBinding

                // reads only, nothing is stored here
                activity.viewModel
                binding.root.width
                activity.viewModel
                binding.root.height
            }

            13 -> {
                val node = arg1 as ExportNode
                val path = arg2 as String
                // Only records the path on the node; no file work happens here.
                node.exportPath = path
            }

            14 -> {
                val response = arg1 as BoardResponse?
                val consumer = arg2 as Acceptor

                // A null response counts as allowed. Only a non-null response whose cnRemoveBgApi
                // is not 1 refuses; for example, 0 gives accept(false).
                if (response != null && response.cnRemoveBgApi != 1) {
                    consumer.accept(false)
                    return
                }

                // An active new-user camera benefit or a valid vip record grants access at once,
                // with no network query.
                if (NewUserBenefitManager.isCameraBenefitActive() ||
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                ) {
                    consumer.accept(true)
                    return
                }

                // Otherwise the answer arrives later from the pro card record query, through
                // ResultConsumer with id 6 wrapping the same consumer. Each of the two earlier
                // paths calls accept exactly once and returns.
                InferenceApi.queryProCardRecord(
                    "remove_bg",
                    ResultConsumer(consumer, 6)
                )
            }

            15 -> {
                val listener = arg1 as DebouncedClickListener
                val count = listener.clickCount
                val gate = listener.gate

                // A click count of 1 locks and a count of 2 unlocks; any other count only resets.
                if (count == 1) {
                    gate.onLock()
                } else if (count == 2) {
                    gate.onUnlock()
                }

                // Clears every pending message on the listener's handler and zeroes the count, so
                // the next click starts a new count from scratch.
                listener.handler.removeCallbacksAndMessages(null)
                listener.clickCount = 0
            }

            16 -> {
                val callback = arg1 as LensDownloadCallback
                val url = arg2 as String
                // Only drops the url from the manager's pending collection; nothing else happens.
                callback.manager.pending.remove(url)
            }

            17 -> {
                val response = arg1 as BoardResponse?
                val callback = arg2 as Function2<Boolean, Boolean, Unit>

                // A null response reports both features as not disabled (false, false). Otherwise
                // the flags are passed in the order remove-background, then lama.
                if (response == null) {
                    callback.invoke(false, false)
                } else {
                    callback.invoke(
                        response.isRemoveBGDisable,
                        response.isLamaDisable
                    )
                }
            }

            18 -> {
                val page = arg1 as ManualBeautyPage
                val strengthMap = arg2 as HashMap<Int, Float>

                // The map is replaced, not merged: clearing first drops any key that is absent
                // from the new map.
                page.strengths.clear()
                page.strengths.putAll(strengthMap)
            }

            20 -> {
                val presenter = arg1 as IntroducePresenter<*, *>
                val introduce = arg2 as IntroduceViewBean
                val binding = presenter.binding
                // Skips when the binding is gone. The model must be non-null; the page is chosen
                // by the position of the id in the model and switched without smooth scrolling.
                if (binding != null) {
                    binding.vpLensIntroduce.setCurrentItem(
                        presenter.model!!.indexOf(introduce.id),
                        false
                    )
                }
            }

            21 -> {
                val pageContext = arg1 as BelleDorOptionPageContext
                val task = arg2 as BelleDor
                // HD enhance saves pageContext.selectedTask's reprocessed file, not task's, and
                // reports back on the main thread. Other types run on the ElvoLiaPaths
                // handler.
                if (task.enhanceType == BelleDorType.HD_ENHANCE) {
                    val mediaUri = ImageMediaManager.saveImageToGallery(
                        pageContext.enhanceContext.getActivity(),
                        pageContext.selectedTask.reprocessFile
                    )
                    ThreadUtil.postOnMain(CallbackTask(17, pageContext, mediaUri))
                } else {
                    val image = task.editMedia.file
                    val modelCallback = EnhanceModelCallback(pageContext, task)
                    val handler = ElvoLiaPaths.getHandler()
                    // The non-HD path runs ActionRunnable with id 2 on the ElvoLiaPaths handler,
                    // passing the source image and a callback that holds both the page context and
                    // the task.
                    handler.post(ActionRunnable(2, image, modelCallback))
                }
            }

            22 -> {
                val dialog = arg1 as LabourDayDialog
                val binding = arg2 as PagePurchaseLabourDayDialogBinding

                // Scales from 0.85 to 1.0 over 200 ms. The update listener gets the dialog and the
                // second listener gets the binding, and the animator goes to DispatchRunnable with
                // id 21 after a 100 ms delay.
                val scaleAnim = ValueAnimator.ofFloat(0.85f, 1.0f)
                scaleAnim.duration = 200L
                scaleAnim.addUpdateListener(
                    LabourDayAnimListener(dialog)
                )
                scaleAnim.addListener(
                    LabourDayDialog.ViewResetListener(binding)
                )
                MainThread.postDelayed(
                    100L,
                    DispatchRunnable(scaleAnim, 21)
                )
            }

            23 -> {
                val task = arg1 as RemovalServerTask
                val dirPath = arg2 as String

                val navigator = PageNavigator.Holder.instance
                // MainThread.checkMainThread is called before the settings panel is read. The
                // panel then receives a task runnable with id 7 that carries the removal task and
                // the directory, posted with 0 and false.
                MainThread.checkMainThread()
                val settingsPanel = navigator.settingsPanel
                settingsPanel.postTask(
                    0,
                    PanelTaskRunnable(settingsPanel, 7, task, dirPath),
                    false
                )
            }

            24 -> {
                val threadName = arg1 as String
                val runnable = arg2 as Runnable?
                val handler = ThreadUtils.mainHandler
                // Renames the current thread only while the runnable runs; finally restores the
                // old name, even after a throw. An Exception is printed and swallowed, so the
                // caller never sees it, but an Error still propagates. A null runnable only
                // renames the thread and restores the name.
                val lastThreadName = Thread.currentThread().name
                Thread.currentThread().name = threadName
                try {
                    runnable?.run()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                } finally {
                    Thread.currentThread().name = lastThreadName
                }
            }

            25 -> {
                val callback = arg1 as FrameDownloadCallback
                val url = arg2 as String
                // Only removes the url from the manager's downloading ids; nothing else happens.
                callback.manager.downloadingIds.remove(url)
            }

            26 -> {
                val callback = arg1 as TextureResManager
                val path = arg2 as String?
                if (path == null) {
                    return
                }
                // A start event is posted on the manager's event bus before the request is built.
                // The url is the texture root, a slash and the relative path; for example, path
                // a/b.png gives root/a/b.png.
                val download = DownloadEvent.createStart(path)
                callback.eventBus.post(download)
                val url = if (path == null) {
                    ""
                } else {
                    TextureResManager.textureRootA + "/" + path
                }
                val request = Request.Builder().url(url).build()
                val newCall = callback.httpClient.newCall(request)
                val textureResManager = assets.DownloadCallback(callback, path)
                // OkHttp's enqueue returns at once and runs the call on its own dispatcher; the
                // result goes to a DownloadCallback that holds the manager and the path.
                newCall.enqueue(textureResManager)
            }

            27 -> {
                val callback = arg1 as ResDownloadCallback
                val url = arg2 as String
                // Only removes the url from the manager's active urls; nothing else happens.
                callback.manager.activeUrls.remove(url)
            }

            28 -> {
                arg1 as GLRenderSurfaceView
                throw NullPointerException()
            }

            else -> {
                // This fallback handles every id without its own branch: it wraps the executor and
                // the receiver in CallbackTask with id 25 and hands that task to the executor's
                // runSerially.
                val downloader = arg1 as TaskExecutor
                val event = arg2 as BaseProcessNode.NodeEventReceiver

                val task = CallbackTask(25, downloader, event)
                downloader.runSerially(task)
            }
        }
    }
}
