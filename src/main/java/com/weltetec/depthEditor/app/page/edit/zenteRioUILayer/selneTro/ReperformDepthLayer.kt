/*
 * Shows a confirm and cancel view while the controller state reports exited, and removes it
 * otherwise. The view is inflated once and reused until it is removed.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageReperformDepthViewBinding

class ReperformDepthLayer {

    /**
     * No bind method sets this, so it must be assigned from outside before updateView, or reading
     * it throws.
     */
    lateinit var state: SelneTroController
    private var binding: PageReperformDepthViewBinding? = null

    fun updateView(parent: ViewGroup) {
        if (!state.exited) {
            binding?.let {
                parent.removeView(it.root)
            }
            // Clearing binding makes the next exited update inflate the view again.
            binding = null
            return
        }
        val handleClick = { view: View -> }

        if (binding == null) {
            binding = PageReperformDepthViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                tvConfirm.setOnClickListener {
                    handleClick(tvConfirm)
                }

                tvCancel.setOnClickListener {
                    handleClick(tvCancel)
                }
            }
        }
    }
}
