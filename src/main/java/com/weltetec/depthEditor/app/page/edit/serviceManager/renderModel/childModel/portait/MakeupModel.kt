/*
 * Holds makeup settings in two Int-keyed maps, with deep copy, comparison, reset and default or
 * pro checks. copyValueFrom rebuilds every entry through the value types' copy constructors, so a
 * copy does not share those entry objects with its source.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupCatalog
import marker.DataModel

@DataModel
data class MakeupModel(
    var makeupArgs: HashMap<Int, MakeupPairMap> = hashMapOf(),
    var makeupFixModel: HashMap<Int, MakeupLanvaVoPairMap> = hashMapOf()
) {
    /**
     * Starts from empty maps and then copies every entry from ano.
     */
    constructor(ano: MakeupModel) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun copyValueFrom(ano: MakeupModel?) {
        // A null source leaves this model unchanged.
        ano ?: return

        // Clearing first drops keys that the source does not have.
        makeupArgs.clear()
        ano.makeupArgs.forEach {
            makeupArgs[it.key] = MakeupPairMap(it.value)
        }

        makeupFixModel.clear()
        ano.makeupFixModel.forEach {
            makeupFixModel[it.key] = MakeupLanvaVoPairMap(it.value)
        }
    }

    @JsonIgnore
    fun isDefValue(): Boolean = makeupArgs.isEmpty() || makeupArgs.all { it.value.pairMap.isEmpty() }


    @JsonIgnore
    fun isTheSameAsAno(ano: MakeupModel): Boolean {
        val anoMakeup = ano.makeupArgs
        if (makeupArgs.size != anoMakeup.size) {
            return false
        }

        if (makeupFixModel.size != ano.makeupFixModel.size) {
            return false
        }

        makeupArgs.keys.forEach {
            if (!anoMakeup.containsKey(it)) {
                return false
            }

            if (!makeupArgs[it]!!.isTheSameAsAno(anoMakeup[it]!!)) {
                return false
            }
        }

        makeupFixModel.keys.forEach {
            if (!ano.makeupFixModel.containsKey(it)) {
                return false
            }

            if (!makeupFixModel[it]!!.isTheSameAsAno(ano.makeupFixModel[it]!!)) {
                return false
            }
        }

        return true
    }


    @JsonIgnore
    fun isVipModel(): Boolean {
        makeupArgs.forEach { (_, arg) ->
            arg.pairMap.values.forEach { makeupBeanPair ->
                val bean = MakeupCatalog.findBeanByName(makeupBeanPair.name)
                if (bean?.pro == 1) {
                    return true
                }
            }
        }
        return false
    }

    @JsonIgnore
    fun reset() {
        makeupArgs.clear()
        makeupFixModel.clear()
    }
}
