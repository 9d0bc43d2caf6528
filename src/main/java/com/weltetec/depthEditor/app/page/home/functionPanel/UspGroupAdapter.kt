/*
 * Binds USPGroup rows to RvItemHomeFunctionBinding views. The binding class, the bind function
 * (called with the binding, the whole list and the position) and the diff callback go unchanged to
 * BaseBindingAdapter.
 */
package com.weltetec.depthEditor.app.page.home.functionPanel

import androidx.recyclerview.widget.DiffUtil
import app.commonui.BaseBindingAdapter
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPGroup
import com.weltetec.depthEditor.databinding.RvItemHomeFunctionBinding

class UspGroupAdapter(
    c: Class<RvItemHomeFunctionBinding>,
    function: Function3<RvItemHomeFunctionBinding, List<USPGroup>, Int, Unit>,
    e: DiffUtil.ItemCallback<USPGroup>,
) :
    BaseBindingAdapter<RvItemHomeFunctionBinding, USPGroup>(c, function, e) {
}
