package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Each action is a stateless singleton object, so `is` and == checks are interchangeable.
 */
sealed interface CameraPanelAction {

    object CameraPanelFirstAction : CameraPanelAction

    object CameraPanelSecondAction : CameraPanelAction

    object CameraPanelThirdAction : CameraPanelAction

    object CameraPanelFourthAction : CameraPanelAction

    /** Sent by the bottom activation area's tap; no handler in the tree acts on it. */
    object Clicked : CameraPanelAction

    /** Sent by the portrait activation guide's enter-beauty-mode button; no handler in the tree acts on it. */
    object EnterBeautyMode : CameraPanelAction
}
