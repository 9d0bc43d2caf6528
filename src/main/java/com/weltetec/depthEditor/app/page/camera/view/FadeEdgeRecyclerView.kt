/*
 * Fades items of this list by how far they overhang its left or right edge, writing each item
 * view's alpha. A FadeEdgeScrollListener built on this view is added at construction. The fade is
 * also applied once after attach, posted so it runs after the children are laid out.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import depth.util.DepthUtils.dpToPx

class FadeEdgeRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, DEFAULT_FLAGS) {

    init {
        addOnScrollListener(FadeEdgeScrollListener(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.post {
            this@FadeEdgeRecyclerView.updateItemAlpha()
        }
    }

    fun updateItemAlpha() {
        val containerWidth = this.width
        // 边缘渐变区域的宽度（px）。这里设置为 30dp
        val fadeWidth = dpToPx(30f)

        // Only adapter positions 0 to 3 are checked, and positions with no bound holder are
        // skipped. With fadeWidth 90px, itemLeft -45 gives -45/90 + 1 = 0.5. A right-edge overhang
        // replaces the left value.
        for (i in 0..3) {
            val holder = this.findViewHolderForAdapterPosition(i) ?: continue
            val itemView = holder.itemView
            val itemLeft = itemView.left
            val itemRight = itemView.right

            // 1. 计算左侧透明度
            var alpha = if (itemLeft < 0) {
                // 如果左边已经滑出屏幕左侧，计算透明度
                // 当偏移量为 -fadeWidth 时，透明度为 0
                (itemLeft.toFloat() / fadeWidth + 1f).coerceIn(0f, 1f)
            } else {
                1f
            }

            // 2. 如果右侧即将移出，改用右侧透明度
            // 当偏移量为 fadeWidth 时，透明度为 0
            if (containerWidth - itemRight < 0) {
                alpha = (((containerWidth - itemRight).toFloat() / fadeWidth) + 1f).coerceIn(0f, 1f)
            }

            itemView.alpha = alpha
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
