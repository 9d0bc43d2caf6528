package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/**
 * The DSLR menu's actions that DslrCameraViewModel.dispatchMenuAction maps onto menuState
 * updates. Reset carries no payload.
 */
sealed interface DSLRMenuAction {
    class Select : DSLRMenuAction

    class Update : DSLRMenuAction

    object Reset : DSLRMenuAction
}
