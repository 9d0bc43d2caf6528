/*
 * Drives the camera screen's bottom parameter bar: it mirrors view-model state into labels,
 * selection highlights and panel visibility, and turns semicircle effects into rotations of
 * DialView dials. Four collectors on the shared CameraViewModel2 feed one binding, and each is
 * restarted whenever the fragment reaches STARTED. The eventFlow and focusFlow collectors both
 * write the central name and value labels, each for its own item ids. Show events go through
 * toggleSemicircle, which leaves only the chosen dial of a five-dial group visible and stores the
 * coroutine it launches in pendingJob, so the next toggle, switch or hide can cancel it. Refresh
 * events only recompute a dial's angle through the update methods. The binding exists only after
 * onCreateView, so every other method must run after it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.guide.ClickDispatcher
import app.camera.preset.ClickListener
import app.context.ScreenUtil
import app.holder.AppContextHolder
import app.dispatch6.MultiTaskRunnable
import app.dispatch6.TaskRunnable6
import app.shutter.ShutterSpeedTable
import app.util3.CommonUtils
import app.view2.DialView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.app.page.camera.mvi.DslrColorPanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraZoomQuickBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.ColorTempTransform
import java.util.Locale

/**
 * Its only state is the dial visibility flag, the pending coroutine and the zoom adapter; every
 * displayed value comes from the activity-scoped view model.
 */
class CameraBottomParamsFragment : Fragment() {
    /**
     * Resolved from the activity, so this fragment shares one instance and its flows with anything
     * else scoped to the same activity.
     */
    val viewModel: CameraViewModel2 by activityViewModels()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCameraBottomParamsBinding
    private val emptyArray = arrayOf<Any>()
    /**
     * Set when toggleSemicircle shows a dial and cleared when it hides one. The hide path needs
     * both this flag and a visible target, so a dial hidden elsewhere is shown again on the next
     * toggle.
     */
    var semicircleVisible = false
    /**
     * Holds the last coroutine launched by toggleSemicircle or switchSemicircle. It is cancelled
     * before each new launch and by HideZoomSemiCircleEvent, so at most one such job is live.
     */
    var pendingJob: Job? = null

    /**
     * Created with the fragment and attached to rvZoomBtn in onViewCreated; it keeps the last
     * quick zoom data between events.
     */
    private val zoomAdapter = ZoomAdapter()

    /**
     * Renders one round button per quick zoom step. The selected step is drawn larger with a
     * one-decimal value plus x, and the others are smaller with a whole value.
     */
    inner class ZoomAdapter : RecyclerView.Adapter<ZoomAdapter.ZoomViewHolder>() {
        // The first value is the selected position and the second maps positions to zoom factors;
        // null means the list shows no items.
        var zoomState: Pair<Int, Map<Int, Float>>? = null


        override fun onBindViewHolder(holder: ZoomViewHolder, position: Int) {
            val lastState = zoomState
            if (lastState != null) {
                val tvZoomNumber = holder.binding.tvZoomNumber
                // Selection is matched by layoutPosition, so positions in the map must line up
                // with adapter positions.
                tvZoomNumber.isSelected = lastState.first == holder.layoutPosition
                // The non-null assertion throws if the map has no key for this position.
                // getItemCount uses the map size, so the keys must be exactly 0 until size.
                // Example: state (1, {0→1.0, 1→2.5, 2→5.0}) shows roundDownOneDecimal(2.5) with an
                // x at position 1, and 1 and 5 at the others.
                var zoomValue = lastState.second[holder.layoutPosition]!!
                //更换倍数显现
                if (tvZoomNumber.isSelected) {
                    tvZoomNumber.text = "${CommonUtils.roundDownOneDecimal(zoomValue)}x"
                    // Holders are reused, so a holder may already carry the right size; it is only
                    // changed when the height differs. Width is always set together with height,
                    // so checking height alone is enough.
                    if (tvZoomNumber.layoutParams.height != ScreenUtil.dpToPx(37f)) {
                        tvZoomNumber.layoutParams.height =
                            ScreenUtil.dpToPx(37f)
                        tvZoomNumber.layoutParams.width =
                            ScreenUtil.dpToPx(37f)
                        tvZoomNumber.textSize = 13f
                    }
                } else {
                    // toInt truncates, so 1.8 shows "1".
                    tvZoomNumber.text = "${zoomValue.toInt()}"
                    if (tvZoomNumber.layoutParams.height !=
                        ScreenUtil.dpToPx(25f)
                    ) {
                        tvZoomNumber.layoutParams.height =
                            ScreenUtil.dpToPx(25f)
                        tvZoomNumber.layoutParams.width =
                            ScreenUtil.dpToPx(25f)
                        tvZoomNumber.textSize = 11f
                    }
                }
            }
        }

        // Each holder inflates its own item binding without attaching it to the parent, as
        // RecyclerView requires.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomViewHolder {
            val zoomViewHolder =
                ZoomViewHolder(
                    RecycleItemCameraZoomQuickBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false))
            return zoomViewHolder
        }

        override fun getItemCount(): Int {
            // Zero until the first zoom state arrives.
            return zoomState?.second?.size ?: 0
        }

        inner class ZoomViewHolder(val binding: RecycleItemCameraZoomQuickBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            /**
             * The listener is created once per holder rather than on every bind, and it receives
             * the fragment and the holder itself rather than a fixed position.
             */
            init {
                binding.root.setOnClickListener(
                    ClickListener(
                        1,
                        this@CameraBottomParamsFragment,
                        this,
                    )
                )
            }
        }
    }

    /**
     * Shows the target alone among the five dials, runs the runnable, then launches
     * hideSemiCircles on the main thread. If the target is already the visible dial, it is hidden
     * instead and CloseSemicircle is dispatched. The AWB dial is not in this group; it is toggled
     * separately.
     */
    fun toggleSemicircle(target: DialView, runnable: Runnable) {
        val semicircles = arrayOf<DialView>(
            binding.exposureSemicircleView,
            binding.ssSemicircleView,
            binding.isoSemicircleView,
            binding.focusSemicircleView,
            binding.zoomSemicircleView
        )

        // The flag alone stays true while another dial is showing, so switching from one dial to
        // another takes the show branch instead of closing.
        if (semicircleVisible && target.visibility == View.VISIBLE) {
            target.visibility = View.GONE
            semicircleVisible = false
            viewModel.dispatch(CameraAction5.CloseSemicircle)
        } else {
            semicircleVisible = true
            // Cancelling first keeps a job started for an earlier dial from acting on the group
            // after the new dial is shown.
            pendingJob?.cancel()
            semicircles.forEach { it.visibility = if (it == target) View.VISIBLE else View.GONE }
            // The runnable runs synchronously, after visibility has changed and before the new job
            // is launched.
            runnable.run()
            pendingJob = lifecycleScope.launch(Dispatchers.Main) {
                hideSemiCircles(this@CameraBottomParamsFragment, semicircles)
            }
        }
    }

    /**
     * Replaces any pending job with one that runs hideSemiCircle for this single target; it
     * changes neither visibility nor semicircleVisible.
     */
    fun switchSemicircle(target: DialView) {
        pendingJob?.cancel()
        pendingJob = lifecycleScope.launch(Dispatchers.Main) {
            hideSemiCircle(this@CameraBottomParamsFragment, target)
        }
    }

    fun updateAwb(progress: Float) {
        binding.awbSemicircleView.apply {
            // Progress passes through toProgress before scaling, so the dial angle is not
            // linear in the slider value.
            angle = -tickSpacing * totalTicks * ColorTempTransform.toProgress(progress)
            rotate(angle)
        }
    }

    /**
     * Linear in progress. Example: with tickSpacing 3, majorTickCount 20 and progress 0.5, the
     * angle is -30.
     */
    fun updateFocus(progress: Float) {
        binding.focusSemicircleView.apply {
            angle = -tickSpacing * majorTickCount * progress
            rotate(angle)
        }
    }

    /**
     * The ISO limits and mode are stored on the dial before it rotates. The angle is linear in
     * iso: 0.4 gives -30.
     */
    fun updateIso(supportAE: Boolean, minIso: Int, iso: Float, maxIso: Int) {
        binding.isoSemicircleView.apply {
            customMaxIso = maxIso
            customMinIso = minIso
            customMode = supportAE
            angle = -75F * iso
            rotate(angle)
        }
    }

    /**
     * The limits go onto the dial and into ShutterSpeedTable, so the buildShutterSpeeds calls
     * below see the same bounds as the dial.
     */
    fun updateShutterSpeed(ss: Float, maxExposureNS: Long, minExposureNS: Long, supportAE: Boolean) {
        binding.ssSemicircleView.apply {
            exposureMode = supportAE
            maxExposure = maxExposureNS
            minExposure = minExposureNS
            ShutterSpeedTable.useCache = supportAE
            ShutterSpeedTable.maxExposureNs = maxExposureNS
            ShutterSpeedTable.minExposureNs = minExposureNS
            // Kept so that rotate is skipped when the new angle equals the current one.
            val oldAngle = angle
            if (exposureMode) {
                // ss is a 0..1 fraction mapped linearly between the bounds. Example: with min 100,
                // max 1100 and ss 0.5, the time is 100 + round(0.5 × 1000) = 600.
                val exposureTime = (if (ShutterSpeedTable.useCache) ShutterSpeedTable.minExposureNs + Math.round(ss * (ShutterSpeedTable.maxExposureNs - ShutterSpeedTable.minExposureNs)) else 8 + Math.round(ss * (2000L - 8))).toLong()
                var i = 0
                var findIndex = i
                // Looks for an exact table entry. findIndex stays 0 both when nothing matches and
                // when the match is the first entry.
                while (i < ShutterSpeedTable.buildShutterSpeeds().size) {
                    if (exposureTime == ShutterSpeedTable.buildShutterSpeeds()[i]) {
                        findIndex = i
                        break
                    }
                    i++
                }
                // 未精确匹配时，取曝光时间所在区间的下界刻度
                if (findIndex == 0) {
                    findIndex = ShutterSpeedTable.buildShutterSpeeds().size - 1
                    // Finds the first entry above the time and steps back one, assuming ascending
                    // entries. Example: entries 250, 500, 1000 and time 600 stop at 1000, giving
                    // index 1. A time above every entry keeps the last index, and a first-entry
                    // match still resolves to 0.
                    for (index in 1 until ShutterSpeedTable.buildShutterSpeeds().size) {
                        if (exposureTime < ShutterSpeedTable.buildShutterSpeeds()[index]) {
                            findIndex = index - 1
                            break
                        }
                    }
                }
                // Each table step is 3 units of rotation, so index 4 gives -12.
                this.angle = (-3.0f) * findIndex
            } else {
                // Outside exposure mode the angle is linear in ss: 0.5 gives -34.5.
                this.angle = (-69.0f) * ss
            }
            if (oldAngle != angle) {
                rotate(angle)
            }
        }
    }

    fun updateZoom(intensity: Float, maxZoom: Float, minZoom: Float) {
        binding.zoomSemicircleView.apply {
            this.maxZoom = maxZoom
            this.minZoom = minZoom
            // Truncated toward zero. Example: range 1 to 10 gives 45 ticks, and intensity 0.5 then
            // gives -2 × 45 × 0.5 = -45. Equal bounds give 0 ticks and angle 0 for any intensity.
            this.tickCount = ((maxZoom - minZoom) * 5).toInt()
            this.angle = (-2.0f) * this.tickCount * intensity
            rotate(angle)
        }
    }

    /**
     * Only inflates and stores the binding; all wiring waits for onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentCameraBottomParamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvZoomBtn.adapter = zoomAdapter
        binding.rvZoomBtn.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        // With no item animator, each zoom update rebinds the buttons without change animations.
        binding.rvZoomBtn.itemAnimator = null

        // Each dial gets its own listener holding the fragment and the binding; the dial's
        // callbacks go to these listeners.
        binding.exposureSemicircleView.setCallback(ExposureSemicircleListener(this, binding))
        binding.isoSemicircleView.setCallback(ISOSemicircleListener(this, binding))
        binding.ssSemicircleView.setCallback(SSSemicircleListener(this, binding))
        binding.awbSemicircleView.setCallback(AWBSemicircleListener(this, binding))
        binding.zoomSemicircleView.setCallback(ZoomSemicircleListener(this, binding))
        binding.focusSemicircleView.setCallback(FocusSemicircleListener(this, binding))
        // Each control gets a separate dispatcher instance, but all are built with identical
        // arguments, so any difference in handling has to come from the clicked view.
        arrayOf(
            binding.clExposure,
            binding.clIso,
            binding.clWb,
            binding.clLensZoom,
            binding.clShutterSpeed,
            binding.clFocus,
            binding.ivAutoParams,
            binding.ivSaveRecipe,
            binding.ivVelvaNix,
            binding.llSpeed,
            binding.llNumber,
            binding.llTimer,
            binding.clWbContinuous
        ).forEach {
            it.setOnClickListener(ClickDispatcher(3, binding, this@CameraBottomParamsFragment))
        }

        // repeatOnLifecycle cancels the collection when the fragment drops below STARTED and
        // starts a new one when it returns, so no view is updated while stopped.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The focus control is only offered when the camera reports supportAE.
                viewModel.cameraInfoState.collect { cameraInfoState ->
                    binding.clFocus.visibility = if (cameraInfoState.supportAE) View.VISIBLE else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Shoot mode 2 swaps the parameter panel for the continuous-shooting panel.
                // rlVelvaNix becomes INVISIBLE, which keeps its layout space, only in mode 0 with
                // showVelvaNix.
                viewModel.presetSaveFlow.collect { viewState ->
                    binding.clParamsPanel.visibility = if (viewState.cameraShootMode == 2) View.GONE else View.VISIBLE
                    binding.llContinuousParams.visibility = if (viewState.cameraShootMode == 2) View.VISIBLE else View.GONE
                    binding.rlVelvaNix.visibility = if (viewState.cameraShootMode == 0 && viewState.showVelvaNix) View.INVISIBLE else View.VISIBLE
                }
            }
        }

        // 监听基础参数
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission rewrites every control it covers; the only state kept between
                // events is the zoom adapter's data.
                viewModel.eventFlow.collect { event ->
                    binding.apply {
                        tvExposureNumber.text = event.exposureText
                        tvLensZoomNumber.text = event.zoomText
                        // AF is shown for focusIntensity ≤ 0 and MF for anything above.
                        tvFocusMode.text =
                            if (event.focusIntensity <= 0f) {
                                "AF"
                            } else {
                                "MF"
                            }
                        val selectId = event.selectItemId
                        val itemActiveMap = mapOf(
                            0 to clExposure, 1 to clIso, 2 to clShutterSpeed,
                            3 to clWb, 4 to clLensZoom, 5 to clFocus,
                            8 to llNumber, 7 to llSpeed, 9 to clWbContinuous,
                            6 to llTimer
                        )
                        // Each entry compares its key with selectId, so -1 or any id not in the
                        // map clears every highlight.
                        itemActiveMap.forEach {
                            it.value.isSelected = it.key == selectId
                        }

                        // Locale.US keeps a dot as the decimal separator on any device locale:
                        // 2.46 shows "2.5".
                        val focusValue = if (event.focusIntensity <= 0f) {
                            AppContextHolder.context.getString(2131886608)
                        } else {
                            "%.1f".format(Locale.US, event.focusIntensity)
                        }

                        // Pairs each id with its value text and a name resource for tvCircleName.
                        // ISO and shutter, ids 1 and 2, have no entry because focusFlow supplies
                        // those labels.
                        val circleInfoMap = mapOf(
                            0 to (event.exposureText to 2131888854),
                            3 to (event.awbText to 2131888859),
                            4 to (event.zoomText to 2131888857),
                            5 to (focusValue to 2131888855),
                        )
                        // For ids outside this list the labels are made visible. Ids 1 and 2 find
                        // no entry here, so this collector only keeps them visible while their
                        // text comes from focusFlow.
                        if (selectId !in arrayOf(-1, 3, 9, 6, 8, 7)) {
                            binding.tvCircleName.visibility = View.VISIBLE
                            binding.tvCircleValue.visibility = View.VISIBLE
                            circleInfoMap[selectId]?.let { circleInfo ->
                                binding.tvCircleName.setText(circleInfo.second)
                                binding.tvCircleValue.text = circleInfo.first
                            }
                        } else {
                            binding.tvCircleName.visibility = View.GONE
                            binding.tvCircleValue.visibility = View.GONE
                        }

                        binding.ivAutoParams.visibility = if (event.showAutoParamsBtn) View.VISIBLE else View.GONE
                        binding.ivAutoParams.isSelected = event.autoParamsBtnSelected

                        // Each logo picks one of two drawables from its boolean flag.
                        binding.ivEvAutoLogo.setImageResource(if (event.isExposureLogoAuto) 2131232857 else 2131232858)
                        binding.ivSsAutoLogo.setImageResource(if (event.isIsoLogoAuto) 2131232857 else 2131232858)
                        binding.ivIsoAutoLogo.setImageResource(if (event.isIsoLogoAuto) 2131232857 else 2131232858)
                        binding.ivFocusAutoLogo.setImageResource(if (event.isFocusLogoAuto) 2131232857 else 2131232858)

                        // The quick zoom row is shown and rebound only while zoom is selected; the
                        // adapter keeps its last data while the row is hidden.
                        if (selectId == 4) {
                            rvZoomBtn.visibility = View.VISIBLE
                            zoomAdapter.zoomState = event.quickZoomData
                            zoomAdapter.notifyDataSetChanged()
                        } else {
                            rvZoomBtn.visibility = View.GONE
                        }

                        // toInt truncates: 3.7 shows "3s".
                        tvTimerValue.text = "${event.continuousDelayTime.toInt()}s"
                        // continuousSpeed is in milliseconds. Only 500 keeps the fractional
                        // "0.5s"; other values use integer division, so 2000 and 2500 both show
                        // "2s".
                        val speedSecond = event.continuousSpeed * 1.0f / 1000
                        tvSpeedValue.text = "${speedSecond}s"
                        tvSpeedValue.text = if (event.continuousSpeed == 500L) {
                            "${speedSecond}s"
                        } else {
                            "${event.continuousSpeed / 1000}s"
                        }
                        tvNumberValue.text = "${event.continuousNumber}"

                        // Mode 0 shows the icon and hides the number in both the single and the
                        // continuous WB controls; any other mode shows awbText instead.
                        val wbMode = event.awbMode
                        ivWbMode.visibility = if (wbMode == 0) View.VISIBLE else View.GONE
                        tvAwbNumber.visibility = if (wbMode != 0) View.VISIBLE else View.GONE
                        tvAwbNumber.text = event.awbText

                        ivWbModeContinuous.visibility = if (wbMode == 0) View.VISIBLE else View.GONE
                        tvAwbNumberContinuous.visibility = if (wbMode != 0) View.VISIBLE else View.GONE
                        tvAwbNumberContinuous.text = event.awbText

                        // On the front camera, focus is dimmed to half opacity and disabled, so
                        // the control stops responding to taps.
                        if (event.isFrontCamera) {
                            clFocus.alpha = 0.5f
                            clFocus.isEnabled = false
                        } else {
                            clFocus.alpha = 1f
                            clFocus.isEnabled = true
                        }

                        llRecipePanel.visibility = if (event.showRecipePanel) View.VISIBLE else View.GONE
                        // The whole bar is hidden while any of these five flags is set, and
                        // reappears only when all are off.
                        root.visibility = if (event.showFilterPanel || event.showFullDisplay || event.showPresetPanel || event.isContinuousShooting || event.showBeautyPanel) View.GONE else View.VISIBLE
                    }
                }
            }
        }

        // 实时监听 ISO 和 Shutter Speed 变化
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected separately from eventFlow, so the two collectors can update in either
                // order. Both set the selection of clIso and clShutterSpeed; this one writes the
                // central labels only for ids 1 and 2, or hides them for -1.
                viewModel.focusFlow.collect { focusState ->
                    binding.apply {
                        tvIsoNumber.text = focusState.isoText
                        tvShutterSpeedNumber.text = focusState.speedShutterText
                        clIso.isSelected = focusState.selectItemId == 1
                        clShutterSpeed.isSelected = focusState.selectItemId == 2
                        if (clIso.isSelected) {
                            tvCircleName.visibility = View.VISIBLE
                            tvCircleValue.visibility = View.VISIBLE
                            tvCircleValue.text = focusState.isoText
                            tvCircleName.setText(2131888856)
                        } else if (clShutterSpeed.isSelected) {
                            tvCircleName.visibility = View.VISIBLE
                            tvCircleValue.visibility = View.VISIBLE
                            tvCircleValue.text = focusState.speedShutterText
                            tvCircleName.setText(2131888858)
                        } else if (focusState.selectItemId == -1) {
                            tvCircleName.visibility = View.GONE
                            tvCircleValue.visibility = View.GONE
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Show events toggle a dial and Refresh events only recompute angles; the Hide
                // branches run the separate work shown in each case.
                viewModel.effectFlow.collect { event ->
                    when (event) {
                        is DslrColorPanel.ShowExposureSemiCircleEvent -> {
                            // Each runnable is built from this event's values and runs inside
                            // toggleSemicircle after the dial is made visible.
                            toggleSemicircle(
                                binding.exposureSemicircleView,
                                ExposureUpdateRunnable(this@CameraBottomParamsFragment, event.exposure)
                            )
                        }

                        is DslrColorPanel.ShowISOSemiCircleEvent -> {
                            toggleSemicircle(
                                binding.isoSemicircleView,
                                ParamApplyRunnable(
                                    this@CameraBottomParamsFragment,
                                    event.iso,
                                    event.supportAE,
                                    event.minIso,
                                    event.maxIso
                                )
                            )
                        }

                        is DslrColorPanel.ShowSpeedShutterSemiCircleEvent -> {
                            toggleSemicircle(
                                binding.ssSemicircleView,
                                ParamLongRunnable(
                                    this@CameraBottomParamsFragment,
                                    event.ssIntensity,
                                    event.supportAE,
                                    event.maxSS,
                                    event.minSS
                                )
                            )
                        }

                        is DslrColorPanel.ShowAWBSemiCircleEvent -> {
                            // The AWB dial toggles on its own visibility alone, without
                            // semicircleVisible or pendingJob. CloseSemicircle is dispatched when
                            // it becomes hidden, and its angle is updated either way.
                            binding.awbSemicircleView.apply {
                                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                                if (visibility != View.VISIBLE) {
                                    viewModel.dispatch(CameraAction5.CloseSemicircle)
                                }
                            }
                            updateAwb(event.intensity)
                        }

                        is DslrColorPanel.HideFocusSemiCircleEvent -> {
                            // Hides only the AWB dial and reports the close to the view model.
                            binding.awbSemicircleView.visibility = View.GONE
                            viewModel.dispatch(CameraAction5.CloseSemicircle)
                        }

                        is DslrColorPanel.ShowZoomSemiCircleEvent -> {
                            toggleSemicircle(
                                binding.zoomSemicircleView,
                                ParamTripleRunnable(
                                    this@CameraBottomParamsFragment,
                                    event.intensity,
                                    event.maxZoom,
                                    event.minZoom
                                )
                            )
                        }

                        is DslrColorPanel.ShowFocusSemiCircleEvent -> {
                            toggleSemicircle(
                                binding.focusSemicircleView,
                                ParamSetRunnable(this@CameraBottomParamsFragment, event.intensity)
                            )
                        }

                        is DslrColorPanel.RefreshFocusSemiCircleEvent -> {
                            updateFocus(event.intensity)
                        }

                        is DslrColorPanel.RefreshExposureSemiCircleEvent -> {
                            binding.exposureSemicircleView.apply {
                                // Linear in exposure: 0.5 gives -64.
                                angle = -128f * event.exposure
                                rotate(angle)
                            }
                        }

                        is DslrColorPanel.RefreshISOSemiCircleEvent -> {
                            updateIso(event.supportAE, event.minIso, event.iso, event.maxIso)
                        }

                        is DslrColorPanel.RefreshSpeedShutterSemiCircleEvent -> {
                            updateShutterSpeed(event.ssIntensity, event.maxSS, event.minSS, event.supportAE)
                        }

                        is DslrColorPanel.RefreshAWBSemiCircleEvent -> {
                            updateAwb(event.intensity)
                        }

                        is DslrColorPanel.RefreshZoomSemiCircleEvent -> {
                            updateZoom(event.intensity, event.maxZoom, event.minZoom)
                        }

                        is DslrColorPanel.HideExposureSemiCircleEvent -> {
                            // Restarts the pending job with hideSemiCircle on the zoom dial and
                            // does nothing else.
                            switchSemicircle(binding.zoomSemicircleView)
                        }

                        is DslrColorPanel.UpdateSolvoVexViewEvent -> {
                            // When enabled, the button is replaced by a tip that fades from 0 to 1
                            // over 300 ms, with TaskRunnable6 run when the fade ends. When
                            // disabled, only the button's selection is cleared.
                            if (event.useSolvoVex) {
                                binding.ivVelvaNix.visibility = View.GONE
                                binding.tvVelvaNixTips.apply {
                                    visibility = View.VISIBLE
                                    alpha = 0f
                                    animate()
                                        .alpha(1f)
                                        .setDuration(300)
                                        .withEndAction(
                                            TaskRunnable6(7, this, this@CameraBottomParamsFragment)
                                        )
                                        .start()
                                }
                            } else {
                                binding.ivVelvaNix.isSelected = false
                            }
                        }

                        is DslrColorPanel.HideAWBSemiCircleEvent -> {
                            // Uses the same fade as above: ivSaveRecipe is replaced by its tip,
                            // and MultiTaskRunnable runs when the 300 ms fade ends.
                            binding.ivSaveRecipe.visibility = View.GONE
                            binding.tvSaveRecipeTips.apply {
                                visibility = View.VISIBLE
                                alpha = 0f
                                animate()
                                    .alpha(1f)
                                    .setDuration(300)
                                    .withEndAction(
                                        MultiTaskRunnable(6, this, this@CameraBottomParamsFragment)
                                    )
                                    .start()
                            }
                        }

                        is DslrColorPanel.HideZoomSemiCircleEvent -> {
                            // Cancelling first stops the pending job from acting once the dials
                            // are gone. semicircleVisible is left set, but every target is now
                            // hidden, so the next toggle still takes the show branch. The AWB dial
                            // is not touched here.
                            pendingJob?.cancel()
                            binding.tvCircleValue.visibility = View.GONE
                            binding.ivAutoParams.visibility = View.GONE
                            listOf(
                                binding.exposureSemicircleView, binding.ssSemicircleView,
                                binding.isoSemicircleView, binding.focusSemicircleView, binding.zoomSemicircleView
                            ).forEach { it.visibility = View.GONE }
                        }
                    }
                }
            }
        }
    }
}
