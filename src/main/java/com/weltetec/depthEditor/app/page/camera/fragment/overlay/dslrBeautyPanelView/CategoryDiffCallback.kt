/*
 * Tells the list differ how to compare category chips. A chip keeps its identity through its
 * categoryId. It is redrawn only when its selected flag or its name resource changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import androidx.recyclerview.widget.DiffUtil

class CategoryDiffCallback : DiffUtil.ItemCallback<DslrBeautyPanel.CategoryBean>() {
    override fun areItemsTheSame(
        oldItem: DslrBeautyPanel.CategoryBean,
        newItem: DslrBeautyPanel.CategoryBean
    ): Boolean {
        return oldItem.categoryId == newItem.categoryId
    }

    override fun areContentsTheSame(
        oldItem: DslrBeautyPanel.CategoryBean,
        newItem: DslrBeautyPanel.CategoryBean
    ): Boolean {
        return oldItem.selected == newItem.selected
                && oldItem.categoryId == newItem.categoryId
                && oldItem.nameRes == newItem.nameRes
    }
}
