package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

/** The recent media that the photo camera's album thumbnail shows. */
data class LocalMediaListState(
    val recentMedies: List<CameraMediaBean> = emptyList(),
)
