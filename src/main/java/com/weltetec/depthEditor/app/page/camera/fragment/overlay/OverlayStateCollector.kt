package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import app.camera.ui.MultiActionClickListener
import android.graphics.Color
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.LutRenameViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorSampleViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterIntroduceViewState
import com.weltetec.depthEditor.databinding.PageCameraFilterIntroduceBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFilterImagePreviewBinding
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding
import density.DensityUtils
import app.camera.guide.ClickDispatcher
import app.lanlarex.FilterPageChangeListener
import app.camera.filterpreview.FilterPagerCallback
import keyboard.KeyboardUtils
import kotlinx.coroutines.flow.FlowCollector
import bravinor.PresetPageChangeListener
import app.devicename2.EmptyTextWatcher
import app.devicename2.KeyboardFocusListener
import app.devicename2.MaxLengthFilter
import app.storage.CameraSettings
import tasks.IndexedRunnable
import app.context.TypefaceCache

class OverlayStateCollector(private val owner: CameraOverlayFragment2) : FlowCollector<Array<*>> {

    /**
     * Each entry is compared by index with equals against the last processed array; when that
     * array is shorter, as before the first emission, every entry is handled.
     */
    override suspend fun emit(value: Array<*>) {
        // Only handle the states that changed since the previous emission
        val pendingList = value.filterIndexed { index, any ->
            owner.pendingActions.size <= index || owner.pendingActions[index] != any
        }
        for (state in pendingList) {
            when (state) {
                is CameraVipResourcePreviewState -> {
                    owner.vipPreviewState.bindData(owner.binding.flContainer, state)
                }

                is BraviNorSampleViewState -> {
                    val flContainer = owner.binding.flContainer
                    with(owner.zoomState) {
                        this.state = state

                        if (state.show) {
                            // Inflated at most once per show; attachToRoot true adds the view to
                            // flContainer right away.
                            if (binding == null) {
                                binding = PageCameraOverlayFeaturePresetSampleViewBinding.inflate(
                                    LayoutInflater.from(flContainer.context),
                                    flContainer,
                                    true
                                ).apply {
                                    arrayOf(
                                        ivPresetBack,
                                        ivPresetFront,
                                        ivPresetShot,
                                        ivBack,
                                        ivNext
                                    ).forEach { view ->
                                        view.setOnClickListener(MultiActionClickListener(3, this, this@with))
                                    }
                                }
                                binding?.let {
                                    it.vpSample.adapter = PresetAdapter()
                                    it.vpSample.registerOnPageChangeCallback(
                                        PresetPageChangeListener(
                                            this
                                        )
                                    )
                                    // This sets only the initial page, without smooth scrolling;
                                    // later emissions leave the pager where it is.
                                    it.vpSample.setCurrentItem(state.currentPosition, false)
                                }
                            }
                            // Runs on every emission while shown, so the shot button and loading
                            // spinner follow recordingLivePhoto.
                            binding?.let {
                                if (state.recordingLivePhoto) {
                                    it.ivPresetShot.visibility = View.GONE
                                    it.vLiveLoadingBtn.visibility = View.VISIBLE
                                    it.vLiveLoadingBtn.startLoading()
                                } else {
                                    it.ivPresetShot.visibility = View.VISIBLE
                                    it.vLiveLoadingBtn.visibility = View.GONE
                                    it.vLiveLoadingBtn.stopLoading()
                                }

                                // The shutter style icon shows only when the setting is on and no
                                // live photo is recording.
                                if (CameraSettings.isShutterStyleEnabled() && !state.recordingLivePhoto) {
                                    it.ivShutterStyle.visibility = View.VISIBLE
                                    it.ivShutterStyle.setImageResource(2131233679)
                                } else {
                                    it.ivShutterStyle.visibility = View.GONE
                                }
                            }
                        } else {
                            if (binding != null) {
                                flContainer.removeView(binding!!.root)
                                // Cleared so the next show inflates a fresh view and registers its
                                // listeners again.
                                binding = null
                            }
                        }
                    }
                }

                is CameraFilterIntroduceViewState -> {
                    val flContainer = owner.binding.flContainer
                    with(owner.gridState) {
                        this.state = state
                        if (state.show) {
                            if (binding != null) {
                                // Already shown: nothing is reapplied, though the new state was
                                // stored above.
                                return@with
                            }

                            binding = PageCameraFilterIntroduceBinding.inflate(
                                LayoutInflater.from(
                                    flContainer.context
                                ), flContainer, true
                            )

                            binding?.let {
                                // Starts 522 dp below its place and slides up over 300 ms; hiding
                                // runs the same slide in reverse.
                                it.clLensIntroduce.translationY = DensityUtils.dpToPx(522f).toFloat()
                                it.clLensIntroduce.animate().setDuration(300).translationY(0f).start()
                                it.root.setBackgroundColor(Color.TRANSPARENT)

                                adapter = FilterIntroduceAdapter()

                                // Keeps one page on each side of the current one built.
                                it.vpLensIntroduce.offscreenPageLimit = 1
                                it.vpLensIntroduce.adapter = adapter
                                it.vpLensIntroduce.setClipToPadding(false)
                                it.vpLensIntroduce.registerOnPageChangeCallback(
                                    FilterPageChangeListener(this, it)
                                )
                                it.vpLensIntroduce.setCurrentItem(state.position, false)
                            }
                            binding?.let {
                                val layoutParams = it.clLensIntroduce.layoutParams as ConstraintLayout.LayoutParams
                                // The panel top sits a third of the way down the screen, e.g. 800
                                // px on a 2400 px tall screen.
                                layoutParams.topMargin = DensityUtils.screenHeight() / 3
                                it.clLensIntroduce.layoutParams = layoutParams
                                it.clLensIntroduce.requestLayout()
                            }
                            binding?.let {
                                arrayOf<View>(
                                    it.llUseBtn,
                                    it.ivLensNext,
                                    it.ivLensBack,
                                    it.root,
                                    it.vpLensIntroduce
                                ).forEach { view ->
                                    view.setOnClickListener(MultiActionClickListener(2, it, this))
                                }
                            }
                        } else {
                            binding?.let {
                                // The view stays attached until the 300 ms slide ends; the end
                                // action gets the container and this state holder.
                                it.clLensIntroduce.animate().setDuration(300)
                                    .translationY(DensityUtils.dpToPx(522f).toFloat())
                                    .withEndAction(IndexedRunnable(8, flContainer, this))
                                    .start()
                            }
                        }
                    }
                }

                is CameraImagePreviewViewState -> {
                    val flContainer = owner.binding.flContainer
                    with(owner.recordState) {
                        this.state = state
                        if (!state.show) {
                            binding?.let {
                                flContainer.removeView(it.root)
                                // Cleared so the next show inflates again and rebuilds the
                                // indicators.
                                binding = null
                            }
                        } else {
                            if (binding == null) {
                                binding = PageCameraOverlayFilterImagePreviewBinding.inflate(
                                    LayoutInflater.from(flContainer.context),
                                    flContainer,
                                    true
                                )
                                binding?.let {
                                    it.vp.adapter = FilterPreviewAdapter()
                                    it.vp.registerOnPageChangeCallback(
                                        FilterPagerCallback(it, this)
                                    )
                                    // The pager position is set only here; later emissions only
                                    // resize the indicators.
                                    it.vp.setCurrentItem(state.index, false)
                                    // Views from an earlier inflation left with its removed root,
                                    // so the list restarts; there is one indicator per image URL,
                                    // counted at inflation time.
                                    imageViews.clear()
                                    repeat(state.imageUrlList.size) {
                                        val view = View(flContainer.context)
                                        view.setBackgroundResource(2131233649)
                                        imageViews.add(view)
                                        binding?.llIndicator?.addView(view)
                                    }
                                }
                            }
                            // Runs on every emission while shown: the dot at the current index is
                            // 20 dp wide and the others are 5 dp, all 5 dp high with 3.5 dp on
                            // each side, so index 1 of 3 gives widths 5, 20, 5.
                            imageViews.forEachIndexed { index, imageView ->
                                val lp = imageView.layoutParams as LinearLayout.LayoutParams
                                lp.marginStart = DensityUtils.dpToPx(3.5f)
                                lp.marginEnd = DensityUtils.dpToPx(3.5f)
                                lp.height = DensityUtils.dpToPx(5f)
                                lp.width = DensityUtils.dpToPx(if (index == state.index) 20f else 5f)
                                imageView.layoutParams = lp
                            }
                        }
                    }
                }

                is LutRenameViewState -> {
                    val flContainer = owner.binding.flContainer
                    with(owner.titleTipState) {
                        this.state = state
                        if (state.show) {
                            if (binding == null) {
                                binding =
                                    PageEditCustomDeviceNameDialogBinding.inflate(
                                        LayoutInflater.from(
                                            flContainer.context
                                        ), flContainer, true
                                    )
                                binding?.let {
                                    it.et.setSingleLine(true)
                                    it.et.filters = arrayOf<InputFilter>(
                                        MaxLengthFilter(
                                            flContainer
                                        )
                                    )
                                    it.et.onFocusChangeListener =
                                        KeyboardFocusListener(
                                            0,
                                            flContainer,
                                            it
                                        )

                                    it.et.addTextChangedListener(
                                        EmptyTextWatcher()
                                    )

                                    // The keyboard is requested only when the dialog is first
                                    // inflated.
                                    KeyboardUtils.showKeyboard(flContainer.context, it.et)
                                    it.et.typeface =
                                        TypefaceCache.instance.loadTypeface(
                                            flContainer.context,
                                            "font/poppins_regular.ttf"
                                        )
                                    it.btnCancel.setText(2131888875)
                                    it.btnOk.setText(2131888876)
                                    it.tvTitle.setText(2131888877)
                                    arrayOf<TextView>(it.btnCancel, it.btnOk, it.et).forEach { view ->
                                        view.setOnClickListener(ClickDispatcher(6, it, this))
                                    }
                                    // device takes the name from the state at inflation time.
                                    device = state.deviceName
                                }
                            }
                            binding?.let {
                                val deviceName = state.deviceName
                                // Rewrite only on a real difference, so a keystroke echoed back
                                // through the state does not reset the caret or refire text
                                // listeners; null text counts as empty.
                                if (deviceName != (it.et.text?.toString() ?: "")) {
                                    it.et.setText(deviceName)
                                    // The caret moves to the end of the replaced text.
                                    it.et.setSelection(it.et.text?.length ?: 0)
                                }
                            }
                        } else {
                            binding?.let {
                                flContainer.removeView(it.root)
                                // Cleared so the next show inflates a new dialog, reapplies its
                                // listeners and shows the keyboard again.
                                binding = null
                            }
                        }
                    }
                }
            }
        }

        // Stored only after every state is applied, so if a branch throws, the old array stays and
        // the next emission handles those entries again.
        owner.pendingActions = value
    }
}
