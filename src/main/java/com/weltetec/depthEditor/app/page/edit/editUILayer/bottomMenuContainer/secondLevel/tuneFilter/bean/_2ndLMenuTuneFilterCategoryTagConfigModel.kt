/*
 * Filter category tag with an id, names keyed by string, and category ids; the no-arg constructor
 * yields 0 and empty collections.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean

data class _2ndLMenuTuneFilterCategoryTagConfigModel(
    val tagId: Int,
    val tagName: Map<String, String>,
    val filterCategoryList: List<Int>
) {

    constructor()
            : this(0, mutableMapOf(), listOf())
}
