package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.util.Log
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import preview.PanelPresenter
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

    /**
     * Always uses tag 2, which runs the else branch to notify the presenter.
     */
    constructor(
        presenter: PanelPresenter,
        value: Int,
        text: String
    ) : this(presenter, text, value, 2)

    override fun run() {
        // Target and payload must match the tag's expected types, or the casts throw
        // ClassCastException.
        when (tag) {
            1 -> {
                val node = target as CropResultDecodeNode
                node.location = payload as FileLocation
                node.maxSize = value
            }

            0 -> {
                val panel = target as BeautyPalettePanel
                val binding = payload as PageCameraBeautyPalettePanelViewBinding
                val layoutManager = panel.layoutManager
                if (layoutManager != null) {
                    // Scroll errors are logged rather than thrown, so this runnable never fails
                    // from them.
                    try {
                        val scroller = layoutManager.CenterSmoothScroller(binding.rvBeauty.context)
                        scroller.targetPosition = value
                        layoutManager.startSmoothScroll(scroller)
                    } catch (e: Exception) {
                        Log.e("CenterLayout", "", e)
                    }
                }
            }

            else -> {
                val presenter = target as PanelPresenter
                // Once the host is released, no result is delivered.
                if (presenter.host.isReleased()) {
                    return
                }
                presenter.notifyResult(value, payload as String, null)
            }
        }
    }


}
