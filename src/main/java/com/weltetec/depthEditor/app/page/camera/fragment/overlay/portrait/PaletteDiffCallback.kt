/*
 * Palette entries match by mode and count as unchanged while isSelected is equal, so a selection
 * change in render rebinds only the rows whose selection flipped.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel

class PaletteDiffCallback : DiffUtil.ItemCallback<CameraBeautyPaletteModel>() {
    override fun areItemsTheSame(oldItem: CameraBeautyPaletteModel, newItem: CameraBeautyPaletteModel): Boolean {
        return oldItem.mode == newItem.mode
    }

    override fun areContentsTheSame(oldItem: CameraBeautyPaletteModel, newItem: CameraBeautyPaletteModel): Boolean {
        return oldItem.isSelected == newItem.isSelected
    }
}
