/*
 * Holds fixed lists of preset mode ids for each category and turns a full list of beauty modes
 * into the ordered subset for one category. getCategories builds five categories and picks the
 * full or compact id order by isFullLevel, except "male", which uses one list either way.
 * filterPresets looks a category up there, keeps the modes whose modeId appears in its order and
 * sorts them by their position in that order.
 */
package app.beauty.preset

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor

object BeautyPresetCatalog {

    // 各分类 presetModeOrder 定义
    val recommendFullOrder: List<Int> = listOf(1, 2, 5, 8, 12, 14, 10)
    val recommendCompactOrder: List<Int> = listOf(2, 15, 1, 3, 7, 11, 12)

    val allFullOrder: List<Int> = listOf(1, 2, 5, 14, 8, 12, 3, 7, 13, 6, 10, 15, 11, 9, 16)
    val allCompactOrder: List<Int> = listOf(2, 1, 5, 11, 15, 10, 3, 12, 13, 7, 16, 8, 9, 6, 14)

    val naturalFullOrder: List<Int> = listOf(1, 2, 5, 3)
    val naturalCompactOrder: List<Int> = listOf(2, 1, 5, 3)

    val trendyFullOrder: List<Int> = listOf(14, 8, 7, 6, 10, 15, 11, 16)
    val trendyCompactOrder: List<Int> = listOf(7, 15, 10, 11, 8, 14, 6, 16)

    val maleOrder: List<Int> = listOf(12, 13, 9)

    /**
     * 根据分类ID获取该分类下的预设列表
     */
    fun filterPresets(
        categoryId: String,
        allModes: ArrayList<PortraitPresetEditor.BeautyMode>,
        isFullLevel: Boolean
    ): List<PortraitPresetEditor.BeautyMode> {
        // An unknown category id yields an empty list rather than an error.
        val category = getCategories(isFullLevel).find { it.id == categoryId } ?: return emptyList()
        // 一次性构建排序映射
        val orderMap = category.presetModeOrder.withIndex()
            .associate { (index, id) -> id to index }
        // 过滤 + 排序
        return allModes
            .filter { it.modeId in orderMap }
            .sortedWith(PresetOrderComparator(orderMap))
    }

    /**
     * New category objects are built on every call.
     */
    fun getCategories(isFullLevel: Boolean): List<BeautyPresetCategory> = listOf(
        BeautyPresetCategory(
            "recommend",
            R.string.beauty_preset_category_recommend,
            if (isFullLevel) recommendFullOrder else recommendCompactOrder
        ),
        BeautyPresetCategory(
            "all",
            R.string.beauty_preset_category_all,
            if (isFullLevel) allFullOrder else allCompactOrder
        ),
        BeautyPresetCategory(
            "natural",
            R.string.beauty_preset_category_natural,
            if (isFullLevel) naturalFullOrder else naturalCompactOrder
        ),
        BeautyPresetCategory(
            "trendy",
            R.string.beauty_preset_category_trendy,
            if (isFullLevel) trendyFullOrder else trendyCompactOrder
        ),
        BeautyPresetCategory(
            "male",
            R.string.beauty_preset_category_male,
            maleOrder
        )
    )
}
