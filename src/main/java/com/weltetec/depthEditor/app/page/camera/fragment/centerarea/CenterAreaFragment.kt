/*
 * Hosts the camera preview area of the camera page. It inflates the area's layout, stacks the
 * light-show, palette-tip, focus/exposure and swipe-guide overlays over it, and owns the
 * CameraView that renders the preview. Once the view exists, coroutines collect the shared
 * BeautyPaletteViewModel's flows while the fragment is STARTED. Most camera work arrives through
 * pendingEventFlow and is applied to cameraView, while eventBusFlow drives the overlay animations.
 * Every rebuild of the preview here runs createCameraView and then attachCameraView, which sizes
 * and places the container and adds the view. onResume and onPause share isCameraDataReset so that
 * reopening the page does not also pause recording.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.click.AnimationUpdateHandler
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.LightShowHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PaletteTipHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.ThumbHideCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.TipHideJob
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteData
import com.weltetec.depthEditor.app.page.camera.manager.LightModel
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraCommand
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import app.dslr.render.CameraRenderModel2
import com.weltetec.depthEditor.app.page.camera.view.RoundCornerOutlineProvider
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraAreaBinding
import com.weltetec.depthEditor.databinding.PageCameraBeautyPaletteTipViewBinding
import com.weltetec.depthEditor.databinding.PageCameraPortraitLightShowViewBinding
import app.dispatch6.DispatchRunnable3
import app.dispatch6.RouterCallback
import app.dispatch6.TaskRunnable2
import app.dispatch6.TypeSwitchHandler
import app.camera.focus.FocusExposureOverlay
import app.eventbus.meta.OverlayViewHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.PageNavigator
import app.camera.preview.CameraView
import app.context.ScreenUtil
import app.storage.CameraSettings
import app.storage.StorageBase
import app.camera.tasks.ResultConsumer
import app.toast.ToastUtils
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sharedCameraInitializer
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sharedCameraRecorder

/**
 * Most handlers reach the camera through the nullable cameraView, so camera events that arrive
 * before a view is created do nothing. The two countdown events are the exception: they
 * dereference cameraView with !!.
 */
class CenterAreaFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every other callback here reads it, so none of them may run before
     * the view is inflated.
     */
    lateinit var binding: FragmentPortraitCameraAreaBinding
    /**
     * Scoped to the activity, so other fragments of the camera page share this instance with its
     * flows and actions.
     */
    val viewModel: BeautyPaletteViewModel by activityViewModels()
    /**
     * Overlay holders live as long as the fragment, not as long as its view. onViewCreated removes
     * any binding left from an earlier view before it inflates a new one.
     */
    private val lightShowOverlayHolder = LightShowHolder()
    private val beautyPaletteOverlayHolder = PaletteTipHolder()
    /**
     * Created lazily on the first onViewCreated and kept across view recreations. onDestroy
     * detaches its root from flFocusContainer.
     */
    private var focusExposureOverlayHolder: FocusExposureOverlay? = null
    /**
     * Replaced on each createCameraView call that has permission. It stays null until then, and
     * the event handlers skip their camera calls while it is null.
     */
    var cameraView: CameraView? = null
    /**
     * Read by attachCameraView to choose the container's vertical bias. Only the mood-light event
     * changes it.
     */
    var isMoodLightOpen = false
        private set
    /**
     * Set in onResume when it reopens the camera page, and consumed by the next onPause.
     */
    private var isCameraDataReset = false
    /**
     * This class only ever sets it to true, on CameraRestartEvent.
     */
    val restartFlag = AtomicBoolean(false)
    private lateinit var swipeGuideView: OverlayViewHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned root is added to the container by the
        // fragment machinery.
        binding = FragmentPortraitCameraAreaBinding.inflate(inflater, container, false)

        // Created here and given the shared view model before onViewCreated starts collecting
        // swipeGuideState into it.
        swipeGuideView = OverlayViewHolder()
        swipeGuideView.viewModel = viewModel

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the focus overlay's root from flFocusContainer through the binding from
        // onCreateView. It does nothing when the overlay was never created or has no binding.
        focusExposureOverlayHolder?.let { overlay ->
            val flFocusContainer = binding.flFocusContainer
            overlay.binding?.let { flFocusContainer.removeView(it.root) }
        }
    }

    override fun onPause() {
        super.onPause()
        // The pause action is skipped once after onResume reopened the page. For example, onResume
        // sets the flag; the next onPause sees true, sends nothing and clears it; the pause after
        // that sends PauseRecordAction again.
        if (!isCameraDataReset) {
            viewModel.handleAction(CameraAction4.PauseRecordAction)
        }
        isCameraDataReset = false
    }

    override fun onResume() {
        super.onResume()
        // A pending reset, from either the stored preference or cachedHistogram, reopens the
        // camera page. Both sources are then cleared so the next resume does not reopen it again.
        if (CameraSettings.isResetCameraData() || CameraSettings.cachedHistogram) {
            val pageNavigator = PageNavigator.Holder.instance
            pageNavigator.openPage(NewCameraPageContext(pageNavigator), true)
            StorageBase.saveBoolean(
                CameraSettings.getPrefs(),
                "reset_camera_data",
                false
            )
            CameraSettings.cachedHistogram = false
            isCameraDataReset = true
        }
        // Sent on every resume, whether or not the page was reopened, with DeleteRecipeAction
        // before FocusLockAction.
        viewModel.handleAction(CameraAction4.DeleteRecipeAction)
        viewModel.handleAction(CameraAction4.FocusLockAction)
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clips the preview container to a 16 dp rounded outline, so the camera view added later
        // is drawn with rounded corners.
        binding.cameraContainer.outlineProvider = RoundCornerOutlineProvider(ScreenUtil.dpToPx(16f))
        binding.cameraContainer.clipToOutline = true

        // 初始化 LightShowHolder
        with(binding.flCameraOverlayContainer) {
            // Drops a binding left from a previous view of this fragment. Without this, the holder
            // would keep pointing at views of a layout that is gone.
            val oldLightShowBinding = lightShowOverlayHolder.binding
            if (oldLightShowBinding != null) {
                removeView(oldLightShowBinding.root)
                lightShowOverlayHolder.binding = null
            }
            // Inflated with attachToRoot true, so the overlay joins flCameraOverlayContainer and
            // the holder keeps its binding for the event handlers below.
            lightShowOverlayHolder.binding =
                PageCameraPortraitLightShowViewBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), this, true
                )
        }

        // 初始化 PaletteTipHolder
        with(binding.flCameraOverlayContainer) {
            // Uses the same replace-then-inflate steps as the light-show overlay, here for the
            // palette tip.
            val oldTipBinding = beautyPaletteOverlayHolder.binding
            if (oldTipBinding != null) {
                removeView(oldTipBinding.root)
                beautyPaletteOverlayHolder.binding = null
            }
            beautyPaletteOverlayHolder.binding =
                PageCameraBeautyPaletteTipViewBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), this, true
                )
        }

        // 初始化 FocusExposureOverlayHolder
        if (focusExposureOverlayHolder == null) {
            // Created only once. Later onViewCreated calls reuse the same overlay and render it
            // into the new flFocusContainer.
            focusExposureOverlayHolder = FocusExposureOverlay()
        }
        focusExposureOverlayHolder!!.viewModel = viewModel
        // Renders at once from the current value. The collector below renders again on each
        // emission while STARTED.
        focusExposureOverlayHolder!!.render(binding.flFocusContainer, viewModel.recentMediaState.value)
        // Focus is suppressed for the front camera, based on the state at view creation. Later
        // lens switches arrive through UpdateFocusAndExposureViewLensDirectionEvent.
        focusExposureOverlayHolder?.setFocusSuppressed(viewModel.cameraState.value.isFrontCamera)

        lifecycleScope.launch {
            // Each collector here runs only while the fragment is at least STARTED, and starts
            // over each time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recentMediaState.collect { state ->
                    focusExposureOverlayHolder?.render(binding.flFocusContainer, state)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fillLightState.collect {
                    // The open fill light tints the area's background. Hue and lightness of
                    // pickColor are kept and only saturation is scaled; for example, a saturation
                    // of 0.8 with intensity 0.5 becomes 0.4.
                    if (it.isOpen) {
                        val root = binding.root
                        val hsl = FloatArray(3)
                        ColorUtils.colorToHSL(it.pickColor, hsl)
                        hsl[1] = hsl[1] * it.saturationIntensity
                        root.setBackgroundColor(ColorUtils.HSLToColor(hsl))
                    } else {
                        // When the fill light is off, the background goes back to a fixed drawable
                        // resource.
                        binding.root.setBackgroundResource(2131233474)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pendingEventFlow.collect { event ->
                    when (event) {
                        is CameraEvent4.CreateCameraViewEvent -> {
                            // A camera that is not yet prepared is built and attached. A prepared
                            // one only has its preview unpaused and a ZoomRunnable posted to it.
                            if (!event.cameraPrepared) {
                                createCameraView(
                                    event.flashMode,
                                    event.videoMode,
                                    !event.isFrontCamera,
                                    event.haveCameraPermissions
                                )
                                attachCameraView(event.ratioType)
                            } else {
                                cameraView?.let { cameraView ->
                                    cameraView.setPausePreview(false)
                                    // Posting puts the runnable on the view's UI queue, so it runs
                                    // after the unpause call.
                                    cameraView.post(ZoomRunnable(cameraView, event, 2))
                                }
                            }
                        }

                        is CameraEvent4.ResetVideoSizeEvent -> {
                            val size = event.sizeType.size
                            cameraView?.setVideoSize(
                                size.width,
                                size.height,
                                event.ratioType
                            )
                        }

                        is CameraEvent4.ResetCameraFocusEvent -> {
                            cameraView?.let { cameraView ->
                                val renderModel = if (cameraView.getRenderCameraRenderModel() != null) {
                                    cameraView.getRenderCameraRenderModel() as CameraRenderModel2
                                } else {
                                    CameraRenderModel2()
                                }
                                // The task receives a separate CameraRenderModel2 built from the
                                // current one, and it is queued on the camera's render queue
                                // rather than run here.
                                val renderModelCopy = CameraRenderModel2(renderModel)
                                cameraView.queueRenderTask(
                                    RenderModelApplyTask(this@CenterAreaFragment, cameraView, renderModelCopy, 2)
                                )
                            }
                        }

                        is CameraEvent4.ShowCaptureAnimationEvent -> {
                            // Animates from 1 to 0 with ValueAnimator's default duration, and
                            // AnimationUpdateHandler receives each frame.
                            ValueAnimator.ofFloat(1f, 0f).apply {
                                val holder = AnimationUpdateHandler(
                                    this@CenterAreaFragment,
                                    1
                                )
                                addUpdateListener(holder)
                                addListener(EmptyAnimatorListener())
                                start()
                            }
                        }

                        is CameraEvent4.CameraRenderModelUpdateEvent -> {
                            cameraView?.updateRenderModel(event.cameraRenderModel)
                        }

                        is CameraEvent4.PCameraRenderModelUpdateEvent -> {
                            cameraView?.updateRenderModel(event.cameraRenderModel)
                        }

                        is CameraEvent4.UpdateCameraFocusIntensityEvent -> {
                            cameraView?.setFocusIntensity(event.intensity)
                        }

                        is CameraEvent4.UpdateCameraZoomIntensityEvent -> {
                            cameraView?.setZoom(event.intensity)
                        }

                        is CameraEvent4.UpdateCameraSsIntensityEvent -> {
                            cameraView?.setExposureTime(event.intensity)
                        }

                        is CameraEvent4.UpdateCameraIsoIntensityEvent -> {
                            cameraView?.setIso(event.intensity)
                        }

                        is CameraEvent4.StopContinuousCaptureEvent -> {
                            cameraView?.setPausePreview(true)
                        }

                        is CameraEvent4.ChangeVideoFpsEvent -> {
                            cameraView?.setCaptureVideoFrameRate(event.fps)
                        }

                        is CameraEvent4.ShowFocusPanelEvent -> {
                            cameraView?.showFocusPanel()
                        }

                        is CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent -> {
                            val videoWidth = event.size.width
                            val videoHeight = event.size.height
                            Log.e(
                                "TAG",
                                "invokeLivePhotoScheduleTask333: targetResolutionW:$videoWidth,$videoHeight,${event.ratioType}"
                            )
                            // shootMode 1 turns video mode on and any other value turns it off.
                            // Zoom progress resets to 0 in both cases, but video size and flash
                            // are only applied in video mode.
                            val bool = event.shootMode == 1
                            cameraView?.setVideoMode(bool)
                            cameraView?.setZoomProgress(0f)
                            if (bool) {
                                cameraView?.setVideoSize(
                                    videoWidth,
                                    videoHeight,
                                    event.ratioType
                                )
                                cameraView?.setFlashMode(event.flashMode)
                            }
                        }

                        is CameraEvent4.OpenMoodLightOrCloseEvent -> {
                            // Stored first because attachCameraView, at the end of this branch,
                            // reads it to pick the vertical bias.
                            isMoodLightOpen = event.openMoodLight
                            // The current camera is stopped and released before the layout
                            // changes, and a new view replaces it afterwards.
                            cameraView?.stopCamera()
                            cameraView?.release()
                            ConstraintSet().apply {
                                // clear drops every constraint of cl_camera_container before new
                                // ones are connected. A width and height of 0 let its size come
                                // from those constraints.
                                clone(binding.clRoot)
                                clear(R.id.cl_camera_container)
                                constrainWidth(R.id.cl_camera_container, 0)
                                Log.e("TAG", "updateClCameraContainerByMoodLightOpen: $isMoodLightOpen")
                                // With mood light open, the container is connected to
                                // ll_palette_show_tip with a 0.3448 vertical bias. Otherwise it is
                                // connected to id 0 on all four sides with bias 0.
                                if (isMoodLightOpen) {
                                    connect(
                                        R.id.cl_camera_container,
                                        3,
                                        R.id.ll_palette_show_tip,
                                        4
                                    )
                                    connect(R.id.cl_camera_container, 6, 0, 6)
                                    connect(R.id.cl_camera_container, 7, 0, 7)
                                    constrainHeight(R.id.cl_camera_container, 0)
                                    setVerticalBias(R.id.cl_camera_container, 0.3448f)
                                } else {
                                    connect(
                                        R.id.cl_camera_container,
                                        3,
                                        0,
                                        3
                                    )
                                    connect(R.id.cl_camera_container, 6, 0, 6)
                                    connect(R.id.cl_camera_container, 7, 0, 7)
                                    connect(
                                        R.id.cl_camera_container,
                                        4,
                                        0,
                                        4
                                    )
                                    constrainHeight(R.id.cl_camera_container, 0)
                                    setVerticalBias(R.id.cl_camera_container, 0f)
                                }
                                // Nothing takes effect until applyTo, which runs before the new
                                // camera view is created and attached.
                                applyTo(binding.clRoot)
                            }
                            createCameraView(
                                event.flashMode,
                                event.videoMode,
                                !event.isFrontCamera,
                                event.haveCameraPermissions
                            )
                            attachCameraView(event.ratioType)
                        }

                        is CameraEvent4.RebuildCameraViewByRatioEvent -> {
                            // Follows the same stop, release, create and attach sequence as the
                            // mood-light toggle, but leaves the constraint layout alone.
                            cameraView?.let {
                                it.stopCamera()
                                it.release()
                            }
                            createCameraView(
                                event.flashMode,
                                event.videoMode,
                                !event.isFrontCamera,
                                event.haveCameraPermissions
                            )
                            attachCameraView(event.ratioType)
                        }

                        is CameraEvent4.RecordVideoEvent -> {
                            cameraView?.let { cameraView ->
                                cameraView.setRecordAudioWhenRecordLivePhoto(!event.liveMode || SpHelper.prefs.getBoolean(
                                    "SP_KEY_OPEN_LIVE_SOUND",
                                    false
                                ))
                                val renderModel = if (cameraView.getRenderCameraRenderModel() != null) {
                                    cameraView.getRenderCameraRenderModel() as CameraRenderModel2
                                } else {
                                    CameraRenderModel2()
                                }
                                val renderModelCopy = CameraRenderModel2(renderModel)
                                // The listener receives the event and a render model built from
                                // the view's current one, taken just before recording starts.
                                cameraView.startRecord(
                                    event.cameraMediaBean,
                                    RecordingListener(
                                        this@CenterAreaFragment,
                                        event,
                                        renderModelCopy
                                    )
                                )
                            }
                        }

                        is CameraEvent4.StopVideoRecordEvent -> {
                            // Only the view's videoCapture is told to stop. Nothing happens when
                            // it or the view is null.
                            cameraView?.videoCapture?.stopRecording(false)
                        }

                        is CameraEvent4.CameraRestartEvent -> {
                            restartFlag.set(true)
                        }

                        is CameraEvent4.StartContinuousDelayTimeEvent -> {
                            // A start event that arrives while a countdown runs cancels it
                            // instead, and in the continuous case it also sends
                            // TurnThePresetIntroducePageAction. Starting needs a camera view,
                            // because the !! throws when cameraView is null.
                            if (cameraView?.isCountingDown() == true) {
                                cameraView?.cancelCountDown()
                                viewModel.handleAction(CameraAction3.TurnThePresetIntroducePageAction)
                            } else {
                                cameraView!!.startCountDown(
                                    event.delayTime.toInt().toFloat(),
                                    DispatchRunnable3(
                                        this@CenterAreaFragment,
                                        16
                                    ),
                                    TypeSwitchHandler<Any?>(8)
                                )
                            }
                        }

                        is CameraEvent4.StartPhotoDelayTimeEvent -> {
                            // Works like the continuous countdown toggle, but cancelling sends no
                            // action and delayTime is converted to Float directly.
                            if (cameraView?.isCountingDown() == true) {
                                cameraView?.cancelCountDown()
                            } else {
                                cameraView!!.startCountDown(
                                    event.delayTime.toFloat(),
                                    TaskRunnable2(
                                        this@CenterAreaFragment,
                                        14
                                    ),
                                    TypeSwitchHandler<Any?>(8)
                                )
                            }
                        }

                        is CameraEvent4.ToggleMoodLightEvent -> {
                            cameraView?.takePicture(ResultConsumer(this@CenterAreaFragment, 4))
                        }

                        // The shutter's shot: the camera takes the picture, which goes the same way.
                        is CameraCommand.TakePhoto -> {
                            cameraView?.takePicture(ResultConsumer(this@CenterAreaFragment, 4))
                        }

                        is CameraEvent4.SwitchCameraEvent -> {
                            cameraView?.switchCamera()
                        }

                        is CameraEvent4.ChangeGridModeEvent -> {
                            cameraView?.setCameraGridLinesMode(event.mode)
                        }

                        is CameraEvent4.SwitchFlashModeEvent -> {
                            cameraView?.setFlashMode(event.mode)
                        }

                        is CameraEvent4.ReleaseCameraEvent -> {
                            // Only sets a flag on the render view. The camera itself is neither
                            // stopped nor released here.
                            cameraView?.renderView?.setGenRecipeBitmapFlag(true)
                        }

                        is CameraEvent4.UpdateCameraOrientationEvent -> {
                            cameraView?.setDisplayRotation(event.orientation)
                        }

                        is CameraEvent4.UpdateCameraFocusPointEvent -> {
                            cameraView?.focusAt(
                                event.x,
                                event.y,
                                event.cancelAuto,
                                event.isExposureSelected
                            )
                        }

                        is CameraEvent4.UpdateFocusAndExposureViewLensDirectionEvent -> {
                            focusExposureOverlayHolder?.setFocusSuppressed(event.isFrontCamera)
                        }

                        is CameraEvent4.UpdateAWBColorSpaceTransformEvent -> {
                            cameraView?.setManualAWbMode(event.colorSpaceTransform)
                        }

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventBusFlow.collect { event ->
                    when (event) {
                        is PageEvent.LightModelSelectedEvent -> {
                            // An id of 0 skips the splash, while any other id, negative ones
                            // included, replays it. The previous animator is cancelled first, so a
                            // new selection restarts the splash instead of running two at once.
                            val holder = lightShowOverlayHolder
                            val lightId = event.selectedLightModeId
                            if (lightId != 0) {
                                Log.e("TAG", "startSplashAnimation: ")
                                val lightShowBinding = holder.binding
                                if (lightShowBinding != null) {
                                    holder.animator?.cancel()
                                    // Alpha runs from 0 to 0.5 and back to 0 over 800 ms, so the
                                    // splash flashes once and ends invisible.
                                    val splashAnimator = ObjectAnimator.ofFloat(
                                        lightShowBinding.vLightSplash,
                                        "alpha",
                                        0f, 0.5f, 0f
                                    )
                                    holder.animator = splashAnimator
                                    splashAnimator.duration = 800L
                                    holder.animator!!.start()
                                }
                            }
                            if (event.needShowThumb) {
                                // The pending hide job is cancelled so the old timer cannot hide
                                // the thumb early for a new selection.
                                holder.job?.cancel()
                                val lightShowBinding = holder.binding
                                if (lightShowBinding != null) {
                                    lightShowBinding.flThumb.visibility = View.VISIBLE
                                    if (lightId > 0) {
                                        // Positive ids index presetList directly, so the id must
                                        // be a valid index. Id 0 shows ivNature instead, and
                                        // negative ids only make flThumb visible.
                                        val light = CameraFilterPresets.presetList[lightId]
                                        lightShowBinding.ivNature.visibility = View.GONE
                                        lightShowBinding.ivThumb.visibility = View.VISIBLE
                                        lightShowBinding.ivThumb.setImageResource(light.thumbnail)
                                    } else if (lightId == 0) {
                                        lightShowBinding.ivNature.visibility = View.VISIBLE
                                        lightShowBinding.ivThumb.visibility = View.GONE
                                    }
                                }
                                // The hide job runs in its own Main-dispatcher scope rather than
                                // lifecycleScope, so only holder.job.cancel stops it. It is
                                // launched even when the binding is null.
                                holder.job = CoroutineScope(Dispatchers.Main).launch(
                                    block = { ThumbHideCoroutine(holder).run() }
                                )
                            }
                        }

                        is PageEvent.BeautyPaletteModeTipEvent -> {
                            val holder = beautyPaletteOverlayHolder
                            val mode = event.mode
                            // Any pending tip hide is cancelled first. An empty mode therefore
                            // only stops the timer and leaves the tip as it is.
                            holder.scope?.cancel()
                            if (!TextUtils.isEmpty(mode)) {
                                val tipBinding = holder.binding
                                if (tipBinding != null) {
                                    tipBinding.llContainer.visibility = View.VISIBLE
                                    // first throws when no palette model has this mode, so the
                                    // mode must match one of paletteModels.
                                    val model = CameraBeautyPaletteData.paletteModels.first { it.mode == mode }
                                    // Visibility follows cameraThumbnail, while Glide loads
                                    // cameraThumbPath into the same view.
                                    tipBinding.ivCamera.visibility =
                                        if (!TextUtils.isEmpty(model.cameraThumbnail)) View.VISIBLE else View.GONE
                                    Glide.with(tipBinding.root.context)
                                        .load(model.cameraThumbPath)
                                        .into(tipBinding.ivCamera)
                                    tipBinding.tvName.setText(model.name)
                                    // Like the thumb job, this hide job runs outside the fragment
                                    // lifecycle. It is kept in holder.scope so the next tip event
                                    // can cancel it.
                                    holder.scope = CoroutineScope(Dispatchers.Main).launch(
                                        block = { TipHideJob(tipBinding).execute() }
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.swipeGuideState.collect {
                    // Each swipe guide state is rendered into the overlay container by the holder
                    // created in onCreateView.
                    swipeGuideView.updateSwipeGuide(
                        binding.flCameraOverlayContainer,
                        it
                    )
                }
            }
        }
    }

    /**
     * Builds a new CameraView and makes it current. Callers pass the event's flashMode as the
     * first argument and videoMode as the second, and both go unchanged into
     * ApplyCameraSettingsTask. Without camera permission it returns early and cameraView keeps its
     * previous value, which on the mood-light and ratio paths is a view already released.
     */
    fun createCameraView(zoomLevel: Int, isFlashEnabled: Boolean, isBackCamera: Boolean, haveCameraPermissions: Boolean) {
        if (!haveCameraPermissions) {
            return
        }

        // context!! throws when the fragment is not attached to a context.
        val newCameraView = CameraView(this.context!!)
        cameraView = newCameraView
        // The overlay fragment reaches this camera through the shared holders.
        sharedCameraRecorder.mediator = newCameraView
        sharedCameraInitializer.hasInit = true
        newCameraView.apply {
            // The callbacks are set before attachCameraView adds the view to the layout.
            setMonitorAudioCallback(RouterCallback(this@CenterAreaFragment, 8))
            setStateCallback(CameraStateDispatcher(this@CenterAreaFragment, this))
            setCameraViewCallback(CameraGestureForwarder(this@CenterAreaFragment))
        }

        cameraView?.let {
            // Posted rather than run now. Callers call attachCameraView right after this, and
            // View.post on a detached view runs once the view is attached, so the settings apply
            // to the view in its container.
            it.post(ApplyCameraSettingsTask(it, isBackCamera, this@CenterAreaFragment, isFlashEnabled, zoomLevel))
        }
    }

    fun attachCameraView(ratioType: Int) {
        val layoutParams = binding.clCameraContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Ratio types 1102 and 1105 get no side margins. Other types get 10 dp on screens narrower
        // than half their height and 24 dp otherwise; for example, 1080x2400 gives 0.45, so 10 dp,
        // and 1080x1920 gives 0.5625, so 24 dp.
        if (ratioType == 1102 || ratioType == 1105) {
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
        } else {
            layoutParams.marginStart =
                if (ScreenUtil.getScreenWidth() * 1f / ScreenUtil.getRealScreenHeight() < 0.5f) ScreenUtil.dpToPx(
                    10f
                ) else ScreenUtil.dpToPx(24f)
            layoutParams.marginEnd =
                if (ScreenUtil.getScreenWidth() * 1f / ScreenUtil.getRealScreenHeight() < 0.5f) ScreenUtil.dpToPx(
                    10f
                ) else ScreenUtil.dpToPx(24f)
        }
        binding.clCameraContainer.layoutParams = layoutParams

        // Removing all children first detaches any earlier camera view from this container. The
        // parent check below then trips only when the view sits in some other parent.
        binding.cameraContainer.removeAllViews()
        val constraintSet = binding.cameraContainer.layoutParams as ConstraintLayout.LayoutParams
        // The container takes the aspect ratio text that RatioLabel gives for this ratio type.
        constraintSet.dimensionRatio =
            CameraAreaView2.RatioLabel.getRatioText(ratioType)
        // With mood light open, the container is centered. Without it, types 1106 to 1108 are
        // centered and every other type sits higher at 0.35.
        if (isMoodLightOpen) {
            constraintSet.verticalBias = 0.5f
        } else {
            when (ratioType) {
                1107, 1108, 1106 -> constraintSet.verticalBias = 0.500f
                else -> {
                    constraintSet.verticalBias = 0.350f
                }
            }
        }
        binding.cameraContainer.layoutParams = constraintSet

        val layoutParam =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParam.gravity = Gravity.CENTER
        // A view that still has a parent is not added. A toast is shown and the ratio type is not
        // set on the view.
        if (cameraView?.parent != null) {
            ToastUtils.showWithOffset(
                R.string.CamPage_ToastCameraIsUsing,
                ToastUtils.maxWidth
            )
            return
        }
        cameraView?.setCurRatioType(ratioType)
        cameraView?.let {
            // Added at index 0 with MATCH_PARENT size and centered gravity, after its ratio type
            // has been set.
            binding.cameraContainer.addView(it, 0, layoutParam)
        }
    }
}
