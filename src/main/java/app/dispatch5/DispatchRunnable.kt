/*
 * Runs one posted action picked by the integer kind. run() casts target to the type that kind
 * expects and calls into it, so whoever posts must pair each kind with a matching target; a
 * mismatch throws ClassCastException at run time. No state is kept beyond the two fields set at
 * construction. Some branches queue further work: kind 12 attaches start and end actions to an
 * animation, and kind 20 posts a follow-up to MainThread. Kinds 1, 4, 19 and 26 have no branch of
 * their own and reach the else branch.
 */
package app.dispatch5

import android.animation.ValueAnimator
import android.graphics.Bitmap
import androidx.activity.MultiActionRunnable
import app.task.FlagHolder
import androidx.constraintlayout.widget.ConstraintLayout
import album.AlbumActivity2
import app.beauty.presets.TuneVignetteConfigRepository
import app.bitmap.BitmapUtil
import app.camera.assistant.AssistantState
import app.camera.download.SurfaceRequestHolder
import app.camera.filterpreview.FilterImagePreview
import app.camera.guide.CameraGuideController
import app.camera.preview.CameraPreviewView2
import util.DensityUtils
import util.MainThread
import app.context.ScreenUtil
import app.dispatch6.DispatchRunnable6
import app.dispatch6.TaskRunnable5
import app.edit.frame.BaseFrameEditState
import app.edit.lens.CalvaVoEditorBase
import app.editor.PortraitMenuState
import app.face2.FaceDetector2
import app.frame3.FrameEditState
import app.edit.panel.FrameEditController
import app.page.tune.TuneTabController
import app.render3.AudioEncoder
import app.toast.ToastUtils
import app.mibetro.MibeTroEmptyHolder
import app.view2.DialView
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.EmptyAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.WatermarkPreviewView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import com.weltetec.depthEditor.databinding.PageCameraAlbumRateViewBinding
import com.weltetec.depthEditor.databinding.PageEditOverlayMaskSideBarViewBinding
import app.page.panel.PanelState
import java.io.IOException

// Runs one of several posted actions on target, chosen by kind.
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : java.lang.Runnable {
  override fun run() {
    // Each branch does its own cast, so a single instance can serve only the one kind it was built
    // with.
    when (kind) {
      0 -> (target as FlagHolder).update(false)
      2 -> (target as SurfaceRequestHolder).close()
      3 -> {
        val activity = target as AlbumActivity2
        activity.updateRemindPosition(true)
      }
      5 -> {
        val dial = target as DialView
        // The dial is centred horizontally and its radius is wider than the screen. For example, a
        // 1080 px wide screen gives centerX 540 and radius 648.
        dial.centerX = DensityUtils.screenWidth() / 2.0f
        dial.radius = DensityUtils.screenWidth() * 0.6f
        // Redraw is requested only after both geometry fields are set, so one frame never mixes
        // old and new values.
        dial.invalidate()}
      6 -> {
        val state = target as AssistantState
        val tipState = state.state.menuState.pageContext.serviceStates.cameraGuideView2ServiceState
        // The flag is set before notifyChanged so that observers read the new visibility when they
        // are notified.
        tipState.visible = true
        tipState.notifyChanged()
      }
      7 -> {
        val controller = target as CameraGuideController
        // When the controller has no state, the safe call makes this branch do nothing.
        controller.state?.resumeGuide()
      }
      8 -> {
        @Suppress("UNCHECKED_CAST")
        val callback = target as ResultCallback<Any?>?
        if (callback != null) {
          callback.onResult(BraviNorConfig.presets)
        }
      }
      9 -> {
        val preview = target as FilterImagePreview
        val viewModel = preview.viewModel
        viewModel.handleAction(CameraAction2.PlaceholderActionQ)
      }
      10 -> {
        val icon = target as SpringFestivalPromotionIcon
        // The countdown text is written only while both the binding and the state exist. Otherwise
        // the branch does nothing and does not throw.
        if (icon.binding != null && icon.state != null) {
          icon.binding!!.tvTimeLeft.setText(SpringFestivalPromo.countdownText)
        }
      }
      11 -> (target as PromotionDialogController).animateContainer(false, EmptyAction)
      12 -> {
        val topAreaFragment = target as DslrTopAreaFragment
        val binding = topAreaFragment.binding
        // The record dot animates for 500 ms. Kind 13 is passed to the two runnables used as its
        // start and end actions.
        binding.recordDot.animate().setDuration(500).withStartAction(DispatchRunnable6(topAreaFragment, 13)).withEndAction(TaskRunnable5(topAreaFragment, 13)).start()
      }
      13 -> (target as ValueAnimator).start()
      14 -> {
        val preview = target as CameraPreviewView2
        val cameraRenderImpl = preview.cameraRenderImpl
        cameraRenderImpl.resume()
      }
      15 -> {
        val encoder = target as AudioEncoder
        encoder.setRunning(false)
      }
      16 -> {
        val presenter = target as CameraAlbumPreviewPresenter
        // Both ends of the index are checked. With mediaList size 3, index 2 passes, while 3 or -1
        // skips the whole deletion.
        if (presenter.currentIndex < presenter.mediaList.size) {
          val index = presenter.currentIndex
          if (index >= 0) {
            val cameraMediaBean = presenter.mediaList[index]
            // The same media bean is removed from the manager, from the page context list and from
            // the presenter list. These three must stay in step or the album views disagree.
            CameraMediaManager.getInstance().deleteMedia(cameraMediaBean)
            val cameraAlbumPageContext = presenter.pageContext as CameraAlbumPageContext
            cameraAlbumPageContext.mediaList.remove(cameraMediaBean)
            val resourceMap = presenter.resourceMap
            // The resource is looked up and released before the map is cleared. Clearing first
            // would drop it without release().
            val item = resourceMap[presenter.currentIndex]
            if (item != null) {
              item.release()
            }
            // Every cached resource is dropped, not just the deleted one, because the remaining
            // items shift to new indices.
            resourceMap.clear()
            presenter.mediaList.remove(cameraMediaBean)
            val event = Event(5)
            // Event 5 carries a placeholder object under the delete key, so listeners react to the
            // key and not to a value.
            event.putExtraInfo(cameraAlbumPageContext.deleteItemEventKey, Any())
            cameraAlbumPageContext.dispatchEvent(event)
          }
        }
      }
      17 -> (target as PageCameraAlbumRateViewBinding).lottieAnimView.playAnimation()
      18 -> {
        val previewView = target as WatermarkPreviewView
        val recyclableSurface = previewView.surfaceState
        val watermarkParams = previewView.getWatermarkParams()
        recyclableSurface.watermark.copyValueFrom(
          watermarkParams)
        val pathOfImgWithoutWatermark = previewView.pathOfImgWithoutWatermark
        previewView.surfaceState.name = pathOfImgWithoutWatermark
      }
      20 -> {
        val presetPanelController = target as PresetPanelController
        try {
          val pageContext = presetPanelController.pageContext
          val projectFile = pageContext.prjFileModel
          val renderModel = pageContext.renderModel
          val origFile = projectFile.origFile
          var bitmap: Bitmap? = null
          val fileFrom = origFile.fileFrom
          // fileFrom 1 decodes from assets by path and fileFrom 0 from an absolute file path. Any
          // other value leaves the bitmap null, which skips detection.
          if (fileFrom == 1) {
            bitmap = BitmapUtil.decodeAssetFileLimit(1000000, origFile.path)
          } else if (fileFrom == 0) {
            bitmap = BitmapUtil.decodeFileLimit(1000000, origFile.absPath, true)
          }
          // Scene detection runs only on a live bitmap. Otherwise the tune model keeps its current
          // scene mode.
          if (BitmapUtil.isAlive(bitmap)) {
            val detectFaces = FaceDetector2.detectFaces(App.getInstance(), bitmap)
            val sceneDetector = SceneDetector()
            val scene = sceneDetector.detectScene(bitmap!!)
            // The detector is released right after one use, since a new one is created for each
            // run.
            sceneDetector.release()
            val sceneMode = TuneTabController.getSceneMode(
              scene, detectFaces?.count ?: 0)
            val solvoVexModel = renderModel.tuneModel.solvoVexModel
            solvoVexModel.sceneMode = sceneMode!!
            solvoVexModel.useSolvoVexEffect = true
            // The same mode becomes both the active mode and the default, so resetting returns to
            // the detected scene.
            renderModel.tuneModel.defaultSceneMode = sceneMode
            // The decoded bitmap is owned here and recycled once the scene mode is stored.
            BitmapUtil.recycleIfAlive(bitmap)
          }
          // This post runs whether or not a bitmap was decoded, so the panel continues in both
          // cases.
          MainThread.post(DispatchRunnable2(presetPanelController, 26))
        } catch (e: IOException) {
          e.printStackTrace()
          // On a decode IOException, kind 21 is posted to the main thread in place of the normal
          // follow-up.
          MainThread.post(MultiActionRunnable(presetPanelController, 21))
        }
      }
      21 -> (target as FrameEditController).reset()
      22 -> {
        val state = target as FrameEditState
        val frameModel = state.modelProvider.get().renderModel.frameModel
        // The watermark layout is applied only for these two frame ids, as on show.
        if ("w13" == frameModel.frameId || "w10" == frameModel.frameId) {
          state.frameControllerSupplier.get().applyWatermarkLayout()
        }
      }
      23 -> {
        val state = target as BaseFrameEditState
        state.refreshLists()
        // A colour style key marks the colour list for scrolling; any other key marks the texture
        // list.
        if (FrameModelHelper.isColorStr(state.styleKey)) {
          state.scrollColorPending = true
        } else {
          state.scrollTexturePending = true
        }
        // The preview is refreshed after the pending scroll flag is set, so the refresh can see
        // it.
        PanelState.refreshPreview()
      }
      24 -> {
        val editor = target as CalvaVoEditorBase
        // The refresh is skipped while the editor is hidden.
        if (editor.visible) {
          editor.refreshAfterEdit()
        }
      }
      25 -> (target as TuneVignetteConfigRepository).loading = false
      27 -> {
        val runnable = target as Runnable?
        runnable?.run()}
      28 -> {
        val binding = target as PageEditOverlayMaskSideBarViewBinding?
        if (binding!!.root.height - ScreenUtil.dpToPx(260.0f) < ScreenUtil.dpToPx(360.0f)) {
          val layoutParams = binding.rvMask.layoutParams as ConstraintLayout.LayoutParams
          layoutParams.matchConstraintMaxHeight = ScreenUtil.dpToPx(168.0f)
          // The params object is assigned back so that the view applies the new maximum height.
          binding.rvMask.layoutParams = layoutParams
        }
      }
      else -> {
        target as MibeTroEmptyHolder
        throw NullPointerException()
      }
    }
  }
}
