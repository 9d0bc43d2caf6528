/*
 * Sealed set of preview events: two carry a Bitmap for compare or histogram views, two signal
 * clear and reset.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.graphics.Bitmap

sealed interface PreviewUpdate {
    data class EditCompareBitmapUpdate(val bitmap: Bitmap) : PreviewUpdate

    data class HistogramBitmapUpdate(val bitmap: Bitmap) : PreviewUpdate

    object BitmapClearUpdate : PreviewUpdate

    object BitmapResetUpdate : PreviewUpdate
}
