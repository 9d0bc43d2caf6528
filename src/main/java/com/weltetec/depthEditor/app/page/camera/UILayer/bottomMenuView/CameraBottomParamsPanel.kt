/*
 * Drives a camera bottom panel that shows either a continuous-shooting strip (timer, speed,
 * number, white balance) or a manual strip (EV, zoom, ISO, shutter speed, white balance, focus),
 * each with semicircle sliders, plus a quick-zoom button row. handleEvent with type 1 or 2
 * attaches slider callbacks, click listeners and the zoom adapter, and type 5 rebuilds every
 * view's visibility, selection and text from the shared CameraZoomHelper `state`. lastStepIndex
 * picks the active manual parameter and lastRecordedIndex picks the active continuous one. The
 * four tip flags persist between refreshes so tip animations are not restarted, and the zoom
 * adapter reads zoomStepMap and zoomLevelIndex from the same `state`.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView

import app.base.PageNavigator
import app.beauty.preset.scaleAndOffset
import app.camera.control.VelvaNixAnimationListener
import app.camera.control.BeautySliderListener
import app.camera.control.CameraZoomHelper
import app.camera.control.ClickRouter
import app.camera.control.ColorSliderListener
import app.camera.control.ExposureSliderListener
import app.camera.control.FocusIntensityListener
import app.camera.control.RecipeTipsDelayListener
import app.camera.control.SaveRecipeAnimationListener
import app.camera.control.TipsAnimationListener
import app.camera.control.WhiteBalanceListener
import app.camera.control.ZoomSliderListener
import app.context.ScreenUtil
import device.DeviceCapability
import app.listener.ActionClickListener
import app.listener.ClickRouter2
import app.listener.ViewClickDispatcher
import app.listener3.ClickListener
import app.listener3.DispatchClickListener
import app.listener3.SwitchClickListener
import app.ui.click.ClickDispatcher
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickHandler
import nordelio.AnimationUtil
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.ViewClickListener
import com.weltetec.depthEditor.databinding.LayoutCameraBottomParamsViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraZoomQuickBinding
import java.util.Locale
import kotlin.math.abs

/**
 * Each slider callback and click listener built during setup is constructed with this panel as an
 * argument, and the zoom holders' click listener also receives the holder.
 */
class CameraBottomParamsPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout
     * during construction; binding.root is the view shown or hidden at the end of handleEvent.
     */
    val binding =
        LayoutCameraBottomParamsViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read on every handleEvent call, including the final visibility step that runs for any event
     * type, and by the zoom adapter; being lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: CameraZoomHelper

    /**
     * Null until an event of type 1 or 2 runs; the type 5 refresh uses a safe call, so a refresh
     * before setup skips the zoom row update.
     */
    var zoomAdapter: ZoomButtonAdapter? = null

    /**
     * The first flag of each pair marks that the show animation already ran during the current
     * lock period; the second marks that the hide animation already started after unlock. Each is
     * cleared when the opposite state is observed.
     */
    var velvaNixTipsShown = false
    var velvaNixTipsPending = false
    /**
     * Same pair for the save-recipe tip: shown while state.whiteBalanceLocked, hidden once while
     * state.sceneActive after unlock.
     */
    var saveRecipeTipsShown = false
    var saveRecipeTipsPending = false

    /**
     * Only types 1, 2 and 5 change the panel's content, but every call, whatever its type, ends
     * with the root visibility check below.
     */
    fun handleEvent(event: Event) {
        when (event.type) {
            // Setup step; calling it again replaces every click listener and slider callback and
            // installs a fresh adapter instance.
            1, 2 -> {
                binding.apply {
                    exposureSemicircleView.setCallback(ExposureSliderListener(this@CameraBottomParamsPanel))
                    // Width 1080 and real height 1920 give 0.5625, equal to 9/16, so the circle
                    // panel is set to 960 px; a taller 1080x2400 screen gives 0.45 and keeps the
                    // layout's own height.
                    if ((ScreenUtil.getScreenWidth() * 1.0f / ScreenUtil.getRealScreenHeight()) >= (9f / 16f)) {
                        binding.clCirclePanel.apply {
                            layoutParams.height = (ScreenUtil.getRealScreenHeight() * 0.5f).toInt()
                            // layoutParams.height is changed in place, so a layout pass must be
                            // requested for the new height to apply.
                            requestLayout()
                        }
                    }
                    zoomSemicircleView.setCallback(ZoomSliderListener(this@CameraBottomParamsPanel))
                    isoSemicircleView.setCallback(ColorSliderListener(this@CameraBottomParamsPanel))
                    ssSemicircleView.setCallback(BeautySliderListener(this@CameraBottomParamsPanel))
                    awbSemicircleView.setCallback(WhiteBalanceListener(this@CameraBottomParamsPanel))
                    focusSemicircleView.setCallback(FocusIntensityListener(this@CameraBottomParamsPanel))

                    clExposure.setOnClickListener(ViewClickListener(this@CameraBottomParamsPanel, 5))
                    clShutterSpeed.setOnClickListener(app.listener.ClickRouter(this@CameraBottomParamsPanel, 6))
                    clIso.setOnClickListener(ClickDispatcher(this@CameraBottomParamsPanel, 6))
                    ivAutoParams.setOnClickListener(ActionClickListener(this@CameraBottomParamsPanel, 6))
                    clLensZoom.setOnClickListener(ClickRouter2(this@CameraBottomParamsPanel, 5))
                    clWb.setOnClickListener(SwitchClickListener(this@CameraBottomParamsPanel, 4))
                    clFocus.setOnClickListener(ClickListener(this@CameraBottomParamsPanel, 5))

                    llTimer.setOnClickListener(DispatchClickListener(this@CameraBottomParamsPanel, 4))
                    llSpeed.setOnClickListener(ClickDispatcher2(this@CameraBottomParamsPanel, 5))
                    llNumber.setOnClickListener(ClickHandler(this@CameraBottomParamsPanel, 5))
                    clWbContinuous.setOnClickListener(app.listener.ClickHandler(this@CameraBottomParamsPanel, 5))

                    ivSaveRecipe.setOnClickListener(ViewClickDispatcher(this@CameraBottomParamsPanel, 7))
                    ivVelvaNix.setOnClickListener(app.page.listener.ClickDispatcher(this@CameraBottomParamsPanel, 7))
                    zoomAdapter = ZoomButtonAdapter()
                    rvZoomBtn.adapter = zoomAdapter
                    // Horizontal and not reversed, so position 0 (zoomStepMap's first key) sits at
                    // the left.
                    rvZoomBtn.layoutManager = LinearLayoutManager(
                        root.context, LinearLayoutManager.HORIZONTAL, false
                    )
                    // With no item animator, the range-changed notifications sent by each type 5
                    // refresh rebind items without change animations.
                    rvZoomBtn.itemAnimator = null
                }
            }

            //展现相机参数面板
            5 -> {
                // Refresh step: fills either the continuous or the manual strip, then applies the
                // tip, recipe, overlay, auto-button and circle-label rules shared by both.
                binding.apply {
                    // In self-timer mode lastRecordedIndex selects the highlighted item: 0 timer,
                    // 1 speed, 2 number, 3 white balance; any other value leaves all four
                    // unselected.
                    if (state.pageContext.shootModeController.trackingController.isSelfTimerMode()) {
                        //展示连拍参数状态栏
                        llContinuousParams.visibility = VISIBLE
                        clParamsPanel.setVisibility(GONE)
                        rlZoomQuickPanel.setVisibility(GONE)
                        llTimer.isSelected = (state.lastRecordedIndex == 0)
                        llSpeed.isSelected = (state.lastRecordedIndex == 1)
                        llNumber.isSelected = (state.lastRecordedIndex == 2)
                        clWb.isSelected = (state.lastRecordedIndex == 3)
                        // A filterController mode of 0 shows the white balance icon; any other
                        // mode shows the text view instead.
                        if (state.pageContext.shootModeController.filterController.mode == 0) {
                            ivWbModeContinuous.setVisibility(VISIBLE)
                            tvAwbNumberContinuous.setVisibility(GONE)
                        } else {
                            ivWbModeContinuous.setVisibility(GONE)
                            tvAwbNumberContinuous.setVisibility(VISIBLE)
                            tvAwbNumberContinuous.text = ""
                        }
                        // 展示参数选中的按钮值
                        tvNumberValue.text = state.pageContext.shootModeController.presetController.numberLabel
                        tvTimerValue.text = state.pageContext.shootModeController.presetController.timerLabel
                        tvSpeedValue.text = state.pageContext.shootModeController.presetController.speedLabel
                        if (state.pageContext.shootModeController.filterController.mode == 0) {
                            ivWbModeContinuous.setVisibility(VISIBLE)
                            tvAwbNumberContinuous.setVisibility(GONE)
                        } else {
                            ivWbModeContinuous.setVisibility(GONE)
                            tvAwbNumberContinuous.setVisibility(VISIBLE)
                        }
                        // awbSemicircleView is shared with the manual strip; here it follows
                        // lastRecordedIndex 3, while the manual branch uses lastStepIndex 3.
                        if (state.lastRecordedIndex == 3) {
                            clWbContinuous.isSelected = true
                            awbSemicircleView.setVisibility(VISIBLE)
                        } else {
                            clWbContinuous.isSelected = false
                            awbSemicircleView.setVisibility(GONE)
                        }
                        // Overrides the VISIBLE set at the start of this branch; the overlay check
                        // further down can still hide the strip.
                        if (state.pageContext.cameraModule.continuousParamsHidden) {
                            llContinuousParams.visibility = GONE
                        } else {
                            llContinuousParams.visibility = VISIBLE
                        }
                    } else {
                        // 展示手动参数状态栏
                        clParamsPanel.setVisibility(VISIBLE)
                        llContinuousParams.visibility = GONE
                        // ev参数
                        tvExposureNumber.text = state.zoomEventHandler.formatExposure()
                        // With EV active, the auto button is selected when exposure lies within
                        // 0.001 of 0.5: 0.5004 counts as auto, 0.502 does not.
                        if (state.lastStepIndex == 0) {
                            clExposure.isSelected = true
                            exposureSemicircleView.setVisibility(VISIBLE)
                            ivAutoParams.isSelected = abs(
                                state.pageContext.cameraAreaController.filterModel.exposure - 0.5f
                            ) < 0.001
                            tvCircleValue.text = state.zoomEventHandler.formatExposure()
                            tvCircleName.setText(R.string.exposure)
                        } else {
                            clExposure.isSelected = false
                            exposureSemicircleView.setVisibility(GONE)
                        }
                        // The same 0.5 tolerance chooses the EV auto logo whichever step is
                        // active.
                        if (abs(state.pageContext.cameraAreaController.filterModel.exposure - 0.5f) < 0.001) {
                            ivEvAutoLogo.setImageResource(R.mipmap.camera_ic_auto_sel)
                        } else {
                            ivEvAutoLogo.setImageResource(R.mipmap.camera_ic_auto)
                        }

                        // Zoom参数
                        tvLensZoomNumber.text = state.awbHelper.formatZoom()
                        if (state.lastStepIndex == 4) {
                            clLensZoom.isSelected = true
                            zoomSemicircleView.setVisibility(VISIBLE)
                            tvCircleValue.text = state.awbHelper.formatZoom()
                            rlZoomQuickPanel.setVisibility(VISIBLE)
                            tvCircleName.setText(R.string.zoom)
                            // Passing a payload routes every zoom item through the payload
                            // overload of onBindViewHolder, so selection, label and size are
                            // recomputed from state.
                            zoomAdapter?.notifyItemRangeChanged(
                                0,
                                state.zoomStepMap.size,
                                Any()
                            )
                        } else {
                            clLensZoom.isSelected = false
                            rlZoomQuickPanel.setVisibility(GONE)
                            zoomSemicircleView.setVisibility(GONE)
                        }

                        // ISO参数
                        tvIsoNumber.text = state.exposureHelper.formatIso()
                        // isAutoExposure sets the ISO and shutter auto logos together, so they
                        // always match.
                        if (state.pageContext.cameraAreaController.filterModel.isAutoExposure()) {
                            ivIsoAutoLogo.setImageResource(R.mipmap.camera_ic_auto_sel)
                            ivSsAutoLogo.setImageResource(R.mipmap.camera_ic_auto_sel)
                        } else {
                            ivIsoAutoLogo.setImageResource(R.mipmap.camera_ic_auto)
                            ivSsAutoLogo.setImageResource(R.mipmap.camera_ic_auto)
                        }
                        if (state.lastStepIndex == 1) {
                            ivAutoParams.isSelected = state.pageContext.cameraAreaController.filterModel.isAutoExposure()
                            clIso.isSelected = true
                            isoSemicircleView.setVisibility(VISIBLE)
                            tvCircleValue.text = state.exposureHelper.formatIso()
                            tvCircleName.setText(R.string.iso)
                        } else {
                            clIso.isSelected = false
                            isoSemicircleView.setVisibility(GONE)
                        }

                        // 快门速度参数
                        if (state.lastStepIndex == 2) {
                            ivAutoParams.isSelected = state.pageContext.cameraAreaController.filterModel.isAutoExposure()
                            clShutterSpeed.isSelected = true
                            ssSemicircleView.setVisibility(VISIBLE)
                            // The scaled exposure time is truncated by toInt before being shown as
                            // a fraction, so a result of 250.9 reads "1/250".
                            tvCircleValue.text = "1/" + scaleAndOffset(1, state.pageContext.cameraAreaController.filterModel.exposureTime, 1992f, 8f).toInt()
                            tvCircleName.setText(R.string.shutter_speed)
                        } else {
                            clShutterSpeed.isSelected = false
                            ssSemicircleView.setVisibility(GONE)
                        }

                        if (state.lastStepIndex == 3) {
                            clWb.isSelected = true
                            awbSemicircleView.setVisibility(VISIBLE)
                        } else {
                            clWb.isSelected = false
                            awbSemicircleView.setVisibility(GONE)
                        }
                        if (state.pageContext.shootModeController.filterController.mode == 0) {
                            ivWbMode.setVisibility(VISIBLE)
                            tvAwbNumber.setVisibility(GONE)
                        } else {
                            ivWbMode.setVisibility(GONE)
                            tvAwbNumber.setVisibility(VISIBLE)
                        }
                        // The focus row is hidden when focus is unsupported; otherwise it is drawn
                        // at half opacity while the back camera is selected and reads "AF" when
                        // shouldResetFocus is true, "MF" otherwise. The !! on cameraController
                        // throws if it is null.
                        if (!state.pageContext.cameraModule.focusSupported) {
                            clFocus.setVisibility(GONE)
                        } else {
                            clFocus.setVisibility(VISIBLE)
                            if (state.pageContext.cameraAreaController.cameraController!!
                                    .isBackCameraSelected()
                            ) {
                                clFocus.alpha = 0.5f
                            } else {
                                clFocus.alpha = 1f
                            }
                            if (state.shouldResetFocus()) {
                                tvFocusMode.text = "AF"
                            } else {
                                tvFocusMode.text = "MF"
                            }
                        }
                        if (state.lastStepIndex == 5) {
                            clFocus.isSelected = true
                            focusSemicircleView.setVisibility(VISIBLE)
                            ivAutoParams.isSelected = state.shouldResetFocus()
                            // The intensity is fetched through dslrHelper.owner cast to
                            // CameraZoomHelper, so a different owner type throws
                            // ClassCastException. Values of 0 or below show the localized "auto"
                            // string; others show one decimal in Locale.US, so 1.26 reads "1.3"
                            // with a dot even under a comma-decimal locale.
                            tvCircleValue.text = run {
                                val value =
                                    (state.dslrHelper.owner as CameraZoomHelper).pageContext.cameraAreaController.cameraController!!.getCurFocusIntensity()
                                if (value <= 0f) {
                                    PageNavigator.Holder.instance.application.getString(R.string.auto)
                                } else {
                                    String.format(Locale.US, "%.1f", value)
                                }
                            }
                            tvCircleName.setText(R.string.camera_params_focus)
                        } else {
                            clFocus.isSelected = false
                            focusSemicircleView.setVisibility(GONE)
                        }
                        if (state.shouldResetFocus()) {
                            ivFocusAutoLogo.setImageResource(R.mipmap.camera_ic_auto_sel)
                        } else {
                            ivFocusAutoLogo.setImageResource(R.mipmap.camera_ic_auto)
                        }
                    }

                    // The auto-tone tips show animation starts once per locked period, guarded by
                    // `velvaNixTipsShown`. After unlock, the hide animation starts once while
                    // `focusLocked`, guarded by `velvaNixTipsPending`. Repeated refresh events
                    // therefore never restart either animation.
                    if (state.zoomLocked) {
                        // The tip replaces the ivVelvaNix button for as long as the lock holds, on
                        // every refresh, not only on the one that starts the animation.
                        tvVelvaNixTips.setVisibility(VISIBLE)
                        velvaNixTipsPending = false
                        ivVelvaNix.setVisibility(GONE)
                        if (!velvaNixTipsShown) {
                            velvaNixTipsShown = true
                            AnimationUtil.showTips(
                                binding.tvVelvaNixTips,
                                TipsAnimationListener(this@CameraBottomParamsPanel)
                            )
                        }
                    } else {
                        velvaNixTipsShown = false
                        if (!velvaNixTipsPending && state.focusLocked) {
                            velvaNixTipsPending = true
                            AnimationUtil.hideTips(
                                binding.tvVelvaNixTips,
                                VelvaNixAnimationListener(this@CameraBottomParamsPanel)
                            )
                        }
                    }

                    // Mirrors the block above for the save-recipe tip: whiteBalanceLocked plays
                    // the role of zoomLocked and sceneActive that of focusLocked, with the
                    // saveRecipe flags as guards.
                    if (state.whiteBalanceLocked) {
                        tvSaveRecipeTips.setVisibility(VISIBLE)
                        saveRecipeTipsPending = false
                        ivSaveRecipe.setVisibility(GONE)
                        if (!saveRecipeTipsShown) {
                            saveRecipeTipsShown = true
                            AnimationUtil.showTips(
                                binding.tvSaveRecipeTips,
                                RecipeTipsDelayListener(this@CameraBottomParamsPanel)
                            )
                        }
                    } else {
                        saveRecipeTipsShown = false
                        if (!saveRecipeTipsPending && state.sceneActive) {
                            saveRecipeTipsPending = true
                            AnimationUtil.hideTips(
                                binding.tvSaveRecipeTips,
                                SaveRecipeAnimationListener(this@CameraBottomParamsPanel)
                            )
                        }
                    }

                    // Recomputed from filterModel.isUseVelvaNix on every type 5 refresh, so the
                    // button's selected state follows the model.
                    ivVelvaNix.isSelected = state.pageContext.cameraAreaController.filterModel.isUseVelvaNix

                    llRecipePanel.apply {
                        // Shown only when recipes are supported or unlocked, no capture is
                        // running, the config overlay is hidden, the app is not in self-timer mode
                        // and no manual step is active (lastStepIndex -1); any failed condition
                        // gives GONE.
                        val capability = DeviceCapability.instance
                        visibility = if ((capability.isRecipeSupported() ||
                                    capability.isRecipeUnlocked()) &&
                            !state.pageContext.cameraAreaController.capturing &&
                            !state.pageContext.config.overlay.shown &&
                            !state.pageContext.shootModeController.trackingController.isSelfTimerMode() &&
                            state.lastStepIndex == -1
                        ) {
                            VISIBLE
                        } else {
                            GONE
                        }
                    }

                    // The overlay hides whichever strip is in use. In self-timer mode it acts only
                    // on a strip that is already visible, so a GONE set by continuousParamsHidden
                    // is never undone here.
                    if (state.pageContext.shootModeController.trackingController.isSelfTimerMode()) {
                        if (llContinuousParams.visibility == VISIBLE) llContinuousParams.visibility =
                            if (state.pageContext.config.overlay.shown) GONE else VISIBLE
                    } else {
                        clParamsPanel.visibility =
                            if (state.pageContext.config.overlay.shown) GONE else VISIBLE
                    }

                    // The auto toggle appears only for EV, ISO, shutter and focus (0, 1, 2, 5);
                    // its selected state was set by the matching block above. Zoom, white balance
                    // and no step hide it.
                    if (state.lastStepIndex == 0 || state.lastStepIndex == 2 || state.lastStepIndex == 1 || state.lastStepIndex == 5) {
                        ivAutoParams.setVisibility(VISIBLE)
                    } else {
                        ivAutoParams.setVisibility(GONE)
                    }

                    // INVISIBLE keeps the labels' space in the layout. The white balance block
                    // writes no circle text, so for step 3, as for no step, the labels are hidden
                    // instead of showing the last values written.
                    if (state.lastStepIndex == -1 || state.lastStepIndex == 3) {
                        tvCircleName.setVisibility(INVISIBLE)
                        tvCircleValue.setVisibility(INVISIBLE)
                    } else {
                        tvCircleName.setVisibility(VISIBLE)
                        tvCircleValue.setVisibility(VISIBLE)
                    }
                }

            }
        }

        // Runs after every event: a shown popup or preview overlay hides the whole panel,
        // otherwise it is made visible again, overriding any earlier hide.
        binding.root.apply {
            visibility = if (state.pageContext.config.popup.shown || state.pageContext.previewModule.overlayShown) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * One button per zoomStepMap entry, each looked up by its position; getItemCount reads state,
     * so state must be assigned before the RecyclerView lays out.
     */
    inner class ZoomButtonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RecycleItemCameraZoomQuickBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ZoomButtonHolder(binding)
        }

        override fun getItemCount(): Int = state.zoomStepMap.size

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val viewHolder = holder as ZoomButtonHolder
            viewHolder.bind()
        }

        /**
         * Both the full and the payload paths end in ZoomButtonHolder.bind, which recomputes every
         * field from state, so a payload never limits what is refreshed.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>
        ) {
            val viewHolder = holder as ZoomButtonHolder
            onBindViewHolder(viewHolder, position)
            if (payloads.size > 0) {
                viewHolder.bind()
            } else {
                viewHolder.bind()
            }
        }

        inner class ZoomButtonHolder(val binding: RecycleItemCameraZoomQuickBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                // Set once when the holder is created, not on each bind, and given both this panel
                // and the holder itself.
                binding.root.setOnClickListener(ClickRouter(0, this@CameraBottomParamsPanel, this))
            }

            /**
             * Selection compares state.zoomLevelIndex with the holder's layoutPosition. A missing
             * entry falls back to 1, so it reads "1x" when selected and "1" otherwise.
             */
            fun bind() {
                binding.apply {
                    tvZoomNumber.isSelected = state.zoomLevelIndex == layoutPosition

                    if (tvZoomNumber.isSelected) {
                        // A selected step with no fractional part drops the decimal: 2.0 reads
                        // "2x" while 0.5 reads "0.5x".
                        if ((state.zoomStepMap.get(layoutPosition) ?: 1).toDouble() - kotlin
                                .math.floor(
                                    (state.zoomStepMap.get(
                                        layoutPosition
                                    ) ?: 1).toDouble()
                                ) == 0.0) {
                            tvZoomNumber.text =
                                "${(state.zoomStepMap.get(layoutPosition) ?: 1).toInt()}x"
                        } else {
                            tvZoomNumber.text = "${state.zoomStepMap.get(layoutPosition)}x"
                        }
                        // Selected buttons are 37 dp square with 13 sp text; the height check
                        // skips rewriting the params when the button already has that size.
                        if (tvZoomNumber.layoutParams.height != ScreenUtil.dpToPx(37f)) {
                            tvZoomNumber.layoutParams.height = ScreenUtil.dpToPx(37f)
                            tvZoomNumber.layoutParams.width = ScreenUtil.dpToPx(37f)
                            tvZoomNumber.textSize = 13F
                        }
                    } else {
                        // Unselected buttons show only the integer part, so 0.5 reads "0" and 2.7
                        // reads "2".
                        tvZoomNumber.text =
                            (state.zoomStepMap.get(layoutPosition) ?: 1).toInt().toString()

                        // Unselected buttons shrink to 25 dp square with 11 sp text, again only
                        // when the current height differs.
                        if (tvZoomNumber.layoutParams.height != ScreenUtil.dpToPx(25f)) {
                            tvZoomNumber.layoutParams.height = ScreenUtil.dpToPx(25f)
                            tvZoomNumber.layoutParams.width = ScreenUtil.dpToPx(25f)
                            tvZoomNumber.textSize = 11F
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }


}
