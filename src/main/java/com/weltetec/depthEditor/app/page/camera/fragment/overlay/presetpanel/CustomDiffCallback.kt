package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel

/**
 * Items match by paramsKey; content is selected and progress.
 */
class CustomDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as CameraCustomModel
        val new = newItem as CameraCustomModel
        return old.selected == new.selected && old.progress == new.progress
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as CameraCustomModel
        val new = newItem as CameraCustomModel
        // TextUtils.equals is null-safe, so two null keys count as the same item.
        return TextUtils.equals(old.paramsKey, new.paramsKey)
    }
}
