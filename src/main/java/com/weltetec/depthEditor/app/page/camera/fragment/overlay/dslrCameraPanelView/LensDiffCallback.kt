/*
 * Diffs lens rows for a list adapter. Rows match by lensId, and a matched row rebinds only when
 * its selected flag changes. Changes to any other field never trigger a rebind.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRLensItem

class LensDiffCallback : DiffUtil.ItemCallback<DSLRLensItem>() {
    // same lens
    override fun areItemsTheSame(
            oldItem: DSLRLensItem,
            newItem: DSLRLensItem
    ): Boolean {
        return (newItem.lensId == oldItem.lensId)
    }

    // same displayed content
    override fun areContentsTheSame(
            oldItem: DSLRLensItem,
            newItem: DSLRLensItem
    ): Boolean {
        // DiffUtil calls this only for pairs already matched by lensId, so in practice only
        // selected decides the result.
        return (newItem.lensId == oldItem.lensId) && (newItem.selected == oldItem.selected)
    }
}
