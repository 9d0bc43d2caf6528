/*
 * Builds the HD enhance menu's panel and keeps it in step with TuneHDPage. Every button goes to
 * one onClick, which dispatches by the bound view that was tapped, and handleEvent marks the
 * result button that matches resultType.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.mode.BaseDrateTecView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneRenvoVoBinding

/** The HD enhance menu's panel over its TuneHDPage. */
class TuneRenvoVoPage : BaseDrateTecView<TuneHDPage>() {
    var binding: PageEditTuneRenvoVoBinding? = null

    override fun createView(parent: FrameLayout): View {
        if (binding == null) {
            binding = PageEditTuneRenvoVoBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                ivCancel.setOnClickListener { onClick(it) }
                ivDone.setOnClickListener { onClick(it) }
                hdResultOri.setOnClickListener { onClick(it) }
                hdResultPortraitHd.setOnClickListener { onClick(it) }
                hdResultUltraHd.setOnClickListener { onClick(it) }
            }
        }
        return binding!!.root
    }

    /**
     * Detaches the root and drops the binding, so the next createView inflates and wires the panel
     * again.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun handleEvent(event: Event?, page: TuneHDPage) {
        binding?.run {
            // A resultType outside 0 to 2 leaves all three buttons unselected.
            hdResultOri.isSelected = page.resultType == 0
            hdResultPortraitHd.isSelected = page.resultType == 1
            hdResultUltraHd.isSelected = page.resultType == 2
        }
    }

    fun onClick(v: View) {
        // Taps before a state exists or after attachTo are ignored. selectResult returns early on
        // the type already shown and otherwise refreshes.
        val state = page ?: return
        val b = binding ?: return
        when (v) {
            b.ivDone -> state.commitRegionOp()
            b.ivCancel -> state.commitEdit()
            b.hdResultOri -> state.selectResult(0)
            b.hdResultPortraitHd -> state.selectResult(1)
            b.hdResultUltraHd -> state.selectResult(2)
        }
    }
}
