/*
 * Runs one of two small updates on a target chosen by kind: moving a category selection, or
 * setting a resize level.
 */
package app.dispatch3

import app.depth.ImageResizeNode

class SwitchRunnable(val value: Int, val kind: Int, val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val menu = target as FilterPanelController
                val adapter = menu.categoryAdapter
                val previous = adapter.selectedPosition
                adapter.selectedPosition = value
                // The new row and the previous row are both notified, so one loses its highlight
                // and the other gains it; the non-null payload asks for a partial rebind.
                adapter.notifyItemChanged(value, Any())
                menu.categoryAdapter.notifyItemChanged(previous, Any())
            }
            else -> {
                val node = target as ImageResizeNode
                // Any kind other than 0 stores value as the node's size level.
                node.sizeLevel = value
            }
        }
    }
}
