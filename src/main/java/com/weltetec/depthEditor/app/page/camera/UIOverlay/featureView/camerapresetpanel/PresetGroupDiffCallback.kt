/*
 * DiffUtil rules for preset groups: the same groupId means the same row, and only a change in
 * selected counts as new content, so changes to other fields are not rebound.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean

class PresetGroupDiffCallback : DiffUtil.ItemCallback<BraviNorGroupBean>() {
    override fun areContentsTheSame(oldItem: BraviNorGroupBean, newItem: BraviNorGroupBean): Boolean =
        newItem.selected == oldItem.selected

    override fun areItemsTheSame(oldItem: BraviNorGroupBean, newItem: BraviNorGroupBean): Boolean =
        newItem.groupId == oldItem.groupId
}
