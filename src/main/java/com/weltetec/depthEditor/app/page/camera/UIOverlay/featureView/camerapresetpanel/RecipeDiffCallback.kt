/*
 * DiffUtil rules for recipes: rows match by id and are rebound only when selection, delete-button
 * visibility, name or thumbnail path changes; changes to other fields keep the old binding.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class RecipeDiffCallback : DiffUtil.ItemCallback<CameraRecipeBean>() {
    override fun areContentsTheSame(oldItem: CameraRecipeBean, newItem: CameraRecipeBean): Boolean =
        newItem.selected == oldItem.selected &&
            newItem.showDeleteBtn == oldItem.showDeleteBtn &&
            newItem.name == oldItem.name &&
            newItem.thumbPath == oldItem.thumbPath

    override fun areItemsTheSame(oldItem: CameraRecipeBean, newItem: CameraRecipeBean): Boolean =
        newItem.id == oldItem.id
}
