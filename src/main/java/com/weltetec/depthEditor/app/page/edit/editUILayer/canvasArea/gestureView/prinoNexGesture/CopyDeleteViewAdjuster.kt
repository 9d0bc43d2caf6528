package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture

import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding
import depth.util.DepthUtils

/** The copy/delete bubble over the selected point; flag is set while it sits below the point. */
class CopyDeleteViewAdjuster {
    lateinit var binding: PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding

    var flag = false

    /** Mirrors the bubble's controls top to bottom, to follow the bubble flipped below the point. */
    fun flipControlsY() {
        val root = binding.root as ViewGroup
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child === binding.bubbleView) continue
            child.translationY = root.height - child.top - child.bottom - child.translationY
        }
    }

    companion object {
        /** Gap between the bubble and the point. */
        @JvmField val MARGIN = DepthUtils.dpToPx(4f)
    }
}
