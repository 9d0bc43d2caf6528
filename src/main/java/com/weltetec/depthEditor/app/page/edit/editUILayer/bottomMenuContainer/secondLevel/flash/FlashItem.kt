/*
 * Holds one flash option as the menu shows it: its flash type, an image and a text resource, and
 * whether it is selected.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE

data class FlashItem(
    var type: FLASH_TYPE,
    var imageRes: Int,
    var textRes: Int,
    var selected: Boolean
)
