/*
 * Groups string-keyed preset values into separate skin and shape maps.
 */
package com.weltetec.depthEditor.app.page.camera.model

data class CameraAdjustConfiguration(
    val skinMap: HashMap<String, CameraBeautyPresetValue> = hashMapOf(),
    var shapeMap: HashMap<String, CameraBeautyPresetValue> = hashMapOf(),
)
