/*
 * Keeps the camera screen's bottom bar in step with a view model shared with the activity, and
 * turns touches on the shutter image into press and release actions sent back to that model. Once
 * the view exists, three coroutines collect the model's streams, each restarted whenever the
 * fragment reaches STARTED. The first repaints icons, colours and visibilities from the combined
 * slider and palette state. The second reacts to album, loading and remaining-time events, and the
 * third runs a shrink-and-move animation when a flag turns true. The remaining-time badge and the
 * album label share the recording and remainTimeEnabled fields through the two update methods.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.guide.ClickDispatcher
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaults
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraProjectAlbumEvent
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBeautyPaletteViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBottomMenuViewState
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraBottomMenuBinding
import geometry2.GeometryUtils
import gesture.GestureAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.util.time.TimeFormatter

class PortraitCameraBottomMenuFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Obtained with activityViewModels, so this fragment shares the instance with its activity and
     * with any other fragment that asks for it the same way.
     */
    val viewModel: BeautyPaletteViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentPortraitCameraBottomMenuBinding
    /**
     * One instance is kept for the fragment's life so its pressed flag and down time carry over
     * between touches.
     */
    private val shutterTouchListener = ShutterTouchListener()
    /**
     * Holds the pending coroutine that shrinks the album frame back after an animated refresh; it
     * is cancelled when the next animated refresh arrives.
     */
    private var shootJob: Job? = null
    /**
     * Incremented once per animated thumbnail refresh and written to tvShootCount each time.
     */
    var shootCount = 0
    /**
     * Last isShow value from a remaining-time event; read by updateRemindTimeVisibility.
     */
    private var remainTimeEnabled: Boolean = false
    /**
     * While true, the remaining-time badge stays gone and a delayed shutter press is not sent.
     */
    var recording = false

    /**
     * Reads the badge's current visibility, so it must run after the badge has been updated; with
     * isPortrait false the label is gone whatever the badge shows.
     */
    fun updateAlbumNameVisibility(isPortrait: Boolean) {
        // The album name is hidden while the remaining-time badge is shown.
        binding.tvAlbumName.visibility =
                if (isPortrait && !binding.flRemindTime.isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Recording takes precedence: the badge is gone while recording even if the last event enabled
     * it, and otherwise shows only when remainTimeEnabled is true.
     */
    fun updateRemindTimeVisibility() {
        if (recording) {
            binding.flRemindTime.visibility = View.GONE
        } else if (remainTimeEnabled) {
            binding.flRemindTime.visibility = View.VISIBLE
        } else {
            binding.flRemindTime.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentPortraitCameraBottomMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of these controls gets its own ClickDispatcher built with the same arguments, so
        // their clicks are not handled in this class.
        listOf(
            binding.llVideoMode,
            binding.ivBack,
            binding.clProject,
            binding.ivCameraMode,
            binding.ivFace,
            binding.ivPortrait,
            binding.ivVipIcon,
            binding.llPhotoMode,
            binding.llDslrMode,
            binding.btnPure
        ).forEach {
            it.setOnClickListener(ClickDispatcher(2, binding, this))
        }
        // The shutter image takes raw touches rather than clicks so that press and release can be
        // told apart; the lambda returns whatever the listener's onTouch returns.
        binding.ivShootCamera.setOnTouchListener { v, event -> shutterTouchListener.onTouch(v, event) }

        // repeatOnLifecycle cancels the collection when the fragment drops below STARTED and
        // starts a fresh one when it returns, so views are not updated while stopped.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine waits until both flows have emitted once, then emits the latest pair
                // whenever either changes; packing the pair into an untyped array is why the two
                // casts below are needed.
                combine(viewModel.sliderState, viewModel.colorPaletteState) { s1, s2 -> arrayOf(s1, s2) }
                        .collect { states ->
                            val state = states[0] as PCameraBottomMenuViewState
                            val faceState = states[1] as PCameraBeautyPaletteViewState
                            binding.apply {
                                val cache = faceState.cameraBeautyPaletteModel
                                // The "original" mode shows the default portrait label and an icon
                                // chosen by shootUiType, and hides the camera thumbnail and
                                // border. Any other mode shows the palette's own name, thumbnail
                                // and camera thumbnail.
                                if (cache.mode == "original") {
                                    tvPortrait.text = getText(R.string.portrait)
                                    if (state.shootUiType == 0) {
                                        Glide.with(ivPortrait).load(R.drawable.icon_camera_portrait_light).into(ivPortrait)
                                    } else {
                                        Glide.with(ivPortrait).load(R.drawable.icon_camera_portrait_dark).into(ivPortrait)
                                    }
                                    ivPortraitCamera.isVisible = false
                                    vBorder.isVisible = false
                                } else {
                                    ivPortraitCamera.isVisible = true
                                    vBorder.isVisible = true
                                    tvPortrait.setText(cache.name)
                                    Glide.with(ivPortrait.context).load(cache.thumbnailPath).into(ivPortrait)
                                    Glide.with(ivPortraitCamera.context).load(cache.cameraThumbPath).into(ivPortraitCamera)
                                }
                                // While a live photo is recording, the loading button replaces the
                                // shutter image; otherwise the reverse holds.
                                vLiveLoadingBtn.visibility = if (state.recordingLivePhoto)
                                {
                                    View.VISIBLE
                                }
                                else
                                {
                                    View.GONE
                                }
                                ivShootCamera.visibility = if (state.recordingLivePhoto)
                                {
                                    View.GONE
                                }
                                else
                                {
                                    View.VISIBLE
                                }
                                // Visibility is written only when it differs from the wanted
                                // value. The icon is then set only while visible: shootUiType 0
                                // picks the light drawable and any other value the dark one.
                                val showShutterStyle = !state.recordingLivePhoto && state.useShutterStyle
                                if (ivShutterStyle.visibility != View.VISIBLE && showShutterStyle) {
                                    ivShutterStyle.visibility = View.VISIBLE
                                } else if (ivShutterStyle.visibility != View.GONE && !showShutterStyle) {
                                    ivShutterStyle.visibility = View.GONE
                                }
                                val cameraMode = state.shootUiType
                                if (ivShutterStyle.visibility == View.VISIBLE) {
                                    ivShutterStyle.setImageResource(
                                        when (cameraMode) {
                                            0 -> R.drawable.icon_shutter_style_light
                                            else -> R.drawable.icon_shutter_style_dark
                                        }
                                    )
                                }
                                val pureMode = state.isPureMode
                                // shootUiType 0 selects the light icon set with dark-grey labels
                                // and a zero shadow radius; every other value selects the dark
                                // icon set with white labels and a shadow radius of 4 pixels.
                                when (cameraMode) {
                                    0 -> {
                                        ivPhoto.setImageRes(R.drawable.icon_camera_album_light)
                                        ivFace.setImageResource(R.drawable.icon_camera_face_light)
                                        ivShootCamera.setImageResource(R.drawable.icon_camera_shoot_light)
                                        arrayOf(
                                            tvAlbumName,
                                            tvFace,
                                            tvPortrait,
                                            tvCameraModeSwitch
                                        ).forEach {
                                            it.setTextColor(CameraDefaults.darkGray)
                                            it.setShadowLayer(0f, 0f, 0f, Color.parseColor("#99000000"))
                                        }
                                        binding.vLiveLoadingBtn.run {
                                            setOuterColor(Color.BLACK)
                                            setInnerColor(Color.parseColor("#cccccc"))
                                        }
                                        if (pureMode) {
                                            binding.btnPure.setImageResource(R.drawable.icon_camera_pure_on_light)
                                        } else {
                                            binding.btnPure.setImageResource(R.drawable.icon_camera_pure_off_dark)
                                        }
                                    }

                                    else -> {
                                        ivPhoto.setImageRes(R.drawable.icon_camera_album_dark)
                                        ivFace.setImageResource(R.drawable.icon_camera_face_dark)
                                        ivShootCamera.setImageResource(R.drawable.icon_camera_shoot_dark)
                                        arrayOf(
                                            tvAlbumName,
                                            tvFace,
                                            tvPortrait,
                                            tvCameraModeSwitch
                                        ).forEach {
                                            it.setTextColor(Color.WHITE)
                                            it.setShadowLayer(4f, 0f, 0f, Color.parseColor("#99000000"))
                                        }
                                        vLiveLoadingBtn.run {
                                            setOuterColor(Color.WHITE)
                                            setInnerColor(Color.parseColor("#555555"))
                                        }
                                        if (pureMode) {
                                            binding.btnPure.setImageResource(R.drawable.icon_camera_pure_on_dark)
                                        } else {
                                            binding.btnPure.setImageResource(R.drawable.icon_camera_pure_off_dark)
                                        }
                                    }
                                }
                                // bottomUiType 0 selects the normal back and mode drawables; any
                                // other value selects the alt ones and also makes the pure button
                                // visible further down.
                                val bottomUiType = state.bottomUiType
                                when (bottomUiType) {
                                    0 -> {
                                        ivBack.setImageResource(R.drawable.icon_camera_back_normal)
                                        tvPhotoMode.setTextColor(Color.parseColor("#9a9a9a"))
                                        tvVideoMode.setTextColor(Color.parseColor("#9a9a9a"))
                                    }
                                    else -> {
                                        ivBack.setImageResource(R.drawable.icon_camera_back_alt)
                                        tvPhotoMode.setTextColor(Color.parseColor("#B8B8B8"))
                                        tvVideoMode.setTextColor(Color.parseColor("#B8B8B8"))
                                    }
                                }
                                ivDslrMode.setImageResource(if (bottomUiType == 0)  R.drawable.bg_dslr_mode_normal else R.drawable.bg_dslr_mode_alt)
                                ivPortraitMode.setImageResource(if (bottomUiType == 0)
                                    R.drawable.bg_portrait_mode_normal
                                else
                                    R.drawable.bg_portrait_mode_alt)
                                // Each badge shows while its stored counter is above zero; the
                                // default of 3 means a counter that was never written still shows
                                // the badge.
                                GeometryUtils.setVisibleOrInvisible(
                                    tvNew,
                                    SpHelper.spStore.getInt(
                                        "SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES",
                                        3,
                                    ) > 0,
                                )

                                GeometryUtils.setVisibleOrInvisible(
                                    tvPortraitNew,
                                    SpHelper.spStore.getInt(
                                        "SP_KEY_PORTRAIT_BOTTOM_TAB_CLICK_TIMES",
                                        3,
                                    ) > 0,
                                )

                                GeometryUtils.setVisibleOrGone(btnPure, bottomUiType != 0)

                                // The VIP icon is hidden for VIP users and in pure mode, and pure
                                // mode also hides the whole bottom panel.
                                GeometryUtils.setVisibleOrGone(ivVipIcon, !(state.isVip || pureMode))

                                clBottomPanel.visibility = if (pureMode) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                            }
                        }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are handled one at a time as they arrive on lifecycleScope's main
                // dispatcher; event types not listed fall through to the empty branch.
                viewModel.captureEvents.collect { event ->
                    when (event) {
                        is CameraProjectAlbumEvent.RefreshProjectAlbumThumbEvent -> {
                            // Media of type 0 loads its file path and any other type its video
                            // thumbnail path. With no media bean, the project frame gets the empty
                            // background and showResultFront is passed null.
                            event.cameraMediaBean?.let {
                                binding.ivPhoto.visibility = View.VISIBLE
                                if (it.type == 0) {
                                    binding.ivPhoto.showResultFront(it.path)
                                } else {
                                    binding.ivPhoto.showResultFront(it.videoThumbPath)
                                }
                            } ?: run {
                                binding.clProject.setBackgroundResource(R.drawable.bg_camera_project_empty)
                                binding.ivPhoto.showResultFront(null)
                            }
                            // Grows the album frame and VIP badge to 1.5x over 100 ms and shows
                            // the mask, then bumps the counter. After a 200 ms delay both scale
                            // back to 1x over another 100 ms. Cancelling shootJob first stops an
                            // earlier shrink from firing mid-grow, so a burst of events keeps the
                            // frame enlarged until 200 ms after the last one.
                            if (event.showZoomAnimation) {
                                shootJob?.cancel(null)
                                binding.clProject.animate().scaleX(1.5f)
                                        .scaleY(1.5f)
                                        .setDuration(100L)
                                        .withStartAction { binding.vMask.isVisible = true }
                                        .start()

                                binding.ivVipRemain.animate().scaleX(1.5f)
                                        .scaleY(1.5f)
                                        .setDuration(100L)
                                        .withStartAction {}
                                        .start()

                                shootCount++
                                binding.tvShootCount.text = shootCount.toString()
                                shootJob = lifecycleScope.launch(Dispatchers.Main) {
                                    delay(200L)
                                    binding.clProject.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .setDuration(100L)
                                            .withEndAction {
                                                binding.vMask.isVisible = false
                                            }
                                            .start()

                                    binding.ivVipRemain.animate()
                                            .scaleX(1f)
                                            .scaleY(1f)
                                            .setDuration(100L)
                                            .withEndAction { binding.vMask.isVisible = false }
                                            .start()
                                }
                            }
                        }
                        is CameraProjectAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent -> {
                            // Uses the same path choice as the animated event but goes through
                            // loadResultImage, with no animation and no counter change; ivPhoto's
                            // visibility is left as it is.
                            event.cameraMediaBean?.let {
                                if (it.type == 0) {
                                    binding.ivPhoto.loadResultImage(it.path)
                                } else {
                                    binding.ivPhoto.loadResultImage(it.videoThumbPath)
                                }
                            } ?: run {
                                binding.clProject.setBackgroundResource(R.drawable.bg_camera_project_empty)
                                binding.ivPhoto.showResultFront(null)
                            }
                        }
                        is CameraProjectAlbumEvent.RefreshProjectAlbumEmptyEvent -> {
                            // Swaps the shutter image for the loading button and starts its
                            // loading state; ProjectAlbumDefaultEvent below reverses each of these
                            // three steps.
                            binding.ivShootCamera.isVisible = false
                            binding.vLiveLoadingBtn.isVisible = true
                            binding.vLiveLoadingBtn.startLoading()
                        }
                        is CameraProjectAlbumEvent.ProjectAlbumDefaultEvent -> {
                            binding.ivShootCamera.isVisible = true
                            binding.vLiveLoadingBtn.isVisible = false
                            binding.vLiveLoadingBtn.stopLoading()
                        }
                        is CameraProjectAlbumEvent.RefreshVipProjectAlbumRemainTimeEvent -> {
                            // remainTime is formatted with the mm:ss pattern. The badge icon
                            // follows isShow directly, while the text badge also depends on
                            // recording through updateRemindTimeVisibility. The album label always
                            // ends up gone here because false is passed.
                            val time = event.remainTime
                            remainTimeEnabled = event.isShow
                            updateRemindTimeVisibility()
                            binding.tvRemainTime.text = TimeFormatter.formatTime(time, "mm:ss")
                            binding.ivVipRemain.visibility =
                                    if (remainTimeEnabled) View.VISIBLE else View.GONE
                            updateAlbumNameVisibility(false)
                        }

                        else -> {}
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.startMakeUpViewState.collect {
                    // Only a true value starts the animation; false does nothing, and each further
                    // true starts another animator on the same view.
                    if (it){
                        // Animates clManualMode over 1700 ms so it ends scaled down and centred on
                        // vBeautyShoot, assuming its pivot is at its centre. For example, with
                        // clManualMode at x 0 and width 400 and vBeautyShoot at x 300 and width
                        // 100, tranLeft is 300 - 150 - 0 = 150 and maxScale is 0.25. The centre
                        // then moves from 200 to 350, which is vBeautyShoot's centre.
                        val animator = ValueAnimator.ofFloat(0f, 1f)
                        animator.duration = 1700L
                        // Positions and sizes are read once when the flag arrives, so a layout
                        // change during the animation is not followed.
                        val tranLeft = binding.vBeautyShoot.x - (binding.clManualMode.width - binding.vBeautyShoot.width) / 2.0f - binding.clManualMode.x
                        val translateTop = binding.vBeautyShoot.y - (binding.clManualMode.height - binding.vBeautyShoot.height) / 2.0f - binding.clManualMode.y
                        val maxScale = binding.vBeautyShoot.width * 1.0f / binding.clManualMode.width
                        animator.addUpdateListener { value ->
                            val percent = value.animatedValue as Float
                            // Linear from 1 to maxScale: at percent 0.5 with maxScale 0.25, the
                            // scale is 1 + (0.25 - 1) * 0.5 = 0.625, and each translation is half
                            // its final offset.
                            val scale = 1.0f + (maxScale - 1.0f) * percent
                            binding.clManualMode.setScaleX(scale)
                            binding.clManualMode.setScaleY(scale)
                            binding.clManualMode.translationX = tranLeft * percent
                            binding.clManualMode.translationY = translateTop * percent
                        }
                        // ManualModeResetListener2 is given the binding and receives this
                        // animator's start, end and cancel callbacks.
                        animator.addListener(
                            ManualModeResetListener2(
                                binding
                            )
                        )
                        animator.start()
                    }
                }
            }
        }
    }

    /**
     * Turns touches on the shutter image into a delayed press action and an immediate release
     * action, using pressed and downTime to match each release to its down.
     */
    inner class ShutterTouchListener : GestureAdapter() {

        /**
         * Set on down and cleared on the first up or cancel; the delayed press check requires it
         * to still be true.
         */
        var pressed = false
        /**
         * Stamp of the latest down; a delayed check whose own stamp no longer matches belongs to
         * an earlier touch and does nothing.
         */
        var downTime = 0L

        /**
         * Each down stamps a new time and launches a 600 ms check. The press action is sent only
         * if the finger is still down, no newer down has replaced the stamp and recording is
         * false. A tap lifted within 600 ms therefore sends a release with no press before it.
         */
        override fun onDown(x: Float, y: Float, motionEvent: MotionEvent, v: View) {
            val lastDownTime = System.currentTimeMillis()
            downTime = lastDownTime
            pressed = true

            // lifecycle.coroutineScope is cancelled when the fragment's lifecycle is destroyed,
            // which also drops a pending check.
            lifecycle.coroutineScope.launch {
                delay(600L)
                if (pressed && lastDownTime == downTime && !recording) {
                    viewModel.handleAction(CameraAction4.ShutterPressAction)
                }
            }
        }

        /**
         * Release is sent at most once per down. Clearing pressed first means a later up or cancel
         * for the same touch sends nothing, and a pending 600 ms check then skips the press.
         */
        override fun onUp(v: View, mv: MotionEvent, x: Float, y: Float, click: Boolean) {
            if (pressed) {
                pressed = false
                viewModel.handleAction(CameraAction4.ShutterReleaseAction)
            }
        }

        /**
         * A cancelled gesture is handled exactly like a lift, so the view model still receives a
         * release for an interrupted touch.
         */
        override fun onCancel(x: Float, y: Float, mv: MotionEvent, v: View) {
            if (pressed) {
                pressed = false
                viewModel.handleAction(CameraAction4.ShutterReleaseAction)
            }
        }

    }

}
