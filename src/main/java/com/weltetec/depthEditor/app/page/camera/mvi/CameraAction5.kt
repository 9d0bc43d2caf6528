/*
 * Defines the closed set of camera actions, ranging from semicircle dial changes for exposure,
 * ISO, focus, shutter speed, white balance and zoom to resets, toggles and setters. Because the
 * interface is sealed, a when expression over it can be exhaustive without an else branch.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.manager.LightModel

sealed interface CameraAction5 {
	object CloseSemicircle : CameraAction5
	data class ClickZoomQuickBtnAction(val position: Int) : CameraAction5
	/**
	 * The Float intensity is passed on as given, and this type places no bounds on it.
	 */
	data class ChangeExposureSemiCircleAction(val intensity: Float) : CameraAction5
	/**
	 * Actions without fields are singleton objects, so handlers match them by identity rather than
	 * by value.
	 */
	object PlainActionH : CameraAction5
	data class ChangeISOSemiCircleAction(val intensity: Float) : CameraAction5
	data class ChangeFocusSemiCircleAction(val intensity: Float) : CameraAction5
	object PlainActionI : CameraAction5
	data class ChangeSpeedShutterSemiCircleAction(val intensity: Float) : CameraAction5
	data class ChangeAWBSemiCircleAction(val intensity: Float) : CameraAction5
	object PlainActionJ : CameraAction5
	object PlainActionK : CameraAction5
	object PlainActionL : CameraAction5
	object PlainActionM : CameraAction5
	object PlainActionN : CameraAction5
	object PlainActionO : CameraAction5
	object PlainActionP : CameraAction5
	object PlainActionQ : CameraAction5
	object PlainActionR : CameraAction5
	object PlainActionS : CameraAction5
	object PlainActionT : CameraAction5
	data class ChangeZoomSemiCircleAction(val intensity: Float) : CameraAction5

    data class SetIndexAction(val open: Boolean) : CameraAction5

    data class SetZoomAction(val intensity: Float) : CameraAction5

    /**
     * The preset index is an Int with no range checked here.
     */
    data class SetPresetAction(val index: Int) : CameraAction5

    object ResetZoomAction : CameraAction5

    data class ClickAWBSemiCircleMenuAction(val index: Int) : CameraAction5

    object ResetAwbAction : CameraAction5

    object ToggleAwbAction : CameraAction5

    object ResetNsAction : CameraAction5

    object ClickNsAction : CameraAction5

    /**
     * Carries a LightModel instance as its only payload.
     */
    data class SetSubAction(val light: LightModel) : CameraAction5
}
