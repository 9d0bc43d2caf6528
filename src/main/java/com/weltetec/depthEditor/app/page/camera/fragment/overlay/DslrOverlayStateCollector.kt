/*
 * Mirrors the view model's color-panel state onto a DSLR color panel that is inflated on demand
 * inside the fragment's normal-view container, while the fragment is at least STARTED. Each
 * emitted state is stored on the panel first. When show is false, the panel runs an exit
 * animation. Otherwise it is inflated and wired if needed, and then its thumbnail, color pad, LUT
 * slider, counters, style list and shutter buttons are refreshed. The panel's binding field serves
 * as the inflated-or-not flag. A separate extension collects AlbumThumbEvent items from the event
 * channel into an emitter built on the fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumThumbEvent
import kotlinx.coroutines.flow.filterIsInstance
import app.melmemex.ViewClickListener
import app.listener.ClickHandler as ClickAction
import android.animation.ValueAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.click.ClickHandler
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorRangeChangeLambda
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DslrStyleAdapter
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DslrStyleRvBean
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.PanelScrollListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.RemoveViewOnEndListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ResetTranslationListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.SlideInUpdateListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.SlideOutUpdateListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.StyleDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ValueChangeLambda
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ViewModelDispatchLambda
import com.weltetec.depthEditor.databinding.LayoutDslrColorPanelBinding
import geometry.GeometryUtils
import dispatch.LayoutHeightCalc
import depth.util.DepthUtils
import app.camera.click.ViewClickHandler
import kotlin.math.roundToInt

/**
 * Holds only the fragment and reads its view model, binding and color panel afresh on every state,
 * so it keeps no state of its own.
 */
class DslrOverlayStateCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    /**
     * Suspends until the fragment's lifecycle is destroyed. repeatOnLifecycle cancels the inner
     * collection when the lifecycle drops below STARTED and restarts it on the next start, so it
     * must be called from a coroutine that outlives those transitions.
     */
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.colorState.collect { state ->
                val colorPanelView = fragment.dslrColorPanel
                val binding = fragment.binding
                val clContainer = binding.clNormalView

                // Assigned first, on both the hide and show paths, so the panel holds the latest
                // state before any view is touched.
                colorPanelView.state = state;
                if (!state.show) {
                    // The safe call makes a hide state a no-op when the panel has no binding.
                    // While the binding is still non-null, each further hide state starts another
                    // animation.
                    colorPanelView.binding?.run {
                        // A 0-to-1 fraction over 300 ms. The update listener gets 0.324 of the
                        // screen height as its distance, e.g. 648 px on a 2000 px tall screen.
                        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 300
                            addUpdateListener(
                                SlideInUpdateListener(
                                    this@run,
                                    DepthUtils.getScreenHeight() * 0.324f
                                )
                            )
                            // The end listener receives the container, the binding and the panel,
                            // so its work waits until the slide has finished.
                            addListener(
                                RemoveViewOnEndListener(
                                    clContainer,
                                    this@run,
                                    colorPanelView
                                )
                            )
                            start()
                        }
                    }

                } else {
                    // Inflation and listener wiring happen only while the binding is null, so
                    // repeated visible states reuse the same views and do not stack listeners.
                    if (colorPanelView.binding == null) {
                        val layoutInflater = LayoutInflater.from(clContainer.context)
                        // attachToParent is true, so the layout joins clNormalView immediately and
                        // the binding is stored on the panel before anything below uses it.
                        colorPanelView.binding =
                            LayoutDslrColorPanelBinding.inflate(layoutInflater, clContainer, true)
                        colorPanelView.binding?.run {
                            // Same 300 ms duration and 0.324-screen-height distance as the exit
                            // animation. The end listener is handed the binding.
                            ValueAnimator.ofFloat(0f, 1f).apply {
                                duration = 300
                                addUpdateListener(
                                    SlideOutUpdateListener(
                                        this@run,
                                        DepthUtils.getScreenHeight() * 0.324f
                                    )
                                )
                                addListener(ResetTranslationListener(this@run))
                                start()
                            }
                            // Each click target gets a handler built on the panel plus an integer,
                            // passed as written. ivBack and ivReset both pass 17, but through
                            // different handler classes.
                            ivShoot.setOnClickListener(
                                ClickHandler(
                                    colorPanelView,
                                    25
                                )
                            )
                            ivShootVideo.setOnClickListener(
                                ViewClickHandler(
                                    colorPanelView,
                                    19
                                )
                            )
                            ivColorPanel.cb = ColorRangeChangeLambda(colorPanelView)
                            ivBack.setOnClickListener(
                                DepthAnalysisLoadingClickListener(
                                    colorPanelView,
                                    17
                                )
                            )
                            ivReset.setOnClickListener(
                                ViewClickListener(
                                    colorPanelView,
                                    17
                                )
                            )
                            // 21 + 1 and, below, 19 + 1 are constant expressions equal to 22 and
                            // 20.
                            btnDefaultSettingHelp.setOnClickListener(
                                ClickDispatcher(
                                    colorPanelView,
                                    21 + 1
                                )
                            )
                            btnDefaultSetting.setOnClickListener(
                                ClickAction(
                                    colorPanelView,
                                    19 + 1
                                )
                            )
                            vLutSlider.cb = ValueChangeLambda(colorPanelView)

                            // The adapter and layout manager are kept on the panel as well as on
                            // rvStyle, because the refresh code below reaches them through the
                            // panel.
                            val callback = StyleDiffCallback()
                            colorPanelView.adapter =
                                DslrStyleAdapter(callback).also { it.onItemClick = ViewModelDispatchLambda(colorPanelView) }

                            rvStyle.adapter = colorPanelView.adapter
                            colorPanelView.layoutManager = LinearLayoutManager(rvStyle.context)
                            rvStyle.layoutManager = colorPanelView.layoutManager
                            // With no item animator, submitList updates are applied without change
                            // animations.
                            rvStyle.itemAnimator = null
                            rvStyle.addOnScrollListener(PanelScrollListener(colorPanelView))
                            // Posted so the scrollable check runs on a later main-thread turn,
                            // after the newly added views have had a chance to lay out.
                            rvStyle.post { colorPanelView.updateScrollableState() }
                        }
                    }
                    // This refresh runs on every visible state, including the one that just
                    // inflated the panel.
                    colorPanelView.binding?.run {
                        val panelThumbPath = state.panelThumbPath
                        // Glide reloads the thumbnail on every emission, even when the path has
                        // not changed.
                        Glide.with(ivColorPanel.context).load(panelThumbPath).into(ivColorPanel)
                        // The pad is touched only when x, y or the moving flag differ. The floats
                        // are compared with GeometryUtils.isEqual, so a steady state causes no
                        // redraw.
                        if (!GeometryUtils.isEqual(ivColorPanel.valueX, state.xProgress)
                            || !GeometryUtils.isEqual(ivColorPanel.valueY, state.yProgress)
                            || ivColorPanel.highlight != state.moving
                        ) {
                            ivColorPanel.highlight = state.moving
                            ivColorPanel.valueX = state.xProgress
                            ivColorPanel.valueY = state.yProgress
                            ivColorPanel.invalidate()
                        }
                        // Progress in 0..1 is shown as a rounded percent. For example, 0.456 gives
                        // 45.6 + 0.5 = 46.1, which truncates to 46. The clamp keeps out-of-range
                        // progress within 0..100.
                        tvColor.text = GeometryUtils.clampInt((state.xProgress * 100 +0.5f).toInt(), 0, 100).toString()
                        tvBright.text = GeometryUtils.clampInt((state.yProgress * 100 +0.5f).toInt(), 0, 100).toString()

                        // The position and both gradient colors are compared, so the shader is
                        // rebuilt only when one of them changed. updateShader runs before
                        // invalidate so that the redraw uses the new colors.
                        if (!GeometryUtils.isEqual(vLutSlider.position, state.sliderProgress)
                            || state.sliderColor1 != vLutSlider.startColor
                            || state.sliderColor2 != vLutSlider.endColor
                        ) {
                            vLutSlider.position = state.sliderProgress
                            vLutSlider.startColor = state.sliderColor1
                            vLutSlider.endColor = state.sliderColor2
                            Log.d("dslrdebug", "setData: " + state.sliderColor1 + " " + state.sliderColor2)
                            vLutSlider.updateShader()
                            vLutSlider.invalidate()
                        }
                        // Same rounding as the pad labels, except that the 0.5 here is a Double,
                        // so the sum is a Double before truncation.
                        tvStyle.text = GeometryUtils.clampInt((state.sliderProgress * 100 +0.5).toInt(), 0, 100).toString()

                        // Both shutter icons switch together on the VIP flag. The photo icon loads
                        // through Glide, while the video icon is set directly.
                        if (state.isUseVipIcon) {
                            Glide.with(ivShoot.context).load(R.drawable.icon_ic_vipshoot3).into(ivShoot)
                            ivShootVideo.setImageResource(R.drawable.btn_take_video)
                        } else {
                            ivShootVideo.setImageResource(R.drawable.btn_take_video_no_vip_normal)
                            Glide.with(ivShoot.context).load(R.drawable.icon_ic_normalshoot3).into(ivShoot)
                        }

                        val isVideoRecording = state.isRecording
                        // The counter badge shows only when the style list is not scrolling, no
                        // video is recording and at least one free try remains. For example, a
                        // count of 0 hides it.
                        val recordingShouldShow =
                            !colorPanelView.scrolling && !isVideoRecording && state.freeTryCounts > 0
                        // Visibility is written only when it differs. INVISIBLE rather than GONE
                        // keeps the badge's space in the layout.
                        if (clCounts.visibility != View.VISIBLE && recordingShouldShow) {
                            clCounts.visibility = View.VISIBLE
                        } else if (clCounts.visibility != View.INVISIBLE && !recordingShouldShow) {
                            clCounts.visibility = View.INVISIBLE
                        }
                        tvCounts.text = state.freeTryCounts.toString()

                        // A selected style whose saved count is 3 or more shows the set-default
                        // row and hides reset. Below 3, and for ids absent from the map (counted
                        // as 0), the two swap.
                        llSetDefault.visibility = if ((state.setDefaultPhotoCountMap[state.selectStyleId] ?: 0) >= 3) View.VISIBLE else View.GONE
                        ivReset.visibility = if ((state.setDefaultPhotoCountMap[state.selectStyleId] ?: 0) >= 3) View.GONE else View.VISIBLE
                        // One row bean per style, marked selected when its id equals
                        // selectStyleId.
                        val styleRvBeans = mutableListOf<DslrStyleRvBean>()
                        state.styleList.forEachIndexed { index, it ->
                            val id = it.styleId
                            val selected = it.styleId == state.selectStyleId
                            val color0 = it.styleColor1
                            val color1 = it.styleColor2
                            styleRvBeans.add(DslrStyleRvBean(id, selected, color0, color1))
                        }
                        val styleListSize = styleRvBeans.size
                        // Scrolls only when the request value differs from the last one handled,
                        // so re-emissions of the same state do not keep scrolling. The panel
                        // stores the handled value.
                        colorPanelView.layoutManager?.let { manager ->
                            if (colorPanelView.lastStyleScrollRequest != state.styleScrollRequest) {
                                colorPanelView.lastStyleScrollRequest = state.styleScrollRequest
                                // Only completely visible positions are passed.
                                // LinearLayoutManager returns -1 when no item is fully visible.
                                val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
                                val lastVisible = manager.findLastCompletelyVisibleItemPosition()
                                colorPanelView.scrollToSelected(state.styleList.size, firstVisible, lastVisible)
                            }
                        }
                        // With one style or none, the list is hidden and nothing is submitted, so
                        // the adapter keeps its earlier items.
                        if (styleListSize > 1) {
                            if (rvStyle.visibility != View.VISIBLE) {
                                rvStyle.visibility = View.VISIBLE
                            } else if (rvStyle.visibility == View.GONE) {
                            }
                            colorPanelView.adapter?.run {
                                val lp = clStyle.layoutParams as ConstraintLayout.LayoutParams
                                val spacing = itemSpacing
                                // Below 4 styles, LayoutHeightCalc sizes the list for all 30 dp
                                // rows. From 4 upward the height is fixed at three spacings plus
                                // 3.5 rows, e.g. spacing 10 px and 30 dp = 90 px gives 30 + 315 =
                                // 345 px.
                                val rvHeight = if (styleListSize < 4) {
                                    LayoutHeightCalc.calculateHeight(
                                        styleListSize, 1, spacing, DepthUtils.dpToPx(30f) * styleListSize
                                    )
                                } else {
                                    (spacing * 3 + DepthUtils.dpToPx(30f) * 3.5).roundToInt()
                                }
                                // When the height changes, the submit is posted so it runs after
                                // the new layout params are applied. Otherwise the list is
                                // submitted at once.
                                if (lp.height != rvHeight) {
                                    lp.height = rvHeight
                                    clStyle.layoutParams = lp
                                    clStyle.post {
                                        submitList(styleRvBeans)
                                    }
                                } else {
                                    submitList(styleRvBeans)
                                }
                            }
                        } else {
                            if (rvStyle.visibility != View.GONE) {
                                rvStyle.visibility = View.GONE
                            } else if (rvStyle.visibility == View.GONE) {
                            }
                        }
                        // The depth slider shows only if the selected style is in the list and its
                        // pribeNoMap is non-empty. A missing selection hides it.
                        val styleBean = state.styleList.firstOrNull { it.styleId == state.selectStyleId }
                        val shouldShowDepthSlider = styleBean?.pribeNoMap?.isNotEmpty() ?: false
                        if (vLutSlider.visibility != View.VISIBLE && shouldShowDepthSlider) {
                            vLutSlider.visibility = View.VISIBLE
                        } else if (vLutSlider.visibility != View.GONE && !shouldShowDepthSlider) {
                            vLutSlider.visibility = View.GONE
                        }
                        // Mode 0 is photo and mode 1 is video. Any other value hides both shutter
                        // buttons.
                        val isPhotoMode = state.cameraShootMode == 0
                        val isVideoMode = state.cameraShootMode == 1
                        ivShoot.visibility =
                            if (isPhotoMode) View.VISIBLE else View.GONE
                        // This assignment decides the visibility: in photo mode the button is also
                        // hidden while a live photo is recording.
                        ivShoot.visibility = if (isPhotoMode) {
                            if (!state.recordingLivePhoto) View.VISIBLE else View.GONE
                        } else {
                            View.GONE
                        }

                        ivShootVideo.visibility =
                            if (isVideoMode) View.VISIBLE else View.GONE // only video mode show video record button

                        // 不需要的模式, 直接隐藏
                        ivShutterStyle.visibility = if (isVideoRecording) {
                            View.GONE
                        } else {
                            // Outside video recording, the button needs useShutterStyle and no
                            // live-photo recording to be visible.
                            if (state.useShutterStyle) {
                                if (!state.recordingLivePhoto) View.VISIBLE else View.GONE
                            } else {
                                View.GONE
                            }
                        }
                        // The icon is chosen only when the button is visible: one drawable in
                        // video mode, the gray one otherwise.
                        if (ivShutterStyle.visibility == View.VISIBLE) {
                            ivShutterStyle.setImageResource(if (isVideoMode) R.drawable.btn_parameters_off else R.drawable.btn_parameters_gray_off)
                        }

                        // 录制状态
                        ivShootVideo.isSelected = isVideoRecording
                    }
                }
            }
        }
    }
}

/**
 * Passes only AlbumThumbEvent values from the event channel to an emitter built on this fragment.
 * Being suspend and inline, it runs in the caller's coroutine until that flow completes or the
 * coroutine is cancelled.
 */
internal suspend inline fun DslrOverlayAreaFragment.collectDslrOverlayState() {
    viewModel.eventChannel.filterIsInstance<AlbumThumbEvent>().collect(DslrOverlayStateEmitter(this))
}
