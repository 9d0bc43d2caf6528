/*
 * Holds one row of the style list: its id, selection flag, two color strings and two mask flags.
 * Equality and hash cover all six values, so beans with identical fields compare equal.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

class DslrStyleRvBean(
    val styleId: Int,

    val selected: Boolean,

    val color1: String, val color2: String,

    ) {
    /**
     * Both mask flags are fixed at false for every instance, so the adapter's bind logic always
     * sets both row masks to INVISIBLE.
     */
    val showMask1: Boolean = false

    val showMask2: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DslrStyleRvBean) return false

        if (styleId != other.styleId) return false
        if (selected != other.selected) return false
        if (color1 != other.color1) return false
        if (color2 != other.color2) return false
        if (showMask1 != other.showMask1) return false
        if (showMask2 != other.showMask2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = styleId
        result = 31 * result + selected.hashCode()
        result = 31 * result + color1.hashCode()
        result = 31 * result + color2.hashCode()
        result = 31 * result + showMask1.hashCode()
        result = 31 * result + showMask2.hashCode()
        return result
    }

    override fun toString(): String {
        return "DSLRStyleRVBean(styleId=$styleId, selected=$selected, color1=$color1, color2=$color2, showMask1=$showMask1, showMask2=$showMask2)"
    }
}
