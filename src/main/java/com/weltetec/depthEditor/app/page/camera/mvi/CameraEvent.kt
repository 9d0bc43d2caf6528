/*
 * Events the camera screen can carry: a default placeholder, a top assistant volume refresh, and a
 * new histogram bitmap.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap

sealed interface CameraEvent {

    object DefaultEvent : CameraEvent

    data class RefreshTopAssistantVolumeEvent(val volume: Float) : CameraEvent

    data class UpdateHistogramBitmap(val bitmap: Bitmap): CameraEvent
}
