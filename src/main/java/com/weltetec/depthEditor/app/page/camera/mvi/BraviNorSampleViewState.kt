/*
 * Immutable fields are changed by copy, though copy shares the mutable presetList. Defaults give a
 * hidden panel, an empty list, position 0 and index changes allowed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

import java.util.ArrayList

data class BraviNorSampleViewState(
    val show: Boolean = false,
    val presetList: ArrayList<BraviNorListBean2> = ArrayList(),
    val currentPosition: Int = 0,
    val liveMode: Boolean = false,
    val recordingLivePhoto: Boolean = false,
    val allowChangeIndex: Boolean = true,
)
