/*
 * Connects the fragment's promotionFlow to its holiday promotion icon. While the fragment is at
 * least STARTED, each PromotionServiceState is passed to holidayPromotionIconView together with
 * clNormalView.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import kotlinx.coroutines.flow.FlowCollector

// 节日活动icon观察者
object HolidayPromotionObserver  {
    suspend fun observe(fragment: DslrOverlayAreaFragment) {
        // repeatOnLifecycle keeps the calling coroutine suspended until the lifecycle is
        // destroyed. It cancels collection below STARTED and restarts it with a new handler each
        // time STARTED is reached again.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.promotionFlow.collect(HolidayPromotionStateHandler(fragment))
        }
    }


    /**
     * 活动服务状态处理器
     */
    private class HolidayPromotionStateHandler(private val fragment: DslrOverlayAreaFragment) :
        FlowCollector<PromotionServiceState> {
        override suspend fun emit(value: PromotionServiceState) {
            val promotionIconView = fragment.holidayPromotionIconView
            val container = fragment.binding.clNormalView
            promotionIconView.updateState(container, value)
        }
    }
}
