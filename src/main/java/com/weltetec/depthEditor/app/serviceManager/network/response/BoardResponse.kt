/*
 * Holds per-feature API switches from a board response, where 0 means off, and derives disable
 * flags from the cn-prefixed switches only. The other switches feed no flag here.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

import com.fasterxml.jackson.annotation.JsonIgnore

data class BoardResponse(val removeBgApi: Int = 0,
                         val cnRemoveBgApi: Int = 0,
                         val depthApi: Int = 0,
                         val cnDepthApi: Int = 0,
                         val cnPicEnhanceApi: Int = 0,
                         var modeDisable: ModeDisable?=null,

                         val cnSegInstanceApi: Int = 0,
                         val segInstanceApi: Int = 0,
                         val picEnhanceApi: Int = 0,

                         val cnComfyTextArtApi: Int = 0,
                         val comfyTextArtApi: Int = 0,

                         var lamaInpaintApi: Int = 0,
                         var cnLamaInpaintApi: Int = 0
                         )
{
    /**
     * Jackson skips this computed flag when serializing, so it is not written out as a property.
     */
    @get:JsonIgnore
    val isRemoveBGDisable: Boolean
        get() = cnRemoveBgApi == 0
    @get:JsonIgnore
    val isLamaDisable: Boolean
        get() = cnLamaInpaintApi == 0

    // Disabled when the API is off or mode 12 is listed in the disabled modes
    val isComfyModelDisable:Boolean
        get() = cnComfyTextArtApi == 0 || modeDisable?.cnComfyTextart?.run {
            // Example: cnComfyTextArtApi = 1 with cnComfyTextart [3, 12] gives true, while a null
            // modeDisable or list gives false.
            for(index in 0 until this.size){
                if(this[index] == 12)return@run true
            }
            false
        } ?: false

    @get:JsonIgnore
    val isSegInstanceDisable: Boolean
        get() = cnSegInstanceApi == 0
}
