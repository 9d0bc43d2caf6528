/*
 * Shows a one-time animation overlay on the fragment's root view while the view model's
 * firstEnterAnimationState asks for it, and removes it when the state turns to hidden. collect()
 * subscribes to the flow each time the fragment's lifecycle reaches STARTED and cancels that
 * subscription when it drops below STARTED. Each emitted state reaches an emitter that inflates,
 * records and plays the animation. The inflated binding is kept in the fragment's
 * dslrFirstEnterAnimationView holder, and whether that binding is null decides if a show state
 * adds a view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.context.AppInfo
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.LayoutDslrFirstEnterAnimationBinding
import camera.dslrintro.DslrAnimationListener
import kotlinx.coroutines.flow.FlowCollector
import org.libpag.PAGFile

/**
 * 首次进入动画生命周期收集器
 * 专门处理 firstEnterAnimationState 的收集逻辑
 */
class FirstEnterAnimationLifecycleCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    
    /**
     * Suspends until the lifecycle is destroyed, and builds a fresh flow collector on every
     * re-entry to STARTED.
     */
    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FirstEnterAnimationFlowCollector(fragment).collect()
        }
    }
    
    /**
     * 首次进入动画 Flow 的具体收集器
     */
    private class FirstEnterAnimationFlowCollector(
        private val fragment: DslrOverlayAreaFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.firstEnterAnimationState.collect(FirstEnterAnimationStateEmitter(fragment))
        }
        
        /**
         * 首次进入动画状态发射器
         */
        private class FirstEnterAnimationStateEmitter(
            private val fragment: DslrOverlayAreaFragment
        ) : FlowCollector<BaseShowViewState> {
            /**
             * A hide state removes the view and clears the holder, so a later show inflates again;
             * a show state while a binding already exists does nothing, so repeated shows add only
             * one view.
             */
            override suspend fun emit(value: BaseShowViewState) {
                fragment.run {
                    val holder = dslrFirstEnterAnimationView
                    val parent = binding.root
                    if (!value.show) {
                        // 隐藏时移除已添加的动画视图
                        holder.binding?.let { parent.removeView(it.root) }
                        holder.binding = null
                    } else if (holder.binding == null) {
                        // With attachToRoot set to true, the layout is added to the root view as
                        // soon as it is inflated.
                        val animationBinding = LayoutDslrFirstEnterAnimationBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            true
                        )
                        holder.binding = animationBinding
                        // The shown flag is written once the view is attached, before playback
                        // starts or finishes.
                        SpHelper.put(true, "SP_KEY_DSLR_FIRST_ENTER_ANIMATION_SHOWED")
                        val appContext = AppInfo.context
                        // The composition is loaded from assets each time a new animation view is
                        // created.
                        val file = PAGFile.Load(App.context.assets, "pag/cam_ipx_cn.pag")
                        animationBinding.pv.setComposition(file)
                        // The listener receives the same holder, so animation callbacks work on
                        // the binding stored there.
                        animationBinding.pv.addListener(DslrAnimationListener(holder))
                        animationBinding.pv.play()
                    }
                }
            }
        }
    }
}
