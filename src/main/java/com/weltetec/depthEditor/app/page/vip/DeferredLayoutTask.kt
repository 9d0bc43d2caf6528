/*
 * A deferred Runnable whose kind selects how payload is cast and what flag controls, so one class
 * carries two unrelated UI updates.
 */
package com.weltetec.depthEditor.app.page.vip

import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.ActivityVipBinding
import process.BaseProcessNode
import depth.util.DepthUtils

// kind 0 updates the banner's bottom margin; any other kind stores the flag on the node.
class DeferredLayoutTask(
    val kind: Int,
    val payload: Any?,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val vb = payload as ActivityVipBinding
                val params = vb.llBanner.layoutParams as ViewGroup.MarginLayoutParams
                // Worked case: flag true, a 150px button and dpToPx(30f) returning 90 give a
                // margin of 240, and flag false gives 90. The margin is written only when it
                // changes, but layout is requested every time.
                val h = if (flag) vb.clVipBottomBtn.height else 0
                val target = h + DepthUtils.dpToPx(30f)
                if (params.bottomMargin != target) {
                    params.bottomMargin = target
                }
                vb.llBanner.requestLayout()
            }
            else -> (payload as BaseProcessNode<*>).executing = flag
        }
    }
}
