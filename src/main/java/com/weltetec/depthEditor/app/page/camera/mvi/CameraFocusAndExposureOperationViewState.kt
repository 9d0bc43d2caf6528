/*
 * Immutable state for the focus and exposure overlay: whether it shows, the two lock flags, the
 * exposure value and the two touch points.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.PointF

data class CameraFocusAndExposureOperationViewState(
    val show: Boolean = false,
    val isLockFocus: Boolean = false,
    val isLockExposure: Boolean = false,
    val hideExposureControlLine: Boolean = false,
    val exposure: Float = 0f,
    val focusPointF: PointF = PointF(),
    val exposurePointF: PointF = PointF(),
)
