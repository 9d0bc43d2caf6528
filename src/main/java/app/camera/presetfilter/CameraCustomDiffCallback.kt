/*
 * Decides how a RecyclerView list diff treats two CameraCustomModel rows: the same row when their
 * paramsKey values match, and unchanged content when both selected and progress are equal.
 */
package app.camera.presetfilter

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel

class CameraCustomDiffCallback : DiffUtil.ItemCallback<CameraCustomModel>() {
    override fun areContentsTheSame(oldItem: CameraCustomModel, newItem: CameraCustomModel): Boolean {
        return oldItem.selected == newItem.selected && oldItem.progress == newItem.progress
    }

    override fun areItemsTheSame(oldItem: CameraCustomModel, newItem: CameraCustomModel): Boolean {
        // TextUtils.equals counts two null keys as equal.
        return android.text.TextUtils.equals(oldItem.paramsKey, newItem.paramsKey)
    }
}
