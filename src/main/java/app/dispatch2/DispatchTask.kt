/*
 * Runs one deferred action chosen by an integer task type, with the payload cast to the class that
 * type expects. The actions release surfaces, textures and codecs, cancel a future, refresh or
 * resize views, update countdown text, log analytics, trim preset data and set up renderers. Each
 * matched branch returns once its action is done. Any type with no branch falls through to a final
 * refresh on a TuneTabController. The payload must be of the class its type expects, or the cast
 * throws ClassCastException before any work is done.
 */
package app.dispatch2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.Toolbar
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import app.context.AppInfo
import app.context.ScreenUtil
import app.context.ThreadUtil
import app.camera.continuous.ContinuousShootGuide
import app.camera.guide.CameraGuideController
import app.camera.preview.CameraPreviewView2
import app.dispatch5.TagDispatchRunnable
import app.page.tune.TuneTabController
import app.preview3.PreviewController
import app.render3.AudioEncoder
import app.callback2.ControllerTask
import app.toast.ToastUtils
import analytics2.Analytics
import gl.pool.Tex2DFBPool
import highlight.HighlightViewsData
import page.edit.portrait.BitmapLoadTask
import util.callback.ActionHandler
import java.util.concurrent.Future
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.EmptyAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.top.CameraTopMenuFragment
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.view.FadeEdgeRecyclerView
import com.weltetec.depthEditor.app.page.camera.view.camera.ImageToneAssistView
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.config.ChristmasPromo
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import video.SurfaceTextureHolder
import java.io.IOException

/**
 * Pairs an untyped payload with the number that selects how run treats it, so one Runnable class
 * can be posted for many jobs. Nothing ties payload to taskType at construction, so a mismatch
 * surfaces only when run casts the payload.
 */
class DispatchTask(
    val payload: Any,
    val taskType: Int,
) : Runnable {

    override fun run() {
        // Types 2–4, 6 and 8–28 each have a branch ending in return. Every other value, such as 0,
        // 1, 5 or 7, skips the when and reaches the TuneTabController code at the end.
        when (taskType) {
            2 -> {
                val surface = payload as Surface
                surface.release()
                return
            }
            3 -> {
                val task = payload as ControllerTask
                task.execute()
                return
            }
            4 -> {
                val future = payload as Future<*>
                // Passing true lets an already running task be interrupted as well as stopping one
                // that has not started.
                future.cancel(true)
                return
            }
            6 -> {
                val outputSurfaces = payload as SurfaceTextureHolder
                val surface = outputSurfaces.surface
                // Listeners are released only while the holder still has a surface. After this
                // branch both fields are null, so running it a second time on the same holder
                // releases nothing.
                if (surface != null) {
                    val listeners = outputSurfaces.listeners
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()
                        listener.release()
                    }
                }
                val surfaceTexture = outputSurfaces.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                surface?.release()
                // Clearing both fields after release keeps later code from using a released
                // SurfaceTexture or Surface through this holder.
                outputSurfaces.surfaceTexture = null as SurfaceTexture?
                outputSurfaces.surface = null as Surface?
                return
            }
            8 -> {
                val context = payload as BaseAlbumPageContext<*>
                // The flag is set before SCALE is dispatched, so handlers of that event already
                // see modeChanged as true.
                context.modeChanged = true
                context.dispatchEvent(Event.EventPresets.SCALE)
                return
            }
            9 -> {
                val model = payload as TuneBeautyModel
                // A face count of zero or below logs nothing. Exactly one face and more than one
                // face go to two different analytics event names.
                if (model.faceCount == 1) {
                    Analytics.trackEvent("编辑页_美颜_单人脸识别")
                } else if (model.faceCount > 1) {
                    Analytics.trackEvent("编辑页_美颜_多人脸识别")
                }
                return
            }
            10 -> {
                val panel = payload as CameraBottomParamsPanel
                val state = panel.state
                // The zoom lock is cleared before the event is sent, so the bottom params event
                // carries the unlocked state.
                state.zoomLocked = false
                state.sendBottomParamsEvent()
                return
            }
            11 -> {
                val controller = payload as CameraGuideController
                controller.advancePage()
                return
            }
            12 -> {
                val guide = payload as ContinuousShootGuide
                // Selects the second page of the guide's pager, since ViewPager indices are
                // zero-based.
                guide.binding.vpContinuousShootGuide.currentItem = 1
                return
            }
            13 -> {
                val view = payload as VipResourcePreviewOverlay
                val containerHeight = view.binding!!.rlContainer.height
                val params = view.videoView!!.layoutParams as RelativeLayout.LayoutParams
                val screenHeight = containerHeight.toFloat()
                val barHeight = view.barHeight.toFloat()
                val ratio =
                    view.itemAdapter!!.height.toFloat() / view.itemAdapter!!.width.toFloat()
                // The video view is sized from the item's height/width ratio against the container
                // height and barHeight.
                if (ratio > screenHeight / barHeight) {
                    params.width = (screenHeight / ratio).toInt()
                    params.height = containerHeight
                    params.leftMargin = (view.barHeight - params.width) / 2
                } else {
                    params.height = (barHeight * ratio).toInt()
                    params.width = view.barHeight
                }
                params.topMargin = (containerHeight - params.height) / 2
                view.videoView!!.layoutParams = params
                return
            }
            14 -> {
                val controller = payload as ChristmasPromotionController
                val binding = controller.binding
                // The countdown text is written only while both the binding and the promotion
                // state exist, so nothing is written when either is null.
                if (binding != null && controller.promotionState != null) {
                    binding.tvTimeLeft.setText(ChristmasPromo.getCountdownText())
                }
                return
            }
            15 -> {
                val dialog = payload as NewYearPromotionDialog
                val binding = dialog.binding
                if (binding != null && dialog.uiState != null) {
                    binding.tvTimeLeft.setText(
                        NewYearPromotionConfig.instance.getCountdownText()
                    )
                }
                return
            }
            16 -> {
                val binding = payload as PageCameraBeautyPalettePanelViewBinding
                binding.clActivation.setVisibility(View.VISIBLE)
                val highlightViews = ArrayList<HighlightViewsData>()
                // The first highlight rectangle has tvSc's center but swaps its dimensions: height
                // becomes width and width becomes height. For example, x 100, y 200, width 40 and
                // height 120 give center (120, 260), left 60 and top 240, so the rectangle is (60,
                // 240, 180, 280).
                val left = (binding.tvSc.x + binding.tvSc.width / 2.0f) - binding.tvSc.height / 2.0f
                val top = (binding.tvSc.y + binding.tvSc.height / 2.0f) - binding.tvSc.width / 2.0f
                highlightViews.add(
                    HighlightViewsData(
                        RectF(
                            left,
                            top,
                            binding.tvSc.height + left,
                            binding.tvSc.width + top
                        ),
                        ScreenUtil.dpToPx(10.0f).toFloat()
                    )
                )
                // The seek bar highlight uses its layout bounds within its parent rather than
                // translated x and y. Both highlights use a 10 dp value converted to pixels.
                highlightViews.add(
                    HighlightViewsData(
                        RectF(
                            binding.tvSeekBar.getLeft().toFloat(),
                            binding.tvSeekBar.getTop().toFloat(),
                            binding.tvSeekBar.getRight().toFloat(),
                            binding.tvSeekBar.getBottom().toFloat()
                        ), ScreenUtil.dpToPx(10.0f).toFloat()
                    )
                )
                binding.hlView.data = highlightViews
                // Setting data alone is not relied on to redraw, so the highlight view is invalidated
                // explicitly.
                binding.hlView.invalidate()
                return
            }
            17 -> {
                val overlay = payload as SpringFestivalPromotionOverlay
                // The container is animated with false and an action that does nothing, so no
                // follow-up runs when the animation ends.
                overlay.animateContainer(false, EmptyAction)
                return
            }
            18 -> {
                val fragment = payload as CameraTopMenuFragment
                // Only the alpha is set to zero, so the record dot stays laid out and in the view
                // tree.
                fragment.binding.recordDot.alpha = 0.0f
                return
            }
            19 -> {
                val loader: ConfigLoader<BraviNorGroupBean> = payload as BraviNorConfig
                // Presets whose versionCode is above the running app's version code are dropped
                // from the loaded data. For example, an item with versionCode 250 is removed when
                // the app reports 240. Items with a null versionCode, and groups with null
                // presetItems, are left as they are.
                val dataList = loader.dataList
                if (dataList != null) {
                    val dataIterator = dataList.iterator()
                    while (dataIterator.hasNext()) {
                        val group = dataIterator.next()
                        val items = group.presetItems
                        if (items != null) {
                            val itemIterator = items.iterator()
                            while (itemIterator.hasNext()) {
                                val item = itemIterator.next()
                                if (item.versionCode != null) {
                                    val version = item.versionCode!!.toInt()
                                    if (version > AppInfo.getVersionCode()) {
                                        // Removing through the iterator lets the list shrink
                                        // during traversal without a
                                        // ConcurrentModificationException from the for-each style
                                        // walk.
                                        itemIterator.remove()
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }
            20 -> {
                val recyclerView = payload as FadeEdgeRecyclerView
                recyclerView.updateItemAlpha()
                return
            }
            21 -> {
                val view = payload as ImageToneAssistView
                view.invalidate()
                // The view is invalidated first and then marked idle.
                view.idle = true
                return
            }
            22 -> {
                val view = payload as CameraPreviewView2
                view.cameraRenderImpl.pause()
                return
            }
            23 -> {
                val encoder = payload as AudioEncoder
                // The old codecs are stopped and released only when an input surface exists.
                // Otherwise the branch goes straight to creating new codecs.
                if (encoder.inputSurface != null) {
                    encoder.videoEncoder.stop()
                    encoder.videoEncoder.release()
                    encoder.audioEncoder.stop()
                    encoder.audioEncoder.release()
                    encoder.release()
                    val inputSurface = encoder.inputSurface
                    if (inputSurface != null) {
                        inputSurface.release()
                        encoder.inputSurface = null as Surface?
                    }
                }
                try {
                    // MediaCodec.createEncoderByType throws IOException when it cannot create the
                    // encoder. That failure is rethrown here as IllegalStateException, so callers
                    // of run do not need a checked exception.
                    encoder.videoEncoder = MediaCodec.createEncoderByType("video/avc")
                    encoder.audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm")
                    return
                } catch (e: IOException) {
                    throw IllegalStateException(
                        "Unable to create MediaCodec due to: " + e.cause
                    )
                }
            }
            24 -> {
                val controller = payload as AlbumPreviewController2
                (controller.pageContext as PortfolioPageContext).toolbarState.hide()
                return
            }
            25 -> {
                val handler = payload as ActionHandler
                handler.handle()
                return
            }
            26 -> {
                val controller = payload as PreviewController
                // The pool is assigned to the controller before init is called with 100 × 1024 ×
                // 1024 = 104,857,600. The controller therefore holds the pool even if init fails.
                Tex2DFBPool().also { controller.textureRenderer = it }.init(100 * 1024 * 1024)
                try {
                    // Any exception from renderer setup is logged under the PreviewController tag
                    // and not rethrown, so the Runnable finishes normally.
                    controller.initRenderer()
                } catch (e: Exception) {
                    Log.e("PreviewController", "init: ", e)
                }
                return
            }
            27 -> {
                val activity = payload as EditActivity
                // The root view's height and width are zero until it has been laid out. Posting
                // this task after layout lets the page context receive the real size.
                activity.pageContext.height = activity.binding.root.height
                activity.pageContext.width = activity.binding.root.width
                return
            }
            28 -> {
                val task = payload as BitmapLoadTask
                // On a failed load, the loading shown for the detection is hidden before the user is told.
                task.panel.getPageContext().layerManager.loadingToggle.hide()
                ToastUtils.show(R.string.image_load_failed)
                return
            }
        }

        // Any other task type
        val controller = payload as TuneTabController
        // The position refresh runs on the thread that runs this task. The follow-up
        // TagDispatchRunnable, given the same controller and the number 26, is posted to the main
        // thread afterwards.
        controller.editContext.serviceManager.positionRefresher.refresh()
        ThreadUtil.postOnMain(TagDispatchRunnable(controller, 26))
    }
}
