/*
 * Holds a rectangle mask's settings with the same fields as the oval mask: a two-element center
 * array, two radii, feather, rotation and aspect ratio. Copies made by the copy constructor or
 * copyValueFrom get their own center array, and equals and hashCode work on its contents. Whether
 * the mask is at its default depends on radii supplied by the caller.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore

@Keep
data class MaskRectData(
    var center: FloatArray = floatArrayOf(0.5f, 0.5f),
    var radiusX: Float = 0f,
    var radiusY: Float = 0f,
    var feather: Float = 0.8f,
    var rotation: Float = 0f,
    var aspectRatio: Float = 1f,
) {

    constructor(ano: MaskRectData) :
            this(ano.center.copyOf(), ano.radiusX, ano.radiusY, ano.feather, ano.rotation,
                ano.aspectRatio)

    @JsonIgnore
    fun copyValueFrom(ano: MaskRectData) {
        center = ano.center.copyOf()
        radiusX = ano.radiusX
        radiusY = ano.radiusY
        feather = ano.feather
        rotation = ano.rotation
        aspectRatio = ano.aspectRatio
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MaskRectData

        // The center is compared element by element; comparing the array itself would only match
        // the same instance.
        if (!center.contentEquals(other.center)) return false
        if (radiusX != other.radiusX) return false
        if (radiusY != other.radiusY) return false
        if (feather != other.feather) return false
        if (rotation != other.rotation) return false
        if (aspectRatio != other.aspectRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = center.contentHashCode()
        result = 31 * result + radiusX.hashCode()
        result = 31 * result + radiusY.hashCode()
        result = 31 * result + feather.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + aspectRatio.hashCode()
        return result
    }

    @JsonIgnore
    fun isDefaultMaskData(calcRadiusX: Float, calcRadiusY: Float): Boolean {
        return center.contentEquals(floatArrayOf(0.5f, 0.5f)) && radiusX == calcRadiusX
                && radiusY == calcRadiusY && rotation == 0f && feather == 0.8f
    }

    @JsonIgnore
    fun resetMaskData() {
        // Once reset, the default check passes only if both calcRadiusX and calcRadiusY are 0.
        center = floatArrayOf(0.5f, 0.5f)
        radiusX = 0f
        radiusY = 0f
        rotation = 0f
        feather = 0.8f
        aspectRatio = 1f
    }

    override fun toString(): String {
        val centerToString = center.contentToString()
        val radiusXStr = radiusX
        val radiusYStr = radiusY
        val featherStr = feather
        val rotationStr = rotation
        val aspectRatioStr = aspectRatio
        return "MaskRectData(center=$centerToString, radiusX=$radiusXStr, radiusY=$radiusYStr, feather=$featherStr, " +
                "rotation=$rotationStr, aspectRatio=$aspectRatioStr)"
    }
}
