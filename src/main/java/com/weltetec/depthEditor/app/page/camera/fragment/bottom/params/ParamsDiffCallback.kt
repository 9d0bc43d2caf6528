/*
 * Diffs LightModel list rows. Rows match by name, and a matched row stays unchanged while its
 * selected and VIP flags are equal, so changes to other fields alone cause no rebind.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import androidx.recyclerview.widget.DiffUtil

import com.weltetec.depthEditor.app.page.camera.manager.LightModel

class ParamsDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both items are cast, so any non-LightModel item throws.
        return (oldItem as LightModel).name == (newItem as LightModel).name
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as LightModel).isSelected == (newItem as LightModel).isSelected && oldItem.isVip == newItem.isVip
    }
}
