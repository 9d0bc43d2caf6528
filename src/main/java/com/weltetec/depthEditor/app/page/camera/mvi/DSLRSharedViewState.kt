/*
 * Holds camera view state shared across the camera screen as an immutable BaseState, so every
 * change is made through copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import base.BaseState

/**
 * With the defaults, zoomMin and zoomMax are both 1, which gives an empty zoom range, and
 * canCapture is the only Boolean that starts true.
 */
data class DSLRSharedViewState(
	val zoomMax: Float = 1f,
	val zoomMin: Float = 1f,

	val zoomType: Int = 0,

	// the number of times to try for free
	val freeTryCounts: Int = 0,

	val flashMode: Int = 1003,
	val showFullDisplay: Boolean = false,
	val useShutterStyle: Boolean = false,
	val videoRatio: Int = 1102,
	val haveCameraPermission: Boolean = false,
	val isFrontCamera: Boolean = false,

	val cameraViewPrepared: Boolean = false,

	val imageRatio: Int = 1101,
	val zoomValue: Float = 0f,
	val isCapturing: Boolean = false,
	val beautyStateAccessible: Boolean = false,
	val isLandscape: Boolean = false,
	val shootMode: Int = 0,
	val forceAutoFlash: Boolean = false,
	val flashAvailable: Boolean = false,
	val canCapture: Boolean = true,
	// front preview mirrored when the camera starts
	val mirrorEnabled: Boolean = false,
) : BaseState()
