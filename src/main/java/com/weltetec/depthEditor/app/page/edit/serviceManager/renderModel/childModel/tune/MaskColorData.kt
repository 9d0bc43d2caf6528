/*
 * Stores a picked mask colour and a range value, with copy, comparison and reset helpers.
 * JsonIgnore on these helpers keeps Jackson from treating them as properties.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import com.fasterxml.jackson.annotation.JsonIgnore

data class MaskColorData(
    var pickColor: Int = 0,
    var range: Float = 0.3f
) {
    constructor(ano: MaskColorData) : this(
        pickColor = ano.pickColor,
        range = ano.range
    )

    @JsonIgnore
    fun copyValueFrom(ano: MaskColorData) {
        pickColor = ano.pickColor
        range = ano.range
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MaskColorData

        if (pickColor != other.pickColor) return false
        if (range != other.range) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pickColor.hashCode()
        result = 31 * result + range.hashCode()
        return result
    }

    /**
     * Only pickColor decides the result: colour 0 with range 0.8 still counts as default.
     */
    @JsonIgnore
    fun isDefaultMaskData(): Boolean {
        return pickColor == 0
    }

    @JsonIgnore
    fun resetMaskData() {
        pickColor = 0
        range = 0.3f
    }
}
