/*
 * Holds x, y and slider progress values for one camera and style pair, all starting at zero.
 */
package com.weltetec.depthEditor.app.page.camera.model

data class DSLRCameraColorDefaultSettingModel(
  val cameraId: Int = 0,
  val styleId: Int = 0,
  var xProgress: Float = 0f,
  var yProgress: Float = 0f,
  var sliderProgress: Float = 0f,
)
