/*
 * A reusable predicate that matches face presets whose id equals the target's id, passable to
 * firstOrNull or indexOfFirst.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

internal class PresetIdMatcher(private val target: PCameraFacePresetBean) : (PCameraFacePresetBean) -> Boolean {

    override fun invoke(it: PCameraFacePresetBean): Boolean {
        return it.id == target.id
    }
}
