package app.depth.mibetro

import app.ixvatec.TuneFilterPage2
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ImgResizeNode

/**
 * Runnable shared by several callers; [kind] selects which action runs on [target] with [value].
 */
class RunDispatcher(val value: Int, val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 only casts target; value is unused.
                target as CyriLixMibeTroPanel.MibeTroAdapter.MibeTroViewHolder
            }
            1 -> {
                val page = target as TuneFilterPage2
                val adapter = page.categoryAdapter
                // The new and previous positions are both rebound; moving from 2 to 5 rebinds
                // 5 then 2.
                val prev = adapter.selectedPosition
                adapter.selectedPosition = value
                adapter.notifyItemChanged(value, Any())
                page.categoryAdapter.notifyItemChanged(prev, Any())
            }

            else -> {
                (target as ImgResizeNode).maxSize = value
            }
        }
    }
}
