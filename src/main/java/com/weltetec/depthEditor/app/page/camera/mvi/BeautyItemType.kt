package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Row kinds of the face panel's list; the adapter uses the ordinal as the view type.
 */
enum class BeautyItemType {
    MODEL,
    LINE,
    PRESET_SAVE,
    PRESET,
    MAKEUP_RECIPE,
}
