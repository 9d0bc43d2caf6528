/*
 * Reacts to AlbumThumbEvent values by updating the camera, color and beauty panels held by a
 * DslrOverlayAreaFragment. StartAnimation starts a 200 ms ValueAnimator from 0 to 1 on each panel
 * that has a binding and a null animator field. SaveCompleted unlocks each panel, stops and hides
 * its loading button, and shows or hides its counts based on freeTryCounts. AlbumEventF locks each
 * panel, shows and starts its loading button, and hides its counts. Other event values do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.PanelResetListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.ResetManualModeAnimatorListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ResetManualModeListener
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumThumbEvent
import kotlinx.coroutines.flow.FlowCollector
import app.listener.AnimationUpdateRouter
import app.camera.tasks.CameraAnimationUpdater

/**
 * Holds only the fragment and reads each panel from it on every emit, so it acts on whatever
 * panels the fragment references at that moment.
 */
class DslrOverlayStateEmitter(
    private val fragment: DslrOverlayAreaFragment
) : FlowCollector<AlbumThumbEvent> {
    override suspend fun emit(value: AlbumThumbEvent) {
        // The three branches compare by equality and cannot overlap, so one event runs at most one
        // kind of panel update.
        if (value == AlbumThumbEvent.StartAnimation) {
            val cameraPanel = fragment.dslrCameraPanelView
            // The null animator check keeps a repeated StartAnimation from starting a second
            // animator while the field is still set, and a panel without a binding is skipped
            // entirely.
            if (cameraPanel.binding != null && cameraPanel.animator == null) {
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                // The animator is stored before start, so the guard above already sees it if
                // another event arrives during the run.
                cameraPanel.animator = animator
                animator.duration = 200L
                animator.addUpdateListener(AnimationUpdateRouter(cameraPanel, 2))
                animator.addListener(ResetManualModeAnimatorListener(cameraPanel))
                animator.start()
            }
            // Each panel is checked on its own, so a camera panel without a binding does not
            // prevent the color or beauty animation.
            val colorPanel = fragment.dslrColorPanel
            if (colorPanel.binding != null && colorPanel.animator == null) {
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                colorPanel.animator = animator
                animator.duration = 200L
                animator.addUpdateListener(CameraAnimationUpdater(colorPanel, 3))
                animator.addListener(ResetManualModeListener(colorPanel))
                animator.start()
            }
            val beautyPanel = fragment.dslrBeautyPanelView
            if (beautyPanel.binding != null && beautyPanel.animator == null) {
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                beautyPanel.animator = animator
                animator.duration = 200L
                animator.addUpdateListener(AnimationUpdateRouter(beautyPanel, 1))
                animator.addListener(PanelResetListener(beautyPanel))
                animator.start()
            }
        } else if (value == AlbumThumbEvent.SaveCompleted) {
            val cameraPanel = fragment.dslrCameraPanelView
            // isLocked is cleared even when the binding is null, so the lock state does not depend
            // on the views existing.
            cameraPanel.isLocked = false
            cameraPanel.binding?.let { binding ->
                binding.vLiveLoadingBtn.visibility = View.GONE
                binding.vLiveLoadingBtn.stopLoading()
                val clCounts: View = binding.clCounts
                // The counts are only shown when there is at least one item
                val showCounts = cameraPanel.state.freeTryCounts > 0
                // Visibility is set only when it differs from the target. With freeTryCounts 3, a
                // hidden counts view becomes VISIBLE; with 0, a visible one becomes INVISIBLE and
                // keeps its layout space.
                if (clCounts.visibility != View.VISIBLE && showCounts) {
                    clCounts.visibility = View.VISIBLE
                } else if (clCounts.visibility != View.INVISIBLE && !showCounts) {
                    clCounts.visibility = View.INVISIBLE
                }
            }
            val colorPanel = fragment.dslrColorPanel
            colorPanel.isLocked = false
            colorPanel.binding?.let { binding ->
                binding.vLiveLoadingBtn.visibility = View.GONE
                binding.vLiveLoadingBtn.stopLoading()
                val clCounts: View = binding.clCounts
                val showCounts = colorPanel.state.freeTryCounts > 0
                // Same rule as the camera panel: counts show only when freeTryCounts is above zero.
                if (clCounts.visibility != View.VISIBLE && showCounts) {
                    clCounts.visibility = View.VISIBLE
                } else if (clCounts.visibility != View.INVISIBLE && !showCounts) {
                    clCounts.visibility = View.INVISIBLE
                }
            }
            val beautyPanel = fragment.dslrBeautyPanelView
            beautyPanel.isLocked = false
            beautyPanel.binding?.let { binding ->
                binding.vLiveLoadingBtn.visibility = View.GONE
                binding.vLiveLoadingBtn.stopLoading()
                val clCounts: View = binding.clCounts
                // The beauty panel takes its count from paramState rather than state, under the
                // same above-zero rule.
                val showCounts = beautyPanel.paramState.freeTryCounts > 0
                if (clCounts.visibility != View.VISIBLE && showCounts) {
                    clCounts.visibility = View.VISIBLE
                } else if (clCounts.visibility != View.INVISIBLE && !showCounts) {
                    clCounts.visibility = View.INVISIBLE
                }
            }
        } else if (value == AlbumThumbEvent.AlbumEventF) {
            val cameraPanel = fragment.dslrCameraPanelView
            // AlbumEventF reverses SaveCompleted: the panel is locked and its loading button is
            // shown and started.
            cameraPanel.isLocked = true
            cameraPanel.binding?.let { binding ->
                binding.vLiveLoadingBtn.visibility = View.VISIBLE
                binding.vLiveLoadingBtn.startLoading()
                val clCounts: View = binding.clCounts
                // Counts are hidden here whatever freeTryCounts holds; within this class they
                // reappear only on a later SaveCompleted.
                if (clCounts.visibility != View.INVISIBLE) {
                    clCounts.visibility = View.INVISIBLE
                }
            }
            val beautyPanel = fragment.dslrBeautyPanelView
            beautyPanel.isLocked = true
            beautyPanel.binding?.let { binding ->
                binding.vLiveLoadingBtn.visibility = View.VISIBLE
                binding.vLiveLoadingBtn.startLoading()
                val clCounts: View = binding.clCounts
                if (clCounts.visibility != View.INVISIBLE) {
                    clCounts.visibility = View.INVISIBLE
                }
            }
            val colorPanel = fragment.dslrColorPanel
            colorPanel.isLocked = true
            colorPanel.binding?.let { binding ->
                binding.vLiveLoadingBtn.visibility = View.VISIBLE
                binding.vLiveLoadingBtn.startLoading()
                val clCounts: View = binding.clCounts
                if (clCounts.visibility != View.INVISIBLE) {
                    clCounts.visibility = View.INVISIBLE
                }
            }
        }
    }
}
