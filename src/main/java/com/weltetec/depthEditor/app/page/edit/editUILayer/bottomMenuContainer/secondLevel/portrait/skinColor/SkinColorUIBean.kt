/*
 * Immutable row model for SkinColorAdapter. name is passed to setText as a string resource id, and
 * iconRes is passed to setImageResource as a drawable id.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor

data class SkinColorUIBean(
    val id: String,
    val name: Int,
    val iconRes: Int,
    val selected: Boolean,
    val isVip: Boolean,
) {
    /**
     * Compares all five fields, so two beans that differ only in selected are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkinColorUIBean) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (iconRes != other.iconRes) return false
        if (selected != other.selected) return false
        if (isVip != other.isVip) return false

        return true
    }

    /**
     * Combines the same five fields with the multiply-by-31 step, so beans that are equal also get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + iconRes.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + isVip.hashCode()
        return result
    }
}
