package com.weltetec.depthEditor.app.page.melmemex

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig
import pool.Consumer

/**
 * Called once per index of list: records each item's index under its id in indexMap. Kind 1 reads
 * flare configs, whose index-by-id map the flare repository takes.
 */
class IndexMapTask(private val kind: Int, private val indexMap: MutableMap<Any?, Any?>, private val list: List<*>) :
    Consumer<Int> {
    override fun accept(index: Int) {
        indexMap[(list[index] as EvlaVelFlareConfig).id] = index
    }
}
