/*
 * Row data for one DSLR camera: id, icon path, flags, name and download state.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import download2.DownloadState

data class DSLRCameraItem(
    val cameraId: Int,
    val iconPath: String,
    val isFreeTry: Boolean,
    val selected: Boolean,
    val cameraName: String,
    val downloadState: DownloadState,
    val newTag: Boolean,
)
