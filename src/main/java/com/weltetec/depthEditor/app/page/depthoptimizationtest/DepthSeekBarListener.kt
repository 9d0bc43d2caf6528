/*
 * Shows the seek bar value live while dragging, and commits it to the page context with a SCALE
 * event only when the drag ends.
 */
package com.weltetec.depthEditor.app.page.depthoptimizationtest

import android.widget.SeekBar
import com.weltetec.depthEditor.app.page.Event

class DepthSeekBarListener(private val activity: DepthOptimizationTestActivity) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.binding.tvValue.text = progress.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val pageContext = activity.pageContext
        // A null seek bar falls back to 25; an unchanged value dispatches nothing, so the same
        // value never triggers a second event.
        val progress = seekBar?.progress ?: 25
        if (progress != pageContext.progress) {
            pageContext.progress = progress
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }
}
