/*
 * Actions that the listeners, the controller and RateCallback dispatch to CameraRateViewModel;
 * TouchStarAction and ClickSureAction carry a star count.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

sealed interface RateViewAction {
    object IdleAction : RateViewAction
    data class ClickSureAction(val stars: Int) : RateViewAction
    object RatedAction : RateViewAction
    object AnimationEndedAction : RateViewAction
    object HiddenAction : RateViewAction
    object DismissedAction : RateViewAction
    data class TouchStarAction(val stars: Int) : RateViewAction
}
