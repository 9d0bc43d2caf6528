/*
 * Diffs preset list entries by id, rebinding a matched entry only when its download, selection or
 * pro-icon state changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

class PresetListDiffCallback : DiffUtil.ItemCallback<BraviNorListBean2>() {
    override fun areContentsTheSame(oldItem: BraviNorListBean2, newItem: BraviNorListBean2): Boolean {
        val oldBean = oldItem
        val newBean = newItem
        // A finished download flips two flags but counts as one content change; every field not
        // compared here is ignored.
        return oldBean.isDownloading == newBean.isDownloading &&
                oldBean.isDownloaded == newBean.isDownloaded &&
                oldBean.selected == newBean.selected &&
                oldBean.showProIcon == newBean.showProIcon
    }

    override fun areItemsTheSame(oldItem: BraviNorListBean2, newItem: BraviNorListBean2): Boolean {
        val oldBean = oldItem
        val newBean = newItem
        return oldBean.id == newBean.id
    }
}
