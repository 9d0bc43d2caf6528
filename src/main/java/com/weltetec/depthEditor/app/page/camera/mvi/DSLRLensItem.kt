/*
 * Value holder for one lens entry: id, icon path, selected flag.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class DSLRLensItem(
    val lensId: Int,
    val iconPath: String,
    val selected: Boolean,
)
