/*
 * Wraps the menu's static bindMakeupParams as a three-argument function for the adapter's bind
 * slot; each call passes the row binding, list and position together with the held menu.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import com.weltetec.depthEditor.databinding.RvItemMakeupParamsBinding

class MakeupItemBindHandler(private val menu: PortraitMakeupMenu) :
    Function3<RvItemMakeupParamsBinding, List<MakeupParams>, Int, Unit> {
    override operator fun invoke(
        binding: RvItemMakeupParamsBinding,
        data: List<MakeupParams>,
        pos: Int
    ) {
        PortraitMakeupMenu.Companion.bindMakeupParams(menu, binding, data, pos)
    }
}
