/*
 * Shows a preview page for the media in a CameraVipResourcePreviewState, lets the user zoom and
 * pan it, and turns taps into save or close actions sent to the CameraViewModel. bindData is the
 * entry point: on a show state it inflates the page once, fills the media info chips and the
 * resource row, and calls updateUi; on a hide state it removes the page and resets FilterState.
 * updateUi and populateResources redraw the resource row and the effect/no-effect toggle from
 * state, and every tap goes through the companion handleClick. PlaybackHost shares translateX,
 * translateY and scale with these methods, so the image layer and the video TextureView move
 * together. Almost every method dereferences binding, captureData and dispatcher with !!, so calls
 * belong between a show and the next hide, with a dispatcher set.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView

import app.media5.MediaInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureVipResourcePreviewViewBinding
import com.prilaren.aecommon.text.AppUIRegularTextView

import java.io.IOException
import java.util.Date
import java.util.Timer

import kotlin.math.abs

import analytics2.Analytics
import app.entitlement.PayRecordManager
import util.DensityUtils
import geometry2.GeometryUtils
import gesture.GestureAdapter
import util.ActionWrapper
import util.MessageHelper
import preview3.PreviewController
import app.dslr.render.CameraRenderModel2
import app.dslr.render.DslrCameraRenderModel
import app.dslr.render.cameraNameOf
import app.dslr.render.isVipCamera
import preset.SizePreset
import dispatch.TaskRunnable
import app.context.AppInfo
import app.context.DateUtils2
import app.context.ThreadUtil
import video.PlaybackRenderer
import app.dispatch3.TaskRunnable2

/**
 * Keeps its view binding, gesture transform and playback position as plain fields, so one instance
 * carries them across show and hide; bindData resets the transform and position whenever it
 * inflates a new page.
 */
class VipResourcePreviewOverlay {
    /**
     * Non-null only between a show that inflated the page and the next hide; populateResources,
     * updateUi, saveMedia and handleClick all assert it with !!.
     */
    @JvmField
    var binding: PageCameraOverlayFeatureVipResourcePreviewViewBinding? = null
    /**
     * Shared page state: media, render model, resource pairs and the useMibeTro and pendingSave
     * flags read by updateUi and handleClick. Hiding the page clears the resources and resets both
     * flags.
     */
    @JvmField
    val state = FilterState()
    /**
     * Status bar height, read once when the overlay is constructed.
     */
    @JvmField
    val barHeight = DensityUtils.getStatusBarHeight()
    /**
     * When true, bindData and updateUi set rlUseMibeTro INVISIBLE on stills; when false they set
     * it VISIBLE. The visibility is written only when it differs from the wanted value.
     */
    @JvmField
    var hideMibeTro = false

    /**
     * Pan offset applied to rlIv and, for videos and live photos, to videoView as well; drags add
     * to it freely and onUp clamps it to the zoomed overflow.
     */
    @JvmField
    var translateX = 0f
    @JvmField
    var translateY = 0f
    /**
     * Zoom factor shared by the same two views; onTransform keeps it within 0.5 to 2, and onUp
     * snaps any value below 1 back to 1.
     */
    @JvmField
    var scale = 1f
    /**
     * Drag distance summed since the last down. Only live photos use it, to cancel the pending
     * long-press check once either axis passes 20.
     */
    @JvmField
    var dragDistanceX = 0f
    @JvmField
    var dragDistanceY = 0f
    /**
     * Created lazily on down, then cancelled and set to null on up or on a long live-photo drag. A
     * cancelled java.util.Timer cannot schedule again, so nulling it makes the next down build a
     * fresh one.
     */
    @JvmField
    var longPressTimer: Timer? = null
    /**
     * Last state passed to bindData, stored even when that state hides the page; saving and
     * exiting read the media bean, exif and bytes from it.
     */
    @JvmField
    var captureData: CameraVipResourcePreviewState? = null

    /** Media info of the previewed video; set when a video preview loads, read by its player. */
    @JvmField
    var itemAdapter: MediaInfo? = null
    /**
     * PlaybackProgressListener and the TimeDisplayHelper below are both rebuilt with this overlay
     * each time bindData inflates a page.
     */
    @JvmField
    var playbackHelper: PlaybackProgressListener? = null
    @JvmField
    var overlayHelper: TimeDisplayHelper? = null
    /**
     * pausePlayback and resumePlayback pass renderer's target to player.play, so renderer must be
     * set whenever player is.
     */
    @JvmField
    var renderer: PlaybackRenderer? = null
    @JvmField
    var player: PreviewController? = null
    /**
     * Receives every save and close action and supplies the free count read in updateUi; it must
     * be set before bindData shows a page.
     */
    @JvmField
    var dispatcher: CameraViewModel? = null
    @JvmField
    var videoTask: ActionWrapper? = null
    /**
     * Player time from currentTimeUs, saved when startPlayback pauses a playing player; reset to 0
     * for each new page. The play calls start from 32000 plus this value.
     */
    @JvmField
    var playbackPosition: Long = 0
    /**
     * Read by the ivPause tap handler, which acts only while it is true; bindData sets it false
     * for each new page.
     */
    @JvmField
    var playing = false
    @JvmField
    var videoView: TextureView? = null
    @JvmField
    var surface: Surface? = null
    @JvmField
    var surfaceTexture: SurfaceTexture? = null
    /**
     * Cleared in bindData just before the load task for a video or live photo is queued.
     */
    @JvmField
    var isPendingLoad = false

    /**
     * Rebuilds llVipResource from state.resources, whose pairs hold a thumbnail URI first and a
     * display name second. Four portrait modes each come as a cn and an en thumbnail; both map to
     * one shared camera thumbnail through VipResourceItemView, and any other pair gets a
     * VipResourceItemView2. For example, a pair whose first is the xr_en thumbnail is bound
     * together with the xr_camera image. Views are added in list order at full opacity.
     */
    fun populateResources() {
        // Cleared first, so the repeated calls from bindData and updateUi do not stack duplicate
        // rows.
        binding!!.llVipResource.removeAllViews()

        state.resources!!.forEach {
            // The entry named my_lab_filter is left out once the vip_dewatermark purchase is
            // valid; return@forEach skips only this pair, not the rest of the list.
            if (TextUtils.equals(it.second, binding!!.root.context.getString(R.string.my_lab_filter))
                && PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip_dewatermark")
            ) {
                return@forEach
            }
            if (TextUtils.equals(
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_cn.webp"
                )
                || TextUtils.equals(
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_en.webp"
                )
            ) {
                val vipResourceItemView = VipResourceItemView(binding!!.root.context)
                vipResourceItemView.bindResource(
                    it.second,
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_camera.webp"
                )
                binding!!.llVipResource.addView(vipResourceItemView)
            } else if (TextUtils.equals(
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_cn.webp"
                )
                || TextUtils.equals(
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_en.webp"
                )
            ) {
                val vipResourceItemView = VipResourceItemView(binding!!.root.context)
                vipResourceItemView.bindResource(
                    it.second,
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_camera.webp"
                )
                binding!!.llVipResource.addView(vipResourceItemView)
            } else if (TextUtils.equals(
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp"
                )
                || TextUtils.equals(
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_en.webp"
                )
            ) {
                val vipResourceItemView = VipResourceItemView(binding!!.root.context)
                vipResourceItemView.bindResource(
                    it.second,
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_camera.webp"
                )
                binding!!.llVipResource.addView(vipResourceItemView)
            } else if (TextUtils.equals(
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp"
                )
                || TextUtils.equals(
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_en.webp"
                )
            ) {
                val vipResourceItemView = VipResourceItemView(binding!!.root.context)
                vipResourceItemView.bindResource(
                    it.second,
                    it.first,
                    "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_camera.webp"
                )
                binding!!.llVipResource.addView(vipResourceItemView)
            } else {
                val timeDisplayHelper = VipResourceItemView2(binding!!.root.context)
                timeDisplayHelper.setItemData(it)
                binding!!.llVipResource.addView(timeDisplayHelper)
            }
        }
    }

    /**
     * Refreshes the page first, then picks one save action from what the capture holds. If exif
     * and bytes are both present, it sends the image save with its last flag true; otherwise a
     * live-photo bean gets the live photo save, and anything else gets the video save. The close
     * action always follows, so the dispatcher receives the save before the close.
     */
    fun saveMedia() {
        updateUi(binding!!.root)
        val exif = captureData!!.exif
        val mediaBean = captureData!!.cameraMediaBean
        val bytes = captureData!!.bytes
        // An image is recognised only by having both exif and bytes; if either is null, the bean
        // goes down the live photo or video branch.
        if (exif != null && bytes != null) {
            dispatcher!!.dispatch(
                CameraAction3.SaveImageWithWatermarkInPreviewAction(
                    mediaBean,
                    exif,
                    bytes,
                    true
                )
            )
        } else if (mediaBean.isLivePhoto) {
            dispatcher!!.dispatch(CameraAction3.SaveLivePhotoInPreviewAction(captureData!!.cameraMediaBean))
        } else {
            dispatcher!!.dispatch(CameraAction3.SaveVideoInPreviewAction(captureData!!.cameraMediaBean))
        }
        dispatcher!!.dispatch(CameraAction3.CloseVipResourcePreviewAction)
    }

    /**
     * Shows the ivPause icon for anything but a live photo. If the player is playing, it pauses it
     * and records currentTimeUs in playbackPosition, so a later play call continues from there.
     * With no player, or a stopped one, only the icon changes.
     */
    fun startPlayback() {
        if (!state.media.isLivePhoto) {
            binding!!.ivPause.visibility = View.VISIBLE
        }

        if (player != null && player!!.isPlaying) {
            player!!.pause()
            playbackPosition = player!!.currentTimeUs
        }
    }


    /**
     * Hides ivPause and the still layer rlIv, then asks the player to play from the saved
     * position, which requires renderer to be non-null whenever player is. With playbackPosition
     * at 1,000,000, the start time passed is 1,032,000.
     */
    fun pausePlayback() {
        binding!!.ivPause.visibility = View.INVISIBLE
        binding!!.rlIv.visibility = View.INVISIBLE
        if (player != null) {
            player!!.play(32000 + playbackPosition, renderer!!.target, 0, 0, false)
        }
    }

    /**
     * Hides rlIv and calls play only when the player is not already playing, so repeated calls do
     * not restart playback from the saved position.
     */
    fun resumePlayback() {
        binding!!.rlIv.visibility = View.INVISIBLE
        if (player != null) {
            if (!player!!.isPlaying) { // 不在播放状态
                player!!.play(32000 + playbackPosition, renderer!!.target, 0, 0, false)
            }
        }
    }

    /**
     * Back-button path. A live photo gets a plain SaveAction; any other media is saved with
     * SaveVipImageInPreviewAction only when exif is present, so a capture without exif is closed
     * with no save action. Close is dispatched in every case.
     */
    fun exitPreview() {
        if (captureData!!.cameraMediaBean.isLivePhoto) {
            dispatcher!!.dispatch(CameraAction3.SaveAction(captureData!!.cameraMediaBean))
        } else {
            captureData!!.exif?.let {
                dispatcher!!.dispatch(
                    CameraAction3.SaveVipImageInPreviewAction(
                        captureData!!.cameraMediaBean,
                        it
                    )
                )
            }
        }
        dispatcher!!.dispatch(CameraAction3.CloseVipResourcePreviewAction)
    }

    /**
     * One handler per overlay; each inflated page wraps it in a new TouchDispatcher, so its fields
     * outlive any single page.
     */
    @JvmField
    val gestureListener = PlaybackHost()

    /**
     * The preview's gesture handler. LivePhotoCheckTask, scheduled on each down, starts a live
     * photo's playback through owner once, and livePhotoChecked records that it did.
     */
    inner class PlaybackHost : GestureAdapter() {
        @JvmField
        val owner = this@VipResourcePreviewOverlay
        @JvmField
        var livePhotoChecked = false
        var dragging = false
        // Starts a gesture: zeroes the drag sums and schedules LivePhotoCheckTask to run 500 ms
        // later on the timer's own thread. The task is scheduled for every media type; a release,
        // or a long live-photo drag, before 500 ms cancels it.
        override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
            val downTime = System.currentTimeMillis()
            dragging = false
            dragDistanceX = 0f
            dragDistanceY = 0f
            if (longPressTimer == null) {
                longPressTimer = Timer()
            }
            val media = captureData!!.cameraMediaBean
            longPressTimer!!.schedule(LivePhotoCheckTask(this, media), 500)
        }

        // Ends a gesture: cancels any pending check, then over 300 ms animates one of two things.
        // When zoomed out, the transform resets to centre at scale 1; otherwise the pan is clamped
        // so the view's edge cannot move inside the container.
        override fun onUp(myView: View, event: MotionEvent, x: Float, y: Float, dragging: Boolean) {
            if (longPressTimer != null) {
                longPressTimer!!.cancel()
                longPressTimer = null
            }
            val media = captureData!!.cameraMediaBean
            myView.run {
                binding?.also { b ->
                    if (scale < 1) {
                        translateX = 0f
                        translateY = 0f
                        scale = 1f
                        b.rlIv.animate().setDuration(300).translationX(translateX).translationY(translateY)
                            .scaleX(scale).scaleY(scale)
                        if (media.isLivePhoto || media.isVideo) {
                            videoView!!.animate().setDuration(300).translationX(translateX)
                                .translationY(translateY).scaleX(scale).scaleY(scale)
                        }
                    } else {
                        // Allowed pan is half the overflow on each side. With a width of 1000 and
                        // scale 1.5, the overflow is 500, so translateX is clamped to the range
                        // -250 to 250, and a drag that ended at 400 animates back to 250. At scale
                        // exactly 1 the range collapses to 0.
                        val w = b.rlContainer.width
                        val h = binding!!.rlContainer.height
                        if (translateX > (w * scale - w) / 2) {
                            translateX = (w * scale - w) / 2
                        }
                        if (translateX < -(w * scale - w) / 2) {
                            translateX = -(w * scale - w) / 2
                        }
                        if (translateY > (h * scale - h) / 2) {
                            translateY = (h * scale - h) / 2
                        }
                        if (translateY < -(h * scale - h) / 2) {
                            translateY = -(h * scale - h) / 2
                        }
                        // Scale is left unchanged here; only the clamped translation animates.
                        b.rlIv.animate().setDuration(300).translationX(translateX).translationY(translateY)
                        if (media.isLivePhoto || media.isVideo) {
                            videoView!!.animate().setDuration(300).translationX(translateX).translationY(translateY)
                        }
                    }
                }
            }
        }

        // Moves both layers by the raw deltas with no bounds; clamping waits until onUp.
        override fun onDrag(myView: View, event: MotionEvent, targetX: Float, targetY: Float, dx: Float, dy: Float) {
            translateX += dx
            translateY += dy
            binding!!.rlIv.translationX = translateX
            binding!!.rlIv.translationY = translateY
            val media = captureData!!.cameraMediaBean
            if (media.isLivePhoto || media.isVideo) {
                videoView!!.translationX = translateX
                videoView!!.translationY = translateY
            }

            // For live photos, movement past 20 on either axis since the down cancels the
            // long-press check, so panning does not trigger it. For example, x deltas of 8, 8 and
            // 6 sum to 22 and cancel it.
            if (media.isLivePhoto) {
                dragDistanceX += dx
                dragDistanceY += dy
                if (abs(dragDistanceX) > 20 || abs(dragDistanceY) > 20) {
                    if (longPressTimer != null) {
                        longPressTimer!!.cancel()
                        longPressTimer = null
                    }
                }
            }
        }

        // Multiplies the running scale by the gesture's step factor and clamps the result. From
        // 1.8, a step of 1.5 gives 2.7, which is stored as 2; from 0.6, a step of 0.5 gives 0.3,
        // which is stored as 0.5. Rotation is ignored.
        override fun onTransform(you: View, event: MotionEvent, fx: Float, fy: Float, scaleF: Float, rotation: Float) {
            scale *= scaleF
            if (scale < .5f) scale = .5f
            else if (scale > 2f) scale = 2f
            binding!!.rlIv.scaleX = scale
            binding!!.rlIv.scaleY = scale
            val media = captureData!!.cameraMediaBean
            if (media.isLivePhoto || media.isVideo) {
                videoView!!.scaleX = scale
                videoView!!.scaleY = scale
            }
        }
    }

    /**
     * Applies one state from the view model. A show state inflates the page only when none exists,
     * and updateUi then refreshes it on every show; a hide state tears the page down. Because
     * captureData is replaced before the branch, repeated show states change what saving uses
     * without rebuilding the views.
     */
    fun bindData(parent: ViewGroup, value: CameraVipResourcePreviewState) {
        captureData = value
        if (value.show) {
            if (binding == null) {
                // A new page starts unpanned and unzoomed, and its player plays from the start.
                // The old player went with the old page (SurfaceListener releases it).
                translateX = 0f
                translateY = 0f
                scale = 1f
                dragDistanceX = 0f
                dragDistanceY = 0f
                playbackPosition = 0
                playing = false
                // The activation event is logged only while new-user free shots remain.
                NewUserBenefitManager.getCameraBenefitTimes().let {
                    if (it > 0) {
                        Analytics.logActivationEvent("相机激活_免费拍摄次数")
                    }
                }
                // Media, render model and resource pairs are copied into state before inflation,
                // because the layout steps below and populateResources read them from state.
                captureData?.apply {
                    state.media = this.cameraMediaBean
                    state.renderModel = this.cameraRenderModel
                    state.resources?.apply {
                        this.clear()
                        this.addAll(captureData!!.vipResourcePair)
                    }
                    Analytics.logEvent("409去水印实验_A版_付费保存页_进入")
                    Log.d("GACN4_9", "_409去水印实验_付费保存页_进入: ")
                    // Which events are logged depends on the render model type. CameraRenderModel2
                    // checks flash, listed thumbnails and the light model; DslrCameraRenderModel
                    // checks the camera, flash, custom args, free tries and video.
                    if (state.renderModel is CameraRenderModel2) {
                        Analytics.logEvent("相机_美颜模式_付费保存页_进入")
                        Log.d("GACN4_9", "相机_美颜模式_付费保存页_进入: ")
                        if (state.renderModel!!.flashModel.type == FLASH_TYPE.NIGHT || state.renderModel!!.flashModel.type == FLASH_TYPE.STANDARD) {
                            Analytics.logEvent("相机_拍照_闪光灯_付费保存页_进入")
                            Analytics.logEvent("相机_美颜模式_闪光灯_付费保存页_进入")
                            Log.d("GACN4_9", "相机_美颜模式_闪光灯_付费保存页_进入: ")
                        }
                        if (state.containKey("file:///android_asset/camera_res/thumb/shot_icon_btm_face_02.webp")) {
                            Analytics.logEvent("相机_美颜模式_美颜参数_付费保存页_进入")
                            Log.d("GACN4_9", "相机_美颜模式_美颜参数_付费保存页_进入: ")
                        }
                        val context = AppInfo.appContext
                        if (state.containKey("file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp")
                            || state.containKey(
                                "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp"
                            )
                            || state.containKey(
                                "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_leica_v_cn.webp"
                            )
                            || state.containKey(
                                "file:///android_asset/camera_res/thumb/protrait_mode_thumbnail_candy_tone_cn.webp"
                            )
                        ) {
                            Analytics.logEvent("相机_美颜模式_美颜调节盘_付费保存页_进入")
                            Log.d("GACN4_9", "相机_美颜模式_美颜调节盘_付费保存页_进入: ")
                        }
                        val lightRenderModel = (state.renderModel as CameraRenderModel2).lightRenderModel
                        if (lightRenderModel != null) {
                            // The fill-light event fires only when the light model renders the
                            // same as preset 2 or preset 3.
                            if (lightRenderModel.isSameRender(CameraFilterPresets.getPreset(2))
                                || lightRenderModel.isSameRender(CameraFilterPresets.getPreset(3))
                            ) {
                                Analytics.logEvent("相机_美颜模式_补光灯_付费保存页_进入")
                                Log.d("GACN4_9", "相机_美颜模式_补光灯_付费保存页_进入: ")
                            }
                        }
                    } else if (state.renderModel is DslrCameraRenderModel) {
                        Analytics.logEvent("相机_微单模式_付费保存页_进入")
                        (state.renderModel as DslrCameraRenderModel).also {
                            if (it.isVipCamera()) {
                                Analytics.logEvent("相机_微单模式_微单相机_付费保存页_进入")
                            }
                            if (state.renderModel!!.flashModel.type == FLASH_TYPE.NIGHT || state.renderModel!!.flashModel.type == FLASH_TYPE.STANDARD) {
                                Analytics.logEvent("相机_微单模式_闪光灯_付费保存页_进入")
                            }
                            // Custom args 600, 203, 900 and 700 are read into the four named
                            // values, each defaulting to 0 when absent; the event fires if any of
                            // them is not nearly 0.
                            val values = it.beautyCustomArgs
                            val sharpenValue = values[600] ?: 0f
                            val contrastValue = values[203] ?: 0f
                            val whiteBalanceValue = values[900] ?: 0f
                            val saturationValue = values[700] ?: 0f
                            if (!GeometryUtils.nearlyEquals(0F, sharpenValue)
                                || !GeometryUtils.nearlyEquals(0F, contrastValue)
                                || !GeometryUtils.nearlyEquals(0F, whiteBalanceValue)
                                || !GeometryUtils.nearlyEquals(0F, saturationValue)
                            ) {
                                Analytics.logEvent("相机_微单模式_美颜_付费保存页_进入")
                            }
                            it.run {
                                val cameraName = cameraNameOf()
                                // A camera id of 0, or a camera without a name, never logs the
                                // half-paid event; it fires once the camera's free tries are used up.
                                if (cameraName != null && cameraId != 0 && DslrFreeTryManager.hasUsedAllFreeTries(cameraId)) {
                                    Analytics.logEvent("相机_微单模式_半付费相机_" + cameraName + "_付费保存页_进入")
                                }
                            }
                            if (state.media.isVideo) {
                                Analytics.logEvent("相机_微单模式_视频_付费保存页_进入")
                            }
                        }
                    }
                }
                // attachToParent is true, so the root is added to parent here, and the hide branch
                // later removes it from that same parent.
                binding = PageCameraOverlayFeatureVipResourcePreviewViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
                val mediaBean = state.media
                // frame(0) makes Glide show the first frame when path points to a video; for a
                // still it loads the image itself.
                Glide.with(parent.context).setDefaultRequestOptions(RequestOptions().frame(0)).load(mediaBean.path).into(binding!!.iv)
                val opts = BitmapFactory.Options()
                opts.inJustDecodeBounds = true
                // In the type 1 branch, which reads videoThumbPath, live photos hide ivPause and
                // rlControl while other media show both; the effect toggle is hidden for all of
                // them.
                if (mediaBean.type == 1) {
                    if (mediaBean.isLivePhoto) {
                        binding!!.ivPause.visibility = View.GONE
                        binding!!.rlControl.visibility = View.GONE
                    } else {
                        binding!!.ivPause.visibility = View.VISIBLE
                        binding!!.rlControl.visibility = View.VISIBLE
                    }
                    binding!!.rlUseMibeTro.visibility = View.GONE
                    BitmapFactory.decodeFile(mediaBean.videoThumbPath, opts)
                } else if (mediaBean.type == 0) {
                    BitmapFactory.decodeFile(mediaBean.path, opts)
                    binding!!.rlControl.visibility = View.INVISIBLE
                    binding!!.ivPause.visibility = View.INVISIBLE
                    val target = binding!!.rlUseMibeTro
                    val visible = !hideMibeTro
                    if (target.visibility != View.VISIBLE && visible) {
                        target.visibility = View.VISIBLE
                    } else if (target.visibility != View.INVISIBLE && !visible) {
                        target.visibility = View.INVISIBLE
                    }
                    binding!!.rlUseMibeTroSel.visibility = View.VISIBLE
                    binding!!.rlUseMibeTroNor.visibility = View.GONE
                }
                // Every tap goes to handleClick, which tells the views apart by identity.
                binding!!.ivPause.setOnClickListener { handleClick(this, it) }
                binding!!.ivBack.setOnClickListener { handleClick(this, it) }
                binding!!.btnSave.setOnClickListener { handleClick(this, it) }
                binding!!.ivPlay.setOnClickListener { handleClick(this, it) }
                binding!!.rlUseMibeTro.setOnClickListener { handleClick(this, it) }
                binding!!.ivWatermark.setOnClickListener { handleClick(this, it) }
                binding!!.rlContainer.setOnTouchListener(TouchDispatcher(gestureListener, 0)) // 添加手势处理
                if (state.media.isLivePhoto) {
                    // Only live photos get a long-click listener on the container.
                    binding!!.rlContainer.setOnLongClickListener(LongClickDispatcher(this, 0))
                }
                binding!!.seekBarProgress.setOnSeekBarChangeListener(SeekBarListener(this))
                playbackHelper = PlaybackProgressListener(this)
                overlayHelper = TimeDisplayHelper(this, parent)
                val context = parent.context
                val media = state.media
                // For non-still media: isPendingLoad is cleared, videoTask is built, ivPlay starts
                // selected, and TaskRunnable2 runs on a background thread with the parent's
                // context.
                if (media != null && media.type != 0) {
                    isPendingLoad = false
                    videoTask = ActionWrapper(2, this, media)
                    if (!media.isLivePhoto) {
                        binding!!.ivPause.visibility = View.VISIBLE
                    }
                    binding!!.ivPlay.isSelected = true
                    ThreadUtil.runInBackground(TaskRunnable2(this, 1, media, context), "")
                }
                // Resolution and date come straight from the bean; the file size is read by a
                // background task labelled readFileSize.
                binding!!.tvResolution.text = mediaBean.width.toString() + "x" + mediaBean.height
                binding!!.tvDate.text = DateUtils2.formatDate("yyyy.MM.dd", Date(mediaBean.time))
                ThreadUtil.runInBackground(
                    TaskRunnable(
                        9, this,
                        mediaBean
                    ), "readFileSize"
                )

                // Plain videos get two chips, the resolution class and then the frame rate. Stills
                // and live photos get up to four exif-style chips, and live photos also get a Live
                // badge.
                if (mediaBean.isVideo && mediaBean.isLivePhoto.not()) {
                    for (i in 0..1) {
                        val tv = AppUIRegularTextView(parent.context, null)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.width = DensityUtils.dp2px(60f)
                        params.height = DensityUtils.dp2px(20f)
                        params.rightMargin = DensityUtils.dp2px(2f)
                        tv.layoutParams = params
                        tv.gravity = Gravity.CENTER
                        tv.setTextSize(10f)
                        tv.setTextColor(Color.parseColor("#9a9a9a"))
                        tv.setBackgroundResource(R.drawable.shape_size_preview_info_bg)
                        tv.setPadding(0, DensityUtils.dp2px(2f), 0, 0)
                        if (i == 0) {
                            var type = ""
                            // Every 720P, 1080P, 2K or 4K aspect preset collapses to its class
                            // label. An unlisted preset, or a null sizeTypeSize, leaves the chip
                            // text empty, but the chip is still added.
                            state.media.sizeTypeSize?.let {
                                type = when (it.sizeType) {
                                    SizePreset.SIZE_720P, SizePreset.SIZE_720P_3_4, SizePreset.SIZE_720P_1_1,
                                    SizePreset.SIZE_720P_2_3, SizePreset.SIZE_720P_235, SizePreset.SIZE_720P_4_3,
                                    SizePreset.SIZE_720P_3_2, SizePreset.SIZE_720P_16_9 -> "720P"

                                    SizePreset.SIZE_1080P_1_1, SizePreset.SIZE_1080P_3_4, SizePreset.SIZE_1080P,
                                    SizePreset.SIZE_1080P_2_3, SizePreset.SIZE_1080P_235, SizePreset.SIZE_1080P_4_3,
                                    SizePreset.SIZE_1080P_3_2, SizePreset.SIZE_1080P_16_9 -> "1080P"

                                    SizePreset.SIZE_2K,
                                    SizePreset.SIZE_2K_1_1,
                                    SizePreset.SIZE_2K_3_4,
                                    SizePreset.SIZE_2K_2_3,
                                    SizePreset.SIZE_2K_235,
                                    SizePreset.SIZE_2K_4_3,
                                    SizePreset.SIZE_2K_3_2,
                                    SizePreset.SIZE_2K_16_9 -> "2K"


                                    SizePreset.SIZE_4K, SizePreset.SIZE_4K_1_1, SizePreset.SIZE_4K_3_4,
                                    SizePreset.SIZE_4K_2_3, SizePreset.SIZE_4K_235, SizePreset.SIZE_4K_4_3,
                                    SizePreset.SIZE_4K_3_2, SizePreset.SIZE_4K_16_9 -> "4K"

                                    else -> ""
                                }
                            }
                            tv.text = type
                        } else {
                            tv.text = state.media.videoFps.toString() + "FPS"
                        }
                        binding!!.llMediaInfo.addView(tv)
                    }
                } else {
                    for (i in 0..3) {
                        val tv = AppUIRegularTextView(parent.context, null)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.width = DensityUtils.dp2px(60f)
                        params.height = DensityUtils.dp2px(20f)
                        params.rightMargin = DensityUtils.dp2px(2f)
                        tv.layoutParams = params
                        tv.gravity = Gravity.CENTER
                        tv.setTextSize(10f)
                        tv.setTextColor(Color.parseColor("#9a9a9a"))
                        tv.setPadding(0, DensityUtils.dp2px(2f), 0, 0)
                        tv.setBackgroundResource(R.drawable.shape_size_preview_info_bg)
                        if (i == 0) {
                            // A zoom of up to 2 is labelled 26mm and anything above is labelled
                            // 78mm: zoom 1.0 gives 26mm, and 3.0 gives 78mm.
                            if (mediaBean.zoomValue <= 2) tv.text = "26mm" else tv.text = "78mm"
                        } else if (i == 1) {
                            try {
                                // FNumber is read from the file's exif. When it is missing, or
                                // reading throws IOException, continue skips addView, so the row
                                // ends up with three chips instead of four.
                                val sttr = android.media.ExifInterface(mediaBean.path).getAttribute("FNumber")
                                if (sttr != null) {
                                    tv.text = "f$sttr"
                                } else {
                                    continue
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                continue
                            }
                        } else if (i == 2) {
                            tv.text = mediaBean.ssValueString
                        } else {
                            tv.text = "ISO " + mediaBean.isoValueString
                        }
                        binding!!.llMediaInfo.addView(tv)
                    }

                    // The Live badge is a 65dp horizontal LinearLayout holding a 14dp icon and 8dp
                    // text, appended after the exif chips.
                    if (mediaBean.isLivePhoto) {
                        val ll = LinearLayout(parent.context)
                        val params = LinearLayout.LayoutParams(DensityUtils.dp2px(65f), DensityUtils.dp2px(20f))
                        ll.layoutParams = params
                        ll.orientation = LinearLayout.HORIZONTAL
                        ll.gravity = Gravity.CENTER
                        ll.setBackgroundResource(R.drawable.shape_size_preview_info_bg)
                        val image = ImageView(parent.context)
                        image.layoutParams = LinearLayout.LayoutParams(DensityUtils.dp2px(14f), DensityUtils.dp2px(14f))
                        image.setImageResource(R.drawable.full_screen_livephoto)
                        val tv = AppUIRegularTextView(parent.context, null)
                        val p = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        p.setMargins(DensityUtils.dp2px(2f), 0, 0, 0)
                        tv.layoutParams = p
                        tv.text = "Live"
                        tv.setTextColor(Color.parseColor("#9a9a9a"))
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
                        tv.setPadding(0, DensityUtils.dp2px(1f), 0, 0)
                        ll.addView(image)
                        ll.addView(tv)
                        binding!!.llMediaInfo.addView(ll)
                    }
                }
                // Resources are filled once here at inflation; updateUi, called right after, fills
                // them again from state.
                populateResources()
            }
            updateUi(parent)
        } else {
            // A hide when no page exists does nothing. Otherwise resources are cleared, useMibeTro
            // is reset to true and pendingSave to false, so the next page starts in effect mode
            // with nothing pending.
            if (binding != null) {
                state.resources!!.clear()
                state.useMibeTro = true
                state.pendingSave = false
                parent.removeView(binding!!.root)
                binding = null
            }
        }
    }

    /** Takes the page down from the parent that holds root, as bindData's hide branch does. */
    fun hideView(root: View) {
        // Same reset as the hide branch. The root is removed from whatever ViewGroup holds it, and
        // a root with no parent is not removed from anything.
        if (binding != null) {
            state.resources!!.clear()
            state.useMibeTro = true
            state.pendingSave = false
            (root.parent as? ViewGroup)?.removeView(root)
            binding = null
        }
    }

    /**
     * Redraws the page from state, returning at once when there is no media. Otherwise it hides
     * the benefit counter, refreshes state.freeCount from the dispatcher, and branches. Type 1
     * media only rebuild the resource row and benefit text; stills switch between effect mode
     * (useMibeTro) and no-effect mode. Effect mode clears pendingSave and no-effect mode sets it,
     * which decides how btnSave saves.
     */
    fun updateUi(parent: ViewGroup) {
        val mediaBean = state.media ?: return
        binding!!.tvNewUserBenifitCount.visibility = View.INVISIBLE
        state.freeCount = dispatcher!!.getFreeCount()
        if (mediaBean.type == 1) {
            populateResources()
            binding!!.rlUseMibeTro.visibility = View.GONE
            // The counter reappears only while free times remain; for example, 3 remaining formats
            // the tip with "3" and replaces tvGetPro's text.
            val timesLeft = NewUserBenefitManager.getCameraBenefitTimes()
            if (timesLeft > 0) {
                binding!!.tvNewUserBenifitCount.visibility = View.VISIBLE
                binding!!.tvNewUserBenifitCount.text = String.format(
                    parent.context.getString(R.string.new_user_benefit_unclaim_tips),
                    timesLeft.toString() + ""
                )
                binding!!.tvGetPro.text = parent.context.getString(R.string.new_user_benefit_unclaim)
            }
            return
        }
        // Same visibility rule for the toggle as in bindData's still branch.
        val target = binding!!.rlUseMibeTro
        val visible = !hideMibeTro
        if (target.visibility != View.VISIBLE && visible) {
            target.visibility = View.VISIBLE
        } else if (target.visibility != View.INVISIBLE && !visible) {
            target.visibility = View.INVISIBLE
        }
        // The no-effect image loads only when the bean has a path for it; otherwise ivNoEffect
        // keeps whatever it showed before.
        if (mediaBean.noEffectPath != null) {
            Glide.with(binding!!.root.context).load(mediaBean.noEffectPath).into(binding!!.ivNoEffect)
        }
        Glide.with(binding!!.root.context).load(mediaBean.path).into(binding!!.iv)

        // Effect mode shows the effect image with full-opacity resources and no watermark, and
        // sets tvGetPro to the apply text unless the new-user benefit text replaces it.
        if (state.useMibeTro) {
            binding!!.rlUseMibeTroNor.visibility = View.GONE
            binding!!.rlUseMibeTroSel.visibility = View.VISIBLE
            binding!!.iv.visibility = View.VISIBLE
            binding!!.ivNoEffect.visibility = View.INVISIBLE

            populateResources()
            binding!!.ivWatermark.visibility = View.GONE
            binding!!.btnSave.setBackgroundResource(R.drawable.bg_camera_back)
            binding!!.tvGetPro.setText(R.string.go_camera_apply_as)
            val timesLeft = NewUserBenefitManager.getCameraBenefitTimes()
            if (timesLeft > 0) {
                binding!!.tvNewUserBenifitCount.visibility = View.VISIBLE
                binding!!.tvNewUserBenifitCount.text = String.format(
                    parent.context.getString(R.string.new_user_benefit_unclaim_tips),
                    timesLeft.toString() + ""
                )
                binding!!.tvGetPro.text = parent.context.getString(R.string.new_user_benefit_unclaim)
            }
            state.pendingSave = false
        } else {
            binding!!.rlUseMibeTroNor.visibility = View.VISIBLE
            binding!!.rlUseMibeTroSel.visibility = View.GONE
            binding!!.iv.visibility = View.INVISIBLE
            binding!!.ivNoEffect.visibility = View.VISIBLE
            binding!!.llVipResource.removeAllViews()
            state.resources!!.forEach {
                if (TextUtils.equals(it.second, binding!!.root.context.getString(R.string.my_lab_filter))) {
                    VipResourceItemView2(binding!!.root.context).setItemData(it)
                    return@forEach
                }
                if (TextUtils.equals(
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_cn.webp"
                    )
                    || TextUtils.equals(
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_en.webp"
                    )
                ) {
                    val vipResourceItemView = VipResourceItemView(binding!!.root.context)
                    vipResourceItemView.setAlpha(0.5f)
                    vipResourceItemView.bindResource(
                        it.second,
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_pocket_camera.webp"
                    )
                    binding!!.llVipResource.addView(vipResourceItemView)
                } else if (TextUtils.equals(
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_cn.webp"
                    )
                    || TextUtils.equals(
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_en.webp"
                    )
                ) {
                    val vipResourceItemView = VipResourceItemView(binding!!.root.context)
                    vipResourceItemView.setAlpha(0.5f)
                    vipResourceItemView.bindResource(
                        it.second,
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_xr_camera.webp"
                    )
                    binding!!.llVipResource.addView(vipResourceItemView)
                } else if (TextUtils.equals(
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_cn.webp"
                    )
                    || TextUtils.equals(
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_en.webp"
                    )
                ) {
                    val vipResourceItemView = VipResourceItemView(binding!!.root.context)
                    vipResourceItemView.setAlpha(0.5f)
                    vipResourceItemView.bindResource(
                        it.second,
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_clear_camera.webp"
                    )
                    binding!!.llVipResource.addView(vipResourceItemView)
                } else if (TextUtils.equals(
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_cn.webp"
                    )
                    || TextUtils.equals(
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_en.webp"
                    )
                ) {
                    val vipResourceItemView = VipResourceItemView(binding!!.root.context)
                    vipResourceItemView.setAlpha(0.5f)
                    vipResourceItemView.bindResource(
                        it.second,
                        it.first,
                        "file://" + "/android_asset/camera_res/thumb/protrait_mode_thumbnail_natural_camera.webp"
                    )
                    binding!!.llVipResource.addView(vipResourceItemView)
                } else {
                    val timeDisplayHelper = VipResourceItemView2(binding!!.root.context)
                    timeDisplayHelper.setAlpha(0.5f)
                    timeDisplayHelper.setItemData(it)
                    binding!!.llVipResource.addView(timeDisplayHelper)
                }
            }
            binding!!.btnSave.setBackgroundResource(R.drawable.bg_camera_back_un)

            // With a valid vip_dewatermark purchase, the button reads save and no watermark shows.
            // Otherwise the pro text is used, and when MessageHelper's config is on, the watermark
            // gets the horizontal image at 140x23dp.
            if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip_dewatermark")) {
                binding!!.tvGetPro.setText(R.string.go_camera_save)
                binding!!.ivWatermark.visibility = View.GONE
            } else {
                binding!!.tvGetPro.setText(R.string.pro_camera_text)

                val media = state.media
                binding?.also { b ->
                    if (media != null) {
                        val width = media.width
                        val height = media.height
                        if (MessageHelper.isConfigEnabled()) {
                            binding!!.ivWatermark.visibility = View.GONE
                            val params = binding!!.ivWatermark.layoutParams as RelativeLayout.LayoutParams
                            val context = AppInfo.appContext
                            binding!!.ivWatermark.setImageResource(R.drawable.camera_watermark_horizontal)
                            params.height = DensityUtils.dp2px(23f)
                            params.width = DensityUtils.dp2px(140f)
                            // Posting defers WatermarkPositionTask, with the media's width and
                            // height, to the container's message queue instead of running it
                            // inside this call.
                            binding!!.rlContainer.post(WatermarkPositionTask(this, width, height))
                        }
                    }
                }
            }
            // Set last, so a btnSave tap in this mode takes the image save with the flag false.
            state.pendingSave = true
        }
    }

    companion object {
        /**
         * Single tap handler for the page, matching the view against the binding's views. btnSave
         * has three paths. With pendingSave set (no-effect still), it saves the image with the
         * flag false. In effect mode with new-user benefits left, it spends one benefit on the
         * save. Otherwise saveMedia chooses the save.
         */
        fun handleClick(mine: VipResourcePreviewOverlay, view: View) {
            mine.binding!!.run {
                if (view == ivPause) {
                    // Acts only while playing; it then calls pausePlayback and deselects ivPlay.
                    if (mine.playing) {
                        mine.pausePlayback()
                        mine.binding!!.ivPlay.setSelected(false)
                    }
                } else if (view == ivBack) {
                    mine.exitPreview()
                } else if (view == btnSave) {
                    val state = mine.state
                    // The no-effect image save needs both exif and bytes; without them only the
                    // close action is sent.
                    if (state.pendingSave) {
                        mine.captureData!!.run {
                            exif?.let { exif ->
                                bytes?.let { bytes ->
                                    mine.dispatcher!!.dispatch(
                                        CameraAction3.SaveImageWithWatermarkInPreviewAction(
                                            cameraMediaBean,
                                            exif,
                                            bytes,
                                            false
                                        )
                                    )
                                }
                            }
                        }
                        mine.dispatcher!!.dispatch(CameraAction3.CloseVipResourcePreviewAction)
                    } else {
                        if (state.useMibeTro && NewUserBenefitManager.getCameraBenefitTimes() > 0) { // 有新用户福利次数时优先消耗
                            // Order matters: type 0 is checked first, then live photos, then other
                            // type 1 media, so a type 1 live photo gets the live photo save rather
                            // than the video save. Each path marks the bean as using the benefit,
                            // dispatches the save, consumes one benefit and then closes. The type
                            // 0 path asserts exif and bytes with !!.
                            if (mine.captureData!!.cameraMediaBean.type == 0) {
                                mine.captureData!!.cameraMediaBean.setUseNewUserBenefit(true)
                                mine.captureData!!.run {
                                    mine.dispatcher!!.dispatch(
                                        CameraAction3.SaveImageWithWatermarkInPreviewAction(
                                            cameraMediaBean,
                                            exif!!,
                                            bytes!!,
                                            true
                                        )
                                    )
                                }
                                NewUserBenefitManager.consumeCameraBenefit()
                                mine.dispatcher!!.dispatch(CameraAction3.CloseVipResourcePreviewAction)
                            } else if (mine.captureData!!.cameraMediaBean.isLivePhoto) {
                                mine.captureData!!.cameraMediaBean.setUseNewUserBenefit(true)
                                mine.dispatcher!!.dispatch(CameraAction3.SaveLivePhotoInPreviewAction(mine.captureData!!.cameraMediaBean))
                                NewUserBenefitManager.consumeCameraBenefit()
                                mine.dispatcher!!.dispatch(CameraAction3.CloseVipResourcePreviewAction)
                            } else if (mine.captureData!!.cameraMediaBean.type == 1) {
                                mine.captureData!!.cameraMediaBean.setUseNewUserBenefit(true)
                                mine.dispatcher!!.dispatch(CameraAction3.SaveVideoInPreviewAction(mine.captureData!!.cameraMediaBean))
                                NewUserBenefitManager.consumeCameraBenefit()
                                mine.dispatcher!!.dispatch(CameraAction3.CloseVipResourcePreviewAction)
                            } else {
                                mine.saveMedia()
                            }
                        } else {
                            mine.saveMedia()
                        }
                    }
                } else if (view == ivPlay) {
                    // Flips ivPlay's selected state; selected then calls startPlayback, and
                    // unselected calls pausePlayback.
                    ivPlay.setSelected(!ivPlay.isSelected())
                    if (mine.binding!!.ivPlay.isSelected()) {
                        mine.startPlayback()
                    } else {
                        mine.pausePlayback()
                    }
                } else if (view == rlUseMibeTro) {
                    // Videos keep their mode. For other media, useMibeTro and the bean's
                    // useNoEffectPath flip together. updateUi runs on every tap of the toggle.
                    if (!mine.state.media.isVideo) {
                        mine.state.useMibeTro = !mine.state.useMibeTro
                        val media = mine.state.media
                        media.setUseNoEffectPath(!media.useNoEffectPath())
                    }
                    mine.updateUi(mine.binding!!.root)
                } else if (view == ivWatermark) {
                    // Tapping the watermark takes the same saveMedia path as an ordinary save.
                    mine.saveMedia()
                }
            }
        }
    }
}
