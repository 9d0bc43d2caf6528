/*
 * Runs one of several deferred actions through a single Runnable, with the integer kind choosing
 * the branch and first and second carrying that branch's values. Each branch casts both values to
 * the types it expects, so whoever builds the task must pair each kind with matching values or run
 * throws a ClassCastException. Branches act on state held by other objects, such as page contexts,
 * view bindings, a tune beauty model, an upload state and TuneFlags.sceneModeReady. Kind 14
 * decodes a bitmap and runs face and scene detection, then hands its follow-up to
 * ThreadUtil.postOnMain.
 */
package app.dispatch7

import android.graphics.Bitmap
import android.view.ViewGroup
import album.AlbumEventTask
import androidx.camera.core.impl.DeferrableSurface
import analytics2.Analytics
import app.camera.watermark.WatermarkPlaybackHost
import app.camera.watermark.WatermarkPreviewPresenter
import app.page.tune.TuneTabController
import app.bitmap.BitmapUtil
import app.export2.ExportState
import app.helper.UiHelper
import app.dialogs.EnhanceUploadState
import app.enhance.remote.BelleDorManager2
import app.renvovo.EnhanceAcceptCallback
import app.renvovo.EnhanceNoticeManager
import app.filter.cache.CacheFillTask
import app.face2.FaceDetector2
import facedata.FaceResult
import util2.FileUtils2
import lens.download.LensDownloadCallback
import logging.LogHelper
import util2.JsonUtils
import ui.cameraflash.LandscapeFlashController
import gallery.GalleryHelper
import tips.TopLiveTipBinder
import app.lorvelia.LorveLiaView
import app.base.PageNavigator
import pool.Supplier2
import app.beauty.preset.MiscUtils
import app.context.ThreadUtil
import app.toast2.DslrToastHolder
import mivetix.SceneMode
import tune.TuneFlags
import app.context.DisplayUtil
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaPassData
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.serviceManager.EnhanceImageCache
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import com.weltetec.depthEditor.databinding.LayoutDslrToastViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkPreviewViewBinding
import com.prilaren.beautycam.entity.detect.PTMoleSegment
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions; [kind] selects the action, [first] and [second] are its captured values.
 */
public class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
    // The when has no else branch, so a kind with no branch here, such as 2, 17 or 21, returns
    // without doing anything.
    when (kind) {
        0 -> {
            val action = first as ChainedAction
            // The second action may be null. The first always runs before it, and if the first
            // throws, the second is skipped.
            val nextAction = second as ChainedAction?
            action.execute()
            if (nextAction != null) {
                nextAction.execute()
            }
        }
        1 -> {
            MiscUtils.throwIfNotNull(first)
            throw NullPointerException()
        }
        6 -> {
            val callBack = first as Function1<String?, Any?>
            val value = second as String?
            callBack.invoke(value)
        }
        7 -> {
            val albumContext = first as AlbumPageContext
            val path = second as String?
            val passData: ElvoLiaPassData = albumContext.elvoLiaState!!
            val callback = AlbumEventTask(albumContext, 1)
            val manager = PageNavigator.Holder.instance
            val context = manager.findPage(BasePageContext::class.java)
            // When the navigator finds no BasePageContext page, nothing is requested and the path
            // is dropped.
            if (context != null) {
                val host = context.activity
                val task = EnhanceAcceptCallback(manager, path, passData, callback)
                // The host's notice check, as EnhanceLauncher runs it before the enhance page.
                EnhanceNoticeManager.EnhanceNoticeManagerHolder.INSTANCE.requestNotice(CacheFillTask(20, host, task))
            }
        }
        8 -> {
            val loader = first as DepthAnalysisLoader
            val prjFileModel = second as PrjFileModel
            val editPageContext = loader.pageContext as BaseEditPageContext
            prjFileModel.renderModel.apertureModel.focus
        }
        9 -> {
            val host = first as WatermarkPlaybackHost
            val parent = second as ViewGroup
            // The playback reset is skipped once the activity is gone and when no binding is attached.
            if (!UiHelper.isContextGone(parent.context)) {
                // On reset the time label shows the formatted zero time, the seek bar goes back to
                // 0 and the play icon is marked selected.
                val presenter: WatermarkPreviewPresenter = host.presenter
                val binding: PageCameraOverlayFeatureWatermarkPreviewViewBinding? = presenter.binding
                if (binding != null) {
                    binding.tvTimePlay.text = WatermarkPreviewPresenter.formatTime(0L)
                    presenter.binding.seekBarProgress.progress = 0
                    presenter.binding.ivPlay.isSelected = true
                }
            }
        }
        10 -> {
            val toastHolder = first as DslrToastHolder
            val binding = second as LayoutDslrToastViewBinding
            // The default puts the toast bottom 10dp above the preview bottom. For example, if
            // previewBottom is 1500px and 10dp is 30px, toastBottom starts at 1470.
            var toastBottom = toastHolder.viewModel!!.previewBottom - DisplayUtil.dpToPx(10.0f)
            val state: DSLROverlayToastState = toastHolder.viewModel!!
            val alignToGuideLine = state.zoomShowOverPreview
            val positionY = state.previewBottom
            // With the zoom shown over the preview, the toast moves to 20dp above the guide line
            // only when the preview bottom reaches or passes it. Otherwise the 10dp default stays.
            // The 63dp offset applies only when the zoom is not shown and the second panel is
            // open.
            if (alignToGuideLine) {
                if (positionY >= binding.guideLine.top) {
                    toastBottom = binding.guideLine.top.toFloat() - DisplayUtil.dpToPx(20.0f)
                }
            } else if (state.secondPanelShow) {
                toastBottom = positionY - DisplayUtil.dpToPx(63.0f)
            }
            val params = binding.tvToast.layoutParams as ViewGroup.MarginLayoutParams
            val bottomMargin = params.bottomMargin
            val height = binding.root.height
            val bottomY = toastBottom.toInt()
            // The bottom margin is the distance from the root's bottom edge to toastBottom. With a
            // root height of 2000 and a toastBottom of 1470, it becomes 530. The margin is written
            // and a layout requested only when that value changes.
            if (bottomMargin != height - bottomY) {
                params.bottomMargin = binding.root.height - bottomY
                binding.tvToast.requestLayout()
            }
            binding.tvToast.text = toastHolder.viewModel!!.toastString
        }
        11 -> {
            val parent = first as ViewGroup
            val flashTip = second as LandscapeFlashController
            val binding = flashTip.binding
            // The !! throws if the binding was already cleared, so this removal can succeed only
            // once per attached tip. Nulling the binding afterwards marks the tip as detached.
            parent.removeView(binding!!.root)
            flashTip.binding = null
        }
        12 -> {
            val parent = first as ViewGroup
            val liveTip = second as TopLiveTipBinder
            val binding = liveTip.binding
            // This is the same detach-once rule as the flash tip: the view is removed and the
            // binding is then cleared.
            parent.removeView(binding!!.root)
            liveTip.binding = null
        }
        13 -> {
            val albumContext = first as CameraAlbumPageContext
            val selectedIndex = second as Int?
            val albumState: ExportState = albumContext.selectionCounter
            // A null index throws here before the SCALE event is sent. Otherwise listeners
            // handling the event read the new progress.
            albumState.progress = selectedIndex!!
            albumContext.dispatchEvent(Event.EventPresets.SCALE)
        }
        14 -> {
            val controller = first as TuneTabController
            val beautyModel = second as TuneBeautyModel
            val projectSupplier: Supplier2<PrjFileModel> = controller.modelProvider
            var bitmap: Bitmap? = null
            try {
                // A fileFrom of 1 decodes from assets by relative path, and 0 decodes from the
                // file's absolute path. Any other value leaves the bitmap null, so detection is
                // skipped, but the flag and the main-thread post below still happen.
                if (projectSupplier.get().origFile.fileFrom == 1) {
                    bitmap = BitmapUtil.decodeAsset(1000000, projectSupplier.get().origFile.path)
                } else if (projectSupplier.get().origFile.fileFrom == 0) {
                    bitmap = BitmapUtil.decodeFile(1000000, projectSupplier.get().origFile.absPath, true)
                }
                if (bitmap != null && !bitmap.isRecycled) {
                    // Face detection runs only while no faces are recorded and none have been
                    // detected. If detect returns null, hasDetected stays false and a later run
                    // tries again.
                    if (beautyModel.faceCount == 0 && !beautyModel.hasDetected) {
                        val result: FaceResult? = FaceDetector2.detect(App.context, bitmap)
                        if (result != null) {
                            val faceCount = result.faceCount
                            beautyModel.faceCount = faceCount
                            beautyModel.hasDetected = true
                            beautyModel.facePoint.clear()
                            beautyModel.beautyArgs.clear()
                            for (face in result.faces) {
                                // rect (4 values) followed by the landmark coordinates
                                val points = FloatArray(face.pointCount * 2 + 4)
                                System.arraycopy(face.rect, 0, points, 0, 4)
                                System.arraycopy(face.points, 0, points, 4, face.pointCount * 2)
                                beautyModel.facePoint.add(points)
                                beautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                            }
                            // One analytics event is sent for a single face and another for
                            // several. Zero faces sends none.
                            if (faceCount == 1) {
                                Analytics.sendEvent("\u7f16\u8f91\u9875_\u7f8e\u989c_\u5355\u4eba\u8138\u8bc6\u522b")
                            } else if (faceCount > 1) {
                                Analytics.sendEvent("\u7f16\u8f91\u9875_\u7f8e\u989c_\u591a\u4eba\u8138\u8bc6\u522b")
                            }
                        }
                    }
                    // The detector is released right after one detection. The scene mode is chosen
                    // from the scene type together with the face count, which may come from an
                    // earlier run's detection.
                    val detector = SceneDetector()
                    val sceneType = detector.detectScene(bitmap)
                    detector.release()
                    val sceneMode: SceneMode = TuneTabController.getSceneMode(sceneType, beautyModel.faceCount)
                    controller.editContext.renderModel.tuneModel.defaultSceneMode = sceneMode
                    BitmapUtil.recycleQuietly(bitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The flag is set and the controller's main-thread follow-up is posted whether
            // detection succeeded or not.
            TuneFlags.sceneModeReady = true
            ThreadUtil.postOnMain(androidx.activity.UiTaskRunnable(controller, 21))
        }
        15 -> {
            val request = first as LensDownloadCallback
            val key = second as String?
            request.manager.pending.remove(key)
        }
        16 -> {
            val segment = first as PTMoleSegment?
            val path = second as String?
            util.CommonUtils.writeStringToFile(path, JsonUtils.toJson(segment))
        }
        18 -> {
            val pageContext = first as BaseImageEnhancePageContext
            val task = second as BelleDor
            // Because the step moves to 2 only once, rotateMessage is started a single time per
            // upload.
            val progress: EnhanceUploadState = pageContext.uploadState
            // Uploading keeps step 1. The first later update moves to step 2 and starts the
            // message rotation with its index and switch time reset. Updates once the step is 2
            // or more leave the rotation running.
            if (task.isUploading) {
                progress.step = 1
            } else if (progress.step < 2) {
                progress.step = 2
                progress.messageIndex = 0
                progress.lastSwitchTime = System.currentTimeMillis()
                progress.rotateMessage()
            }
            // The progress value is copied on every update whatever the step, and dispatchEvent
            // then tells listeners to redraw.
            progress.progress = task.processProgress
            progress.dispatchEvent()
        }
        // Reports the task to the manager's setError with code -7 and a true flag.
        19 -> (first as BelleDorManager2).setError(second as BelleDor?, -7, true)
        20 -> {
            val cb = first as Function1<Any?, Any?>
            val prjFileModel = second as Ref.ObjectRef<*>
            // The Ref's element is read when the task runs, not when it was built, so a value
            // assigned to it after this task was created is the one passed to the callback.
            cb.invoke(prjFileModel.element)
        }
        22 -> {
            val oriFile = first as File
            val initFile = second as File
            try {
                // Cleanup is best-effort: any exception from deleting the originals is ignored.
                EnhanceImageCache.deleteUnusedOriginals(oriFile, initFile)
            } catch (e: Exception) {
            }
        }
    }
    }
}
