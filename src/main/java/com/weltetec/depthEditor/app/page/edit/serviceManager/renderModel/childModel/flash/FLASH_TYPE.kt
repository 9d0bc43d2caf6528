package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash

/** The flash effects of the edit page's flash menu; NONE is no flash. */
enum class FLASH_TYPE {
    NONE,
    BRIGHT,
    STANDARD,
    NIGHT,
    BRIGHT_DIGITAL,
    DARK_DIGITAL
}
