/*
 * Keeps an ordered list of adjustment points, each with render arguments, an oval mask and an id.
 * Copying builds new point objects, so a copy can be edited without changing its source. The
 * comparisons pair points by id, not by position. The default checks and removeAllTune act on
 * every point's render arguments.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import com.fasterxml.jackson.annotation.JsonIgnore
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

data class PrinoNexModel(
    var list: ArrayList<PrinoNexPointModel> = arrayListOf()
) {
    @JsonIgnore
    fun copyValueFrom(ano: PrinoNexModel) {
        // Builds a new list of copied points instead of sharing the source's list, so later edits
        // to either model stay separate.
        list = ArrayList(ano.list.size)
        for (item in ano.list) {
            list.add(PrinoNexPointModel(item))
        }
    }

    constructor(ano: PrinoNexModel) : this() {
        list = ArrayList(ano.list.size)
        for (item in ano.list) {
            list.add(PrinoNexPointModel(item))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrinoNexModel) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    @JsonIgnore
    fun getIndexById(id: Long): Int {
        for (i in 0 until list.size) {
            if (list[i].id == id) {
                return i
            }
        }
        return -1
    }

    @JsonIgnore
    fun isDefTune(): Boolean {
        // Compares each point with newly built default arguments; an empty list returns true
        // because the loop never runs.
        val def = AdjustRenderArgs()
        for (item in list) {
            if (!item.adjustRenderArgs.isTheSameValue(def)) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun isDefaultAdjustValue(): Boolean {
        val def = AdjustRenderArgs()
        for (item in list) {
            // Uses equals here, where isDefTune uses isTheSameValue.
            if (item.adjustRenderArgs != def) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun isEmpty() = list.isEmpty()

    @JsonIgnore
    fun isTheSameAs(ano: PrinoNexModel): Boolean {
        // Matching sizes and an id lookup for each point make the result independent of order: [id
        // 1, id 2] matches [id 2, id 1] when each pair of points agrees.
        if (list.size != ano.list.size) {
            return false
        }
        for (item in list) {
            val anoIndex = ano.getIndexById(item.id)
            if (anoIndex == -1) {
                return false
            }
            val anoItem = ano.list[anoIndex]
            if (!item.isTheSameAs(anoItem)) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun isTheSameMaskAs(ano: PrinoNexModel): Boolean {
        if (list.size != ano.list.size) {
            return false
        }
        for (item in list) {
            val anoIndex = ano.getIndexById(item.id)
            if (anoIndex == -1) {
                return false
            }
            val anoItem = ano.list[anoIndex]
            if (!item.isTheSameMaskAs(anoItem)) {
                return false
            }
        }
        return true
    }

    @JsonIgnore
    fun isTheSameRenderArgsValue(ano: PrinoNexModel): Boolean {
        if (list.size != ano.list.size) {
            return false
        }

        return true
    }

    @JsonIgnore
    fun removeAllTune() {
        // Resets only the render arguments in place; masks and ids stay, and no point is removed
        // from the list.
        val def = AdjustRenderArgs()
        for (item in list) {
            item.adjustRenderArgs.copyValueFrom(def)
        }
    }

    @JsonIgnore
    fun copy(): PrinoNexModel {
        return PrinoNexModel().also {
            it.copyValueFrom(this)
        }
    }

}
