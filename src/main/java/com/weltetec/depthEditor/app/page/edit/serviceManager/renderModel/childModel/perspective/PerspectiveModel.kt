/*
 * Holds a horizontal and a vertical perspective amount plus an integer type, all mutable, and
 * offers copying, value equality and two separate comparisons.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective

data class PerspectiveModel(
    var horizontal: Float,
    var vertical: Float,
    var type: Int = 0
) {

    constructor() : this(0f, 0f)
    constructor(ano: PerspectiveModel) : this(ano.horizontal, ano.vertical, ano.type)

    fun copyValueFrom(ano: PerspectiveModel) {
        this.horizontal = ano.horizontal
        this.vertical = ano.vertical
        this.type = ano.type
    }

    /**
     * compareTo treats NaN as equal to itself and 0.0f as different from -0.0f, matching the
     * Float.hashCode values combined in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerspectiveModel) return false
        if (horizontal.compareTo(other.horizontal) != 0) {
            return false
        }
        if (vertical.compareTo(other.vertical) != 0) {
            return false
        }
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = horizontal.hashCode()
        result = result * 31 + vertical.hashCode()
        result = result * 31 + type.hashCode()
        return result
    }

    /**
     * Ignores type, so a model with both amounts at zero counts as default whatever its type.
     */
    fun isDefaultValue(): Boolean {
        return horizontal == 0f && vertical == 0f
    }

    fun isTheSameAsAno(ano: PerspectiveModel): Boolean {
        // Plain Float == here, unlike equals: 0.0f matches -0.0f and NaN never matches, so the two
        // checks can disagree.
        return horizontal == ano.horizontal && vertical == ano.vertical && type == ano.type
    }

    override fun toString(): String {
        return "PerspectiveModel(horizontal=$horizontal, vertical=$vertical, type=$type)"
    }

}
