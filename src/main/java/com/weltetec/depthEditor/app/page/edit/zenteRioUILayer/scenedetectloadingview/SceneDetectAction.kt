/*
 * The four actions that SceneDetectLoadingViewModel.dispatch handles; each one is a stateless
 * singleton.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview

interface SceneDetectAction {
    object ShowAction : SceneDetectAction

    object ShowSecondAnimateAction : SceneDetectAction

    object HideAction : SceneDetectAction

    object StopAction : SceneDetectAction
}
