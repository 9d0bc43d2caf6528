/*
 * Compares a LanvaVoRenderer against a snapshot taken when the checker was built: a version
 * number, a map of intensities and a map of LanvaVoModel objects. ManualMapUpdater writes the same
 * three owner fields, so a checker built from the values an updater installs reports false until
 * the owner changes again.
 */
package app.selneTro

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import pool.Supplier2

/** Returns true when the owner's manual state no longer matches the captured maps. */
class ManualChangeChecker(
    private val owner: LanvaVoRenderer,
    private val version: Int,
    private val manualBeautyMap: MutableMap<Int, Float>,
    private val manualMap: HashMap<Int, LanvaVoModel>,
) : Supplier2<Boolean> {
    override fun get(): Boolean {
        // The version check runs first and settles most cases without walking either map.
        if (owner.curRegionId != version) return true
        // Equal sizes plus every owner key being present with an equal Float value means the two
        // intensity maps hold the same entries.
        if (owner.intensities.size != manualBeautyMap.size) return true
        for ((key, value) in owner.intensities) {
            if (!manualBeautyMap.containsKey(key)) return true
            if (value != manualBeautyMap[key]!!) return true
        }

        val lanvaVoModelMap = owner.lanvaVoModels
        if (manualMap.size != lanvaVoModelMap.size) return true
        // Models are compared with isTheSameAsAno, not equals. A key that is present on both sides
        // but whose models differ counts as a change.
        for ((key, value1) in manualMap) {
            if (!lanvaVoModelMap.containsKey(key)) return true
            else {
                val value2 = lanvaVoModelMap[key]
                if (!value1.isTheSameAsAno(value2!!)) return true
            }
        }

        return false
    }
}
