/*
 * Builds the floating histogram panel: inflates its layout into itself, sizes the histogram to 90
 * by 55 dp in pixels, and attaches a swipe listener.
 */
package app.camera.histogram

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetec.depthEditor.databinding.LayoutCameraTopFloatPanelViewBinding
import depth.util.DepthUtils

class HistogramPanelView(context: Context, ) : FrameLayout(context, null, 0) {
    /**
     * Must be set before the first touch, since the listener reads it.
     */
    lateinit var state: CameraTiltState
    val binding: LayoutCameraTopFloatPanelViewBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        val binding = LayoutCameraTopFloatPanelViewBinding.inflate(layoutInflater, this, true)
        this.binding = binding
        val widthPx = DepthUtils.dpToPx(90.0f).toFloat()
        val heightPx = DepthUtils.dpToPx(55.0f).toFloat()
        binding.vHistogram.updateBounds(widthPx.toInt(), heightPx.toInt())
        val listener = HistogramSwipeListener(this)
        binding.clHistogram.setOnTouchListener(listener)
    }
}
