/*
 * Detects faces in the bitmap given at construction, using the app instance, and returns the
 * resulting frame sequence directly to the caller.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.App
import app.face2.FaceDetector2
import tracking2.FrameSequence

internal class FaceDetectTask(
    private val origBitmap: Bitmap,
) {
    fun run(): FrameSequence {
        return FaceDetector2.detectFaces(App.instance, origBitmap)
    }
}
