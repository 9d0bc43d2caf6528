package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean

import com.fasterxml.jackson.annotation.JsonIgnore

data class _2ndLMenuTuneImportedLutModel(
    val id: Int,
    var name: String,
    val originalFileName: String,
    val pngFileName: String,
    val thumbnail: String,
    @JsonIgnore var selected: Boolean = false,
    @JsonIgnore var canUse: Boolean = false,
    @JsonIgnore var showDeleteMode: Boolean = false,
    @JsonIgnore var hasCollected: Boolean = false,
) {

    /**
     * Yields id 0, empty strings and all four flags set to false.
     */
    constructor()
            : this(0, "", "", "", "")
}
