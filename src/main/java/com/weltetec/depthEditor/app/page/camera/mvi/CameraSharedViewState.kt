/*
 * Holds camera screen state shared across updates as an immutable BaseState, changed only by copy,
 * as RecipeFlashModeUpdate does for flashMode.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.PointF
import base.BaseState

/**
 * imageRatio, flashMode and videoRatio default to fixed integer codes, and focusPoint defaults to
 * null.
 */
data class CameraSharedViewState(
    val haveCameraPermission: Boolean = false,
    val isFrontCamera: Boolean = false,
    val cameraViewPrepared: Boolean = false,
    val zoomValue: Float = 0f,
    val imageRatio: Int = 1101,
    val haveRecordAudioPermission: Boolean = false,
    val flashMode: Int = 1003,
    val videoRatio: Int = 1102,
    val supportAE: Boolean = false,
    val cameraType: Int = 0,
    val shootType: Int = 0,
    val circleZoomModel: CameraZoomMode = CameraZoomMode.Macro,
    val circleZoomModelIndex: Int = 0,
    val focusPoint: PointF? = null,
) : BaseState()
