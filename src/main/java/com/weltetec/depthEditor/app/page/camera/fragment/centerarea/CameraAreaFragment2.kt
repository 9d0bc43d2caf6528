/*
 * Hosts the camera preview area of the DSLR camera page and drives a CameraView from the shared
 * DslrCameraViewModel. setupCameraView builds the view when permissions allow, and
 * updateCenterAreaRatio then attaches it inside a bordered container shaped by the ratio type.
 * dispatchContainerBounds reports that container's vertical bounds back to the view model.
 * onViewCreated starts four collectors that run only while the fragment is STARTED: camera events
 * drive the CameraView, exposure state drives a scroll preview overlay, swipe-guide state drives a
 * guide overlay, and lens state drives the crop frame and zoom mode. Every camera call is
 * null-safe, so events that arrive before a CameraView exists do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraScrollPreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.app.page.camera.view.RoundCornerOutlineProvider
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.FragmentDslrCameraAreaBinding
import com.weltetec.depthEditor.databinding.LayoutDslrCameraScrollPreviewViewBinding
import app.camera.preview.CameraView
import app.camera.preview.CropFrameController
import app.camera.scroll.ScrollPreviewHolder
import app.camera.scroll.ScrollPreviewRunnable
import app.camera.tasks.ResultConsumer
import app.context.ScreenUtil
import app.dispatch5.DispatchRunnable2
import app.dispatch5.TagDispatchRunnable
import app.dispatch6.TypeSwitchHandler
import app.dispatch6.DispatchRunnable3
import app.dispatch6.SplashCallback
import app.dispatch6.TaskRunnable2
import app.dslr.render.DslrCameraRenderModel
import app.eventbus.meta.OverlayViewHolder
import app.listener.AnimationUpdateRouter
import app.storage.CameraSettings
import app.storage.StorageBase
import app.base.PageNavigator
import app.toast.ToastUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class CameraAreaFragment2 : Fragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Scoped to the activity, so every fragment of the same activity shares this instance and its
     * flows.
     */
    private val viewModel: DslrCameraViewModel by activityViewModels()
    /**
     * Stays null until setupCameraView runs with permissions granted, and each call replaces it
     * with a new instance.
     */
    var cameraView: CameraView? = null

    /** The bound camera's control and info; nothing in this file binds a camera, so they stay null. */
    var cameraControl: androidx.camera.core.CameraControl? = null
    var cameraInfo: androidx.camera.core.CameraInfo? = null


    /**
     * Both holders are created in onCreateView and are read by the collectors started in
     * onViewCreated, so they must not be touched earlier.
     */
    lateinit var dslrScrollPreviewView: ScrollPreviewHolder
    lateinit var dslrSwipeGuideView: OverlayViewHolder
    /**
     * Set by the reset path in onResume so that the next onPause skips exactly one
     * PauseRecordAction; onPause always clears it.
     */
    var cameraDataReset = false

    lateinit var binding: FragmentDslrCameraAreaBinding

    fun getDslrViewModel(): DslrCameraViewModel {
        return viewModel
    }

    lateinit var frameView:CropFrameController

    /**
     * Previous lens state, compared by zoomType to decide whether a crop frame update is delayed
     * or applied at once.
     */
    var lastState: DslrSharedViewState? = null

    /**
     * Holds the crop frame task for the delayed path; it is cleared on every lens state and set
     * again only when zoomType changes.
     */
    var pendingUpdate: Runnable? = null

    /**
     * Atomic flag set to true by ResetCameraViewEvent.
     */
    val pendingFlag = AtomicBoolean(false)

    /**
     * Returns without any change when permissions are missing, so an existing cameraView is kept.
     * Otherwise it builds a new view wired back to this fragment through its callbacks. context!!
     * throws if the fragment is not attached. Posting to the view defers the runnable until the
     * view is attached, which happens once updateCenterAreaRatio adds it to the container; callers
     * invoke these two methods in that order.
     */
    fun setupCameraView(flashMode: Int, videoMode: Boolean, isFrontCamera: Boolean, haveCameraPermissions: Boolean) {
        if (!haveCameraPermissions) return

        cameraView = CameraView(context!!).apply {
            setMonitorAudioCallback(SplashCallback(this@CameraAreaFragment2, 4))

            stateCallback = CameraEventHandler(this@CameraAreaFragment2,this)

            cameraViewCallback = CameraControlCallback(this@CameraAreaFragment2)

            post(ZoomLayoutRunnable(this,isFrontCamera,this@CameraAreaFragment2,videoMode,flashMode,1))
        }
    }



    fun updateCenterAreaRatio(ratioType: Int) {
        Log.e(
            "TAG",
            "updateCenterAreaRatio: $ratioType",
            Exception("test")
        )

        // Detaches any current camera view first, because addView throws if the child still has a
        // parent.
        binding.cameraContainer.removeAllViews()

        val lp2 = binding.rlCameraContainerBorder.layoutParams as ConstraintLayout.LayoutParams
        // The ratio text becomes the ConstraintLayout dimension ratio. Types 1106, 1107 and 1108
        // center the border vertically (bias 0.5). Every other type uses a bias of 0.35, which
        // places it above the middle.
        lp2.dimensionRatio = CameraAreaView2.RatioLabel.getRatioText(ratioType)
        lp2.verticalBias = when (ratioType) {
            1106, 1107, 1108 -> 0.5f
            else -> 0.35f
        }
        // Assigning the params back is what makes the changed ratio and bias take effect in the
        // next layout.
        binding.rlCameraContainerBorder.layoutParams = lp2

        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply { gravity = Gravity.CENTER }.let { params ->
            if (cameraView?.parent != null) {
                ToastUtils.showWithOffset(R.string.dslr_camera_ratio_illegal, ToastUtils.maxWidth)
                return
            }

            cameraView?.curRatioType = ratioType


            // Index 0 keeps the preview beneath any other children added to the container.
            cameraView?.let { binding.cameraContainer.addView(it, 0, params) }


            binding.root.post(TagDispatchRunnable(this, 16))
        }
    }

    /**
     * Adds the border's y to the camera area's y to express the border in the camera area's parent
     * coordinates. For example, an area at y 100, a border at y 50 and a height of 800 give top
     * 150 and bottom 950. Before layout has run, these values are still 0.
     */
    fun dispatchContainerBounds() {


        viewModel.handleEvent(CameraIntent.UpdateCenterAreaPosition(
            DSLRCenterPositionState(
                top = binding.clCameraArea.y + binding.rlCameraContainerBorder.y,
                bottom = binding.clCameraArea.y + binding.rlCameraContainerBorder.y + binding.rlCameraContainerBorder.height
        )))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDslrCameraAreaBinding.inflate(inflater, container, false)
        frameView = CropFrameController()
        // The scroll preview holder gets a default state, so the first exposure update compares
        // cameraId against that default rather than against null.
        dslrScrollPreviewView = ScrollPreviewHolder()
        dslrScrollPreviewView.state = DSLRCameraScrollPreviewViewState()
        dslrSwipeGuideView = OverlayViewHolder()
        dslrScrollPreviewView.viewModel = getDslrViewModel()
        dslrSwipeGuideView.viewModel = getDslrViewModel()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing is skipped once after onResume has opened a fresh camera page through the reset
        // path.
        if (!cameraDataReset) {
            getDslrViewModel().handleAction(CameraAction4.PauseRecordAction)
        }
        cameraDataReset = false
    }

    override fun onResume() {
        super.onResume()
        // Runs when the stored reset flag or cachedHistogram is set: it opens a new camera page,
        // then clears both flags so the next resume does not repeat this.
        if (CameraSettings.isResetCameraData() || CameraSettings.cachedHistogram
        ) {
            val pageNavigator = PageNavigator.Holder.instance
            pageNavigator.openPage(NewCameraPageContext(pageNavigator), true)
            StorageBase.saveBoolean(
                CameraSettings.getPrefs(),
                "reset_camera_data",
                false
            )

            CameraSettings.cachedHistogram = false
            cameraDataReset = true
        }
        // These two actions are sent on every resume, whether or not the reset path ran.
        getDslrViewModel().handleAction(CameraAction4.DeleteRecipeAction)
        getDslrViewModel().handleAction(CameraAction4.FocusLockAction)
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.post(DispatchRunnable2(this, 11))
        // The 16dp rounded outline clips the preview only because clipToOutline is enabled on the
        // next line.
        binding.cameraContainer.outlineProvider =
            RoundCornerOutlineProvider(ScreenUtil.dpToPx(16f))
        binding.cameraContainer.clipToOutline = true

        lifecycleScope.launch {
            // Each collector sits in its own repeatOnLifecycle block, so collection is cancelled
            // when the fragment stops and restarts from the current flow on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getDslrViewModel().pendingEventFlow.collect { event ->
                    when (event) {
                        is CameraEvent4.CreateCameraViewEvent -> {
                            // A prepared camera reuses the existing view by unpausing its preview.
                            // Otherwise a new view is built and attached, in the order that
                            // setupCameraView requires.
                            if (event.cameraPrepared) {
                                cameraView?.let { view ->
                                    view.pausePreview = false
                                    view.post(ZoomRunnable(view,event,1))

                                }
                            } else {
                                setupCameraView(event.flashMode,event.videoMode,event.isFrontCamera,event.haveCameraPermissions)
                                updateCenterAreaRatio(event.ratioType)
                            }
                        }


                        is CameraEvent4.ResetVideoSizeEvent -> {
                            cameraView?.bindLivePhoto(event.sizeType.size.width,event.sizeType.size.height,event.ratioType)
                        }

                        is CameraEvent4.ResetCameraFocusEvent -> {
                            cameraView?.let {
                                // Uses the view's current render model, or a fresh
                                // DslrCameraRenderModel when it has none. The cast throws if the
                                // model is of another type. A new model built from it goes to the
                                // picture consumer.
                                val renderModel = if (it.renderCameraRenderModel != null) (it.renderCameraRenderModel as DslrCameraRenderModel) else DslrCameraRenderModel()

                                val photoRenderModel = DslrCameraRenderModel(renderModel)

                                it.takePicture(PhotoResultConsumer(this@CameraAreaFragment2, it, photoRenderModel, 1))
                            }
                        }


                        is CameraEvent4.TakePhotoEvent -> {
                          // A 133 ms animation from 0 to 1; its frames are routed through
                          // AnimationUpdateRouter, and the listener receives its start and end.
                          val  animator = ValueAnimator.ofFloat(0f,1f).apply {
                               duration = 133

                               addUpdateListener(AnimationUpdateRouter(this@CameraAreaFragment2, 2))

                               addListener(CameraShootCoverListener(this@CameraAreaFragment2))
                           }
                           animator.start()
                        }

                        is CameraEvent4.CameraRenderModelUpdateEvent -> {
                            cameraView?.setCameraRenderModel(event.cameraRenderModel)
                        }

                        is CameraEvent4.DSLRCameraRenderModelUpdateEvent -> {
                            cameraView?.setCameraRenderModel(event.cameraRenderModel)
                        }

                        is CameraEvent4.UpdateCameraFocusIntensityEvent -> {
                            cameraView?.focusIntensity = event.intensity
                        }

                        is CameraEvent4.UpdateCameraZoomIntensityEvent -> {
                            cameraView?.zoom = event.intensity
                        }

                        is CameraEvent4.UpdateCameraSsIntensityEvent -> {
                            cameraView?.exposureTime = event.intensity
                        }

                        is CameraEvent4.UpdateCameraIsoIntensityEvent -> {
                            cameraView?.iso = event.intensity
                        }

                        is CameraEvent4.StopContinuousCaptureEvent -> {
                            cameraView?.pausePreview = true
                        }

                        is CameraEvent4.ChangeVideoFpsEvent -> {
                            cameraView?.captureVideoFrameRate = event.fps
                        }

                        is CameraEvent4.ShowFocusPanelEvent -> {
                            cameraView?.disableManualExposure()
                        }

                        is CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent -> {
                            Log.e("TAG", "invokeLivePhotoScheduleTask333: targetResolutionW:${event.size.width},${event.size.height},${event.ratioType}")
                      // Shoot mode 1 switches the view to video mode. Zoom progress is reset in
                      // every mode, but live photo binding and flash are applied only in mode 1.
                      val shootMode = event.shootMode == 1
                        cameraView?.setVideoMode(shootMode)
                            cameraView?.zoomProgress = 0f
                            if (shootMode) {
                                cameraView?.bindLivePhoto(event.size.width,event.size.height,event.ratioType)

                                cameraView?.setFlashMode(event.flashMode)

                            }
                        }

                        is CameraEvent4.RebuildCameraViewByRatioEvent -> {
                            // The old view is unbound and its executor released before it is
                            // replaced. updateCenterAreaRatio then removes it from the container
                            // and attaches the new one. If permissions are missing,
                            // setupCameraView keeps the released view, which is then attached
                            // again.
                            cameraView?.unbindCamera()
                            cameraView?.releaseExecutor()
                            setupCameraView(event.flashMode,event.videoMode,event.isFrontCamera,event.haveCameraPermissions)

                            updateCenterAreaRatio(event.ratioType)
                        }


                        is CameraEvent4.RecordVideoEvent -> {
                          cameraView?.let {
                              // Audio is always recorded outside live mode. In live mode it
                              // follows SP_KEY_OPEN_LIVE_SOUND, which defaults to false.
                              it.recordAudioWhenRecordLivePhoto = if (!event.liveMode) true else  SpHelper.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)

                              val renderModel = if (it.renderCameraRenderModel != null) (it.renderCameraRenderModel as DslrCameraRenderModel) else DslrCameraRenderModel()

                              val photoRenderModel = DslrCameraRenderModel(renderModel)

                              val callback = CountdownCaptureListener(
                                  this@CameraAreaFragment2,
                                  event,
                                  photoRenderModel
                              )

                              it.saveVideo(event.cameraMediaBean, callback)

                          }
                        }

                        is CameraEvent4.StopVideoRecordEvent -> {
                          cameraView?.videoCapture?.stopRecording(
                             false
                          )
                        }

                        is CameraEvent4.ResetCameraViewEvent -> {
                            pendingFlag.set(true)
                        }

                        is CameraEvent4.StartContinuousDelayTimeEvent -> {
                            // A second event while a countdown is running cancels it, resets the
                            // assist view and sends TurnThePresetIntroducePageAction. The delay
                            // passes through Int before Float, while the photo countdown converts
                            // directly.
                            if (!(cameraView?.isCountingDown() == true)) {

                                cameraView?.startCountdown(event.delayTime.toInt().toFloat(),DispatchRunnable3(this@CameraAreaFragment2, 15),TypeSwitchHandler<Any?>(6))
                            } else {
                                cameraView?.resetAssistView()
                                getDslrViewModel().handleAction(CameraAction3.TurnThePresetIntroducePageAction)

                            }
                        }

                        is CameraEvent4.StartPhotoDelayTimeEvent -> {
                            // As with the continuous countdown, a repeat event while counting
                            // resets the assist view, but no follow-up action is sent.
                            if (!(cameraView?.isCountingDown() == true)) {
                                cameraView?.startCountdown(
                                    event.delayTime.toFloat(),

                                    TaskRunnable2(this@CameraAreaFragment2, 13),TypeSwitchHandler<Any?>(6))
                            } else {
                                cameraView?.resetAssistView()
                            }
                        }


                        is CameraEvent4.ToggleMoodLightEvent -> {
                          // This event takes a picture whose result goes to a ResultConsumer bound
                          // to this fragment.
                          cameraView?.takePicture(
                             ResultConsumer(this@CameraAreaFragment2, 3)
                          )
                        }

                        is CameraEvent4.SwitchCameraEvent -> {
                            cameraView?.switchCamera()

                        }

                        is CameraEvent4.ChangeGridModeEvent -> {
                            cameraView?.cameraGridLinesMode = event.mode
                        }

                        is CameraEvent4.SwitchFlashModeEvent -> {
                            cameraView?.setFlashMode(event.mode)
                        }

                        is CameraEvent4.ReleaseCameraEvent -> {
                          // Sets the render view's genRecipeBitmapFlag; nothing happens when there
                          // is no camera view or render view.
                          cameraView?.renderView?.genRecipeBitmapFlag =
                             true
                        }

                        is CameraEvent4.UpdateCameraOrientationEvent -> {
                            cameraView?.displayRotation = event.orientation
                        }

                        is CameraEvent4.UpdateCameraFocusPointEvent -> {
                            cameraView?.focusAt(event.x, event.y, event.cancelAuto,event.isExposureSelected)
                        }

                        is CameraEvent4.UpdateFocusAndExposureViewLensDirectionEvent -> {
                        }

                        is CameraEvent4.UpdateAWBColorSpaceTransformEvent -> {
                            cameraView?.manualAWbMode = event.colorSpaceTransform
                        }

                        else -> {
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                getDslrViewModel().exposureFlow.collect { state ->
                    dslrScrollPreviewView.run {
                        // Inside run, binding refers to the holder's own preview binding, so the
                        // fragment's binding is named explicitly to reach the overlay parent.
                        val parent = this@CameraAreaFragment2.binding.flNormalOverlay

                        // Remember to hide the preview again when the selected camera changed
                        if (this.state?.cameraId != state.cameraId) {
                            // ready is raised on a camera change and consumed by the first shown
                            // state after it. If the change arrives while hidden, the delayed
                            // scroll waits for the next shown state.
                            ready = true
                        }
                        this.state = state

                        if (!state.show) {
                            // Removing and nulling the binding means the next shown state inflates
                            // a fresh layout straight into the overlay.
                            binding?.let { parent.removeView(it.root) }
                            binding = null
                        } else {
                            if (binding == null) {
                                binding = LayoutDslrCameraScrollPreviewViewBinding.inflate(
                                    LayoutInflater.from(parent.context),
                                    parent,
                                    true
                                )
                            }
                            binding?.let { previewViewBinding ->
                                Glide.with(previewViewBinding.ivCamera).load(state.thumbPath).into(previewViewBinding.ivCamera)
                                previewViewBinding.tvCamera.text = state.name
                                if (ready) {
                                    ready = false
                                    val cameraIndex = state.cameraId
                                    // The delayed scroll runs 1.5 s later for the camera id
                                    // captured now, even if newer states arrive in the meantime.
                                    previewViewBinding.root.postDelayed(ScrollPreviewRunnable(this, cameraIndex), 1500L)
                                }
                            }
                        }


                    }
                }

            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each swipe-guide state is handed to the guide holder together with the same
                // overlay parent that the scroll preview uses.
                getDslrViewModel().swipeGuideState.collect { state->
                    dslrSwipeGuideView.updateSwipeGuide(binding.flNormalOverlay,state)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getDslrViewModel().lensState.collect { n ->
                    if (lastState == null) {
                        lastState = n
                    }

                    // 取消之前可能存在的延迟任务
                    pendingUpdate = null

                    // For example, zoomType going from 0 to 1 stores a task for the new state and
                    // launches the delayed callback instead of updating now. Equal types update
                    // the crop frame immediately.
                    if (lastState!!.zoomType != n.zoomType) {
                        // 如果Type发生变化，延迟更新

                        pendingUpdate = FrameViewLayoutTask(this@CameraAreaFragment2,n)

                        // Launched directly in lifecycleScope, so it is not part of this STARTED
                        // block and is not cancelled when the block is.
                        lifecycleScope.launch { DelayedCallbackCoroutine(this@CameraAreaFragment2).execute() }

                    } else {
                        // 正常更新
                       frameView.updateCropFrame(binding.flFrame,n)
                    }

                    // Updated on both paths, so the next emission compares against this one.
                    lastState = n

                    cameraView?.run {
                        // The zoom mode is applied only when it changes. Mode 0 resets scale and
                        // intensity and, when both camera handles exist, sets the zoom ratio to
                        // config's maxZoom unless it is already equal. config!! throws when config
                        // is null. Mode 1 applies zoomValue. Any other mode only stores zoomMode.
                        if (zoomMode != n.zoomType) {
                            zoomMode = n.zoomType
                            when (zoomMode) {
                              0 -> {
                                  zoomScale = 0f
                                  zoomIntensity = 0f

                                  val control = cameraControl

                                  val camera = cameraInfo

                                  if (control != null && camera != null) {
                                      val maxZoomRatio = config!!.maxZoom

                                      val zoomRatio = camera.zoomState.value?.zoomRatio

                                      if (zoomRatio != null && maxZoomRatio.compareTo(zoomRatio) != 0) {
                                          control.setZoomRatio(maxZoomRatio)
                                      }
                                  }
                              }
                                    1 -> {
                                      zoom = n.zoomValue
                                  }
                            }
                        }
                    }

                }
            }
        }


    }
}
