/*
 * Tells a list differ whether two category entries are the same entry, by categoryId, and whether
 * the row must be redrawn, by isSelected only.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel

class CategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts throw ClassCastException if the list holds any other type, even though the
        // callback accepts Any.
        val old = oldItem as _2ndLMenuTuneFilterCategoryConfigModel
        val new = newItem as _2ndLMenuTuneFilterCategoryConfigModel
        // Changes to other fields of the model do not trigger a rebind.
        return old.isSelected == new.isSelected
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as _2ndLMenuTuneFilterCategoryConfigModel
        val new = newItem as _2ndLMenuTuneFilterCategoryConfigModel
        return old.categoryId == new.categoryId
    }
}
