package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The camera fragments hand their UI actions (such as SetValueAction's error text) to the view
 * model's handleAction under this name.
 */
typealias CameraUiAction = CameraAction3
