package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.MenuActionRunnable
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.HideTipsCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ResultThumbnailCoroutine
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ZoomAnimationRunnable
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import coroutine.CoroutineLauncher
import dispatch.DeviceUtils
import kotlinx.coroutines.flow.FlowCollector
import scope.PrjFileHelper
import app.context.ScreenUtil
import thread.MainThread

/**
 * Applies one-off page events to the overlay's panels. T must be PageEvent, or the cast in emit
 * throws ClassCastException.
 */
class OverlayStateCollector<T>(private val fragment: CameraOverlayFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked, so this collector may only be attached to a flow of PageEvent.
        val event = value as PageEvent
        if (event == PageEvent.SaveMediaEvent) {
            fragment.vipResourcePreview.saveMedia()
        } else if (event == PageEvent.HideVipPreviewEvent) {
            val vipResourcePreview = fragment.vipResourcePreview
            vipResourcePreview.hideView(vipResourcePreview.binding.root)
        } else if (event == PageEvent.RefreshPresetListEvent) {
            fragment.presetPanel.presetAdapter?.notifyDataSetChanged()
        } else if (event is PageEvent.ContinuousZoomViewEvent) {
            val sideContinuousZoom = fragment.sideContinuousZoom
            val maxValue = event.maxZoom.toInt()
            val minValue = event.minZoom.toInt()
            val binding = sideContinuousZoom.binding
            // If the binding is null, the view is gone and the event is dropped, not queued.
            if (binding != null) {
                val ratio = event.zoomRatio
                // On first show, the wheel is made visible and set up in a posted runnable, which
                // runs after this emit returns.
                if (binding.zoomSemicircleView.visibility == View.INVISIBLE) {
                    binding.zoomSemicircleView.visibility = View.VISIBLE
                    binding.zoomSemicircleView.post(ZoomAnimationRunnable(binding, maxValue, minValue, ratio, sideContinuousZoom))
                } else {
                    val zoomSemicircleView = binding.zoomSemicircleView
                    zoomSemicircleView.maxValue = maxValue
                    zoomSemicircleView.minValue = minValue
                    // maxZoom and minZoom are truncated by toInt(), so 10.0 and 1.9 give 10 and 1.
                    // With majorTickInterval 5, that is 45 ticks.
                    zoomSemicircleView.tickCount = (maxValue - minValue) * zoomSemicircleView.majorTickInterval
                    // The angle is the full sweep (tickAngle × tickCount), scaled by zoomRatio and
                    // then negated.
                    zoomSemicircleView.rotationAngle = -zoomSemicircleView.tickAngle * zoomSemicircleView.tickCount * ratio
                    zoomSemicircleView.updateRotation(zoomSemicircleView.rotationAngle)
                    sideContinuousZoom.showZoomWheel()
                }
            }
        } else if (event is PageEvent.ShowResultThumbnailEvent) {
            val presetPanel = fragment.presetPanel
            val thumbnailPath = event.thumbnailPath
            val binding = presetPanel.binding
            if (binding != null) {
                // Clears any earlier Glide load, so an old thumbnail cannot land on the view after
                // this one starts.
                Glide.with(binding.ivResultThumbnail.context).clear(binding.ivResultThumbnail)
                binding.rlResultThumbnail.visibility = View.VISIBLE
                binding.ivLoading.visibility = View.VISIBLE
                val params = binding.rlResultThumbnail.layoutParams as RelativeLayout.LayoutParams
                // Layout params persist between events, and the two anchors exclude each other, so
                // the other rule is removed first.
                if (event.alignParentBottom) {
                    params.removeRule(RelativeLayout.ABOVE)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.bottomMargin = ScreenUtil.dp2px(380.0f)
                } else {
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.addRule(RelativeLayout.ABOVE, binding.rlContainer.id)
                    params.bottomMargin = ScreenUtil.dp2px(20.0f)
                }
                // Runs in the preset panel's view model scope, so it stops when that scope is
                // cancelled.
                CoroutineLauncher.launch(DeviceUtils.viewModelScope(presetPanel.viewModel), null, ResultThumbnailCoroutine(binding, thumbnailPath, null), 3)
            }
        } else if (event is PageEvent.FlashModelEvent) {
            fragment.flashController.flashIndicator.update(event.flashModel)
        } else if (event is PageEvent.HidePanelEvent) {
            fragment.menuPanel.adapter?.notifyDataSetChanged()
        } else if (event is PageEvent.RefreshStateEvent) {
            val presetPanel = fragment.presetPanel
            val binding = presetPanel.binding
            // A presetId of -1 shows no tip.
            if (binding != null && presetPanel.stateHolder.state.presetId != -1) {
                // Cancels the previous hide job, so an older timer cannot hide this tip early. The
                // new job is stored below so the next event can cancel it.
                presetPanel.tipsJob?.cancel(null)
                binding.tvUseTips.visibility = View.VISIBLE
                val bean = BraviNorConfig.instance.getPresetById(presetPanel.stateHolder.state.presetId)
                binding.tvUseTips.text = PrjFileHelper.getLocalizedString(bean?.name) + ": " + App.instance.getString(R.string.camera_tips_force_capture)
                presetPanel.tipsJob = CoroutineLauncher.launch(DeviceUtils.viewModelScope(presetPanel.viewModel), null, HideTipsCoroutine(binding, null), 3)
            }
        } else if (event is PageEvent.RefreshPresetCategoryToCenterEvent) {
            val presetPanel = fragment.presetPanel
            // Posted to the main thread rather than run inside emit.
            MainThread.post(MenuActionRunnable(event.position, 1, presetPanel))
        } else if (event is PageEvent.ClosePanelEvent) {
            fragment.vipResourcePreview.exitPreview()
        }
    }
}
