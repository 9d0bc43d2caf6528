/*
 * Tells a list differ that imported LUT entries match by id and are rebound only when one of five
 * display fields changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel

class ImportedLutDiffCallback : DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel>() {
    override fun areContentsTheSame(oldItem: _2ndLMenuTuneImportedLutModel, newItem: _2ndLMenuTuneImportedLutModel): Boolean {
        val oldBean = oldItem
        val newBean = newItem
        // A change limited to fields outside these five leaves a matched row as it is, so any
        // newly displayed field must be added here too.
        return oldBean.selected == newBean.selected &&
                oldBean.showDeleteMode == newBean.showDeleteMode &&
                oldBean.canUse == newBean.canUse &&
                oldBean.hasCollected == newBean.hasCollected &&
                oldBean.name == newBean.name
    }

    override fun areItemsTheSame(oldItem: _2ndLMenuTuneImportedLutModel, newItem: _2ndLMenuTuneImportedLutModel): Boolean {
        val oldBean = oldItem
        val newBean = newItem
        return oldBean.id == newBean.id
    }
}
