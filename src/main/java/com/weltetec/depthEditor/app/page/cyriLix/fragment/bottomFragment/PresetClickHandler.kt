/*
 * Sends a tap on a beauty preset type icon to the view model as OnUserClickBeautyTabIcon carrying
 * that preset type.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import action.MenuAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor

class PresetClickHandler(
    private val fragment: CyriLixBottomFragment,
) : Function1<PortraitPresetEditor.PresetType, Unit> {

    override fun invoke(type: PortraitPresetEditor.PresetType) {
        fragment.viewModel.handleMenuAction(MenuAction.OnUserClickBeautyTabIcon(type))
    }
}
