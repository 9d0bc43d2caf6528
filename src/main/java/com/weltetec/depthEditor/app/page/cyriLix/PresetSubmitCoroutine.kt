/*
 * Sends the current beauty preset mode paired with the selected category to lutFlowChannel, then
 * rebuilds the preset items.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import kotlinx.coroutines.flow.update

internal suspend fun presetSubmitCoroutine(vm: CyriLixViewModel) {
    vm.lutFlowChannel.send(vm.editState.tuneModel2.tuneBeautyModel.beautyPresetModel.mode to vm.selectedCategory)
    vm.presetItemsFlow.update { vm.buildPresetItems() }
}
