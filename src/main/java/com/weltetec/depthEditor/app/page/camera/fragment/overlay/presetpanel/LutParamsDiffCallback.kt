/*
 * Diff rules for filter rows in an untyped list: rows match by filterId, and a row is redrawn when
 * its collected, downloading, downloaded, VIP icon or selected state changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

class LutParamsDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Items of any other type make these casts throw ClassCastException.
        val old = oldItem as _2ndLMenuTuneFilterParamsConfigModel
        val new = newItem as _2ndLMenuTuneFilterParamsConfigModel
        // Fields outside these five do not cause a rebind.
        return old.hasCollected == new.hasCollected
                && old.downloadingStatus == new.downloadingStatus
                && old.downloadedStatus == new.downloadedStatus
                && old.shouldShowVipIcon == new.shouldShowVipIcon
                && old.selected == new.selected
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as _2ndLMenuTuneFilterParamsConfigModel
        val new = newItem as _2ndLMenuTuneFilterParamsConfigModel
        return old.filterId == new.filterId
    }
}
