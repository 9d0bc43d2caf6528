/*
 * Runs the face detector on the given bitmap with the app instance and returns its FrameSequence,
 * which may be null.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait

import android.graphics.Bitmap
import com.weltetec.depthEditor.app.App
import app.face2.FaceDetector2
import tracking2.FrameSequence

suspend fun detectPortraitFaces(bitmap: Bitmap): FrameSequence? {
    return FaceDetector2.detectFaces(App.instance, bitmap)
}
