/*
 * Holds one beauty preset: a mode and four strengths whose defaults are lut 80 and 50 each for
 * shape, makeup and skin. The copy, compare, default-check and reset methods all change or read
 * these fields in place, so one instance can be edited and then compared with a saved copy.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

data class BeautyPresetModel(
    var mode: Int = 0,
    var lut: Int = 80,
    var shape: Int = 50,
    var makeup: Int = 50,
    var skin: Int = 50,
) {

    fun copyValueFrom(ano: BeautyPresetModel) {
        mode = ano.mode
        lut = ano.lut
        shape = ano.shape
        skin = ano.skin
        makeup = ano.makeup
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeautyPresetModel) return false

        if (mode != other.mode) return false
        if (lut != other.lut) return false
        if (shape != other.shape) return false
        if (makeup != other.makeup) return false
        if (skin != other.skin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + lut.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + makeup.hashCode()
        result = 31 * result + skin.hashCode()
        return result
    }

    /**
     * Checks only the four strengths against their defaults and ignores mode, so mode 2 with
     * default strengths still returns true.
     */
    fun isAdjustDefault(): Boolean {
        return lut == 80 && shape == 50 && skin == 50 && makeup == 50
    }

    fun reset() {
        mode = 0
        lut = 80
        shape = 50
        skin = 50
        makeup = 50
    }

    /**
     * Restores the four strengths like reset does, but leaves mode unchanged.
     */
    fun resetAdjust() {
        lut = 80
        shape = 50
        skin = 50
        makeup = 50
    }

    fun updateValueFromLevel() {
        lut = 80
        shape = 50
        skin = 50
    }
}
