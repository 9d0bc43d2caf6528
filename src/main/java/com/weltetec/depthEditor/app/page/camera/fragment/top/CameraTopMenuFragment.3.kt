package com.weltetec.depthEditor.app.page.camera.fragment.top

import app.camera.ui.MultiActionClickListener
import android.view.LayoutInflater
import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.AssistSettingsState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.MoreFeatureViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstMoreFeatureViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstSizeViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding
import device.CameraAssistMode
import app.dispatch6.DispatchTask
import app.dispatch6.MultiTaskRunnable
import app.dispatch6.TaggedRunnable
import kotlinx.coroutines.flow.FlowCollector
import camera.presetshop.CategoryClickListener
import app.context.ScreenUtil

class CameraTopMenuFragment {

    private suspend fun collectSizeMenuState() {
        viewModel.sizeMenuState.collect(SizeMenuStateCollector(this))
    }

    private suspend fun collectMoreFeatureState() {
        viewModel.moreFeatureState.collect(MoreFeatureStateCollector(this))
    }

    private suspend fun collectRefreshEvents() {
        viewModel.refreshEvent.collect(ValueCollector(this))
    }

    private suspend fun collectAssistSettingsState() {
        viewModel.assistSettingsState.collect(AssistantMenuStateCollector(this))
    }

    /**
     * Shows, updates or hides the aspect-ratio panel in flContainer1 and keeps the ratio label in
     * step with the state.
     */
    private inner class SizeMenuStateCollector(val innerInstance: CameraTopMenuFragment) :
        FlowCollector<CameraTopRatioViewState> {

        override suspend fun emit(value: CameraTopRatioViewState) {
            val sizeMenu = innerInstance.flashBinder
            val frameLayout = innerInstance.binding.flContainer1
            // The state is stored before showing or hiding, so the state held on the panel always
            // matches the latest emission.
            sizeMenu.state = value
            if (value.show) {
                // The panel is inflated only on the first shown emission. Later emissions while it
                // is shown reuse the same views and only refresh which option is selected.
                if (sizeMenu.binding == null) {
                    val layoutCameraTopFirstSizeViewBinding = LayoutCameraTopFirstSizeViewBinding.inflate(LayoutInflater.from(frameLayout.context), frameLayout, true)
                    sizeMenu.binding = layoutCameraTopFirstSizeViewBinding
                    // Slide the panel in from above.
                    layoutCameraTopFirstSizeViewBinding.clContainer.setTranslationY(-ScreenUtil.getScreenHeight() * 0.218f)
                    layoutCameraTopFirstSizeViewBinding.clContainer.setAlpha(0.0f)
                    layoutCameraTopFirstSizeViewBinding.clContainer.animate().setDuration(100L).translationY(0.0f).alpha(1.0f).start()
                    val menuBinding = sizeMenu.binding
                    if (menuBinding != null) {
                        val imageViewArr = arrayOf(
                            menuBinding.ivSize3x4,
                            menuBinding.ivSize9x16,
                            menuBinding.ivSize1x1,
                            menuBinding.ivSize2x3,
                            menuBinding.ivSize235,
                            menuBinding.ivSize4x3,
                            menuBinding.ivSize16x9,
                            menuBinding.ivSize3x2
                        )
                        for (i in 0 until 8) {
                            imageViewArr[i].setOnClickListener(CategoryClickListener(5, menuBinding, sizeMenu))
                        }
                    }
                }
                val shownBinding = sizeMenu.binding
                if (shownBinding != null) {
                    // Ratio type codes mapped to their option views.
                    val ratioViews = mapOf(
                        1101 to shownBinding.ivSize3x4,
                        1102 to shownBinding.ivSize9x16,
                        1103 to shownBinding.ivSize1x1,
                        1104 to shownBinding.ivSize2x3,
                        1105 to shownBinding.ivSize235,
                        1106 to shownBinding.ivSize4x3,
                        1107 to shownBinding.ivSize16x9,
                        1108 to shownBinding.ivSize3x2
                    )
                    for ((ratioType, imageView) in ratioViews) {
                        // At most one option is selected. An unknown ratio code leaves every
                        // option unselected.
                        imageView.setSelected(ratioType == value.ratioType)
                    }
                    // This is posted to the view's message queue, so it runs after the current
                    // pass, once the newly added views are attached.
                    shownBinding.horizontalScrollView.post(TaggedRunnable(9, sizeMenu, shownBinding))
                }
            } else {
                val hidingBinding = sizeMenu.binding
                if (hidingBinding != null) {
                    // The fade-out always starts from half opacity, whatever alpha the panel had.
                    hidingBinding.clContainer.setAlpha(0.5f)
                    // The panel slides back to the same offset the show animation starts from. On
                    // a 2000 px tall screen that is -436 px.
                    hidingBinding.clContainer.animate().setDuration(100L).translationY(-ScreenUtil.getScreenHeight() * 0.218f).alpha(0.0f).withEndAction(MultiTaskRunnable(9, frameLayout, sizeMenu)).start()
                }
            }
            // The label is updated on every emission, whether the panel is being shown or hidden.
            val tvSize = innerInstance.binding.tvSize
            // The else branch covers 1101 and any unknown code, so the label falls back to "3:4"
            // instead of going blank.
            val str = when (value.ratioType) {
                1102 -> "9:16"
                1103 -> "1:1"
                1104 -> "2:3"
                1105 -> "1:2.35"
                1106 -> "4:3"
                1107 -> "16:9"
                1108 -> "3:2"
                else -> "3:4"
            }
            tvSize.setText(str)
        }
    }

    /**
     * Shows or hides the more-feature panel in flContainer1. Each of its five entries gets its own
     * click listener.
     */
    class MoreFeatureStateCollector(val innerInstance: CameraTopMenuFragment) :
        FlowCollector<MoreFeatureViewState> {

        override suspend fun emit(value: MoreFeatureViewState) {
            val moreFeature = innerInstance.frontRearBinder
            val frameLayout = innerInstance.binding.flContainer1
            moreFeature.state = value
            if (value.show) {
                if (moreFeature.binding == null) {
                    val layoutCameraTopFirstMoreFeatureViewBinding = LayoutCameraTopFirstMoreFeatureViewBinding.inflate(LayoutInflater.from(frameLayout.context), frameLayout, true)
                    moreFeature.binding = layoutCameraTopFirstMoreFeatureViewBinding
                    val imageViewArr = arrayOf(
                        layoutCameraTopFirstMoreFeatureViewBinding.ivAssistant,
                        layoutCameraTopFirstMoreFeatureViewBinding.ivGrid,
                        layoutCameraTopFirstMoreFeatureViewBinding.ivSetting,
                        layoutCameraTopFirstMoreFeatureViewBinding.ivTimer,
                        layoutCameraTopFirstMoreFeatureViewBinding.ivQuickStart
                    )
                    for (i in 0 until 5) {
                        imageViewArr[i].setOnClickListener(MultiActionClickListener(4, layoutCameraTopFirstMoreFeatureViewBinding, moreFeature))
                    }
                    val menuBinding = moreFeature.binding
                    // Entry visibility is set only when the panel is first inflated. Emissions
                    // that arrive while it is already shown do not re-apply it.
                    if (menuBinding != null) {
                        menuBinding.clContainer.setTranslationY(-ScreenUtil.getScreenHeight() * 0.218f)
                        menuBinding.clContainer.setAlpha(0.0f)
                        menuBinding.clContainer.animate().setDuration(100L).translationY(0.0f).alpha(1.0f).start()
                        // Type 1 hides the timer entry and type 2 hides the assistant entry. Any
                        // other type shows both.
                        val hideTimer = value.type == 1
                        val hideAssistant = value.type == 2
                        menuBinding.tvTimerTitle.setVisibility(if (hideTimer) View.GONE else View.VISIBLE)
                        menuBinding.ivTimer.setVisibility(if (hideTimer) View.GONE else View.VISIBLE)
                        menuBinding.tvAssistantTitle.setVisibility(if (hideAssistant) View.GONE else View.VISIBLE)
                        menuBinding.ivAssistant.setVisibility(if (hideAssistant) View.GONE else View.VISIBLE)
                    }
                }
            } else {
                val hidingBinding = moreFeature.binding
                if (hidingBinding != null) {
                    hidingBinding.clContainer.setAlpha(0.5f)
                    hidingBinding.clContainer.animate().setDuration(100L).alpha(0.0f).translationY(-ScreenUtil.getScreenHeight() * 0.218f).withEndAction(DispatchTask(9, frameLayout, moreFeature)).start()
                }
            }
        }
    }

    class ValueCollector(val innerInstance: CameraTopMenuFragment) :
        FlowCollector<Long> {

        override suspend fun emit(value: Long) {
            // The emitted value is ignored. Every emission triggers a refresh, even when the same
            // value repeats.
            innerInstance.modeBinder.refresh()
        }
    }

    /**
     * Shows the assistant panel and mirrors the histogram, focus peaking and zebra flags onto it.
     */
    private inner class AssistantMenuStateCollector(val innerInstance: CameraTopMenuFragment) :
        FlowCollector<AssistSettingsState> {

        override suspend fun emit(value: AssistSettingsState) {
            val assistant = innerInstance.zoomBinder
            // This panel lives in flContainer2, apart from the size and more-feature panels, which
            // both use flContainer1.
            val frameLayout = innerInstance.binding.flContainer2
            assistant.state = value
            if (value.show) {
                if (assistant.binding == null) {
                    val it = LayoutCameraTopSecondAssistantViewBinding.inflate(LayoutInflater.from(frameLayout.context), frameLayout, true)
                    assistant.binding = it
                    if (CameraAssistMode.isHistogramDisabled()) {
                        it.clHistogram.setVisibility(View.GONE)
                    }
                    val views = arrayOf<View>(it.clHistogram, it.clFocusPeaking, it.clZebra, it.ivAuxiliaryLineBack)
                    for (i in 0 until 4) {
                        views[i].setOnClickListener(CameraTopClickListener(1, it, assistant))
                    }
                }
                val binding = assistant.binding
                if (binding != null) {
                    binding.clHistogram.setSelected(value.histogram)
                    binding.clFocusPeaking.setSelected(value.focusPeaking)
                    binding.clZebra.setSelected(value.zebra)
                    // Dimming applies only to focus peaking and zebra. Their selected state is
                    // still shown while dimmed.
                    binding.clFocusPeaking.setAlpha(if (value.dimmed) 0.5f else 1.0f)
                    binding.clZebra.setAlpha(if (value.dimmed) 0.5f else 1.0f)
                }
            } else {
                val shownBinding = assistant.binding
                if (shownBinding != null) {
                    // Unlike the other panels, this one is removed at once with no animation.
                    // Clearing the binding makes the next show inflate a fresh layout.
                    frameLayout.removeView(shownBinding.root)
                    assistant.binding = null
                }
            }
        }
    }
}
