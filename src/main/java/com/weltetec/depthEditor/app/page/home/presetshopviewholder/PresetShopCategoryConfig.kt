/*
 * Loads the preset shop categories through ConfigLoader from a fixed asset path, and answers
 * whether a given preset id is marked pro. The companion object shares one instance of this class,
 * a set of water category names and a mutable category list.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import android.text.TextUtils
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

class PresetShopCategoryConfig(clazz: Class<PresetShopCategoryModel>, path: String) :
    ConfigLoader<PresetShopCategoryModel>(
        clazz,
        path,
    ) {
    /**
     * Scans every preset in every category and returns the pro flag of the first matching id. It
     * returns false when dataList is null or no preset matches.
     */
    fun isPresetPro(presetId: String): Boolean {
        if (dataList != null) {
            for (categoryModel in dataList) {
                for (presetShopModel in categoryModel.presetShopModel) {
                    if (TextUtils.equals(presetId, presetShopModel.presetId)) {
                        return presetShopModel.pro
                    }
                }
            }
        }
        return false
    }

    companion object {
        //约定路径，修改文件时注意修改路径
        @JvmField
        val instance: PresetShopCategoryConfig =
            PresetShopCategoryConfig(
                PresetShopCategoryModel::class.java,
                "edit/preset/edit_preset_shop_config.json",
            )


        /**
         * A HashSet gives quick membership checks on category names and holds only "Water" here.
         */
        @JvmField
        val waterCategoryNames =
            HashSet<String>(
                listOf(
                    "Water",
                ),
            )

        /**
         * Starts empty, and nothing in this class adds to it.
         */
        @JvmField
        val categoryList = ArrayList<PresetShopCategoryModel>()
    }
}
