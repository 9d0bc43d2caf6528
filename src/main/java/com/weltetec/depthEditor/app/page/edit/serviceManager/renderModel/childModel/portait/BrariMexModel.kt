/*
 * Holds reshape and restore settings plus a byte array of vertices. copyValueFrom copies each
 * field, hands the magnifier to its own copy method, and shares the vertex array by reference.
 * isTheSameAsAno compares only vertex contents, so changing the radius or power alone still counts
 * as equal.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel

class BrariMexModel {
    var vertices: ByteArray? = null

    var reShapeRadius = 0.5f
    var reShapePower = 0.5f
    var reStoreRadius = 0.5f

    // 是否需要更新vertices
    @JsonIgnore
    var needUpdateVertices = true

    @JsonIgnore
    var lanvaVoMagnifierModel = LanvaVoMagnifierModel()

    constructor()

    constructor(ano: BrariMexModel) {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun copyOpValueFrom(ano: BrariMexModel) {
        // Copies only the vertex array reference and leaves the radii, power, update flag and
        // magnifier untouched.
        vertices = ano.vertices
    }

    @JsonIgnore
    fun copyValueFrom(ano: BrariMexModel) {
        lanvaVoMagnifierModel.copyValueFromAno(ano.lanvaVoMagnifierModel)

        reShapeRadius = ano.reShapeRadius
        reShapePower = ano.reShapePower
        reStoreRadius = ano.reStoreRadius
        vertices = ano.vertices

        needUpdateVertices = ano.needUpdateVertices
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: BrariMexModel): Boolean {
        val cvertices = ano.vertices
        // Two null arrays count as equal, while exactly one null counts as different.
        if (cvertices == null && vertices == null) return true
        if (cvertices == null || vertices == null) return false
        return cvertices.contentEquals(vertices)
    }
}
