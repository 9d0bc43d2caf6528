/*
 * Drives the DSLR camera panel overlay from the view model's selection state while the fragment is
 * at least STARTED. watch suspends in repeatOnLifecycle, which starts a fresh StateFlowObserver
 * each time STARTED is reached and cancels it when the lifecycle drops below, and every emitted
 * state goes to PanelUpdateCollector. The collector stores the state on the panel view. It then
 * animates the panel out when show is false, or inflates and wires it once when no binding exists.
 * On each shown emission it then refreshes both lists and the shutter controls.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.melmemex.ViewClickListener
import app.listener.ClickHandler
import app.listener.ViewClickDispatcher
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.DslrCameraPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.IgnoreCameraClickAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.IgnoreLensClickAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.CameraDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.LensDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.CameraSelectAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.LensSelectAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.CameraScrollAnimatorListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.RemoveViewAnimatorListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.PanelTranslateUpdater
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.PanelTranslateOutUpdater
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRLensItem
import com.weltetec.depthEditor.databinding.LayoutDslrCameraPanelBinding
import kotlinx.coroutines.flow.FlowCollector
import depth.util.DepthUtils

class DslrOverlayStateWatcher {
    /**
     * Suspends until the caller's coroutine is cancelled; the block is re-run on every return to
     * STARTED, so collection restarts after each stop and start.
     */
    suspend fun watch(fragment: DslrOverlayAreaFragment) {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateFlowObserver(fragment).observe()
        }
    }

    private class StateFlowObserver(private val fragment: DslrOverlayAreaFragment) {
        suspend fun observe() {
            // Collecting a state flow does not complete, so observe ends only when
            // repeatOnLifecycle cancels it.
            fragment.viewModel.selectionState.collect(PanelUpdateCollector(fragment))
        }
    }

    private class PanelUpdateCollector(private val fragment: DslrOverlayAreaFragment) : FlowCollector<DSLRCameraPanelState> {
        override suspend fun emit(state: DSLRCameraPanelState) {
            val panelView = fragment.dslrCameraPanelView
            val clNormal = fragment.binding.clNormalView
            // Set before any branch so the panel holds the latest state even while it is being
            // hidden.
            panelView.state = state

            // The exit animation runs only if a binding exists; taking the view down is left to
            // RemoveViewAnimatorListener, which receives the container, binding and panel.
            if (!state.show) {
                panelView.binding?.let { panelBinding ->
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 300
                        // The slide distance is 0.324 of the screen height, so on a 2000 px screen
                        // the panel moves 648 px over 300 ms.
                        val yOffset = DepthUtils.getScreenHeight() * 0.324f
                        addUpdateListener(PanelTranslateUpdater(panelBinding, yOffset))
                        addListener(RemoveViewAnimatorListener(clNormal, panelBinding, panelView))
                        start()
                    }
                }
                // Returning here skips the list and button updates, which all work on a live
                // binding.
                return
            }

            // A null binding marks the panel as not inflated, so inflation, adapters and listeners
            // are set up once per appearance rather than on every emission.
            if (panelView.binding == null) {
                // attachToRoot is true, so the panel layout is added straight into clNormalView.
                val panelBinding = LayoutDslrCameraPanelBinding.inflate(LayoutInflater.from(clNormal.context), clNormal, true)
                panelView.binding = panelBinding
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 300
                    val yOffset = DepthUtils.getScreenHeight() * 0.324f
                    addUpdateListener(PanelTranslateOutUpdater(panelBinding, yOffset))
                    addListener(CameraScrollAnimatorListener(panelView, panelBinding))
                    start()
                }
                panelView.cameraAdapter = DslrCameraPanel.CameraListAdapter(CameraDiffCallback()).apply {
                    onItemClick = IgnoreCameraClickAction
                }
                panelView.lensAdapter = DslrCameraPanel.LensListAdapter(LensDiffCallback()).apply {
                    onLensClick = IgnoreLensClickAction
                }
                panelView.binding?.let { boundPanel ->
                    panelView.cameraAdapter.onItemClick = CameraSelectAction(panelView)
                    panelView.lensAdapter.onLensClick = LensSelectAction(panelView)
                    boundPanel.rvLens.adapter = panelView.lensAdapter
                    boundPanel.rvLens.layoutManager =
                        LinearLayoutManager(boundPanel.rvLens.context, RecyclerView.HORIZONTAL, false)
                    boundPanel.rvCamera.adapter = panelView.cameraAdapter
                    val cameraLayoutManager =
                        LinearLayoutManager(boundPanel.rvCamera.context, RecyclerView.HORIZONTAL, false)
                    // Kept on the panel view as well as set on the list, so the same instance is
                    // reachable from the panel.
                    panelView.cameraLayoutManager = cameraLayoutManager
                    boundPanel.rvCamera.layoutManager = cameraLayoutManager
                }
                panelView.binding?.let { boundPanel ->
                    boundPanel.ivBack.setOnClickListener(ViewClickListener(panelView, 16))
                    boundPanel.ivColorPanel.setOnClickListener(ClickDispatcher(panelView, 21))
                    boundPanel.ivShoot.setOnClickListener(ClickHandler(panelView, 19))
                    boundPanel.ivShootVideo.setOnClickListener(ViewClickDispatcher(panelView, 24))
                }
            }

            // Runs for new and existing panels alike; a ListAdapter diffs the submitted list
            // against the current one using its diff callback.
            panelView.cameraAdapter.submitList(panelView.buildCameraItems())
            // Every lens whose id equals selectLensId is marked selected; if none matches, no lens
            // shows as selected.
            panelView.lensAdapter.submitList(state.lensList.map { DSLRLensItem(it.lensId, it.getThumbAssetPath(), it.lensId == state.selectLensId) })

            panelView.binding?.let { panelBinding ->
                // Shoot mode: 0 = photo, 1 = video
                val isPhotoMode = state.cameraShootMode == 0
                val isVideoMode = state.cameraShootMode == 1
                val isRecording = state.isRecording

                panelBinding.ivShoot.visibility = if (isPhotoMode) View.VISIBLE else View.GONE
                // The VIP flag picks between two image pairs: the photo button loads through
                // Glide, the video button is set directly.
                if (state.isUseVipIcon) {
                    Glide.with(panelBinding.ivShoot.context).load(2131230950).into(panelBinding.ivShoot)
                    panelBinding.ivShootVideo.setImageResource(2131232896)
                } else {
                    panelBinding.ivShootVideo.setImageResource(2131232895)
                    Glide.with(panelBinding.ivShoot.context).load(2131230951).into(panelBinding.ivShoot)
                }

                // The counter shows only while the panel is collapsed and tries remain;
                // freeTryCounts 3 with expanded false shows "3", while 0 hides it. INVISIBLE keeps
                // its layout space, and visibility is written only when it changes.
                val showFreeTry = !panelView.expanded && state.freeTryCounts > 0
                if (panelBinding.clCounts.visibility != View.VISIBLE && showFreeTry) {
                    panelBinding.clCounts.visibility = View.VISIBLE
                } else if (panelBinding.clCounts.visibility != View.INVISIBLE && !showFreeTry) {
                    panelBinding.clCounts.visibility = View.INVISIBLE
                }
                panelBinding.tvCounts.text = state.freeTryCounts.toString()

                // The photo button is hidden while a live photo records, and any cameraShootMode
                // other than 0 or 1 hides both shoot buttons.
                panelBinding.ivShoot.visibility = if (isPhotoMode && !state.recordingLivePhoto) View.VISIBLE else View.GONE
                panelBinding.ivShootVideo.visibility = if (isVideoMode) View.VISIBLE else View.GONE
                // The shutter-style image appears only when not recording, the style is enabled
                // and no live photo is recording; its image then follows the shoot mode.
                panelBinding.ivShutterStyle.visibility = if (!isRecording && state.useShutterStyle && !state.recordingLivePhoto) View.VISIBLE else View.GONE
                if (panelBinding.ivShutterStyle.visibility == View.VISIBLE) {
                    panelBinding.ivShutterStyle.setImageResource(
                        if (isVideoMode) 2131233680 else 2131233679
                    )
                }
                // The selected flag tracks isRecording, so the video button's drawable state can
                // show recording.
                panelBinding.ivShootVideo.isSelected = isRecording
            }
        }
    }
}
