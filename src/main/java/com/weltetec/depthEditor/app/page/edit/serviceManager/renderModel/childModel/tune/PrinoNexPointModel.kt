/*
 * Describes one adjustment point: render arguments, an oval mask, and an id that defaults to the
 * creation time in milliseconds. The comparisons cover different fields. equals checks all three
 * fields. isTheSameAs uses the arguments' own comparison plus the mask and id. isTheSameMaskAs
 * looks only at the mask.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import com.fasterxml.jackson.annotation.JsonIgnore
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import mathutil.isAlmostEqual

data class PrinoNexPointModel(
    var adjustRenderArgs: AdjustRenderArgs = AdjustRenderArgs(),
    var maskOvalData: MaskOvalData = MaskOvalData(),
    var id: Long = System.currentTimeMillis()
) {
    /**
     * Keeps id so the copy pairs with its source in PrinoNexModel.isTheSameAs.
     */
    constructor(ano: PrinoNexPointModel) : this() {
        adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        maskOvalData.copyValueFrom(ano.maskOvalData)
        id = ano.id
    }

    @JsonIgnore
    fun copyDataFrom(ano: PrinoNexPointModel) {
        adjustRenderArgs.copyValueFrom(ano.adjustRenderArgs)
        maskOvalData.copyValueFrom(ano.maskOvalData)
    }

    @JsonIgnore
    fun defaultValue(): Boolean {
        // Builds a default point only to read its default arguments. The mask counts as default
        // when isAlmostEqual finds radiusX close to 0.25; no other mask field is checked.
        val defCopy = PrinoNexPointModel()
        return (adjustRenderArgs.isTheSameValue(defCopy.adjustRenderArgs)
                && maskOvalData.radiusX.isAlmostEqual(0.25f))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrinoNexPointModel) return false

        if (adjustRenderArgs != other.adjustRenderArgs) return false
        if (maskOvalData != other.maskOvalData) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adjustRenderArgs.hashCode()
        result = 31 * result + maskOvalData.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    @JsonIgnore
    fun isTheSameAs(ano: PrinoNexPointModel): Boolean {
        return adjustRenderArgs.isTheSameAsAno(ano.adjustRenderArgs) &&
                maskOvalData == ano.maskOvalData &&
                id == ano.id
    }

    @JsonIgnore
    fun isTheSameMaskAs(ano: PrinoNexPointModel): Boolean {
        return maskOvalData == ano.maskOvalData
    }
}
