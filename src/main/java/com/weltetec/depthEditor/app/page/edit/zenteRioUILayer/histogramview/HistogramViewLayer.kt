/*
 * Adds, updates and removes the histogram overlay as page events arrive. If the histogram should
 * not show, the overlay is removed. Otherwise it is inflated on first need with megapixel and
 * resolution labels. On a refresh event the bitmap queue is cut down to its newest entry, whose
 * histogram is then computed while timer refreshes stay paused. Every event that reaches the end
 * also sets the panel's vertical offset.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.histogramview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.databinding.PageEditOverlayHistogramViewBinding
import util.DensityUtils
import app.view.layout.BitmapUtils
import java.util.Locale
import pool.Consumer
import kotlin.math.max

class HistogramViewLayer {

    private var binding: PageEditOverlayHistogramViewBinding? = null


    /**
     * Must be assigned before updateView runs, or the lateinit access throws.
     */
    lateinit var state: HistogramState

    fun updateView(event: Event, parent: ViewGroup) {
        if (!state.shouldShowHistogram()) {
            // Clearing the binding makes the next visible event inflate the view again and
            // recompute its labels.
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }

        if (binding == null) {
            binding = PageEditOverlayHistogramViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding?.let {
                // Example: 4000 x 3000 gives 12000000 / 1000000 = "12.00", parsed to 12.0 and
                // shown as "12.0MP".
                val numText = String.format(
                    Locale.US, "%.2f", state.getResolution()[0] * state.getResolution()[1] / 1000000f
                )
                var num = numText.toFloat()
                // Keeps tiny images from showing 0.0MP: anything under 0.005 formats as "0.00" and
                // is raised to 0.01.
                num = max(num, 0.01f)
                it.tvMp.text = "${num}MP"

                it.tvResolution.text = "${state.getResolution()[0]} x ${state.getResolution()[1]}"
                it.vHistogram.alpha = 0.73f
            }
        }
        binding?.let {
            // Only events that carry the refresh extra trigger a recompute; other events just
            // reposition the panel.
            if (event.getExtraInfoAs(Any::class.java, state.refreshEventName) != null) {
                val bitmaps = state.bitmaps
                // Keep only the newest bitmap and recycle the older ones.
                val latest = if (bitmaps.isNotEmpty()) {
                    val bitmap = bitmaps[0]
                    if (bitmaps.size > 1) {
                        for (index in 1 until bitmaps.size) {
                            BitmapUtils.recycle(bitmaps[index])
                        }
                    }
                    bitmaps.clear()
                    bitmaps.add(bitmap)
                    state.currentBitmap = bitmap
                    bitmap
                } else null
                latest?.let { bitmap ->
                    // Pause timer-driven refreshes until the histogram has been computed.
                    state.refreshEnabled = false
                    // The consumer turns refreshes back on once computeHistogram reports that it
                    // is done.
                    it.vHistogram.computeHistogram(bitmap, Consumer {
                        state.refreshEnabled = true
                    })
                }
            }
            val pageContext = state.pageContext
            // The panel moves 50dp down, below the top menu, while the top menu shows (EditActivity
            // gives it 50dp then, and 0 otherwise).
            if (pageContext is BaseEditPageContext && !pageContext.frameManager.hasPaidEdits()) {
                it.rlHistogramPanel.translationY = 0f
            } else {
                it.rlHistogramPanel.translationY = DensityUtils.dpToPx(50f).toFloat()
            }
        }
    }
}
