/*
 * Looks up camera presets by id in the grouped preset list that ConfigLoader keeps in dataList.
 * The shared instance is built with camera/preset/camera_preset_group_list.json, and the
 * companion's getPresetById forwards to that instance.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

class BraviNorConfig(propertyClazz: Class<BraviNorGroupBean>, propertyPath: String) :
    ConfigLoader<BraviNorGroupBean>(propertyClazz, propertyPath) {

    /**
     * Groups are scanned in order and the first preset with a matching id wins, so duplicate ids
     * resolve to the earliest group. A null dataList or presetItems is skipped, and no match
     * returns null.
     */
    fun getPresetById(id: Int): BraviNorListBean2? {
        this.dataList?.forEach {
            it.presetItems?.forEach {
                if (id == it.id) {
                    return it
                }
            }
        }
        return null
    }

    companion object {
        fun getPresetById(id: Int): BraviNorListBean2? = instance.getPresetById(id)

        @JvmField
        val instance = BraviNorConfig(
            BraviNorGroupBean::class.java,
            "camera/preset/camera_preset_group_list.json"
        )
    }
}
