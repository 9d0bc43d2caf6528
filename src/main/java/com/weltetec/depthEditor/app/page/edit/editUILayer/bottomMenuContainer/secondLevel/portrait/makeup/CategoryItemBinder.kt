/*
 * Binds one makeup category row: the category's selected flag sets the selected state of the label
 * and the container and decides whether the dot shows, then the localized name and a click handler
 * are set. Each of those three visual properties is written only when it differs from the view's
 * current value.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import android.view.View
import com.weltetec.depthEditor.databinding.RvItemMakeupCategoryBinding
import camera.presetshop.CategoryClickListener
import scope.PrjFileHelper

class CategoryItemBinder(val menu: PortraitMakeupMenu) : (RvItemMakeupCategoryBinding, List<MakeupCategory>, Int) -> Unit {
    override fun invoke(itemView: RvItemMakeupCategoryBinding, list: List<MakeupCategory>, position: Int) {
        val category = list[position]
        itemView.apply {
            val selected = category.selected
            if (tvCategoryName.isSelected != selected) {
                tvCategoryName.isSelected = selected
            }

            if (llCategory.isSelected != selected) {
                llCategory.isSelected = selected
            }

            // A selected row shows the dot. An unselected row hides it with GONE, which also drops
            // its layout space.
            if (ivCategoryDot.visibility != View.VISIBLE && selected) {
                ivCategoryDot.visibility = View.VISIBLE
            } else if (ivCategoryDot.visibility != View.GONE && !selected) {
                ivCategoryDot.visibility = View.GONE
            }

            tvCategoryName.text = PrjFileHelper.getLocalizedLabel(category.nameMap)
            llCategory.setOnClickListener(CategoryClickListener(6, menu, category))
        }
    }
}
