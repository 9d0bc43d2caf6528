/*
 * Tells ListAdapter that tiles with the same paramId are one item. It rebinds a tile only when
 * selected, progress or isVip differs, so changes to any other field alone do not refresh a tile.
 */
package app.zenvoro

import androidx.recyclerview.widget.DiffUtil
import beauty.BeautyParamsTabConfigModel

class ParamDiffCallback : DiffUtil.ItemCallback<BeautyParamsTabConfigModel>() {

    override fun areItemsTheSame(oldItem: BeautyParamsTabConfigModel, newItem: BeautyParamsTabConfigModel) = oldItem.paramId == newItem.paramId

    override fun areContentsTheSame(oldItem: BeautyParamsTabConfigModel, newItem: BeautyParamsTabConfigModel) =
        oldItem.selected == newItem.selected && oldItem.progress == newItem.progress && oldItem.isVip == newItem.isVip

}
