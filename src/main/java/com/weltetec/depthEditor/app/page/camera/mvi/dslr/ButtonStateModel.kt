package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * Whether the DSLR camera-selection panel and the filter panel show; the view model combines it
 * from those two states.
 */
data class ButtonStateModel(val cameraPanelShow: Boolean, val filterPanelShow: Boolean)
