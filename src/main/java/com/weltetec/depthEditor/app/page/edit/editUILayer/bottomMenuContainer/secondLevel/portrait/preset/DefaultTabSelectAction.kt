/*
 * Serves as the adapter's initial onItemSelected and ignores every tab it receives.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

object DefaultTabSelectAction : (PortraitPresetEditor.PresetType) -> Unit {
    override fun invoke(tab : PortraitPresetEditor.PresetType) {
    }
}
