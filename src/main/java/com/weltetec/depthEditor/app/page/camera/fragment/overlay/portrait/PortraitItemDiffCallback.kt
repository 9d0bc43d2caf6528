/*
 * Tells the beauty list's DiffUtil which rows are the same item and when a row needs rebinding.
 * Rows are matched by type plus parameter, preset and recipe ids.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyListItem
import util.nearlyEquals

class PortraitItemDiffCallback : DiffUtil.ItemCallback<BeautyListItem>() {
    override fun areItemsTheSame(oldItem: BeautyListItem, newItem: BeautyListItem): Boolean {
        // Ids missing on both sides compare equal, so two rows of one type with no model, preset
        // or recipe count as the same item.
        return oldItem.type == newItem.type &&
                oldItem.model?.paramId == newItem.model?.paramId &&
                oldItem.preset?.id == newItem.preset?.id &&
                oldItem.recipe?.id == newItem.recipe?.id
    }

    override fun areContentsTheSame(oldItem: BeautyListItem, newItem: BeautyListItem): Boolean {
        // The model pair is checked first, then the preset pair, then the recipe pair, comparing
        // only the fields a row shows. Progress goes through nearlyEquals rather than ==.
        val oldTabConfig = oldItem.model
        val newTabConfig = newItem.model
        if (oldTabConfig != null && newTabConfig != null) {
            return (oldTabConfig.selected == newTabConfig.selected &&
                    nearlyEquals(oldTabConfig.progress, newTabConfig.progress) &&
                    oldTabConfig.isVip == newTabConfig.isVip)
        }
        val oldPreset = oldItem.preset
        val newPreset = newItem.preset
        if (oldPreset != null && newPreset != null) {
            return oldPreset.name == newPreset.name &&
                    oldPreset.isShowDelete == newPreset.isShowDelete &&
                    oldPreset.isSelected == newPreset.isSelected
        }
        // When either side lacks a recipe and no model or preset pair matched, the contents count
        // as unchanged.
        val oldRecipe = oldItem.recipe ?: return true
        val newRecipe = newItem.recipe ?: return true
        return (oldRecipe.isSelected == newRecipe.isSelected &&
                oldRecipe.isPaid == newRecipe.isPaid)
    }

}
