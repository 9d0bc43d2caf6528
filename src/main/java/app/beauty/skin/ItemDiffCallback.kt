/*
 * Lets the parameter list's ListAdapter match rows by paramId and rebind a row only when selected,
 * progress or isVip changes.
 */
package app.beauty.skin

import androidx.recyclerview.widget.DiffUtil
import beauty.BeautyParamsTabConfigModel

class ItemDiffCallback : DiffUtil.ItemCallback<BeautyParamsTabConfigModel>() {
    override fun areContentsTheSame(oldItem: BeautyParamsTabConfigModel, newItem: BeautyParamsTabConfigModel): Boolean {
        // Changes to any other field, such as names or icons, do not trigger a rebind.
        return oldItem.selected == newItem.selected &&
                oldItem.progress == newItem.progress &&
                oldItem.isVip == newItem.isVip
    }

    override fun areItemsTheSame(oldItem: BeautyParamsTabConfigModel, newItem: BeautyParamsTabConfigModel): Boolean {
        return oldItem.paramId == newItem.paramId
    }
}
