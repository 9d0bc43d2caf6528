package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.m_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.melmemex.ViewClickListener
import app.camera.click.ViewClickHandler
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ZoomTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ZoomWheelCallbacks
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousGuideViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousSideZoomViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoSaveTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PresetSaveState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinousShootGuideViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuosShootZoomViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuousShootGuideContentViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioPresetSaveBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioVideoSaveBinding
import app.camera.continuous.ContinuousShootGuideView
import app.camera.continuous.GuideOptionCallback
import app.camera.continuous.GuidePageChangeListener
import app.camera.continuous.ShootGuideRefresher
import app.camera.continuous.StartTaskView
import app.ui.click.ClickDispatcher2
import app.ui.click.TouchHandler
import kotlinx.coroutines.flow.FlowCollector
import app.listener3.DispatchClickListener
import app.context.ScreenUtil
import shootsettings.ContinuousShootSettings
import app.dispatch2.DispatchTask
import app.listeners2.TouchRouter

class CameraOverlayFragment2 {
    /**
     * Keeps the continuous-shoot guide overlay in step with the view state: the guide is inflated
     * once while shown, and its chosen options are written back to the shared settings when it
     * hides.
     */
    private class ContinuousShootStateCollector(private val fragment: CameraOverlayFragment2): FlowCollector<CameraContinuousGuideViewState> {
        override suspend fun emit(value: CameraContinuousGuideViewState) {
            val guide = fragment.hintState
            val flContainer = fragment.binding.flContainer
            // Stored before the show check, so a hide emission also replaces the held state.
            guide.cameraModel = value
            if (value.show) {
                // Only the first show emission builds the guide; later show emissions while it is
                // attached only refresh the existing pages.
                if (guide.binding == null) {
                    guide.binding = PageCameraOverlayFeatureContinousShootGuideViewBinding.inflate(
                        LayoutInflater.from(flContainer.context), flContainer, true
                    )

                    // populate indicators
                    guide.indicators = ArrayList()
                    guide.binding!!.llIndicator.removeAllViews()
                    guide.indicators.clear()
                    // Four indicators, one per pager page: the start page plus the three option
                    // pages built below.
                    for (i in 0..3) {
                        val indicator = ImageView(flContainer.context)
                        val layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.leftMargin = ScreenUtil.dpToPx(1f)
                        layoutParams.rightMargin = ScreenUtil.dpToPx(1f)
                        layoutParams.height = ScreenUtil.dpToPx(6f)
                        layoutParams.width = ScreenUtil.dpToPx(20f)
                        indicator.layoutParams = layoutParams
                        indicator.setImageResource(R.drawable.select_continuous_shoot_indicator)
                        guide.indicators.add(indicator)
                        guide.binding!!.llIndicator.addView(indicator)
                    }
                    // The pager opens on page 0, so the first indicator starts selected.
                    guide.indicators.get(0).isSelected = true

                    // copy the incoming options into the shared operation model (speed arrives in milliseconds)
                    val guideState = guide.cameraModel
                    val timer = guideState.timer
                    // Converts milliseconds to seconds, e.g. 500 becomes 0.5f.
                    val speed = guideState.speed / 1000f
                    val settings = ContinuousShootSettings.instance
                    val number = guideState.number
                    val operationModel = settings.operationModel
                    operationModel.number = number
                    operationModel.speed = speed
                    operationModel.timer = timer
                    // Runs only after number, speed and timer have been written to the operation
                    // model above.
                    guide.state.loadSettings()
                    guide.state.listener = ShootGuideRefresher(guide)
                    guide.callback = app.camera.continuous.GuidePagerAdapter()
                    if (guide.pages == null) {
                        guide.pages = ArrayList()
                    }
                    // Cleared so the start page is always at index 0 and only the four pages built
                    // here are present.
                    guide.pages!!.clear()
                    val startTaskView = StartTaskView(flContainer.context)
                    val firstPageBinding = PageCameraOverlayFeatureContinuousShootGuideFirstPageViewBinding.inflate(
                        LayoutInflater.from(startTaskView.context), startTaskView, true
                    )
                    firstPageBinding.llStart.setOnClickListener(ViewClickHandler(startTaskView, 10))
                    startTaskView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    startTaskView.startTask = DispatchTask(guide, 12)
                    guide.pages!!.add(startTaskView)
                    // Page order is timer, then speed, then number, matching the order of the
                    // indicators after the start page.
                    for (i in 0..2) {
                        var numColumns = 3
                        val pageView = ContinuousShootGuideView(flContainer.context)
                        val pageBinding = PageCameraOverlayFeatureContinuousShootGuideContentViewBinding.inflate(
                            LayoutInflater.from(pageView.context), pageView, true
                        )
                        pageView.binding = pageBinding
                        pageView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        pageView.state = guide.state
                        if (i == 0) {
                            pageView.continuousShootOperationModel = guide.state.timerOptions
                        } else if (i == 1) {
                            pageView.continuousShootOperationModel = guide.state.speedOptions
                        } else {
                            pageView.continuousShootOperationModel = guide.state.numberOptions
                            // On the last option page the next button is relabelled to start the
                            // task.
                            pageBinding.tvNext.setText(R.string.start_task_guide_option_start)
                        }
                        pageView.backAndNextCallback = GuideOptionCallback(guide)
                        val model = pageView.continuousShootOperationModel
                        if (model != null) {
                            pageBinding.tvTitle.text = model.Title
                            pageBinding.tvTip.text = model.tip
                            pageView.updateDescription()
                            pageView.adapter = pageView.OptionAdapter()
                            // The number options use a four-column grid; timer and speed options
                            // use three.
                            if (model.id == "number") {
                                numColumns = 4
                            }
                            val gridLayoutManager = GridLayoutManager(
                                pageView.context,
                                numColumns
                            )
                            pageBinding.rvSelfTimerParams.setAdapter(pageView.adapter)
                            pageBinding.rvSelfTimerParams.layoutManager = gridLayoutManager
                            pageBinding.tvNext.setOnClickListener(
                                DispatchClickListener(
                                    pageView,
                                    14
                                )
                            )
                            pageBinding.tvBack.setOnClickListener(
                                ClickDispatcher2(
                                    pageView,
                                    16
                                )
                            )
                        }
                        if (pageView.adapter != null) {
                            pageView.adapter!!.notifyDataSetChanged()
                        }
                        pageView.updateDescription()
                        guide.pages!!.add(pageView)
                    }
                    guide.callback!!.views = guide.pages
                    guide.binding!!.vpContinuousShootGuide.setAdapter(guide.callback)
                    // With four pages, a limit of 3 keeps every page alive whichever one is
                    // current, so option pages keep their state while paging.
                    guide.binding!!.vpContinuousShootGuide.setOffscreenPageLimit(3)
                    guide.clearIndicators()
                    guide.binding!!.vpContinuousShootGuide.addOnPageChangeListener(
                        GuidePageChangeListener(guide)
                    )
                    guide.binding!!.root.setOnClickListener(
                        ViewClickListener(
                            guide,
                            11
                        )
                    )
                }
                // Runs on every show emission, including the one that first built the guide.
                guide.refreshPages()
            } else {
                // A hide emission with no guide attached does nothing, so nothing is written back
                // to the settings.
                val guideBinding = guide.binding
                if (guideBinding != null) {
                    flContainer.removeView(guideBinding.root)
                    // write the selected options back to the shared operation model
                    val settings = ContinuousShootSettings.instance
                    val timer = guide.state.selectedTimer
                    val speed = guide.state.selectedSpeed
                    val number = guide.state.selectedNumber
                    val operationModel = settings.operationModel
                    operationModel.number = number
                    operationModel.speed = speed
                    operationModel.timer = timer
                    // Runs after all three fields are updated, so the executor task sees the new
                    // values.
                    settings.executor.execute(m_2(settings, 9))
                    // Cleared so the next show rebuilds the guide and reloads its options from the
                    // incoming state.
                    guide.binding = null
                }
            }
        }
    }
    /**
     * Suspends for as long as the flow keeps emitting.
     */
    private suspend fun ContinuousShootStateJob() {
        viewModel.continuousShootStateFlow
            .collect(ContinuousShootStateCollector(this))
    }
    /**
     * Shows or removes the side zoom wheel; it is inflated once and then updated in place on each
     * show emission.
     */
    private class ZoomStateCollector(private val fragment: CameraOverlayFragment2): FlowCollector<CameraContinuousSideZoomViewState> {
        override suspend fun emit(value: CameraContinuousSideZoomViewState) {
            val zoomState = fragment.sideContinuousZoom
            val flContainer = fragment.binding.flContainer
            zoomState.state = value
            if (value.show) {
                if (zoomState.binding == null) {
                    zoomState.binding = PageCameraOverlayFeatureContinuosShootZoomViewBinding.inflate(
                        LayoutInflater.from(flContainer.context), flContainer, true
                    )
                    if (zoomState.binding != null) {
                        zoomState.adapter = com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ZoomWheelAdapter()
                        zoomState.binding!!.rvZoom.setAdapter(zoomState.adapter)
                        zoomState.binding!!.rvZoom.layoutManager =
                            LinearLayoutManager(flContainer.context)
                        zoomState.binding!!.root.setOnTouchListener(ZoomTouchListener(zoomState))
                        zoomState.binding!!.zoomSemicircleView.setCallback(ZoomWheelCallbacks(zoomState))
                    }
                }
                if (zoomState.binding != null) {
                    // While full display is on, the wheel stays attached but hidden rather than
                    // being removed.
                    zoomState.binding!!.root.visibility =
                        if (zoomState.state.showFullDisplay) View.GONE else View.VISIBLE
                    // The wheel items are re-bound on every show emission so they reflect the new
                    // state.
                    zoomState.adapter!!.notifyDataSetChanged()
                }
            } else {
                if (zoomState.binding != null) {
                    // Removing the view and clearing the binding means the next show inflates a
                    // fresh wheel with new listeners.
                    flContainer.removeView(zoomState.binding!!.root)
                    zoomState.binding = null
                }
            }
        }
    }
    private suspend fun ZoomStateJob() {
        viewModel.zoomStateFlow
            .collect(ZoomStateCollector(this))
    }
    /**
     * Shows the preset-save tip while the state says so; repeated show emissions leave an attached
     * tip untouched.
     */
    private class PresetSaveTipCollector(private val fragment: CameraOverlayFragment2): FlowCollector<PresetSaveState> {
        override suspend fun emit(value: PresetSaveState) {
            // The preset-save tip is held in topBarState, so its binding tracks whether this tip
            // is attached.
            val tipHolder = fragment.topBarState
            val flContainer = fragment.binding.flContainer
            if (value.show) {
                if (tipHolder.binding == null) {
                    tipHolder.binding = PageCameraZenteRioPresetSaveBinding.inflate(
                        LayoutInflater.from(flContainer.context), flContainer, true
                    )
                    if (tipHolder.binding != null) {
                        tipHolder.binding!!.root.setOnTouchListener(
                            TouchHandler(tipHolder, 1)
                        )
                    }
                }
            } else {
                if (tipHolder.binding != null) {
                    flContainer.removeView(tipHolder.binding!!.root)
                    // Cleared so a later show inflates a new tip instead of reusing a detached
                    // view.
                    tipHolder.binding = null
                }
            }
        }
    }
    private suspend fun PresetSaveTipJob() {
        viewModel.presetSaveStateFlow
            .collect(PresetSaveTipCollector(this))
    }
    /**
     * Same show and hide handling as the preset tip, for the video-save tip held in
     * bottomBarState.
     */
    private class VideoSaveTipCollector(private val fragment: CameraOverlayFragment2): FlowCollector<CameraVideoSaveTipsViewState> {
        override suspend fun emit(value: CameraVideoSaveTipsViewState) {
            val tipHolder = fragment.bottomBarState
            val flContainer = fragment.binding.flContainer
            if (value.show) {
                if (tipHolder.binding == null) {
                    tipHolder.binding = PageCameraZenteRioVideoSaveBinding.inflate(
                        LayoutInflater.from(flContainer.context), flContainer, true
                    )
                    if (tipHolder.binding != null) {
                        tipHolder.binding!!.root.setOnTouchListener(
                            TouchRouter(tipHolder, 1)
                        )
                    }
                }
            } else {
                if (tipHolder.binding != null) {
                    flContainer.removeView(tipHolder.binding!!.root)
                    // Cleared so a later show inflates a new tip instead of reusing a detached
                    // view.
                    tipHolder.binding = null
                }
            }
        }
    }
    private suspend fun VideoSaveTipJob() {
        viewModel.videoSaveStateFlow
            .collect(VideoSaveTipCollector(this))
    }
}
