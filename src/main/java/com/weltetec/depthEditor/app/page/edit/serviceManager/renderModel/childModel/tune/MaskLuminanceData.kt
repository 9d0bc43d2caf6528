/*
 * Holds a luminance mask's two settings, luminance and range, with copying, value equality, a
 * default check and a reset.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore

@Keep
data class MaskLuminanceData(
    var luminance: Float = -1f,
    var range: Float = 0.3f,
) {

    constructor(ano: MaskLuminanceData) : this(ano.luminance, ano.range)

    @JsonIgnore
    fun copyValueFrom(ano: MaskLuminanceData) {
        luminance = ano.luminance
        range = ano.range
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MaskLuminanceData

        if (luminance != other.luminance) return false
        if (range != other.range) return false

        return true
    }

    override fun hashCode(): Int {
        var result = luminance.hashCode()
        result = 31 * result + range.hashCode()
        return result
    }

    @JsonIgnore
    fun isDefaultMaskData(): Boolean {
        return luminance == -1f
    }

    @JsonIgnore
    fun resetMaskData() {
        // Returns both fields to the constructor defaults.
        luminance = -1f
        range = 0.3f
    }

    override fun toString(): String {
        return "MaskLuminanceData(luminance=$luminance, range=$range)"
    }

}
