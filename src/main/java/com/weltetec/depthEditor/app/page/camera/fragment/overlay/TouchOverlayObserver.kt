/*
 * Adds or removes a full-size touch-receiving view over clNormalView following bokehState while
 * the fragment is STARTED. A shown state creates one plain View sized MATCH_PARENT, stores it in
 * dslrZoomGuideGestureView.view and routes its touches to a MultiTouchRouter. A hidden state
 * removes that view and clears the reference.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import kotlinx.coroutines.flow.FlowCollector
import camera.flash.MultiTouchRouter

/**
 * 触摸手势 Overlay 状态观察者
 * 负责处理 DslrZoomGuideGestureView 的添加和移除
 */
object TouchOverlayObserver {
    
    suspend fun observe(fragment: DslrOverlayAreaFragment) {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.bokehState.collect(TouchOverlayStateHandler(fragment))
        }
    }

    /**
     * 触摸 Overlay 状态处理器
     */
    private class TouchOverlayStateHandler(private val fragment: DslrOverlayAreaFragment) :
        FlowCollector<BaseShowViewState> {
        override suspend fun emit(value: BaseShowViewState) {
            val touchView = fragment.dslrZoomGuideGestureView
            val container = fragment.binding.clNormalView
            
            if (!value.show) {
                touchView.view?.let { container.removeView(it) }
                touchView.view = null
            } else {
                // This null check keeps at most one such view in the container across repeated
                // shown states.
                if (touchView.view == null) {
                    val newView = View(container.context)
                    touchView.view = newView
                    // Because it is added after the existing children, the view is drawn above
                    // them and is offered touches before them, unless elevation orders them
                    // differently.
                    container.addView(newView, android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    
                    newView.setOnTouchListener(MultiTouchRouter(touchView, 4))
                }
            }
        }
    }
}
