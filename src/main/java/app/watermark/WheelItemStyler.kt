package app.watermark

import android.graphics.Color
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import util.MathUtil
import ui.dateselector.NumberItem

/**
 * Per-item styler applied to wheel items during re-centering.
 *
 * Assigns a color based on selection ([selectedValue]) and computes a
 * distance-to-center factor ([centerPosition]) used for alpha and scale
 * interpolation. Items further from center are dimmer and smaller.
 */
class WheelItemStyler(
    val owner: app.func.Mapper<Int?, String>?,
    private val selectedValue: Int,
    private val centerPosition: Int
) : DoubleBufferList.ItemUpdater<NumberItem> {

    override fun update(index: Int, item: BufferItem<*, *>, oldItem: BufferItem<*, *>): Boolean {
        val n = item as NumberItem
        val prev = oldItem as NumberItem
        n.textFormatter = owner
        // The highlight follows the item's value, not its index. The item equal to selectedValue
        // gets the selected color.
        val selected = n.value == selectedValue
        n.color = Color.parseColor(if (selected) "#eea135" else "#555555")
        val dist = Math.abs(index - centerPosition)
        // Distance is clamped to 0..1, so every non-center item gets the same weight. Only the
        // item at centerPosition gets weight 1.
        val clamped = MathUtil.clamp(dist, 0, 1)
        val alpha = 1.0f - clamped
        n.alpha = MathUtil.mapToRange(alpha, 0.6f, 1.0f)
        n.scale = MathUtil.mapToRange(alpha, 0.5f, 1.0f)
        return true
    }
}
