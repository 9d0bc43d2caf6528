/*
 * Orders beauty modes by ascending rank from a modeId→rank map, placing ids missing from the map
 * last.
 */
package app.beauty.preset

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor

class PresetOrderComparator(
    val order: Map<Int, Int>
) : Comparator<PortraitPresetEditor.BeautyMode> {

    override fun compare(o1: PortraitPresetEditor.BeautyMode, o2: PortraitPresetEditor.BeautyMode): Int {
        // Int.MAX_VALUE ties all unknown ids, so their relative order comes from the stable sort.
        val order1 = order[o1.modeId] ?: Int.MAX_VALUE
        val order2 = order[o2.modeId] ?: Int.MAX_VALUE
        return order1.compareTo(order2)
    }
}
