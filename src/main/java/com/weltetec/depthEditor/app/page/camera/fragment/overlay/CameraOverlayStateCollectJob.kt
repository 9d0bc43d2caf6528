/*
 * Turns five camera view-model state flows into overlay panels inside the fragment's flContainer.
 * collectOverlayStates combines the flows into one array per emission and compares each slot with
 * fragment.pendingSnapshots. Only the changed states go to a type switch, and the array is then
 * saved for the next comparison. The quick-start guide, continuous-shoot panel and white-balance
 * panel are inflated on the first show, updated on later ones and removed on hide, and a non-null
 * binding field marks a panel as present. Flash adjust and loading are handed to the fragment's
 * modeSwitchState and shutterState, and the continuous-shoot branch copies values into and back
 * out of the shared ShootOperationExecutor model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.MultiActionRunnable
import app.callback2.ActionConsumer
import pool.Consumer
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DelegatingTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.GestureTouchListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.SwipeResetCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.ThrottledIntConsumer
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAwbControlViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraQuickStartGuideViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousOperationViewState
import com.weltetec.depthEditor.databinding.PageCameraGuideViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAwbControlPanelViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSelfTimerOperationViewBinding
import executor.factory.ShootOperationExecutor
import app.dispatch6.DispatchRunnable2
import app.dispatch6.DispatchRunnable3
import app.dispatch6.DispatchRunnable4
import app.dispatch6.DispatchRunnable6
import app.dispatch6.SwitchTask2
import app.camera.guide.CameraGuidePageView
import app.camera.guide.CatalogGuidePage
import app.camera.guide.CoverGuidePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import app.listener.ClickHandler
import app.selftimer.PageChangeListener
import app.selftimer.PanelHolder
import camera.flash.CameraTouchRouter
import app.context.ScreenUtil

/**
 * Suspends for as long as the combined flow runs, so it needs its own coroutine; because it
 * creates and removes views, the collector must run on the main thread.
 */
internal suspend fun CoroutineScope.collectOverlayStates(
    fragment: CameraOverlayFragment2,
) {
    // combine emits only once every flow has produced a value, then again whenever any one of them
    // emits, carrying the latest value of the other four; without the comparison below, unchanged
    // panels would be reapplied on every emission.
    combine(
        fragment.viewModel.quickStartGuideStates,
        fragment.viewModel.flashAdjustStateFlow,
        fragment.viewModel.recordAudioStateFlow,
        fragment.viewModel.panelStates,
        fragment.viewModel.awbStates,
    ) { state1, state2, state3, state4, state5 ->
        arrayOf(state1, state2, state3, state4, state5)
    }.collect {
        // Only states that differ from the previous emission at the same position are applied.
        val newItems = mutableListOf<Any?>()
        // When pendingSnapshots has fewer entries than the array, as when it starts out empty,
        // every position counts as new; otherwise equality decides.
        it.forEachIndexed { index, any ->
            if (index >= fragment.pendingSnapshots.size || fragment.pendingSnapshots[index] != any) {
                newItems.add(any)
            }
        }

        // Dispatch is by runtime type, not by position, so a value matching none of the branches,
        // including null, is ignored.
        newItems.forEach { state ->
            when (state) {
                is CameraQuickStartGuideViewState -> {
                    val quickGuide = fragment.quickGuideState
                    val parent = fragment.binding.flContainer
                    val pageViews = quickGuide.pageViews
                    val guideModel = quickGuide.state
                    if (state.show) {
                        if (quickGuide.binding == null) {
                            // Inflating with attachToParent true already adds the root to
                            // flContainer; the hide branch removes it again through binding.root.
                            val guideBinding = PageCameraGuideViewBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true,
                            )
                            quickGuide.binding = guideBinding
                            val gestureCallback = quickGuide.swipeListener
                            // Pages are inserted at the front, so they are added from last to first.
                            for (index in guideModel.getPagesWithSelection().size - 1 downTo 0) {
                                val pageData = guideModel.getPagesWithSelection()[index]
                                val pageView = CameraGuidePageView(parent.context)
                                pageView.interceptCB = SwipeResetCallback(quickGuide)
                                pageView.setPageData(pageData)
                                pageView.nextTask = MultiActionRunnable(quickGuide, 13)
                                pageView.backTask = DispatchRunnable2(quickGuide, 16)
                                pageView.skipTask = DispatchRunnable6(quickGuide, 12)
                                pageView.backCatalogTask = SwitchTask2(8, guideModel, quickGuide)
                                // ActionConsumer kind 1 takes the (page, item) pair that the page folds.
                                pageView.foldTask = ActionConsumer(quickGuide, 1) as Consumer<Pair<Int, Int>>
                                // Inserting at the front while walking backwards keeps pageViews
                                // in page order; with three pages the list ends as cover, catalog,
                                // page 0, 1, 2, while the container's child order is page 2, 1, 0,
                                // catalog, cover.
                                pageViews.add(0, pageView)
                                guideBinding.clContainer.addView(pageView)
                                pageView.layoutParams = ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                )
                                // All pages share the one swipeListener; only the touch listener
                                // class and its integer argument differ between detail pages,
                                // catalog and cover.
                                pageView.setOnTouchListener(CameraTouchRouter(gestureCallback, 2))
                            }
                            // The catalog is built after all detail pages so that it lands ahead
                            // of them in pageViews.
                            val catalogPage = CatalogGuidePage(parent.context)
                            catalogPage.nextTask = DispatchRunnable4(quickGuide, 13)
                            catalogPage.backTask = DispatchRunnable2(quickGuide, 16)
                            catalogPage.jumpTask = ThrottledIntConsumer(guideModel, quickGuide)
                            catalogPage.skipTask = DispatchRunnable3(quickGuide, 19)
                            pageViews.add(0, catalogPage)
                            guideBinding.clContainer.addView(catalogPage)
                            catalogPage.layoutParams = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                            catalogPage.setOnTouchListener(DelegatingTouchListener(gestureCallback, 1))
                            val coverPage = CoverGuidePage(parent.context)
                            coverPage.nextTask = DispatchRunnable3(quickGuide, 19)
                            pageViews.add(0, coverPage)
                            guideBinding.clContainer.addView(coverPage)
                            coverPage.layoutParams = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                            // Being added to the container last, the cover is drawn above every
                            // other page and sits at index 0 of pageViews.
                            coverPage.setOnTouchListener(GestureTouchListener(gestureCallback, 0))
                        }
                    } else if (quickGuide.binding != null) {
                        // Resetting the index and the item selections makes the next showing start
                        // again at the cover.
                        guideModel.pageIndex = 0
                        guideModel.selections.clear()
                        // The views are dropped because the next show finds binding null and
                        // builds a fresh set; keeping them would leave stale pages in the list.
                        pageViews.clear()
                        parent.removeView(quickGuide.binding!!.root)
                        quickGuide.binding = null
                    }
                }

                is CameraFlashAdjustViewState -> {
                    // Rebinding happens only when this state differs from the previous emission.
                    fragment.modeSwitchState.bind(
                        fragment.binding.flContainer,
                        state,
                    )
                }

                is CameraLoadingViewState -> {
                    fragment.shutterState.updateLoading(
                        fragment.binding.flContainer,
                        state,
                    )
                }

                is CameraContinuousOperationViewState -> {
                    val panel = fragment.exposureState
                    val parent = fragment.binding.flContainer
                    // The presenter is replaced before the show check, on hide as well, so
                    // everything below reads this emission's values through panel.presenter.
                    panel.presenter = state
                    val model = panel.state
                    if (state.show) {
                        if (panel.binding == null) {
                            val timerBinding = PageCameraOverlayFeatureSelfTimerOperationViewBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true,
                            )
                            panel.binding = timerBinding
                            // Each inflation gets a new dot list, matching the freshly inflated
                            // indicator layout.
                            panel.dots = ArrayList<ImageView>()
                            timerBinding.llIndicator.removeAllViews()
                            panel.dots.clear()
                            // One indicator per possible page, each 20 by 6 dp with 1 dp on both
                            // sides, so five indicators take 110 dp of width.
                            for (index in 0 until model.numberMax) {
                                val indicator = ImageView(parent.context)
                                val params = RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                )
                                params.leftMargin = ScreenUtil.dp2px(1.0f)
                                params.rightMargin = ScreenUtil.dp2px(1.0f)
                                params.height = ScreenUtil.dp2px(6.0f)
                                params.width = ScreenUtil.dp2px(20.0f)
                                indicator.layoutParams = params
                                indicator.setImageResource(2131233099)
                                panel.dots.add(indicator)
                                timerBinding.llIndicator.addView(indicator)
                            }
                            (panel.dots[0] as ImageView).isSelected = true
                            // Dot 0 was marked above only as a starting point; the lines after
                            // this block move the selection to presenter.position.
                            val currentState = panel.presenter
                            val timer = currentState.timer
                            // The state keeps the speed in milliseconds.
                            val speed = currentState.speed / 1000.0f
                            val operationManager = ShootOperationExecutor.instance
                            val number = currentState.number
                            val operationModel = operationManager.model
                            // The executor model gets number as a Float and speed in seconds, so a
                            // state speed of 1500 is stored as 1.5; these writes happen before
                            // model.loadSettings() runs.
                            operationModel.number = number.toFloat()
                            operationModel.speed = speed
                            operationModel.timer = timer
                            model.loadSettings()
                            model.pageTool = PanelHolder(panel)
                            val adapter = panel.OptionPagerAdapter()
                            panel.adapter = adapter
                            timerBinding.vpSelfTimer.adapter = adapter
                            timerBinding.vpSelfTimer.registerOnPageChangeCallback(PageChangeListener(panel))
                            // Passing false jumps straight to the stored position without a scroll
                            // animation.
                            timerBinding.vpSelfTimer.setCurrentItem(panel.presenter.position, false)
                            timerBinding.vMask.setOnClickListener(ClickHandler(panel, 13))
                        }
                        // Runs on every show emission, the first included: all dots are cleared
                        // and only the one at presenter.position is selected, so that position
                        // must be below numberMax.
                        panel.clearSelection()
                        (panel.dots[panel.presenter.position] as ImageView).isSelected = true
                        // The safe call leaves the pager alone if no adapter was ever assigned.
                        panel.adapter?.notifyDataSetChanged()
                    } else {
                        val timerBinding = panel.binding
                        if (timerBinding != null) {
                            // Removes the root that inflation attached to flContainer.
                            parent.removeView(timerBinding.root)
                            // Restore the saved continuous-shoot values when the panel closes.
                            val operationManager = ShootOperationExecutor.instance
                            // The values are read from panel.state, not from the presenter, and
                            // number is assigned without conversion.
                            val savedTimer = model.timer
                            val savedSpeed = model.speed
                            val savedNumber = model.number
                            val operationModel = operationManager.model
                            operationModel.number = savedNumber
                            operationModel.speed = savedSpeed
                            operationModel.timer = savedTimer
                            // The task is queued on the executor's own executor only after all
                            // three fields are restored, so it sees the restored values.
                            operationManager.executor.execute(MultiActionRunnable(operationManager, 9))
                            // Clearing the binding makes the next show inflate again and rebuild
                            // the dots, adapter and page callback.
                            panel.binding = null
                        }
                    }
                }

                is CameraAwbControlViewState -> {
                    val awbPanel = fragment.filterState
                    val parent = fragment.binding.flContainer
                    // The controller is stored before the show check so that the selection loop
                    // below compares against this emission's mode.
                    awbPanel.controller = state
                    if (state.show) {
                        if (awbPanel.binding == null) {
                            val awbBinding = PageCameraOverlayFeatureAwbControlPanelViewBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true,
                            )
                            awbPanel.binding = awbBinding
                            val views = arrayOf<View>(
                                awbBinding.llParamAuto,
                                awbBinding.llParamDay,
                                awbBinding.llParamCloud,
                                awbBinding.llParamShade,
                                awbBinding.llParamFluore,
                                awbBinding.llParamManual,
                                awbBinding.llParamIncande,
                                awbBinding.vBlankSpace,
                            )
                            // Every option, the blank space view included, gets its own listener
                            // built with the same arguments.
                            for (view in views) {
                                view.setOnClickListener(PresetPanelClickListener(4, awbBinding, awbPanel))
                            }
                        }
                        val awbBinding = awbPanel.binding
                        if (awbBinding != null) {
                            // White balance mode shown by each option.
                            for ((mode, view) in mapOf(
                                0 to awbBinding.llParamAuto,
                                3 to awbBinding.llParamDay,
                                4 to awbBinding.llParamCloud,
                                6 to awbBinding.llParamShade,
                                5 to awbBinding.llParamIncande,
                                1 to awbBinding.llParamFluore,
                                7 to awbBinding.llParamManual,
                            )) {
                                // Only the option whose mode equals controller.mode is selected;
                                // with mode 5 only llParamIncande is marked, a mode missing from
                                // the map, such as 2, leaves every option unselected, and
                                // vBlankSpace is never selected.
                                view.isSelected = mode == awbPanel.controller.mode
                            }
                        }
                    } else {
                        val awbBinding = awbPanel.binding
                        if (awbBinding != null) {
                            parent.removeView(awbBinding.root)
                            // A null binding makes the next show inflate the panel and attach its
                            // click listeners again.
                            awbPanel.binding = null
                        }
                    }
                }
            }
        }

        // The whole array is kept after all changes are applied, so the next emission is compared
        // position by position against this one.
        fragment.pendingSnapshots = it
    }
}
