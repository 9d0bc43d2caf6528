/*
 * Holds a category name, its string-keyed name map and a selected flag, with value equality
 * written by hand.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

class MakeupCategory(
    val nameMap: Map<String, String>,
    val name: String,
    val selected: Boolean
) {

    /**
     * Equal only when name, nameMap and selected all match, so toggling selection makes an
     * otherwise identical category unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MakeupCategory) return false
        if (name != other.name) return false
        if (nameMap != other.nameMap) return false
        return selected == other.selected
    }

    /**
     * Hashes the same three fields as equals with multiplier 31, so equal categories always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + nameMap.hashCode()
        return 31 * result + selected.hashCode()
    }

    // Fields are listed as name, nameMap, selected, unlike the constructor order
    override fun toString(): String =
        "MakeupCategory(name=$name, nameMap=$nameMap, selected=$selected)"
}
