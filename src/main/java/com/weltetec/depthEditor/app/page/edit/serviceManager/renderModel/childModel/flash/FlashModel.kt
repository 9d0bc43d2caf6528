/*
 * Holds the settings of a flash effect: a type, a power level, a colour slider position and a
 * nested glow model. The copy constructor and copyValueFrom copy every field, and isTheSameAsAno
 * compares every field. resetFree sets the power, scattering and colour slider back to their
 * defaults. isEditFree reports whether those fields are at their defaults for the current type.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash

import geometry2.GeometryUtils

data class FlashModel constructor(
    var mnGlowModel: MNGlowModel = MNGlowModel(),
    var type: FLASH_TYPE = FLASH_TYPE.NONE,
    var power: Int = 1,
    var colorProgress: Int = 50
) {
    /**
     * Builds a new MNGlowModel, so the copy and the source never share the nested glow object.
     */
    constructor(ano: FlashModel) : this(
        MNGlowModel(ano.mnGlowModel),
        ano.type,
        ano.power,
        ano.colorProgress
    )

    /**
     * Writes into the existing nested glow object instead of replacing it, so any reference
     * already held to mnGlowModel stays valid.
     */
    fun copyValueFrom(model: FlashModel) {
        mnGlowModel.copyValueFrom(model.mnGlowModel)
        type = model.type
        power = model.power
        colorProgress = model.colorProgress
    }

    /**
     * Example: a BRIGHT model with power 3 ends with power 1, scattering 4.8, colour -1 and slider
     * 50, and keeps its type and strength; STANDARD and NIGHT also fall back to NONE with zero
     * strength.
     */
    fun resetFree() {
        when (type) {
            FLASH_TYPE.STANDARD, FLASH_TYPE.NIGHT -> {
                type = FLASH_TYPE.NONE
                power = 1
                mnGlowModel.scattering = 4.8f
                mnGlowModel.strength = 0f
                mnGlowModel.color = -1
                colorProgress = 50
            }
            FLASH_TYPE.BRIGHT, FLASH_TYPE.DARK_DIGITAL, FLASH_TYPE.BRIGHT_DIGITAL -> {
                if (power > 1) {
                    power = 1
                }
                mnGlowModel.scattering = 4.8f
                mnGlowModel.color = -1
                colorProgress = 50
            }
            else -> {}
        }
    }

    /**
     * NONE always passes and STANDARD or NIGHT never pass; the digital types compare scattering
     * through GeometryUtils.nearlyEquals, while the remaining types need scattering to equal 4.8f
     * exactly.
     */
    fun isEditFree(): Boolean {
        return when (type) {
            FLASH_TYPE.NONE -> true
            FLASH_TYPE.STANDARD, FLASH_TYPE.NIGHT -> false
            FLASH_TYPE.DARK_DIGITAL, FLASH_TYPE.BRIGHT_DIGITAL -> {
                power <= 1 &&
                        colorProgress == 50 &&
                        GeometryUtils.nearlyEquals(
                            mnGlowModel.scattering,
                            4.8f
                        )
            }
            else -> power <= 1 && mnGlowModel.scattering == 4.8f && colorProgress == 50
        }
    }

    fun isTheSameAsAno(ano: FlashModel): Boolean =
        mnGlowModel.isTheSameAsAno(ano.mnGlowModel) &&
                type === ano.type &&
                power == ano.power &&
                colorProgress == ano.colorProgress

}
