/*
 * Keeps a loading overlay in step with a DepthAnalysisLoader. Each refreshView call removes the
 * overlay when analysis is not running; otherwise it inflates the overlay into the parent once and
 * rewrites the tip, the countdown and the button visibility from the loader's current values.
 * state must be assigned before the first call.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageAlbumDepthAnalysisLoadingBinding
import com.weltetec.depthEditor.app.App

class DepthAnalysisLoadingView {

    var binding: PageAlbumDepthAnalysisLoadingBinding? = null
    lateinit var state: DepthAnalysisLoader

    fun refreshView(event: Event, parent: ViewGroup) {
        if (!state.analyzing) {
            // The animation is cancelled and the root removed before the binding is dropped, so
            // the next call made while analyzing inflates a new overlay.
            binding?.let {
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
            }
            binding = null
            return
        }

        if (binding == null) {
            binding = PageAlbumDepthAnalysisLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                btnSwitchToPro.setOnClickListener(DepthAnalysisLoadingClickListener(this@DepthAnalysisLoadingView, 0))
                lottieAnimView.playAnimation()
            }
        }

        // 刷新数据
        binding?.let { viewBinding ->
            viewBinding.tvLoadingText.text = if (state.isWaitingForTask()) {
                App.context.getString(R.string.page_depth_analysis_loading_tip_waiting_for_task)
            } else {
                // frameIndex has to be a valid index into progressTipIds, or this lookup throws.
                App.context.getString(state.progressTipIds[state.frameIndex])
            }

            viewBinding.tvProgress.text =
                String.format(App.context.getString(R.string.depth_analysis_loading_compute_countdown), state.countdownSeconds)

            // 倒计时时隐藏 btnSwitchToPro（保留占位）；排队等待时隐藏进度文本，显示 btnSwitchToPro。
            val isWaitingForTask = state.isWaitingForTask()
            viewBinding.tvProgress.isVisible = !isWaitingForTask
            viewBinding.btnSwitchToPro.isInvisible = !isWaitingForTask
        }
    }
}
