/*
 * Diff rules for custom adjustment rows: rows match by paramsKey, and a row is redrawn only when
 * its selected flag or its progress value changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel

class CustomDiffCallback : DiffUtil.ItemCallback<CameraCustomModel>() {

    override fun areContentsTheSame(oldItem: CameraCustomModel, newItem: CameraCustomModel): Boolean {
        val old = oldItem
        val new = newItem
        return old.selected == new.selected && old.progress == new.progress
    }

    override fun areItemsTheSame(oldItem: CameraCustomModel, newItem: CameraCustomModel): Boolean {
        val old = oldItem
        val new = newItem
        // TextUtils.equals treats two null keys as equal, so rows without a key count as the same
        // item.
        return TextUtils.equals(old.paramsKey, new.paramsKey)
    }
}
