/*
 * Builds the beauty panel data once, on first access to the object: one item list per style
 * (nature, soft glow, sculpt), a flattened allEntries list, paramId-to-strength maps per mode, and
 * lookups over them. Device capability checks run only during that one-time setup, so the device
 * decides some list items and map keys at that point. allEntries reads the three lists while it is
 * built, and object properties initialize top to bottom, so the lists must stay declared above it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView

import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import device.DeviceCapability

object DslrBeautyPresets {
    // 柔光
    val softGlowItems = arrayListOf(
        BeautyParamsTabConfigModel(600, 2131888990, 2131231733, isHot = true),
        BeautyParamsTabConfigModel(102, 2131887858, 2131231734),
        BeautyParamsTabConfigModel(101, 2131888985, 2131231725),
        BeautyParamsTabConfigModel(107, 2131887885, 2131231728, isHot = true),
        BeautyParamsTabConfigModel(108, 2131887886, 2131231736, isHot = true),
        BeautyParamsTabConfigModel(111, 2131886689, 2131231729, isHot = true),
        BeautyParamsTabConfigModel(103, 2131887855, 2131231730),
        BeautyParamsTabConfigModel(114, 2131888987, 2131231731),
        BeautyParamsTabConfigModel(113, 2131886705, 2131231732),
        BeautyParamsTabConfigModel(106, 2131886720, 2131231737, isHot = true),
        BeautyParamsTabConfigModel(104, 2131886677, 2131231727, isHot = true),
        BeautyParamsTabConfigModel(105, 2131887884, 2131231726, isHot = true),
    )

    //自然
    val natureItems = arrayListOf(
        BeautyParamsTabConfigModel(0, 2131887853, 2131231669),
        BeautyParamsTabConfigModel(14, 2131887857, 2131231679),
        BeautyParamsTabConfigModel(23, 2131886679, 2131231660, isHot = true),
    ).also {
        // Optional paramId 22 sits right after 23, and only on devices that report extra beauty
        // support.
        if (DeviceCapability.instance.isExtraBeautySupported()) {
            it.add(BeautyParamsTabConfigModel(22, 2131886678, 2131231656))
        }
    }.also {
        // Final order is 0, 14, 23, [22], 2, [3], 700, 9, 1, so the list holds 7 to 9 items
        // depending on the two capability checks.
        it.add(BeautyParamsTabConfigModel(2, 2131887854, 2131231670))
        if (DeviceCapability.instance.isAdvancedBeautySupported()) {
            it.add(BeautyParamsTabConfigModel(3, 2131887856, 2131231676))
        }
    }.also {
        it.add(BeautyParamsTabConfigModel(700, 2131889009, 2131231683, isHot = true))
        it.add(BeautyParamsTabConfigModel(9, 2131889003, 2131231671, isHot = true))
        it.add(BeautyParamsTabConfigModel(1, 2131886722, 2131231850))
    }

    // 塑颜
    val sculptItems = arrayListOf(
        BeautyParamsTabConfigModel(203, 2131888988, 2131231796, isHot = true),
        BeautyParamsTabConfigModel(201, 2131888994, 2131231803),
        BeautyParamsTabConfigModel(204, 2131888153, 2131231802),
        BeautyParamsTabConfigModel(206, 2131888150, 2131231798, isHot = true),
        BeautyParamsTabConfigModel(407, 2131888989, 2131231721),
        BeautyParamsTabConfigModel(412, 2131888188, 2131231717, isHot = true),
        BeautyParamsTabConfigModel(406, 2131886694, 2131231719, isHot = true),
        BeautyParamsTabConfigModel(18, 2131888997, 2131231664),
        BeautyParamsTabConfigModel(401, 2131886684, 2131231704),
        BeautyParamsTabConfigModel(400, 2131886682, 2131231722),
        BeautyParamsTabConfigModel(300, 2131888991, 2131231777),
        BeautyParamsTabConfigModel(303, 2131888145, 2131231775, isHot = true),
    ).also {
        // The sculpt list has 12 items, or 13 with paramId 11 appended last on devices with
        // advanced beauty support.
        if (DeviceCapability.instance.isAdvancedBeautySupported()) {
            it.add(BeautyParamsTabConfigModel(11, 2131889004, 2131231673))
        }
    }

    /**
     * Type-1 entry with paramId 4, placed first in allEntries; no item list contains paramId 4, so
     * containsItem never matches it.
     */
    val noneEntry = DSLRBeautyParamsState(1, BeautyParamsTabConfigModel(4, 2131886465, 2131231694))
    // 分组之间的分隔项
    val separatorEntry = DSLRBeautyParamsState(2, BeautyParamsTabConfigModel(-100, 2131886467, 2131231698))

    /**
     * Panel order is four type-1 entries, then nature, soft glow and sculpt entries of type 0,
     * with a separator before each group: 4 + 1 + 7 + 1 + 12 + 1 + 12 = 38 entries without either
     * capability, up to 41 with both.
     */
    val allEntries = arrayListOf<DSLRBeautyParamsState>().apply {
        add(noneEntry)
        add(DSLRBeautyParamsState(1, BeautyParamsTabConfigModel(1, 2131886466, 2131231695)))
        add(DSLRBeautyParamsState(1, BeautyParamsTabConfigModel(2, 2131886468, 2131231699)))
        add(DSLRBeautyParamsState(1, BeautyParamsTabConfigModel(3, 2131886467, 2131231698)))
        // The same separatorEntry instance is added three times, so a change to it shows at every
        // group boundary.
        add(separatorEntry)
        // 自然
        natureItems.forEach { add(DSLRBeautyParamsState(0, it.copy())) }
        add(separatorEntry)
        // 柔光
        softGlowItems.forEach { add(DSLRBeautyParamsState(0, it.copy())) }
        add(separatorEntry)
        // 塑颜
        sculptItems.forEach { add(DSLRBeautyParamsState(0, it.copy())) }
    }

    // ==================== 强度映射表 ====================
    val softIntensities = hashMapOf<Int, Float>().apply {
        // Keys are paramIds and values are strengths, some negative; get returns null for a
        // paramId absent from a map (600 here), so callers need a fallback.
        put(0, 0.3f)
        put(14, 0.2f)
        put(3, 0.2f)
        put(102, 0.15f)
        put(201, 0.2f)
        put(407, 0.1f)
        put(2, 0.4f)
        put(1, 0.15f)
        put(103, 0.1f)
        put(114, -0.07f)
        put(113, -0.15f)
        put(204, 0.3f)
        put(400, 0.15f)
        put(300, -0.1f)
        // 可选参数
        if (DeviceCapability.instance.isAdvancedBeautySupported()) {
            // Key 11 is present only on devices with advanced beauty support, the same condition
            // that adds paramId 11 to sculptItems.
            put(11, 0.1f)
        }
        put(18, 0.1f)
    }

    /**
     * Unlike the other maps, this one puts key 11 without a capability check and is the only one
     * with keys 600, 108, 206, 203 and 23.
     */
    val natureIntensities = hashMapOf<Int, Float>().apply {
        put(0, 0.15f)
        put(14, 0.2f)
        put(3, 0.3f)
        put(102, 0.2f)
        put(103, 0.1f)
        put(114, -0.15f)
        put(201, 0.3f)
        put(407, 0.2f)
        put(412, 0.2f)
        put(11, 0.3f)
        put(18, 0.2f)
        put(101, 0.1f)
        put(2, 0.15f)
        put(1, 0.1f)
        put(23, 0.2f)
        put(113, -0.2f)
        put(600, 0.1f)
        put(108, 0.15f)
        put(400, 0.11f)
        put(300, -0.08f)
        put(206, 0.16f)
        put(203, 0.15f)
    }

    /**
     * Matches the mode-4 label in getModeLabel; mode 4 has no item list, so containsItem(id, 4) is
     * always false.
     */
    val jingZhiIntensities = hashMapOf<Int, Float>().apply {
        put(0, 0.3f)
        put(14, 0.15f)
        put(3, 0.2f)
        put(102, 0.2f)
        put(201, 0.35f)
        put(407, 0.2f)
        put(412, 0.15f)
        put(2, 0.3f)
        put(1, 0.11f)
        put(113, -0.15f)
        put(103, 0.2f)
        put(204, 0.21f)
        put(400, 0.11f)
        if (DeviceCapability.instance.isAdvancedBeautySupported()) {
            put(11, 0.13f)
        }
        put(101, 0.1f)
        put(18, 0.1f)
        put(401, 0.06f)
    }

    /**
     * Has the same capability-gated key 11 as softIntensities, and adds key 401, which otherwise
     * appears only in jingZhiIntensities.
     */
    val sculptIntensities = hashMapOf<Int, Float>().apply {
        put(0, 0.4f)
        put(14, 0.2f)
        put(3, 0.2f)
        put(2, 0.4f)
        put(1, 0.15f)
        put(102, 0.25f)
        put(101, 0.1f)
        put(103, 0.1f)
        put(114, -0.16f)
        put(113, -0.2f)
        put(201, 0.3f)
        put(407, 0.15f)
        put(204, 0.3f)
        put(400, 0.2f)
        put(300, -0.1f)
        if (DeviceCapability.instance.isAdvancedBeautySupported()) {
            put(11, 0.1f)
        }
        put(18, 0.1f)
        put(401, 0.08f)
    }

    // ==================== 方法 ====================

    /**
     * 检查美颜列表是否包含指定ID
     */
    fun containsItem(id: Int, type: Int) =
        if (id == -1) {
            // An id of -1 is rejected before any list is searched.
            false
        } else {
            // type picks the list (1 nature, 2 soft glow, 3 sculpt), matching getModeLabel; for
            // example, containsItem(3, 1) is true only with advanced beauty support, and any other
            // type gives false.
            when (type) {
                1 -> natureItems.any { it.paramId == id }
                2 -> softGlowItems.any { it.paramId == id }
                3 -> sculptItems.any { it.paramId == id }
                else -> false
            }
        }

    /**
     * 返回美颜模式对应的标签字符串
     */
    fun getModeLabel(mode: Int): String {
        // Modes 0 to 4 map to fixed labels; any other value falls back to its decimal text, so
        // mode 7 gives "7".
        return when(mode) {
            0 -> {
                "NONEaa"
            }

            1 -> {
                "NATUREaa"
            }

            2 -> {
                "SOFT_GLOWaa"
            }

            3 -> {
                "SCULPT_PROaa"
            }

            4 -> {
                "JING_ZHIaa"
            }
            else -> {
                "$mode"
            }
        }
    }
}
