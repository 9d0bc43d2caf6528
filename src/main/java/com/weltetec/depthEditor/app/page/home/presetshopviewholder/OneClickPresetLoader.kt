/*
 * Reads the one-click preset config from an asset through EncryptShaderUtil, parses it into a list
 * of OnClickPresetModel, and publishes the list to OneClickPresetRepository.presetList. Parsing
 * runs on the caller's dispatcher, and only the hand-off moves to the main dispatcher.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.OnClickPresetModel
import com.prilaren.utils.EncryptShaderUtil
import kotlinx.coroutines.Dispatchers
import util.MessageHelper
import util2.JsonUtils
import kotlinx.coroutines.withContext

internal object OneClickPresetLoader {
    suspend fun load() {
        //去加密
        val contentJsonStr =
            EncryptShaderUtil.instance
                .getShaderStringFromAsset(OneClickPresetRepository.configPath)
        // The parsed result is cast to a nullable list, so a null parse result falls back to an
        // empty list below.
        val typeReference =
            JsonUtils.fromJsonParametric(
                ArrayList::class.java,
                contentJsonStr,
                OnClickPresetModel::class.java,
            ) as ArrayList<OnClickPresetModel>?

        val list = typeReference ?: arrayListOf()
        // Assigns on the main dispatcher, so this code replaces presetList only from the main
        // thread.
        withContext(Dispatchers.Main) {
            OneClickPresetRepository.presetList = list
            MessageHelper.logInt("loadDataList: success ", list.size, "EditOnClickPresetM")
        }
    }
}
