/*
 * Hosts the camera preview. The activity-scoped view model's pendingEventFlow drives a one-way
 * path: a creation or rebuild event builds a CameraView, and applyCameraRatio then sizes the
 * container and attaches that view to it. Every later event becomes a call on that view through
 * its nullable reference. A focus and exposure overlay is drawn into its own container from
 * recentMediaState. The lifecycle callbacks send pause, recipe-delete and focus-lock actions, and
 * onResume may reopen the camera page. Because cameraView stays null until a creation event
 * arrives with permissions granted, most handlers use safe calls and do nothing before then.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.centerarea

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.FragmentCameraAreaBinding
import app.dispatch6.DispatchRunnable3
import app.dispatch6.RouterCallback
import app.dispatch6.TaskRunnable2
import app.dispatch6.TypeSwitchHandler
import app.camera.focus.FocusExposureOverlay
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.listener.AnimationUpdateRouter
import app.base.PageNavigator
import app.camera.preview.CameraView
import app.dslr.render.CameraRenderModel
import app.storage.CameraSettings
import app.storage.StorageBase
import app.camera.tasks.ResultConsumer
import app.toast.ToastUtils

/**
 * 相机区域Fragment：相机预览。
 */
class CameraAreaFragment : Fragment() {
    /**
     * Assigned in onCreateView. Because it is lateinit, any read before that throws, including
     * from onDestroy if no view was ever created.
     */
    lateinit var binding: FragmentCameraAreaBinding
    /**
     * Null until createCameraView runs with permissions granted. It is replaced by a new instance
     * on RebuildCameraViewByRatioEvent after the old one is unbound.
     */
    var cameraView: CameraView? = null
    /**
     * Taken from the activity's ViewModelStore, so this fragment shares one CameraViewModel2
     * instance with any other code that asks the same activity for it.
     */
    val cameraViewModel by createViewModelLazy(
        CameraViewModel2::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Only onResume sets this flag and only onPause clears it.
     */
    private var needsCameraReset: Boolean = false
    /**
     * Created once in onViewCreated and kept when the view is recreated, because a new one is
     * built only while this is null.
     */
    private var focusOverlayController: FocusExposureOverlay? = null
    /**
     * Set to true here only, on ResetCameraViewEvent. Because it is a public AtomicBoolean, other
     * code can read and reset it from another thread.
     */
    val pendingRestart = AtomicBoolean(false)
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentCameraAreaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the overlay's inflated root from the focus container. This happens only when
        // the overlay has a binding, that is, after render has produced one.
        focusOverlayController?.let { overlay ->
            val focusContainer = binding.flFocusContainer
            overlay.binding?.let { focusContainer.removeView(it.root) }
        }
    }

    override fun onPause() {
        super.onPause()
        if (!needsCameraReset) {
            cameraViewModel.handleAction(CameraAction4.PauseRecordAction)
        }
        needsCameraReset = false
    }

    override fun onResume() {
        super.onResume()
        // When either reset trigger is set, the camera page is reopened and both triggers are
        // cleared, so the reopen happens once. needsCameraReset makes the next onPause skip
        // PauseRecordAction, once.
        if (CameraSettings.isResetCameraData()||CameraSettings.cachedHistogram) {
            val navigator = PageNavigator.Holder.instance
            navigator.openPage(NewCameraPageContext(navigator), true)
            StorageBase.saveBoolean(CameraSettings.getPrefs(),"reset_camera_data", false)
            CameraSettings.cachedHistogram=false
            needsCameraReset = true
        }
        // Sent on every resume, whether or not the reset branch ran, with the recipe delete always
        // before the focus lock.
        cameraViewModel.handleAction(CameraAction4.DeleteRecipeAction)
        cameraViewModel.handleAction(CameraAction4.FocusLockAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(Color.BLACK)
        // 初始化对焦视图
        if (focusOverlayController == null) {
            focusOverlayController = FocusExposureOverlay()
        }
        
        // 设置ViewModel并渲染初始状态
        focusOverlayController!!.viewModel = cameraViewModel
        focusOverlayController!!.render(binding.flFocusContainer, cameraViewModel.recentMediaState.value)
        // 设置初始的镜头方向
        focusOverlayController?.setFocusSuppressed(cameraViewModel.uiState.value.isFrontCamera)
        
        // 监听相机聚焦曝光状态变化事件
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view lifecycle drops below STARTED and restarted
            // when it returns. Each emission re-renders the overlay into the same container.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraViewModel.recentMediaState.collect { state ->
                    focusOverlayController?.render(binding.flFocusContainer, state)
                }
            }
        }
        
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event from the view model maps to exactly one branch. Kinds without a
                // branch fall into the empty else and are ignored.
                cameraViewModel.pendingEventFlow.collect { event ->
                    when (event) {
                        is CameraEvent4.CreateCameraViewEvent -> {
                            // When cameraPrepared is false, a new view is built and attached at
                            // the event's ratio. When it is true, the existing view is reused: its
                            // preview is unpaused and ZoomRunnable is queued on it.
                            if (!event.cameraPrepared) {
                                createCameraView(
                                    event.flashMode,
                                    event.videoMode,
                                    event.isFrontCamera,
                                    event.haveCameraPermissions,
                                )
                                applyCameraRatio(
                                    event.ratioType
                                )
                            } else {
                                cameraView?.apply {
                                    setPausePreview(false)
                                    post(ZoomRunnable(this, event, 0))
                                }
                            }
                        }

                        is CameraEvent4.ResetVideoSizeEvent -> {
                            // The width and height come from the event's sizeType and are passed
                            // with its ratioType to rebind live-photo capture.
                            val size = event.sizeType.getSize()
                            Log.e("TAG", "invokeLivePhotoScheduleTask4445: targetResolutionW:${size.getWidth()},${size.getHeight()},${event.ratioType}")
                            cameraView?.bindLivePhoto(size.getWidth(), size.getHeight(), event.ratioType)
                        }

                        is CameraEvent4.ResetCameraFocusEvent -> {
                            cameraView?.let {
                                // Uses the view's current render model, or a default CameraRenderModel()
                                // when none is set, and hands the capture a model built from it.
                                val renderModel = if (it.getRenderCameraRenderModel() != null) {
                                    it.getRenderCameraRenderModel() as CameraRenderModel
                                } else {
                                    CameraRenderModel()
                                }
                                val rendData = CameraRenderModel(renderModel)
                                it.takePicture(PhotoResultConsumer(this@CameraAreaFragment,it,rendData,0))
                            }
                        }

                        is CameraEvent4.TakePhotoEvent -> {
                            // No duration is set, so the fade from 1 to 0 uses ValueAnimator's
                            // default. AnimationUpdateRouter kind 1 receives every frame of it.
                            val alpha = ValueAnimator.ofFloat(1f, 0f)
                            alpha.addUpdateListener(AnimationUpdateRouter(this@CameraAreaFragment, 1))
                            alpha.addListener(NoOpAnimatorListener())
                            alpha.start()
                        }

                        is CameraEvent4.CameraRenderModelUpdateEvent -> {
                            cameraView?.setCameraRenderModel(event.cameraRenderModel)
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
                            cameraView?.disableManualExposure()
                        }

                        is CameraEvent4.UpdateCameraViewDataByChangeShootModeEvent -> {
                            Log.e("aaaa","UpdateCameraViewDataByChangeShootModeEvent")
                            // Only shootMode 1 counts as video, and any other value is treated as
                            // non-video. Zoom is reset to 0 on every mode change, but live-photo
                            // binding and the flash mode are applied only in video mode.
                            val videoMode = event.shootMode == 1
                            cameraView?.let{
                                it.setVideoMode(videoMode)
                                it.setZoomProgress(0f)
                                if (videoMode) {
                                    it.bindLivePhoto(event.size.getWidth(),event.size.getHeight(),event.ratioType)
                                    it.setFlashMode(event.flashMode)
                                }
                            }
                        }

                        is CameraEvent4.RebuildCameraViewByRatioEvent -> {
                            // The old view is unbound and its executor released before a
                            // replacement is built. applyCameraRatio then clears the container,
                            // which removes the old view from the layout.
                            cameraView?.let {
                                it.unbindCamera()
                                it.releaseExecutor()
                            }
                            createCameraView(event.flashMode,event.videoMode,event.isFrontCamera,event.haveCameraPermissions)
                            applyCameraRatio(event.ratioType)
                        }

                        is CameraEvent4.RecordVideoEvent -> {
                            cameraView?.let {
                                // Audio is turned off only for a live-mode recording while the
                                // live-sound preference is off. For example, liveMode true with
                                // the preference false gives false; liveMode false gives true
                                // whatever the preference.
                                val enableRecordAudioWhenRecordLivePhoto = if (event.liveMode &&
                                    !SpHelper.prefs.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)) {
                                    false
                                } else true
                                it.setRecordAudioWhenRecordLivePhoto(enableRecordAudioWhenRecordLivePhoto)
                                // Same fallback as photo capture: a default CameraRenderModel() when the
                                // view has no render model.
                                val renderModel = if (it.getRenderCameraRenderModel() != null) {
                                    it.getRenderCameraRenderModel() as CameraRenderModel
                                } else {
                                    CameraRenderModel()
                                }
                                val rendData = CameraRenderModel(renderModel)
                                // CaptureListener receives the fragment, the original event and
                                // the copied render model, so it can act once saving finishes.
                                it.saveVideo(event.cameraMediaBean ,CaptureListener(this@CameraAreaFragment,event,rendData))
                            }
                        }
                        is CameraEvent4.StopVideoRecordEvent -> {
                            // Reaches the recorder through the view's videoCapture and does
                            // nothing when either one is null.
                            cameraView?.videoCapture?.stopRecording(false)
                        }
                        is CameraEvent4.ResetCameraViewEvent -> {
                            pendingRestart.set(true)
                        }

                        is CameraEvent4.StartContinuousDelayTimeEvent -> {
                             // Acts as a toggle. A second event during a countdown cancels it
                             // through resetAssistView and sends TurnThePresetIntroducePageAction.
                             // Otherwise a countdown starts, and its toInt() step drops any
                             // fractional part of delayTime before the value becomes a float.
                             if(cameraView?.isCountingDown() == true){
                                 cameraView?.resetAssistView()
                                 cameraViewModel.handleAction(CameraAction3.TurnThePresetIntroducePageAction)
                             }else{
                                 // A camera view must exist here. Completion goes to
                                 // DispatchRunnable3 kind 14, paired with TypeSwitchHandler kind
                                 // 6.
                                 cameraView!!.startCountdown(
                                     event.delayTime.toInt().toFloat(),
                                     DispatchRunnable3(this@CameraAreaFragment, 14),
                                     TypeSwitchHandler<Any?>(6)
                                 )
                             }

                        }

                        is CameraEvent4.StartPhotoDelayTimeEvent -> {
                            // Same toggle as the continuous countdown, but cancelling sends no
                            // action and delayTime is passed without truncation. Completion goes
                            // to TaskRunnable2 kind 12 instead.
                            if(cameraView?.isCountingDown() == true){
                                cameraView?.resetAssistView()
                            }else{
                                cameraView!!.startCountdown(
                                    event.delayTime.toFloat(),
                                    TaskRunnable2(this@CameraAreaFragment, 12),
                                    TypeSwitchHandler<Any?>(6)
                                )
                            }

                        }

                        is CameraEvent4.ToggleMoodLightEvent -> {
                            // This capture goes to ResultConsumer kind 2, not to a
                            // PhotoResultConsumer with a copied render model.
                            cameraView?.takePicture(ResultConsumer(this@CameraAreaFragment,2))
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
                            // Only sets a flag on the render view; the camera is not unbound here.
                            cameraView?.renderView?.setGenRecipeBitmapFlag(true)
                        }
                        
                        is CameraEvent4.UpdateCameraOrientationEvent -> {
                            cameraView?.setDisplayRotation(event.orientation)
                        }

                        is CameraEvent4.UpdateCameraFocusPointEvent -> {
                            // Passes the point together with the auto-cancel and
                            // exposure-selection flags to the view unchanged.
                            cameraView?.focusAt(event.x, event.y, event.cancelAuto, event.isExposureSelected)
                        }
                        
                        is CameraEvent4.UpdateFocusAndExposureViewLensDirectionEvent -> {
                            // 更新对焦相关视图的镜头方向
                            focusOverlayController?.setFocusSuppressed(event.isFrontCamera)
                        }

                        is CameraEvent4.UpdateAWBColorSpaceTransformEvent -> {
                            //手动白平衡
                            cameraView?.setManualAWbMode(event.colorSpaceTransform)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /** The renderer's frame for the histogram, handed on as ResultConsumer kind 2 does. */
    fun onHistogramBitmap(bitmap: Bitmap) =
        cameraViewModel.handleAction(CameraAction4.ReceiveCurrentFrameBitmapAction(bitmap))

    /**
     * Hands the recipe thumbnail bitmap to the view model as an action. Nothing is kept in the
     * fragment.
     */
    fun onRecipeBitmap(bitmap: Bitmap) =
        cameraViewModel.handleAction(CameraAction4.ReceiveRecipeThumbBitmapAction(bitmap))

    private fun applyCameraRatio(
        ratioType: Int
    ) {
        // Clearing first leaves the container with at most one child. It also detaches the current
        // cameraView if it was in this container, so the parent check below passes for it.
        binding.cameraContainer.removeAllViews()
        val layoutParams = binding.cameraContainer.layoutParams as ConstraintLayout.LayoutParams
        // The ConstraintLayout dimension ratio string comes from the ratio label for this type.
        // The container keeps that aspect ratio within its constraints.
        layoutParams.dimensionRatio = CameraAreaView2.RatioLabel.getRatioText(ratioType)
        // Types 1106, 1107 and 1108 are centred vertically at bias 0.5. Every other type sits at
        // 0.35, nearer the top. For example, type 1107 is centred.
        layoutParams.verticalBias = when (ratioType) {
            1106, 1107, 1108 -> 0.5f
            else -> 0.35f
        }
        // Reassigning the params is what makes the layout apply the new ratio and bias.
        binding.cameraContainer.layoutParams = layoutParams
        val cameraParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The camera view fills the container and is centred, so the container's ratio sets the
        // preview's visible shape.
        cameraParams.gravity = Gravity.CENTER
        // 相机视图已挂在其他父布局上时只提示，不再添加
        if (cameraView?.parent != null) {
            ToastUtils.showWithOffset(2131888928, ToastUtils.maxWidth)
            return
        }
        // The ratio type is stored on the view only when the view will be attached. Index 0 places
        // it beneath any later children.
        cameraView?.setCurRatioType(ratioType)
        cameraView?.let { binding.cameraContainer.addView(it, 0, cameraParams) }
    }

    private fun createCameraView(isFlashEnable: Int,
                                 isVideoMode: Boolean,
                                 isFrontCamera: Boolean,
                                 haveCameraPermissions:Boolean
    ) {
        // Without permissions no view is built and cameraView keeps its previous value, which may
        // be null.
        if (!haveCameraPermissions) return
        // Needs the fragment to be attached, because context!! throws otherwise.
        cameraView = CameraView(context!!)
        cameraView?.setMonitorAudioCallback(RouterCallback(this@CameraAreaFragment,7))
        // The state dispatcher receives both the fragment and this specific view, so its callbacks
        // stay tied to the instance created here.
        cameraView?.setStateCallback(
            CameraStateDispatcher2(this@CameraAreaFragment,
                cameraView!!
            )
        )
        cameraView?.setCameraViewCallback(
            CameraViewActions(this@CameraAreaFragment)
        )
        cameraView?.let {
            // View.post queues the runnable until the view is attached. Since applyCameraRatio
            // attaches it right after this call, ZoomLayoutRunnable runs only once the view is in
            // the layout.
            it.post(ZoomLayoutRunnable(it,isFrontCamera,this@CameraAreaFragment,isVideoMode,isFlashEnable,0))
        }
    }


}
