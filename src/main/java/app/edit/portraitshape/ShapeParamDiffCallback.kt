/*
 * Lets ListAdapter diff tab lists: rows match by paramId and are redrawn only when selected,
 * progress or isVip differ, so changes to other fields alone do not trigger a rebind.
 */
package app.edit.portraitshape

import androidx.recyclerview.widget.DiffUtil
import beauty.BeautyParamsTabConfigModel

class ShapeParamDiffCallback : DiffUtil.ItemCallback<BeautyParamsTabConfigModel>() {

    override fun areContentsTheSame(
        oldItem: BeautyParamsTabConfigModel,
        newItem: BeautyParamsTabConfigModel,
    ): Boolean = oldItem.selected == newItem.selected && oldItem.progress == newItem.progress && oldItem.isVip == newItem.isVip

    override fun areItemsTheSame(
        oldItem: BeautyParamsTabConfigModel,
        newItem: BeautyParamsTabConfigModel,
    ): Boolean = oldItem.paramId == newItem.paramId
}
