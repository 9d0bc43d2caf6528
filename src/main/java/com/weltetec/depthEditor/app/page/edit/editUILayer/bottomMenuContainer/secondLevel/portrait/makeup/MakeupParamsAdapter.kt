/*
 * Fixes the generic binding adapter to makeup parameter rows, with the per-row binding function
 * and the diff callback both supplied by whoever constructs it.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.databinding.RvItemMakeupParamsBinding
import app.commonui.BaseBindingAdapter

class MakeupParamsAdapter(
    bindingClass: Class<RvItemMakeupParamsBinding>,
    onBind: (RvItemMakeupParamsBinding, List<MakeupParams>, Int) -> Unit,
    diffCallback: DiffUtil.ItemCallback<MakeupParams>
) : BaseBindingAdapter<RvItemMakeupParamsBinding, MakeupParams>(bindingClass, onBind, diffCallback)
