package com.weltetec.depthEditor.app.page.melmemex

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig
import pool.Consumer

/**
 * Takes one list index at a time (Utils2.repeat) and records it in [map]. Kind 1: the flare
 * config list, keyed by config id, so FlareConfigRepository.flareIndexById finds each config's
 * position.
 */
class IndexMapTask(
    @JvmField val kind: Int,
    @JvmField val map: HashMap<Any?, Any?>,
    @JvmField val list: List<*>,
) : Consumer<Int> {

    override fun accept(index: Int) {
        map[(list[index] as EvlaVelFlareConfig).id] = index
    }
}
