/*
 * Defines a fixed set of auto body presets. Each preset pairs an integer id and a name with a map
 * from parameter id to a pair of float values. The companion object holds four shared instances,
 * and being a data class, presets compare by value.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

data class AutoBodyPreset(
    val id: Int,
    val name: String,
    val paramRanges: Map<Int, Pair<Float, Float>>
) {
    /**
     * The ids 812 to 815 and the names are all distinct, and every preset includes keys 801, 811
     * and 800, each with its own pair.
     */
    companion object {
        /**
         * mapOf keeps insertion order, so iterating a preset's map visits its parameters in the
         * order written here.
         */
        val VSHAPE = AutoBodyPreset(815, "vshape", mapOf(
            801 to Pair(-0.5f, 0.8f),
            809 to Pair(0.3f, -1f),
            811 to Pair(0.0f, 0.6f),
            800 to Pair(0.0f, 0.6f),
            805 to Pair(0.0f, 0.5f),
        ))

        val NATURAL = AutoBodyPreset(812, "natural", mapOf(
            801 to Pair(-0.5f, 0.8f),
            804 to Pair(-0.25f, 0.5f),
            808 to Pair(0.0f, 0.5f),
            809 to Pair(-0.3f, 0.6f),
            811 to Pair(0.0f, 0.4f),
            800 to Pair(0.0f, 0.8f),
        ))

        val PEAR = AutoBodyPreset(813, "pear", mapOf(
            801 to Pair(-0.5f, 0.9f),
            804 to Pair(0.0f, 1.0f),
            808 to Pair(0.0f, 0.5f),
            809 to Pair(-0.3f, 0.6f),
            811 to Pair(0.0f, 0.4f),
            800 to Pair(0.0f, 0.8f),
        ))

        val SEXY = AutoBodyPreset(814, "sexy", mapOf(
            801 to Pair(-0.4f, 1.0f),
            808 to Pair(0.0f, 0.5f),
            811 to Pair(0.0f, 0.4f),
            800 to Pair(0.0f, 0.6f),
            805 to Pair(0.0f, 0.4f),
        ))
    }
}
