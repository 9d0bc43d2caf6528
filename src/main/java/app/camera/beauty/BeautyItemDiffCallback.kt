package app.camera.beauty

import androidx.recyclerview.widget.DiffUtil

/**
 * Items match by mode alone. Contents compare only isSelected, isDownloading and isDownloaded, so a
 * change in any other field does not rebind a row.
 */
class BeautyItemDiffCallback : DiffUtil.ItemCallback<BeautyParamsData>() {
    override fun areItemsTheSame(oldItem: BeautyParamsData, newItem: BeautyParamsData): Boolean {
        return oldItem.mode == newItem.mode
    }

    override fun areContentsTheSame(oldItem: BeautyParamsData, newItem: BeautyParamsData): Boolean {
        return oldItem.isSelected == newItem.isSelected
                && oldItem.isDownloading == newItem.isDownloading
                && oldItem.isDownloaded == newItem.isDownloaded
    }
}
