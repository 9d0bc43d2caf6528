package com.weltetec.depthEditor.app.page.edit

/**
 * The edit page's face result, refreshed after a beauty face detection finds faces and hidden
 * when it finds several.
 */
class EditResultController {
    fun refresh() {
        // Nothing in the program shows what the refresh redraws.
    }

    fun hide() {
        // Nothing in the program shows what is hidden.
    }
}
