/*
 * Groups mutable render settings; each instance gets its own new BeautyInfo and ShapeInfo
 * defaults, not shared ones.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo

data class CameraBeautyRenderConfiguration(
    var lutIntensity: Float = 1f,
    var beautyInfo: BeautyInfo = BeautyInfo(),
    var shapeInfo: ShapeInfo = ShapeInfo(),
)
