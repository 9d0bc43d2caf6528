package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraItem

/**
 * Only cameraId, isFreeTry, selected, downloadState and newTag are compared. A change only in
 * cameraName or iconPath does not rebind the row.
 */
class CameraDiffCallback : DiffUtil.ItemCallback<DSLRCameraItem>() {
    // same camera
    override fun areItemsTheSame(
            oldItem: DSLRCameraItem,
            newItem: DSLRCameraItem
    ): Boolean {
        return (newItem.cameraId == oldItem.cameraId)
    }

    // same displayed content
    override fun areContentsTheSame(
            oldItem: DSLRCameraItem,
            newItem: DSLRCameraItem
    ): Boolean {
        return (newItem.cameraId == oldItem.cameraId)
                && (newItem.isFreeTry == oldItem.isFreeTry)
                && (newItem.selected == oldItem.selected)
                && (newItem.downloadState == oldItem.downloadState)
                && (oldItem.newTag == newItem.newTag)
    }
}
