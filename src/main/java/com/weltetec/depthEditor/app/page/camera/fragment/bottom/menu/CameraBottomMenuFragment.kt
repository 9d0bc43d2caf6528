/*
 * Drives the camera screen's bottom menu from a CameraViewModel2 shared with the hosting activity.
 * onViewCreated wires click handling and then starts three coroutines that collect only while the
 * fragment is STARTED. presetSaveFlow sets visibility for the shutter, mode tabs and color panel.
 * cameraEventsReadOnly delivers one-shot events for the album thumbnail, shot counters,
 * continuous-shoot animations and live loading. A combination of cameraSwitchFlow and
 * presetSaveFlow drives the beauty icon. The recording and remindTimeEnabled fields feed
 * updateAlbumName and updateRemindTime, shootJob holds the running scale coroutine, and binding
 * must be inflated in onCreateView before any of this runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.filter.ClickDispatcher
import app.context.AppInfo
import app.util.time.TimeFormatter
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaultConfigs
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomBeautyState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.FragmentCameraBottomMenuBinding
import com.weltetec.depthEditor.app.App
import device.DeviceCapability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import geometry2.setShown

/**
 * 底部菜单栏Fragment--存放相机底部UI
 * */
class CameraBottomMenuFragment : Fragment() {

    /**
     * activityViewModels scopes the instance to the hosting activity, so state and events sent
     * there by other screens reach this menu.
     */
    val viewModel : CameraViewModel2 by activityViewModels()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, and it is not cleared when the view is destroyed.
     */
    lateinit var binding: FragmentCameraBottomMenuBinding

    /**
     * Holds the coroutine started after a zoom animation. Each new zoom cancels the previous job
     * before launching another, and AllPhotosSaved or a non-animated continuous event cancels it
     * outright.
     */
    private var shootJob: Job? = null
    /**
     * Incremented once per zoomed RefreshProjectAlbumThumbEvent and written to tvShootCount; no
     * code in this class sets it back to zero.
     */
    var shootCount = 0

    /**
     * Set only from RefreshVipProjectAlbumRemainTImeEvent.isShow; starting false keeps
     * flRemindTime gone until such an event arrives.
     */
    private var remindTimeEnabled = false
    /**
     * True from the start of a zoom animation until AllPhotosSaved or a non-animated continuous
     * event; while true, both tvAlbumName and flRemindTime are gone.
     */
    var recording = false

    /**
     * Reads flRemindTime's visibility as it stands at the moment of the call, so its result
     * depends on whether updateRemindTime ran first. For example, with recording false and the
     * reminder banner visible, the album name is still hidden.
     */
    fun updateAlbumName() {
        val isIntroTipVisible = binding.flRemindTime.visibility == View.VISIBLE
        binding.tvAlbumName.visibility = if (recording || isIntroTipVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun updateRemindTime() {
        // Reads presetSaveFlow.value directly instead of subscribing, so the result reflects the
        // overlay state at call time. For example, remindTimeEnabled true with no recording and no
        // overlay shows the banner, and any one of those three conditions hides it.
        binding.flRemindTime.visibility = if (recording || !remindTimeEnabled || viewModel.presetSaveFlow.value.isOverlayActive) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentCameraBottomMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Every listed view gets its own ClickDispatcher, built with the binding (this inside
            // apply) and the fragment as arguments.
            listOf(
                ivShootCamera,
                ivShootVideo,
                llPhotoMode,
                llVideoMode,
                ivBack,
                ivVipIcon,
                clProject,
                ivVideoCapture,
                clPortraitMode,
                ivCameraMode,
                vContinuousShoot,
                clColor,
                llDslrMode,
                ivBeauty,
            ).forEach {
                it.setOnClickListener(ClickDispatcher(1, this, this@CameraBottomMenuFragment))
            }
        }

        val context: Context = AppInfo.appContext

        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection on stop and restarts it on start, so the latest
            // state is re-applied each time the fragment becomes visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.presetSaveFlow.collect {
                    // The controls count as enabled only when nothing is processing, recording or
                    // overlaid. For example, isRecording true gives false and hides back, mode
                    // icon and mode switch.
                    val enabled = !it.isProcessing && !it.isRecording && !it.isOverlayActive
                    binding.ivBack.isVisible = enabled
                    binding.ivCameraMode.isVisible = enabled
                    binding.tvCameraModeName.isVisible = enabled
                    binding.ivVipIcon.isVisible = enabled && it.showVipIcon && it.cameraShootMode != 2
                    binding.llCameraModeSwitch.isVisible = enabled

                    // && binds tighter than ||, so this reads (!isProcessing && !isRecording) ||
                    // isOverlayActive. While recording, the album panel therefore shows only if an
                    // overlay is active.
                    binding.clAlbumPanel.isVisible = !it.isProcessing && !it.isRecording || it.isOverlayActive
                    binding.ivVideoCaptureLoading.isVisible = (!it.isProcessing && !it.isRecording || it.isOverlayActive) && it.showAlbumLoading
                    binding.ivVideoCapture.isVisible = it.isRecording
                    // Exactly one shutter view per mode: ivShootCamera for 0, ivShootVideo for 1,
                    // vContinuousShoot for 2. In mode 0, vLiveLoadingBtn replaces ivShootCamera
                    // while a live photo records.
                    binding.ivShootCamera.isVisible = it.cameraShootMode == 0 && !it.recordingLivePhoto
                    binding.vLiveLoadingBtn.isVisible = it.recordingLivePhoto
                    binding.ivShootVideo.isVisible = it.cameraShootMode == 1
                    binding.vContinuousShoot.isVisible = it.cameraShootMode == 2
                    binding.vContinuousFlickerView.isVisible = it.cameraShootMode == 2
                    binding.clManualMode.isVisible = it.cameraShootMode != 2
                    binding.tvVipTip.isVisible = it.cameraShootMode == 2 && !it.isVip && !it.isOverlayActive

                    binding.ivCameraMode.setImageResource(if (it.cameraShootMode == 2) R.drawable.svg_shoot_continuous else R.drawable.svg_camera_mode_manual)
                    binding.tvCameraModeName.setText(if (it.cameraShootMode != 2) R.string.shoot_mode_manual_shoot else R.string.shoot_mode_continuous)

                    // Two separate paths. Mode 2 needs VIP and no overlay. Other modes need no
                    // recording and no live photo. Both paths need useShutterStyle.
                    binding.ivShutterStyle.isVisible = (!it.isOverlayActive && it.cameraShootMode == 2 && it.isVip && it.useShutterStyle) ||
                            (!it.isRecording && it.cameraShootMode != 2 && it.useShutterStyle && !it.recordingLivePhoto)

                    // The drawable is written only while visible, so a hidden view keeps whatever
                    // drawable it had last.
                    if (binding.ivShutterStyle.isVisible) {
                        binding.ivShutterStyle.setImageResource(
                            if (it.cameraShootMode != 2 && it.cameraShootMode == 1) R.drawable.svg_shutter_mode_rer_style else R.drawable.svg_shutter_mode_style
                        )
                    }

                    // Modes 0 and 2 both select the photo tab and show its point, while mode 1
                    // selects the video tab.
                    binding.tvPhotoMode.isSelected = it.cameraShootMode == 0 || it.cameraShootMode == 2
                    binding.vPhotoPoint.isGone = it.cameraShootMode != 0 && it.cameraShootMode != 2
                    binding.tvVideoMode.isSelected = it.cameraShootMode == 1
                    binding.vVideoPoint.isGone = it.cameraShootMode != 1
                    binding.ivShootVideo.isSelected = it.isRecording

                    // 新标记点：显示时可见，否则不可见（保留占位）
                    val showNew = enabled && SpHelper.spStore.getInt("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", 3) > 0
                    // The first branch sets VISIBLE only when showing is needed and the view is
                    // not yet visible. The second sets INVISIBLE when hiding is needed and the
                    // view is not already invisible. For example, a VISIBLE badge with showNew
                    // false has isInvisible false, which equals showNew, so it becomes INVISIBLE;
                    // an already INVISIBLE one is left untouched.
                    if (binding.tvNew.isVisible != showNew && showNew) {
                        binding.tvNew.isVisible = true
                    } else if (binding.tvNew.isInvisible == showNew && !showNew) {
                        binding.tvNew.isInvisible = true
                    }
                    val showPortraitNew = SpHelper.spStore.getInt("SP_KEY_PORTRAIT_BOTTOM_TAB_CLICK_TIMES", 3) > 0 && enabled
                    if (binding.tvPortraitNew.isVisible != showPortraitNew && showPortraitNew) {
                        binding.tvPortraitNew.isVisible = true
                    } else if (binding.tvPortraitNew.isInvisible == showPortraitNew && !showPortraitNew) {
                        binding.tvPortraitNew.isInvisible = true
                    }
                    // Hides the whole menu when isHidden or isDisabled, even though every child
                    // update above has already been applied.
                    binding.root.isVisible = !it.isHidden && !it.isDisabled

                    // 更新预设/滤镜/色彩显示
                    val shouldShowColorPanel = enabled && (
                            it.supportPresetFeature && it.cameraShootMode == 0 || !DeviceCapability.CameraAssistMode.isSupported() || it.cameraShootMode != 1
                            )
                    if (binding.clColor.isVisible != shouldShowColorPanel && shouldShowColorPanel) {
                        binding.clColor.isVisible = true
                    } else if (binding.clColor.isInvisible == shouldShowColorPanel && !shouldShowColorPanel) {
                        binding.clColor.isInvisible = true
                    }

                    if (binding.tvColor.isVisible != shouldShowColorPanel && shouldShowColorPanel) {
                        binding.tvColor.isVisible = true
                    } else if (binding.tvColor.isInvisible == shouldShowColorPanel && !shouldShowColorPanel) {
                        binding.tvColor.isInvisible = true
                    }
                    // When the panel is hidden, the thumbnails and tvColor text are left as they
                    // were.
                    if (shouldShowColorPanel) {
                        // 决定显示配方、预设还是滤镜
                        var path: String? = null
                        var isRecipe = false

                        // Walks every pair, and the last matching entry sets path. Type 1 takes
                        // its path, type 2 also marks a recipe, and other types are ignored. For
                        // example, (1,a),(2,b) gives path b with a recipe, while (2,b),(1,a) gives
                        // path a and still a recipe.
                        if (it.supportPresetFeature && it.cameraShootMode == 0) {
                            for ((type, p) in it.presetThumbnailPath) {
                                if (type == 1) {
                                    path = p
                                } else if (type == 2) {
                                    isRecipe = true
                                    path = p
                                }
                            }
                        }

                        val name = it.presetName

                        // Three outcomes: a recipe thumbnail, a preset thumbnail (which needs a
                        // non-null path), or a fallback to the filter icon labelled with
                        // filterName.
                        if (it.supportPresetFeature && it.cameraShootMode == 0 && isRecipe) {
                            binding.ivFilter.setShown(false)
                            binding.ivPreset.setShown(false)
                            binding.rlPresetRecipe.setShown(true)

                            Glide.with(binding.ivRecipeThumb)
                                .load(path)
                                .into(binding.ivRecipeThumb)
                            binding.tvColor.text = name
                        } else if ((it.supportPresetFeature && it.cameraShootMode == 0 && !isRecipe) && path != null) {
                            binding.ivFilter.setShown(false)
                            binding.ivPreset.setShown(true)
                            binding.rlPresetRecipe.setShown(false)

                            Glide.with(binding.ivPreset)
                                .load(path)
                                .into(binding.ivPreset)
                            binding.tvColor.text = name
                        } else {
                            binding.ivFilter.setShown(true)
                            binding.ivPreset.setShown(false)
                            binding.rlPresetRecipe.setShown(false)

                            val filterName = it.filterName
                            binding.tvColor.text = filterName
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are handled one at a time in arrival order, and only while the fragment
                // is STARTED.
                viewModel.cameraEventsReadOnly.collect {
                    when (it) {
                        is CameraBottomMenuEvent.RefreshProjectAlbumThumbEvent -> {
                            // Type 0 shows path and any other type shows videoThumbPath. A null
                            // bean sets the project_none background and passes null, and leaves
                            // ivPhoto's visibility unchanged.
                            if (it.cameraMediaBean != null) {
                                binding.ivPhoto.isVisible = true
                                if (it.cameraMediaBean.type == 0) {
                                    binding.ivPhoto.showResultFront(it.cameraMediaBean.path)
                                } else {
                                    binding.ivPhoto.showResultFront(it.cameraMediaBean.videoThumbPath)
                                }
                            } else {
                                binding.clProject.setBackgroundResource(R.drawable.project_none)
                                binding.ivPhoto.showResultFront(null)
                            }

                            if (it.showZoomAnimation) {
                                // Cancelling first ensures that only the newest shot's coroutine
                                // runs after this bump.
                                shootJob?.cancel()
                                binding.clProject.animate()
                                    .scaleX(1.5f)
                                    .scaleY(1.5f)
                                    .setDuration(100)
                                    .withStartAction {
                                        // withStartAction runs as the animation begins, on the UI
                                        // thread, so the album name and reminder hide as the scale
                                        // starts.
                                        recording = true
                                        updateAlbumName()
                                        updateRemindTime()
                                    }
                                    .start()

                                // The VIP remain badge gets the same 1.5x, 100 ms bump, with an
                                // empty start action.
                                binding.ivVipRemain.animate()
                                    .scaleX(1.5f)
                                    .scaleY(1.5f)
                                    .setDuration(100)
                                    .withStartAction { }
                                    .start()
                                shootCount++
                                binding.tvShootCount.text = shootCount.toString()
                                // The job runs on lifecycleScope, so it is also cancelled when the
                                // fragment is destroyed, not merely stopped.
                                shootJob = lifecycleScope.launch(Dispatchers.Main) {
                                    ProjectScaleCoroutine(this@CameraBottomMenuFragment)
                                }
                            }
                        }

                        is CameraBottomMenuEvent.RefreshProjectAlbumThumbWithoutAnimationEvent -> {
                            // Same thumbnail update as above, but it leaves the counters,
                            // recording and scale untouched.
                            if (it.cameraMediaBean != null) {
                                binding.ivPhoto.isVisible = true
                                if (it.cameraMediaBean.type == 0) {
                                    binding.ivPhoto.showResultFront(it.cameraMediaBean.path)
                                } else {
                                    binding.ivPhoto.showResultFront(it.cameraMediaBean.videoThumbPath)
                                }
                            } else {
                                binding.clProject.setBackgroundResource(R.drawable.project_none)
                                binding.ivPhoto.showResultFront(null)
                            }
                        }

                        is CameraBottomMenuEvent.StartContinuousShootAnimationEvent -> {
                            // 启动闪烁动画
                            val flicker = binding.vContinuousFlickerView
                            if (!flicker.animating) {
                                flicker.animating = true
                                // The current wall-clock time is passed as the flicker's starting
                                // reference.
                                flicker.advanceFlicker(System.currentTimeMillis())
                                flicker.invalidate()
                            }
                            val continuousView = binding.vContinuousShoot
                            val startIndex = it.continuousNumber
                            // continuousSpeed is converted with toInt() before being used as the
                            // fan animation duration.
                            val duration = it.continuousSpeed.toInt()
                            // The running and animating guards make repeated Start events no-ops
                            // while running, so callbacks are never scheduled twice.
                            if (!continuousView.running) {
                                continuousView.running = true
                                continuousView.animateFan(startIndex, duration, System.currentTimeMillis())
                                continuousView.invalidate()
                            }
                        }

                        is CameraBottomMenuEvent.StopContinuousShootAnimationEvent -> {
                            // 停止闪烁动画
                            val flicker = binding.vContinuousFlickerView
                            // Passing null to removeCallbacksAndMessages drops every pending
                            // message on that handler, so no queued frame redraws after animating
                            // goes false. radius is reset to 0 before the final invalidate.
                            if (flicker.animating) {
                                flicker.animating = false
                                flicker.handler.removeCallbacksAndMessages(null)
                                flicker.radius = 0f
                                flicker.invalidate()
                            }
                            // 停止扇形动画
                            val continuousView = binding.vContinuousShoot
                            // Both handlers are cleared and fanAngle and circleSweep are reset to
                            // 0, so a later start begins from an empty fan.
                            if (continuousView.running) {
                                continuousView.running = false
                                continuousView.fanAngle = 0
                                continuousView.circleSweep = 0
                                continuousView.circleHandler.removeCallbacksAndMessages(null)
                                continuousView.fanHandler.removeCallbacksAndMessages(null)
                                continuousView.invalidate()
                            }
                        }

                        is CameraBottomMenuEvent.RefreshProjectAlbumThumbByContinuousEvent -> {
                            val count = it.count
                            // showAnimation false is the reset path. return@collect ends handling
                            // of this event only, and collection continues with the next one.
                            if (!it.showAnimation) {
                                // 重置状态
                                shootJob?.cancel()
                                // Cancelling a ViewPropertyAnimator leaves the scale where it
                                // stopped, which is why scaleX and scaleY are set back to 1 below.
                                binding.clProject.animate().cancel()
                                binding.ivVipRemain.animate().cancel()
                                recording = false
                                updateAlbumName()
                                updateRemindTime()
                                binding.tvShootCount.isVisible = false
                                binding.clProject.scaleX = 1f
                                binding.clProject.scaleY = 1f
                                binding.tvContinuousShootCount.text = "${it.count}"
                                binding.tvContinuousShootCount.isVisible = true
                                // 显示 "XX/YY"，XX为当前连拍数
                                binding.tvAlbumName.text = "${App.context.getString(R.string.ccd_photo)}${it.count}/${it.totalCount}"
                                Log.e("TAG", "updateProjectAlbumByByContinuous: 1")
                                return@collect
                            }

                            // 更新相册显示
                            if (it.cameraMediaBean != null) {
                                binding.ivPhoto.isVisible = true
                                if (it.cameraMediaBean.type == 0) {
                                    binding.ivPhoto.showResultFront(it.cameraMediaBean.path)
                                } else {
                                    binding.ivPhoto.showResultFront(it.cameraMediaBean.videoThumbPath)
                                }
                            } else {
                                binding.clProject.setBackgroundResource(R.drawable.project_none)
                                binding.ivPhoto.showResultFront(null)
                            }

                            // 相册缩放动画
                            binding.clProject.animate()
                                .scaleX(1.5f)
                                .scaleY(1.5f)
                                .setDuration(100)
                                .withStartAction {
                                    binding.tvContinuousShootCount.text = "$count"
                                }
                                .start()

                            binding.ivVipRemain.animate()
                                .scaleX(1.5f)
                                .scaleY(1.5f)
                                .setDuration(100)
                                .withStartAction { }
                                .start()

                            // Unlike the single-shot path, this path neither increments shootCount
                            // nor sets recording.
                            shootJob?.cancel()
                            shootJob = lifecycleScope.launch(Dispatchers.Main) {
                                ProjectAndVipScaleCoroutine(this@CameraBottomMenuFragment)
                            }
                        }

                        is CameraBottomMenuEvent.RefreshVipProjectAlbumRemainTImeEvent -> {
                            val remainingMillis = it.remainTime
                            // updateRemindTime runs before updateAlbumName, so the album name sees
                            // the new banner visibility.
                            remindTimeEnabled = it.isShow
                            updateRemindTime()
                            // remainTime is formatted with the mm:ss pattern.
                            val timeStr = TimeFormatter.formatTime(remainingMillis, "mm:ss")
                            binding.tvRemainTime.text = timeStr
                            binding.ivVipRemain.isVisible = remindTimeEnabled

                            updateAlbumName()
                        }

                        CameraBottomMenuEvent.AllPhotosSaved -> {
                            // Undoes everything the animated paths set: the job and both running
                            // animators are cancelled, recording is cleared, both counters are
                            // hidden, the scale is restored to 1 and the album title is restored.
                            shootJob?.cancel()
                            binding.clProject.animate().cancel()
                            binding.ivVipRemain.animate().cancel()
                            recording = false
                            updateAlbumName()
                            updateRemindTime()

                            binding.tvShootCount.isVisible = false
                            binding.tvContinuousShootCount.isVisible = false
                            binding.clProject.scaleX = 1f
                            binding.clProject.scaleY = 1f
                            binding.tvAlbumName.text = App.context.getString(R.string.dslr_camera_albumManager)
                        }

                        is CameraBottomMenuEvent.LiveLoadingStartedEvent -> {
                            // The shutter is swapped for the loading button, and the button's own
                            // start() runs after it becomes visible.
                            binding.ivShootCamera.isVisible = false
                            binding.vLiveLoadingBtn.isVisible = true
                            // These direct writes last only until the next presetSaveFlow
                            // emission, which recomputes both views from recordingLivePhoto.
                            binding.vLiveLoadingBtn.start()
                        }

                        is CameraBottomMenuEvent.LiveLoadingEndedEvent -> {
                            // Reverses the start event: the shutter returns and the loading button
                            // is hidden and stopped.
                            binding.ivShootCamera.isVisible = true
                            binding.vLiveLoadingBtn.isVisible = false
                            binding.vLiveLoadingBtn.stop()
                        }

                        // Nothing sends it; the fragment keeps the thumbnail it has.
                        CameraBottomMenuEvent.ClearAlbumThumbEvent -> {}
                    }
                }
            }
        }

        // combine emits only after both flows have produced a value, then on every emission of
        // either one, pairing the latest values. The Array puts cameraSwitchFlow at index 0 and
        // presetSaveFlow at index 1, and the casts below depend on that order.
        val combinedFlow = combine(
            viewModel.cameraSwitchFlow,
            viewModel.presetSaveFlow
        ) { cameraState, cameraAssistState ->
            arrayOf(cameraState, cameraAssistState)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                combinedFlow.collect(object : FlowCollector<Array<Any>> {
                    override suspend fun emit(value: Array<Any>) {
                        val cameraAssistState = value[1] as CameraBottomMenuViewState
                        val stateCameraSwitchState = value[0] as CameraBottomBeautyState

                        val hideBeautyIcon = stateCameraSwitchState.hideBeautyIcon
                        // Same enabled rule as in the presetSaveFlow collector, so the beauty icon
                        // hides whenever the other mode controls hide.
                        val isCameraEnabled = !cameraAssistState.isProcessing &&
                                !cameraAssistState.isRecording && !cameraAssistState.isOverlayActive
                        if(!hideBeautyIcon && isCameraEnabled){
                            binding.ivBeauty.isVisible = true
                                // 0 shows the off label with the classic icon, 1 and 2 use
                                // filterItems at the same index, 3 uses index 4, 5 uses index 3,
                                // and 4 shows the classic icon with a literal ON. Any other value
                                // keeps ivBeauty visible with its previous icon and text.
                                when (stateCameraSwitchState.beautyMode) {
                                    0 -> {
                                        binding.tvBeautyName.isVisible = true
                                        binding.tvBeautyName.setText(R.string.ccd_beauty_off)
                                        binding.ivBeauty.setImageResource(R.drawable.filter_beauty_classic)
                                    }
                                    1 -> {
                                        binding.tvBeautyName.isVisible = true
                                        binding.tvBeautyName.setText(CameraDefaultConfigs.filterItems[1].titleResId)
                                        binding.ivBeauty.setImageResource(CameraDefaultConfigs.filterItems[1].iconResId)
                                    }
                                    2 -> {
                                        binding.tvBeautyName.isVisible = true
                                        binding.tvBeautyName.setText(CameraDefaultConfigs.filterItems[2].titleResId)
                                        binding.ivBeauty.setImageResource(CameraDefaultConfigs.filterItems[2].iconResId)
                                    }
                                    3 -> {
                                        binding.tvBeautyName.isVisible = true
                                        binding.tvBeautyName.setText(CameraDefaultConfigs.filterItems[4].titleResId)
                                        binding.ivBeauty.setImageResource(CameraDefaultConfigs.filterItems[4].iconResId)
                                    }
                                    4 -> {
                                        binding.ivBeauty.setImageResource(R.drawable.filter_beauty_classic)
                                        binding.tvBeautyName.isVisible = true
                                        binding.tvBeautyName.text = "ON"
                                    }
                                    5 -> {
                                        binding.tvBeautyName.isVisible = true
                                        binding.tvBeautyName.setText(CameraDefaultConfigs.filterItems[3].titleResId)
                                        binding.ivBeauty.setImageResource(CameraDefaultConfigs.filterItems[3].iconResId)
                                    }
                                }
                        }else{
                            // The icon and its label are hidden together whenever hideBeautyIcon
                            // is set or the camera controls are disabled.
                            binding.ivBeauty.isVisible = false
                            binding.tvBeautyName.isVisible = false
                        }
                    }
                })
            }
        }
    }
}
