/*
 * Supplies the change rules that let the preset list's ListAdapter tell separators from mode
 * entries and decide which rows to keep, move or rebind. A row counts as the same item only when
 * both rows are the same subtype and their identifying fields match. Contents are then compared on
 * a small set of mode flags. Mixed pairs, one mode entry and one separator, never match.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import androidx.recyclerview.widget.DiffUtil

class BeautyModeDiffCallback : DiffUtil.ItemCallback<PortraitPresetEditor.PresetEntry>() {
    override fun areItemsTheSame(oldItem: PortraitPresetEditor.PresetEntry, newItem: PortraitPresetEditor.PresetEntry): Boolean {
        val old = oldItem
        val new = newItem
        if (old is PortraitPresetEditor.PresetEntry.BeautyModeEntry && new is PortraitPresetEditor.PresetEntry.BeautyModeEntry)
            // The category id is part of a mode entry's identity, so the same mode listed under
            // two categories gives two distinct items rather than one moved item.
            return old.mode.mode == new.mode.mode && old.categoryId == new.categoryId
        if (old is PortraitPresetEditor.PresetEntry.EmptyModeEntry && new is PortraitPresetEditor.PresetEntry.EmptyModeEntry)
            // A separator is identified by the pair of categories it sits between, e.g. (A, C)
            // differs from (B, C).
            return old.prevCategoryId == new.prevCategoryId && old.categoryId == new.categoryId
        return false
    }

    override fun areContentsTheSame(oldItem: PortraitPresetEditor.PresetEntry, newItem: PortraitPresetEditor.PresetEntry): Boolean {
        val old = oldItem
        val new = newItem
        if (old is PortraitPresetEditor.PresetEntry.BeautyModeEntry && new is PortraitPresetEditor.PresetEntry.BeautyModeEntry) {
            // Only these four flags decide whether a matched mode row is rebound; a change to a
            // mode's title or image alone does not trigger a rebind.
            return old.mode.isSelected == new.mode.isSelected
                && old.mode.isDownloading == new.mode.isDownloading
                && old.mode.isLutReady == new.mode.isLutReady
                && old.mode.isVip == new.mode.isVip
        }
        // Two matched separators always count as unchanged, since they carry no display state.
        return old is PortraitPresetEditor.PresetEntry.EmptyModeEntry && new is PortraitPresetEditor.PresetEntry.EmptyModeEntry
    }
}
