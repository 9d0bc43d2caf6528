/*
 * DiffUtil rules for preset list items: rows match by id, and a row is redrawn only when its
 * selection, pro icon, downloaded or downloading state differs.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

class PresetListDiffCallback : DiffUtil.ItemCallback<BraviNorListBean2>() {
    override fun areContentsTheSame(oldItem: BraviNorListBean2, newItem: BraviNorListBean2): Boolean =
        newItem.selected == oldItem.selected &&
            oldItem.showProIcon == newItem.showProIcon &&
            newItem.isDownloaded == oldItem.isDownloaded &&
            newItem.isDownloading == oldItem.isDownloading

    override fun areItemsTheSame(oldItem: BraviNorListBean2, newItem: BraviNorListBean2): Boolean =
        newItem.id == oldItem.id
}
