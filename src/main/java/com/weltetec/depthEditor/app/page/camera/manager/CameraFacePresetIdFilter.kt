/*
 * Predicate, usable with find or filter, that matches any face preset whose id equals the id of
 * the preset given at construction.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

class CameraFacePresetIdFilter(private val preset: PCameraFacePresetBean) :
    Function1<PCameraFacePresetBean, Boolean> {
    override fun invoke(it: PCameraFacePresetBean): Boolean {
        return it.id == preset.id
    }
}
