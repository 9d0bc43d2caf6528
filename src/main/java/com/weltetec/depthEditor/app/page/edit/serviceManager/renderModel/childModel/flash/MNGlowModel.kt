/*
 * Holds the glow parameters strength, colour, scattering and the minimum and maximum thresholds.
 * The copy constructor and copyValueFrom copy all five fields, and isTheSameAsAno compares all
 * five fields.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash

data class MNGlowModel(
    var strength: Float = 0f,
    var color: Int = -1,
    var scattering: Float = 0f,
    var thresholdMin: Float = 0.1f,
    var thresholdMax: Float = 0.5f
) {
    constructor(ano: MNGlowModel) : this(
        ano.strength,
        ano.color,
        ano.scattering,
        ano.thresholdMin,
        ano.thresholdMax
    )

    fun copyValueFrom(ano: MNGlowModel) {
        strength = ano.strength
        color = ano.color
        scattering = ano.scattering
        thresholdMin = ano.thresholdMin
        thresholdMax = ano.thresholdMax
    }

    /**
     * Floats are compared with plain ==, so values that differ only by rounding count as
     * different.
     */
    fun isTheSameAsAno(ano: MNGlowModel): Boolean =
        strength == ano.strength &&
                color == ano.color &&
                scattering == ano.scattering &&
                thresholdMin == ano.thresholdMin &&
                thresholdMax == ano.thresholdMax
}
