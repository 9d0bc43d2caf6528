/*
 * Describes one makeup recipe; every makeupArgs key equals the string its MakeupArg carries.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class MakeupRecipeBean(
    val id: String,
    val nameResId: Int,                      // @StringRes display name
    val thumbAssetSuffix: String,
    val isPaid: Boolean,
    val paletteMode: String,                 // palette key "cn","br",...
    val makeupArgs: Map<String, MakeupArg>,
    val isSelected: Boolean
)
