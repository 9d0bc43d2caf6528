/*
 * Applies one integer value to one of three UI owners when run. It can show a shot count while
 * recording, scroll a panel's list to a position, or set a brush-hardness ruler.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import textspan.RecyclerScrollUtil
import app.lanvavo.LanvaVoMenuController

/**
 * action decides how target is cast: 0 as CameraBottomMenuFragment, 1 as BraviNorPanel,
 * anything else as LanvaVoMenuController; a wrong pairing throws ClassCastException.
 */
class MenuActionRunnable(
    private val value: Int,
    private val action: Int,
    private val target: Any
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Hides the continuous count and sets recording before refreshing the album name
                // and remaining time. It then shows value as the shot count, so a value of 3
                // displays "3".
                val fragment = target as CameraBottomMenuFragment
                fragment.binding.tvContinuousShootCount.visibility = View.GONE
                fragment.recording = true
                fragment.updateAlbumName()
                fragment.updateRemindTime()
                fragment.binding.tvShootCount.visibility = View.VISIBLE
                fragment.binding.tvShootCount.text = value.toString()
                return
            }
            1 -> {
                val panel = target as BraviNorPanel
                // If the panel has no binding, run does nothing.
                val binding = panel.binding ?: return
                RecyclerScrollUtil.scrollIntoView(binding.rvGroupItem, value)
                return
            }
            else -> {
                val controller = target as LanvaVoMenuController
                // A controller without a binding makes run a no-op.
                val binding = controller.binding ?: return
                // The ruler may be absent from the binding, in which case the value is dropped.
                binding.ruleViewBrushPaintHardness?.setValue(value)
                return
            }
        }
    }
}
