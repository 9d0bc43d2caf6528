/*
 * Bundles inputs for a camera beauty setup: fixed integer mode and level, plus reassignable render
 * data for beauty, shape, stereo, eyes, shrink and adjustment, and an optional pribeNo string, all
 * of which start null until set.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.prilaren.beautycam.gl.renderdata.EyesInfo
import com.prilaren.beautycam.gl.renderdata.ShapeInfo
import com.prilaren.beautycam.gl.renderdata.ShrinkInfo
import com.prilaren.beautycam.gl.renderdata.StereoInfo
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

data class CameraBeautyConfiguration(
    val mode: Int = 0,
    val level: Int = 0,

    var beautyInfo: BeautyInfo? = null,
    var shapeInfo: ShapeInfo? = null,
    var stereoInfo: StereoInfo? = null,
    var eyesInfo: EyesInfo? = null,
    var shrinkInfo: ShrinkInfo? = null,

    var adjustRenderArgs: AdjustRenderArgs? = null,
    var pribeNo: String? = null,
)
