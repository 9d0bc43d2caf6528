/*
 * Typed diff rules for filter rows: two rows are the same item when filterId matches, and their
 * contents match when the collected, downloading, downloaded, VIP icon and selected flags all
 * match.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

class ParamsDiffCallback : DiffUtil.ItemCallback<_2ndLMenuTuneFilterParamsConfigModel>() {

    override fun areContentsTheSame(oldItem: _2ndLMenuTuneFilterParamsConfigModel, newItem: _2ndLMenuTuneFilterParamsConfigModel): Boolean {
        val old = oldItem
        val new = newItem
        // A change to any other field leaves the old row content on screen.
        return old.hasCollected == new.hasCollected
                && old.downloadingStatus == new.downloadingStatus
                && old.downloadedStatus == new.downloadedStatus
                && old.shouldShowVipIcon == new.shouldShowVipIcon
                && old.selected == new.selected
    }

    override fun areItemsTheSame(oldItem: _2ndLMenuTuneFilterParamsConfigModel, newItem: _2ndLMenuTuneFilterParamsConfigModel): Boolean {
        val old = oldItem
        val new = newItem
        // A matching filterId lets DiffUtil report a move, rather than a removal plus an
        // insertion, when a filter changes position.
        return old.filterId == new.filterId
    }
}
