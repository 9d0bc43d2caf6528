package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel

data class MakeupLanvaVoPairMap(
    val pairMap: HashMap<String, LanvaVoModel> = hashMapOf()
) {
    constructor(ano: MakeupLanvaVoPairMap) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun copyValueFrom(ano: MakeupLanvaVoPairMap) {
        // Clearing first drops keys that ano lacks, and each value is rebuilt through the
        // LanvaVoModel constructor, so the two maps never share model instances.
        pairMap.clear()
        ano.pairMap.forEach {
            pairMap[it.key] = LanvaVoModel(it.value)
        }
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: MakeupLanvaVoPairMap): Boolean {
        // Equal size plus every key being found in ano means both key sets match.
        if (pairMap.size != ano.pairMap.size) return false
        pairMap.keys.forEach {
            if (!ano.pairMap.containsKey(it)) {
                return false
            }

            val makeupLanvaVoModel = pairMap[it]!!
            val anoMakeupLanvaVoModel = ano.pairMap[it]!!
            if (!anoMakeupLanvaVoModel.isTheSameAsAno(makeupLanvaVoModel)) {
                return false
            }
        }

        return true
    }
}
