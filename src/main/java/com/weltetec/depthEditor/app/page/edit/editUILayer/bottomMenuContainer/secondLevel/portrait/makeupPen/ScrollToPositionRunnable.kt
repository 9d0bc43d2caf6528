/*
 * Scrolls the adapter's colour list so the item at position sits at the top edge (offset 0). With
 * no layout manager, it does nothing.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollToPositionRunnable(val adapter: MakeupPenAdapter, val position: Int) :
    Runnable {
    override fun run() {
        val layoutManager: LinearLayoutManager? = adapter.colorLayoutManager
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }
}
