package app.camera.beauty

import androidx.recyclerview.widget.DiffUtil

/**
 * Items match by mode alone. Contents compare only selected, downloading and downloaded, so a
 * change in any other field does not rebind a row.
 */
class BeautyItemDiffCallback : DiffUtil.ItemCallback<BeautyParamsData>() {
    override fun areItemsTheSame(oldItem: BeautyParamsData, newItem: BeautyParamsData): Boolean {
        return oldItem.mode == newItem.mode
    }

    override fun areContentsTheSame(oldItem: BeautyParamsData, newItem: BeautyParamsData): Boolean {
        return oldItem.selected == newItem.selected
                && oldItem.downloading == newItem.downloading
                && oldItem.downloaded == newItem.downloaded
    }
}
