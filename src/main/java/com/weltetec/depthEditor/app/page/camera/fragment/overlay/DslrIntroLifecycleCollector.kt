/*
 * Shows and hides the camera tutorial overlay from the view model's cameraListFlow while the
 * fragment is at least started. An outer collector wraps collection in repeatOnLifecycle, an inner
 * one collects the flow, and an emitter writes each state into dslrIntroPanel. A show state
 * inflates the tutorial layout into clNormalView once and plays a 200 ms entry animation. A hide
 * state plays a 200 ms exit animation whose listener receives the container, the binding and the
 * panel.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.animation.ValueAnimator
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState
import com.weltetec.depthEditor.databinding.LayoutDslrCameraIntroduceBinding
import kotlinx.coroutines.flow.FlowCollector
import app.camera.dslrintro.RemoveViewListener
import app.camera.dslrintro.ResetTranslationListener
import app.camera.dslrintro.TranslateDownAnimListener
import app.camera.dslrintro.TranslateUpAnimListener
import depth.util.DepthUtils

/**
 * 拍摄教程的流的收集都在这里.
 */
class DslrIntroLifecycleCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    /**
     * Suspends until the lifecycle is destroyed. Each time it reaches STARTED a new flow collector
     * starts, and that collector is cancelled when the lifecycle drops below STARTED.
     */
    suspend fun collect() {
        fragment.apply {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                DslrIntroFlowCollector(fragment).collect()
            }
        }
    }

    /**
     * 拍摄教程的收集.
     */
    private class DslrIntroFlowCollector(
        private val fragment: DslrOverlayAreaFragment
    ) {
        suspend fun collect() {
            fragment.apply {
                viewModel.cameraListFlow.collect(DslrIntroStateEmitter(this))
            }
        }

        private class DslrIntroStateEmitter(private val fragment: DslrOverlayAreaFragment) :
            FlowCollector<DSLRCameraIntroduceViewState> {
            override suspend fun emit(value: DSLRCameraIntroduceViewState) {
                fragment.apply {
                    val page = dslrIntroPanel
                    val clNormalView = binding.clNormalView
                    // The state is stored before branching so the page.state!! reads below see
                    // this non-null value.
                    page.state = value
                    if (value.show) {
                        // Inflation happens only while no binding exists. Repeated show states
                        // update page.state but do not rebuild the adapter, replay the animation
                        // or move the pager.
                        if (page.binding == null) {
                            val viewBinding = LayoutDslrCameraIntroduceBinding.inflate(
                                LayoutInflater.from(clNormalView.context),
                                clNormalView,
                                true
                            )
                            page.binding = viewBinding
                            viewBinding.apply {
                                page.introAdapter = page.IntroAdapter(page.state!!.dataList)
                                vp.adapter = page.introAdapter

                                // The root is first placed one screen height down. The 0-to-1
                                // animator then drives the update listener built with that offset,
                                // and ResetTranslationListener is attached as the animator's
                                // lifecycle listener.
                                val animator = ValueAnimator.ofFloat(0F, 1F).apply {
                                    duration = 200
                                    val offsetValue by lazy { DepthUtils.getScreenHeight() }
                                    root.translationY = offsetValue.toFloat()
                                    addUpdateListener(
                                        TranslateDownAnimListener(
                                            viewBinding,
                                            offsetValue
                                        )
                                    )
                                    addListener(ResetTranslationListener(viewBinding))
                                }
                                animator.start()
                                // The stored page is selected without a smooth scroll, after the
                                // adapter has been set.
                                vp.setCurrentItem(page.state!!.pagePosition, false)
                            }
                        }
                    } else {
                        // When no binding exists, a hide state does nothing.
                        page.binding?.let {
                            val animator = ValueAnimator.ofFloat(0F, 1F).apply {
                                duration = 200
                                // The exit listener gets the root's current height as its
                                // distance.
                                addUpdateListener(TranslateUpAnimListener(it, it.root.height))
                                addListener(RemoveViewListener(clNormalView, it, page))
                            }
                            animator.start()
                        }
                    }
                }
            }
        }
    }
}
