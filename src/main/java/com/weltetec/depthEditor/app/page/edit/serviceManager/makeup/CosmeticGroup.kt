/*
 * Holds one makeup group as a data class: a name, a color string, an integer pro value and its
 * MakeupBean entries, with string ids for makeup categories in the companion object. Equality,
 * hashCode and copy cover all four constructor properties.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.makeup

data class CosmeticGroup(
    @JvmField
    var name: String = "",
    var color: String = "",
    var pro: Int = 0,
    @JvmField
    var makeupBeans: List<MakeupBean> = mutableListOf()
) {
    /**
     * Code that matches these ids compares the string values, not the constant names.
     */
    companion object {
        const val ID_DIMPLE = "dimple"
        const val ID_SHADING = "shading"
        const val ID_HIGHLIGHT = "highlight"
        const val ID_EYEBROW = "eyebrow"
        const val ID_EYEBROW_COLOR = "eyebrow_color"
        const val ID_EYELASH = "eyelash"
        const val ID_EYELASH_COLOR = "eyelash_color"
        const val ID_EYESHADOW = "eyeshadow"
        const val ID_EYELIGHT = "eyelight"
        const val ID_EYELINER = "eyesliner"
        const val ID_EYELINER_COLOR = "eyesliner_color"
        const val ID_STYLE = "style"
        const val ID_BLUSH = "blush"
        const val ID_BLUSH_COLOR = "blush_color"
        const val ID_FRECKLES = "freckles"
        const val ID_MOLE = "mole"
        const val ID_LIPSTICK = "lipstick"
        const val ID_LIPSTICK_TEXTURE = "lipstick_texture"
        const val ID_PBR = "pbr"
        const val ID_SKIN_TEXTURE = "skin_texture"
        const val ID_EYEMAZING = "eyemazing"
        const val ID_EYELID = "eyelid"
        const val ID_LENS = "lens"
    }
}
