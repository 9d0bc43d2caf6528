/*
 * Holds a named face preset mapping Int keys to Float values; id defaults to a fresh random UUID,
 * and the UI flags skip JSON.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.UUID

data class PCameraFacePresetBean(
    val map: Map<Int, Float> = mutableMapOf(),
    val name: String = "",
    val ct: Long = 0L,
    val id: String = UUID.randomUUID().toString(),
    @JsonIgnore
    val isShowDelete: Boolean = false,
    @JsonIgnore
    val isSelected: Boolean = false
)
