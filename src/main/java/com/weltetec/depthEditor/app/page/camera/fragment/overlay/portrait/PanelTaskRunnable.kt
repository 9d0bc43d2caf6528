/*
 * Depending on tag, either sets a CropResultDecodeNode's location and maxSize, or smooth-scrolls a
 * BeautyPalettePanel to an item. target, payload and value are untyped and are reinterpreted for
 * each tag, and any other tag does nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.util.Log
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.edit.render.CropResultDecodeNode

/**
 * Runs one of several small tasks, chosen by [tag].
 */
class PanelTaskRunnable(
    val target: Any,
    val payload: Any,
    val value: Int,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            1 -> {
                // For tag 1, target must be a CropResultDecodeNode and payload a FileLocation, or
                // these casts throw.
                val node = target as CropResultDecodeNode
                node.location = payload as FileLocation
                node.maxSize = value
            }

            0 -> {
                val panel = target as BeautyPalettePanel
                val binding = payload as PageCameraBeautyPalettePanelViewBinding
                val layoutManager = panel.layoutManager
                // With no layout manager the scroll is skipped. The casts above sit outside the
                // try, but errors raised while scrolling are logged and swallowed.
                if (layoutManager != null) {
                    try {
                        val scroller = layoutManager.CenterSmoothScroller(binding.rvBeauty.context)
                        // value is the position the scroller targets.
                        scroller.targetPosition = value
                        layoutManager.startSmoothScroll(scroller)
                    } catch (e: Exception) {
                        Log.e("CenterLayout", "", e)
                    }
                }
            }
        }
    }
}
