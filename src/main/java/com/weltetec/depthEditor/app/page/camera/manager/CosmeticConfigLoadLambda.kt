/*
 * Parses the cosmetic groups from config/camera_cosmetic_config_v3.json into
 * MakeupConfigManager2.cosmeticGroups. findBeanByName searches that list, so this must run before
 * makeup downloads.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.CosmeticGroup
import com.prilaren.utils.EncryptShaderUtil
import kotlinx.coroutines.CoroutineScope
import util2.JsonUtils

val cosmeticConfigLoadLambda = object : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cosmeticGroupsJson =
            EncryptShaderUtil.instance.getShaderStringFromAsset("config/camera_cosmetic_config_v3.json")
        val cosmeticGroups = JsonUtils.fromJsonWithTypes(
            ArrayList::class.java,
            cosmeticGroupsJson,
            *arrayOf<Class<*>>(CosmeticGroup::class.java)
        ) as List<CosmeticGroup>?
        if (cosmeticGroups != null) {
            // Clearing first makes a rerun replace the list instead of appending duplicates. A
            // null parse leaves the old groups in place.
            MakeupConfigManager2.cosmeticGroups.clear()
            MakeupConfigManager2.cosmeticGroups.addAll(cosmeticGroups)
        }

    }
}
