package com.weltetec.depthEditor.app.page.camera.mvi

/** The shutter's actions: the portrait camera's shutter takes a picture through handleShutterAction. */
sealed interface ShutterAction {
    object TakePicture : ShutterAction
}
