/*
 * Draws the depth-mode loading overlay from a LoadingState. While running is true, it inflates the
 * view once, starts the animation, and on each update sets the buttons, the countdown and the
 * status text. Once running is false, it stops the animation and removes the view.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditDepthModeLoadingBinding
import kotlin.math.max
import com.weltetec.depthEditor.app.App

class LoadingLayer {

    lateinit var state: LoadingState

    private var binding: PageEditDepthModeLoadingBinding? = null

    fun updateView(parent: ViewGroup) {
        // The animation is cancelled before the view is removed. Nulling binding makes the next
        // running update inflate a fresh view.
        if (!state.running) {
            binding?.apply {
                lottieAnimView.cancelAnimation()
                parent.removeView(root)
            }
            binding = null
            return
        }
        val handleClick = { view: View -> }

        if (binding == null) {
            // Inflating with attachToParent true adds the root to parent, so a non-null binding
            // means the view is already attached.
            binding = PageEditDepthModeLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                btnCancelUpload.setOnClickListener { handleClick(btnCancelUpload) }
                btnExit.setOnClickListener { handleClick(btnExit) }
                lottieAnimView.playAnimation()
            }
        }
        binding?.apply {
            btnExit.visibility = if (state.done) View.VISIBLE else View.GONE
            btnCancelUpload.visibility = if (!state.done) View.VISIBLE else View.GONE
            // max holds the shown count at 1 or more, so a countdown decremented to 0 still reads
            // 1.
            tvProgress.text = String.format(App.context.getString(2131887206), max(1, state.countdown))

            tvUploadingText.text = if (state.done) {
                App.context.getString(2131887205)
            } else {
                // textIndex stays within the list because TextRotateTask wraps it by
                // textResIds.size.
                App.context.getString(state.textResIds[state.textIndex])
            }
        }
    }

    fun bindState(state: LoadingState) {
        this.state = state
    }
}
