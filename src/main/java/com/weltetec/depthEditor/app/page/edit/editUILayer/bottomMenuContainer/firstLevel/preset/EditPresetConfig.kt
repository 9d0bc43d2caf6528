/*
 * Answers lookups over the preset models held in the loader's dataList, through one shared
 * instance bound to a fixed asset path. Each lookup scans models in list order and then each
 * model's presets. A null dataList yields null or zero rather than an error.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import android.text.TextUtils

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.EditPresetModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

class EditPresetConfig(clazz: Class<EditPresetModel>, assetPath: String) : ConfigLoader<EditPresetModel>(clazz, assetPath) {

    companion object {
        @JvmField
        val instance = EditPresetConfig(EditPresetModel::class.java, "edit/preset/edit_preset_config.json")

        @JvmField
        val waterPresetIds: HashSet<String> = HashSet(listOf("Water"))
    }

    /**
     * Returns the id of the first model whose presetList holds a preset with the same presetId.
     * TextUtils.equals treats two null ids as a match. A model with a null presetList throws here.
     */
    fun findModelIdByPreset(presetParams: PresetParams): String? {
        val dataList = this.dataList ?: return null
        for (data in dataList) {
            for (params in data.presetList!!) {
                if (TextUtils.equals(params.presetId, presetParams.presetId)) {
                    return data.id
                }
            }
        }
        return null
    }

    // Position of the model's first preset in the flattened list of all presets.
    fun indexOfModel(modelId: String): Int {
        var index = 0
        val dataList = this.dataList ?: return index
        // Adds up the preset counts of every model before the match. With models A (3 presets), B
        // (2) and C, "C" gives 5. An unknown id gives the total of all presets.
        for (i in 0 until dataList.size) {
            if (TextUtils.equals(modelId, dataList[i].id)) {
                break
            }

            // Unlike the other lookups, a null presetList counts as zero here.
            index += dataList[i].presetList?.size ?: 0
        }
        return index
    }

    /**
     * Returns the first preset with a matching id, in model order.
     */
    fun findPresetById(presetId: String): PresetParams? {
        val dataList = this.dataList ?: return null
        for (data in dataList) {
            for (param in data.presetList!!) {
                if (TextUtils.equals(param.presetId, presetId)) {
                    return param
                }
            }
        }
        return null
    }
}
