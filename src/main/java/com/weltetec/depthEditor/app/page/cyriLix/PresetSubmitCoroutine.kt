package com.weltetec.depthEditor.app.page.cyriLix

import kotlinx.coroutines.flow.update

internal suspend fun presetSubmitCoroutine(vm: CyriLixViewModel) {
    // The LUT request goes out before the preset list is rebuilt, and a suspended send delays that
    // rebuild.
    vm.lutChannel.send(vm.editState.tuneModel2.tuneBeautyModel.mode to vm.selectedCategory)
    vm._presetListFlow.update { vm.buildPresetItems() }
}
