/*
 * Diffs camera recipes by id, rebinding a matched recipe only when its selection, delete-button
 * visibility or name changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class RecipeDiffCallback : DiffUtil.ItemCallback<CameraRecipeBean>() {
    override fun areContentsTheSame(oldItem: CameraRecipeBean, newItem: CameraRecipeBean): Boolean {
        val oldBean = oldItem
        val newBean = newItem
        // Other recipe fields are ignored here, so a change to one of them alone does not refresh
        // a visible row.
        return oldBean.selected == newBean.selected &&
                oldBean.showDeleteBtn == newBean.showDeleteBtn &&
                oldBean.name == newBean.name
    }

    override fun areItemsTheSame(oldItem: CameraRecipeBean, newItem: CameraRecipeBean): Boolean {
        val oldBean = oldItem
        val newBean = newItem
        return oldBean.id == newBean.id
    }

}
