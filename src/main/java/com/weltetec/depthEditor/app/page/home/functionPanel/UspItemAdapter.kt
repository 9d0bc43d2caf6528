/*
 * Follows the same pattern as the group adapter, for the USPBean items in each group's grid: the
 * binding class, the bind function taking binding, list and position, and the diff callback go
 * straight to BaseBindingAdapter.
 */
package com.weltetec.depthEditor.app.page.home.functionPanel

import androidx.recyclerview.widget.DiffUtil
import app.commonui.BaseBindingAdapter
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean
import com.weltetec.depthEditor.databinding.RvItemHomeFunctionPanelUspBinding

class UspItemAdapter(
    c: Class<RvItemHomeFunctionPanelUspBinding>,
    function: Function3<RvItemHomeFunctionPanelUspBinding, List<USPBean>, Int, Unit>,
    e: DiffUtil.ItemCallback<USPBean>,
) :
    BaseBindingAdapter<RvItemHomeFunctionPanelUspBinding, USPBean>(c, function, e) {
}
