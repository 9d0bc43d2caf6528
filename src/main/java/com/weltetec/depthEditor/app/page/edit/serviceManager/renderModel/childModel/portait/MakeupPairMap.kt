/*
 * Maps string keys to MakeupBeanPair values and supports deep copying and comparison with a
 * numeric tolerance.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import geometry2.GeometryUtils
import marker.DataModel

@DataModel
data class MakeupPairMap(val pairMap: HashMap<String, MakeupBeanPair> = hashMapOf()) {

    constructor(ano: MakeupPairMap) : this() {
        copyValueFrom(ano)
    }

    @JsonIgnore
    fun copyValueFrom(ano: MakeupPairMap) {
        // Creates a new MakeupBeanPair for each entry, so later edits to the source's pairs do not
        // reach this map.
        pairMap.clear()
        ano.pairMap.forEach {
            pairMap[it.key] = MakeupBeanPair(it.value.name, it.value.intensity)
        }
    }

    @JsonIgnore
    fun isTheSameAsAno(ano: MakeupPairMap): Boolean {
        if (pairMap.size != ano.pairMap.size) {
            return false
        }

        pairMap.keys.forEach {
            if (!ano.pairMap.containsKey(it)) {
                return false
            }

            val oldBean = pairMap[it]!!
            val newBean = ano.pairMap[it]!!
            if (!TextUtils.equals(oldBean.name, newBean.name) || !GeometryUtils.nearlyEquals(oldBean.intensity, newBean.intensity)) {
                return false
            }
        }

        return true
    }
}
