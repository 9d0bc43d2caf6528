/*
 * Diff rules for the parameter list: rows match by paramId and redraw only when selected, progress
 * or isVip changed. Both items must be BeautyParamsTabConfigModel or the casts throw.
 */
package app.norbevo

import androidx.recyclerview.widget.DiffUtil
import beauty.BeautyParamsTabConfigModel

class ParamDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as BeautyParamsTabConfigModel
        newItem as BeautyParamsTabConfigModel
        return oldItem.selected == newItem.selected &&
                oldItem.progress == newItem.progress &&
                oldItem.isVip == newItem.isVip
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as BeautyParamsTabConfigModel
        newItem as BeautyParamsTabConfigModel
        return oldItem.paramId == newItem.paramId
    }

}
