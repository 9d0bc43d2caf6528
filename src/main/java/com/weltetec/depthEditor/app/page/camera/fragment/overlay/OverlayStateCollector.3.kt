package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import zaltalin.IntroPageChangeListener
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips.LiveModeTipAutoHide
import com.weltetec.depthEditor.app.page.camera.manager.CameraDefaultConfigs
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLiveModeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.databinding.LayoutPageCameraLiveModeTipsBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureBeautyIntroduceViewBinding
import dispatch.TaggedClickDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.listener.ClickHandler
import app.context.ScreenUtil

/**
 * Applies the combined overlay states to the views in flContainer, touching only the entries whose
 * value differs from the previous emission.
 */
internal class OverlayStateCollector(private val fragment: CameraOverlayFragment2) : FlowCollector<Array<Any?>> {
    override suspend fun emit(value: Array<Any?>) {
        // only states that changed since the last emission are applied
        val diffs = value.filterIndexed { index, item ->
            index >= fragment.pendingPayloads.size || fragment.pendingPayloads[index] != item
        }
        diffs.forEach { payload ->
            when (payload) {
                is CameraBeautyIntroduceViewState -> {
                    val beautyView = fragment.beautyState
                    val parent = fragment.binding.flContainer
                    // State is stored before any view work so the reads of beautyView.state below
                    // see this payload.
                    beautyView.state = payload
                    if (payload.visible) {
                        // Inflated once per visible period; later visible states reuse the
                        // existing binding.
                        if (beautyView.binding == null) {
                            val introBinding = PageCameraOverlayFeatureBeautyIntroduceViewBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true
                            )
                            beautyView.binding = introBinding
                            // one indicator dot per intro page
                            val indicators = beautyView.indicators
                            // Cleared first so indicators holds exactly one dot per intro page and
                            // stays index-aligned with the pager.
                            introBinding.llIndicator.removeAllViews()
                            indicators.clear()
                            val size = CameraDefaultConfigs.zaltaLinList.size
                            for (i in 0 until size) {
                                val dot = ImageView(parent.context)
                                val params = RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                )
                                // Each dot is 20x6 dp with 1 dp on each side, so it takes 22 dp of
                                // width; five pages give 110 dp.
                                params.leftMargin = ScreenUtil.dpToPx(1.0f)
                                params.rightMargin = ScreenUtil.dpToPx(1.0f)
                                params.height = ScreenUtil.dpToPx(6.0f)
                                params.width = ScreenUtil.dpToPx(20.0f)
                                dot.layoutParams = params
                                dot.setImageResource(2131233099)
                                indicators.add(dot)
                                introBinding.llIndicator.addView(dot)
                            }
                            // Requires zaltaLinList to be non-empty, otherwise indicators[0]
                            // throws.
                            indicators[0].isSelected = true
                            beautyView.binding?.let { introView ->
                                introView.vpBeauty.adapter = beautyView.BeautyPageAdapter()
                                introView.vpBeauty.registerOnPageChangeCallback(IntroPageChangeListener(beautyView))
                                // Restores the page kept in state without a scroll animation.
                                introView.vpBeauty.setCurrentItem(beautyView.state.currentIndex, false)
                                introView.tvUse.setOnClickListener(ClickDispatcher(beautyView, 19))
                                introView.ivCancel.setOnClickListener(TaggedClickDispatcher(beautyView, 17))
                            }
                        }
                        // Preview visibility is re-evaluated on every visible state, not only when
                        // the view is first inflated.
                        beautyView.binding?.let { introView ->
                            val rlPreview: View = introView.rlPreview
                            rlPreview.visibility = if (beautyView.state.previewVisible) View.VISIBLE else View.GONE
                            if (beautyView.state.previewVisible) {
                                // currentIndex must be a valid index into zaltaLinList.
                                introView.ivPreview.setImageResourceId(
                                    CameraDefaultConfigs.zaltaLinList[beautyView.state.currentIndex].previewResId
                                )
                                introView.ivPreview.setOneClickListener(ClickHandler(beautyView, 17))
                            } else {
                                introView.ivPreview.reset()
                            }
                        }
                    } else {
                        // Dropping the binding means the next visible state inflates a fresh view
                        // and rebuilds the indicators.
                        beautyView.binding?.let { introView ->
                            parent.removeView(introView.root)
                            beautyView.binding = null
                        }
                    }
                }

                is CameraPanelEvent -> {
                    fragment.meterState.updateView(
                        fragment.binding.flContainer,
                        payload,
                    )
                }

                is CameraPermissionTipsViewState -> {
                    fragment.menuHelper.updatePermissionTip(fragment.binding.flContainer, payload)
                }

                is CameraErrorOverlayViewState -> {
                    fragment.albumEntryState.updateTip(fragment.binding.flContainer, payload)
                }

                is CameraLiveModeTipsViewState -> {
                    val liveModeTips = fragment.liveModeTips
                    val parent = fragment.binding.flContainer
                    liveModeTips.state = payload
                    if (payload.visible) {
                        if (liveModeTips.binding == null) {
                            liveModeTips.binding = LayoutPageCameraLiveModeTipsBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                true
                            )
                        }
                        // Cancelling before relaunching keeps one auto-hide job, so each visible
                        // state restarts the timer.
                        liveModeTips.hideJob?.cancel()
                        liveModeTips.binding?.let { tipsView ->
                            tipsView.tvTips.setText(if (liveModeTips.state.liveOn) 2131886603 else 2131886600)
                            tipsView.ivLive.isSelected = liveModeTips.state.liveOn
                        }
                        liveModeTips.hideJob = liveModeTips.viewModel.viewModelScope.launch(
                            block = LiveModeTipAutoHide(liveModeTips)
                        )
                    } else {
                        liveModeTips.binding?.let { tipsView ->
                            parent.removeView(tipsView.root)
                            liveModeTips.binding = null
                        }
                    }
                }
            }
        }
        // Stored after applying so the next emission is diffed against this one.
        fragment.pendingPayloads = value
    }
}
