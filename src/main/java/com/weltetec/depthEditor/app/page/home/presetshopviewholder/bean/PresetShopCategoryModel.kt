/*
 * Holds one shop category; the manager flattens categories by appending each presetShopModel list
 * in order.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean

data class PresetShopCategoryModel(
    val categoryId: String,
    val categoryName: Map<String, String>,
    val presetShopModel: ArrayList<PresetShopModel>,
    val versionCode: Int
)
