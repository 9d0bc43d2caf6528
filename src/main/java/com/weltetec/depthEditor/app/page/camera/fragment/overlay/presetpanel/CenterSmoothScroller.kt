package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.u_2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelRecyclerView

class CenterSmoothScroller(view: BraviNorPanelRecyclerView, context: Context?) :
    u_2(context) {
    /**
     * Never reassigned, so it is always 0.
     */
    private var offset: kotlin.Int = 0
    private var recyclerView: RecyclerView? = null

    init {
        recyclerView = view
    }

    override fun m(): Int {
        return -1
    }

    /**
     * Horizontal movement is left to the base class.
     */
    override fun h(dx: kotlin.Int, view: View): Int {
        return super.h(dx, view)
    }

    /**
     * With height 1000, item height 200, top 100 and offset 0: (1000 - 200) / 2 - 100 - 0 = 300.
     */
    override fun i(dy: kotlin.Int, view: View): Int {
        val top = view.top
        // Moves the item to the vertical centre of the list.
        return (recyclerView!!.height - view.height) / 2 - top - offset
    }
}
