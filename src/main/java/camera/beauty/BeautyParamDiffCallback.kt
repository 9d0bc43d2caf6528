/*
 * Lets the `ListAdapter` diff beauty lists. Items count as the same when their mode matches, and a
 * matched row is rebound only when its selected, downloading or downloaded flag changes.
 */
package camera.beauty

import androidx.recyclerview.widget.DiffUtil
import app.camera.beauty.BeautyParamsData

class BeautyParamDiffCallback : DiffUtil.ItemCallback<BeautyParamsData>() {
	override fun areItemsTheSame(oldItem: BeautyParamsData, newItem: BeautyParamsData): Boolean {
		return oldItem.mode == newItem.mode
	}

	override fun areContentsTheSame(oldItem: BeautyParamsData, newItem: BeautyParamsData): Boolean {
		return oldItem.isSelected == newItem.isSelected && oldItem.isDownloading == newItem.isDownloading && oldItem.isDownloaded == newItem.isDownloaded
	}
}
