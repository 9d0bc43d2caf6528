package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import androidx.recyclerview.widget.DiffUtil
import app.commonui.BaseBindingAdapter
import com.weltetec.depthEditor.databinding.RvItemMakeupParamsBinding

//BaseBindingAdapter

class MakeupItemAdapter(
    layoutClass: Class<RvItemMakeupParamsBinding>,
    act: Function3<RvItemMakeupParamsBinding, List<MakeupParams>, Int, Unit>,
    callback: DiffUtil.ItemCallback<MakeupParams>
) : BaseBindingAdapter<RvItemMakeupParamsBinding, MakeupParams>(
    layoutClass,
    act,
    callback
)
