/*
 * Stores a skin tone choice as an id plus temperature and intensity, with "NONE" as the unselected
 * id. isDef and reset both rely on that id, and canUseResources looks it up in
 * SkinColorPresets.SKIN_COLORS.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorPresets

data class PortraitSkinColorModel(
    var skinId: String = "NONE",
    var temperature: Float = 0f,
    var intensity: Float = 0f,
) {
    constructor(ano: PortraitSkinColorModel) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun canUseResources(): Boolean {
        // Returns false only when a preset with a matching id is marked VIP. An id that matches no
        // preset returns true.
        for (skinColorBean in SkinColorPresets.SKIN_COLORS) {
            if (skinColorBean.id == skinId && skinColorBean.isVip) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun copyValueFrom(other: PortraitSkinColorModel) {
        skinId = other.skinId
        temperature = other.temperature
        intensity = other.intensity
    }

    /**
     * Checks only the id, so a nonzero temperature or intensity still counts as default.
     */
    @JsonIgnore
    fun isDef(): Boolean {
        return skinId == "NONE"
    }

    @JsonIgnore
    fun isTheSameAs(other: PortraitSkinColorModel): Boolean {
        return this.skinId == other.skinId &&
                this.temperature == other.temperature &&
                this.intensity == other.intensity
    }

    @JsonIgnore
    fun reset() {
        skinId = "NONE"
        temperature = 0f
        intensity = 0f
    }
}
