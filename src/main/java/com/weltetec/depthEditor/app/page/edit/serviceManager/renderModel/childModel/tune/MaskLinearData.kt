/*
 * Holds the settings of a linear mask: a center point, spacing, rotation, mirror flag and an
 * initial center point that the default check compares against. The copy constructor and
 * copyValueFrom clone both arrays with copyOf, so a copy never shares point storage with its
 * source. equals and hashCode compare the arrays by content, so two instances holding the same
 * values match and hash alike.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore

@Keep
data class MaskLinearData(
    var centerPoint: FloatArray = floatArrayOf(0f, 0f),
    var spacing: Float = 0.15f,
    var rotation: Float = 0f,
    var mirror: Boolean = false,
    var initCenterPoint: FloatArray = floatArrayOf(0f, 0f)
) {

    constructor(ano: MaskLinearData) : this(
        ano.centerPoint.copyOf(),
        ano.spacing,
        ano.rotation,
        ano.mirror,
        ano.initCenterPoint.copyOf()
    )

    @JsonIgnore
    fun copyValueFrom(ano: MaskLinearData) {
        centerPoint = ano.centerPoint.copyOf()
        initCenterPoint = ano.initCenterPoint.copyOf()
        spacing = ano.spacing
        rotation = ano.rotation
        mirror = ano.mirror
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MaskLinearData

        // Content comparison is needed because a data class would otherwise compare FloatArray
        // fields by reference.
        if (!centerPoint.contentEquals(other.centerPoint)) return false
        if (!initCenterPoint.contentEquals(other.initCenterPoint)) return false
        if (spacing != other.spacing) return false
        if (rotation != other.rotation) return false
        if (mirror != other.mirror) return false

        return true
    }


    override fun hashCode(): Int {
        var result = centerPoint.contentHashCode()
        result = 31 * result + initCenterPoint.contentHashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + mirror.hashCode()
        return result
    }

    @JsonIgnore
    fun isDefaultMaskData(): Boolean {
        // 只有当中心点与初始中心点相同 且 其他属性都为默认值时，才是默认值
        return centerPoint.contentEquals(initCenterPoint) && spacing == 0.15f
                && rotation == 0f && !mirror
    }

    @JsonIgnore
    fun resetMaskData() {
        // Both points return to [0, 0], so isDefaultMaskData is true right after a reset.
        centerPoint = floatArrayOf(0f, 0f)
        initCenterPoint = floatArrayOf(0f, 0f)
        spacing = 0.15f
        rotation = 0f
        mirror = false
    }

    override fun toString(): String {
        val centerPointStr = centerPoint.contentToString()
        val spacingStr = spacing
        val rotationStr = rotation
        val mirrorStr = mirror
        val initCenterPointStr = initCenterPoint.contentToString()
        return "MaskLinearData(centerPoint=$centerPointStr, spacing=$spacingStr, rotation=$rotationStr, mirror=$mirrorStr, " +
                "initCenterPoint=$initCenterPointStr)"
    }
}
