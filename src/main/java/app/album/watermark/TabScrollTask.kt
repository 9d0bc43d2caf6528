/*
 * Runnable that scrolls a tab strip so the tab at index sits centred. The mode decides whether
 * target is read as a frame second-level menu or a watermark panel, and a null binding or negative
 * index makes run do nothing.
 */
package app.album.watermark

import app.frame3.FrameSecondLevelMenu
import app.watermark.WatermarkPanel
import textspan.RecyclerScrollUtil

class TabScrollTask(
    @JvmField val index: Int,
    @JvmField val mode: Int,
    @JvmField val target: Any?,
) : Runnable {

    override fun run() {
        when (mode) {
            // Mode 2 scrolls a frame menu tab. Every other mode scrolls a watermark tab.
            2 -> {
                val binding = (target as FrameSecondLevelMenu).binding
                // Skipped when binding is null or index is negative, so -1 scrolls nothing.
                if (binding != null && index >= 0) {
                    RecyclerScrollUtil.scrollToCenter(binding.rvTab, index)
                }
            }
            else -> {
                val watermarkPanel = target as WatermarkPanel
                val binding = watermarkPanel.binding
                if (binding != null && index >= 0) {
                    RecyclerScrollUtil.scrollToCenter(binding.rvTab, index)
                }
            }
        }
    }
}
