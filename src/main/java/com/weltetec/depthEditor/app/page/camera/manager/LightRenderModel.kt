/*
 * Holds the render arguments for a light effect and compares two such models with a float
 * tolerance rather than by exact equality.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import geometry2.GeometryUtils

data class LightRenderModel(
    val regionAllAdjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    val regionFrontAdjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    val pribeNo: String? = null,
    val lutIntensity: Float = 1f
) {
    /**
     * Returns false for null. Otherwise all four fields must agree: pribeNo by TextUtils.equals,
     * where two nulls match; lutIntensity by GeometryUtils.nearlyEquals; and both AdjustRenderArgs
     * via isTheSameAsAno.
     */
    @JsonIgnore
    fun isSameRender(model: LightRenderModel?): Boolean {
        model ?: return false
        return TextUtils.equals(pribeNo, model.pribeNo) &&
                GeometryUtils.nearlyEquals(lutIntensity, model.lutIntensity) &&
                regionAllAdjustRenderArgs.isTheSameAsAno(model.regionAllAdjustRenderArgs) &&
                regionFrontAdjustRenderArgs.isTheSameAsAno(model.regionFrontAdjustRenderArgs)
    }
}
