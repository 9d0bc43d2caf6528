package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.LayoutInflater
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopFlashViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraTopMenuViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraTopMoreFeatureState
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopSecondTimerViewBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.camera.beauty.ClickHandler

class PortraitCameraTopMenuFragment {
    private suspend fun topMenuStateCollectJob() {
        vm.run {
            // combine emits nothing until all five flows have emitted once, then emits the latest
            // of each whenever any one changes.
            combine(topMenuStateFlow, flashStateFlow, ratioStateFlow, moreFeatureStateFlow, liveStateFlow) { t1, t2, t3, t4, t5 ->
                arrayOf<Any>(t1, t2, t3, t4, t5)
            }.collect(TopMenuStateCollector())
        }
    }

    private suspend fun sharedStateCollectJob() {
        vm.run {
            // The live state is combined in too, so the flash button updates when either state
            // changes.
            combine(sharedStateFlow, liveStateFlow) { t1, t2 ->
                arrayOf<Any>(t1, t2)
            }.collect(SharedStateCollector())
        }
    }

    private suspend fun timerStateCollectJob() {
        vm.timerStateFlow.collect(TimerStateCollector())
    }

    private inner class TopMenuStateCollector : FlowCollector<Array<Any>> {
        override suspend fun emit(value: Array<Any>) {
            value.compareAndUpdate()
        }

        private fun Array<Any>.compareAndUpdate() {
            // The order of these names must match the combine argument order above, or the casts
            // below fail.
            val (topMenuState, flashState, ratioState, rightMenuState, liveState) = this
            topMenuState as PCameraTopMenuViewState
            flashState as CameraTopFlashViewState
            ratioState as CameraTopRatioViewState
            rightMenuState as PCameraTopMoreFeatureState
            liveState as CameraTopLiveViewState
            // Only the states that differ from the previous emission are applied.
            val changed = ArrayList<Any>()
            forEachIndexed { index, item ->
                if (lastTopMenuStates.size <= index || lastTopMenuStates[index] != item) {
                    changed.add(item)
                }
            }
            for (data in changed) {
                when (data) {
                    is PCameraTopMenuViewState -> {
                        updateRatioMenu(ratioState, data)
                        updateFlashMenu(flashState, data)
                        updateMoreFeatures(rightMenuState, data)
                        updateLiveIcon(liveState, data)
                        // uiType 0 picks the first icon; any other value picks the second.
                        when (topMenuState.uiType) {
                            0 -> binding.ivFrontRear.setImageResource(R.drawable.svg_camera_front_rear)
                            else -> binding.ivFrontRear.setImageResource(R.drawable.svg_camera_front_rear_2)
                        }
                        updateTopMargins(data)
                    }
                    is CameraTopRatioViewState -> {
                        updateRatioMenu(data, topMenuState)
                    }
                    is CameraTopFlashViewState -> {
                        updateFlashMenu(data, topMenuState)
                    }
                    is PCameraTopMoreFeatureState -> {
                        updateMoreFeatures(data, topMenuState)
                    }
                    is CameraTopLiveViewState -> {
                        updateLiveIcon(data, topMenuState)
                    }
                }
            }
            // This array becomes the baseline for the next emission.
            lastTopMenuStates = this
        }
    }

    private inner class SharedStateCollector : FlowCollector<Array<Any>> {
        override suspend fun emit(value: Array<Any>) {
            value.compareAndUpdate()
        }

        private fun Array<Any>.compareAndUpdate() {
            val (sharedState, liveState) = this
            sharedState as PCameraSharedViewState
            liveState as CameraTopLiveViewState
            // Only the states that differ from the previous emission are applied.
            val changed = ArrayList<Any>()
            forEachIndexed { index, item ->
                if (lastSharedStates.size <= index || lastSharedStates[index] != item) {
                    changed.add(item)
                }
            }
            for (data in changed) {
                when (data) {
                    is PCameraSharedViewState -> {
                        updateFlashButton(liveState, data)
                    }
                    is CameraTopLiveViewState -> {
                        updateFlashButton(data, sharedState)
                    }
                }
            }
            lastSharedStates = this
        }
    }

    private inner class TimerStateCollector : FlowCollector<CameraTopTimerState> {
        override suspend fun emit(value: CameraTopTimerState) {
            modeController.run {
                // Inside modeController.run, binding means the controller's binding, so the
                // container is taken from the fragment's binding.
                val container2 = this@PortraitCameraTopMenuFragment.binding.flContainer2
                // The state is stored before the show check so that the selection below reads the
                // current timer mode.
                state = value
                if (value.show) {
                    if (binding == null) {
                        // The panel is inflated and attached to container2 only once. The six
                        // timer options and the back button share a click handler.
                        binding = LayoutPortraitCameraTopSecondTimerViewBinding.inflate(
                            LayoutInflater.from(container2.context),
                            container2,
                            true
                        ).also {
                            with(it) {
                                arrayOf(
                                    ivTimer0s,
                                    ivTimer3s,
                                    ivTimer5s,
                                    tvTimer0s,
                                    tvTimer3s,
                                    tvTimer5s,
                                    ivTimerBack,
                                ).forEach {
                                    it.setOnClickListener(ClickHandler(2, this, this@run))
                                }
                            }
                        }
                    }
                    binding?.apply {
                        mapOf(
                            ivTimer0s to 0,
                            tvTimer0s to 0,
                            ivTimer3s to 1,
                            tvTimer3s to 1,
                            ivTimer5s to 2,
                            tvTimer5s to 2,
                        ).forEach {
                            // Icon and label map to modes 0, 1 and 2. A timerMode outside that
                            // range leaves none of them selected.
                            it.key.isSelected = it.value == state.timerMode
                        }
                    }
                } else {
                    binding?.let {
                        container2.removeView(it.root)
                        // Clearing the binding makes the next show inflate the panel and set its
                        // listeners again.
                        binding = null
                    }
                }
            }
        }
    }
}
