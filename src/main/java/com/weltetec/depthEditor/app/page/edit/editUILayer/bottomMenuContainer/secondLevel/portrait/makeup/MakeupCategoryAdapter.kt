/*
 * Fixes the generic binding adapter to makeup category rows. The row binding and the diffing both
 * come from the caller, and CategoryItemBinder and MakeupDiffCallback fit those parameter types.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.databinding.RvItemMakeupCategoryBinding
import app.commonui.BaseBindingAdapter

class MakeupCategoryAdapter(
    bindingClass: Class<RvItemMakeupCategoryBinding>,
    onBind: (RvItemMakeupCategoryBinding, List<MakeupCategory>, Int) -> Unit,
    diffCallback: DiffUtil.ItemCallback<MakeupCategory>
) : BaseBindingAdapter<RvItemMakeupCategoryBinding, MakeupCategory>(bindingClass, onBind, diffCallback)
