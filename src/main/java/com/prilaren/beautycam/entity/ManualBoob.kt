/*
 * Holds a mesh-warp edit state: a current and an original vertex grid, each seeded from its own
 * copy of MeshGrid.initialGrid, plus an intensity and a used flag. Equality is by identity, while
 * hashCode hashes grid contents and intensity.
 */
package com.prilaren.beautycam.entity

import com.fasterxml.jackson.annotation.JsonIgnore
import app.filter5.MeshGrid

data class ManualBoob(
    var vertices: Array<Array<FloatArray>> = MeshGrid.copyGrid(MeshGrid.initialGrid),
    var originalVertices: Array<Array<FloatArray>> = MeshGrid.copyGrid(MeshGrid.initialGrid),
    @JsonIgnore var intensity: Float = 0f,
    var haveUse: Boolean = false
) {
    /**
     * Grids are assigned by reference, so after this call both objects share the same vertex
     * arrays.
     */
    fun copyFrom(ano: ManualBoob) {
        this.vertices = ano.vertices
        this.originalVertices = ano.originalVertices
        this.intensity = ano.intensity
        this.haveUse = ano.haveUse
    }

    fun instanceCopy(): ManualBoob {
        return ManualBoob().apply {
            copyFrom(this@ManualBoob)
        }
    }

    fun isSelfUse(): Boolean {
        // Counts as used when flagged or when intensity is more than 0.00001 from zero, for
        // example 0.0001 counts and 0.000001 does not.
        return haveUse || Math.abs((intensity - 0f).toDouble()) > 0.00001f
    }

    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        var result = vertices.contentDeepHashCode()
        result = 31 * result + originalVertices.contentDeepHashCode()
        result = 31 * result + intensity.hashCode()
        return result
    }
}
