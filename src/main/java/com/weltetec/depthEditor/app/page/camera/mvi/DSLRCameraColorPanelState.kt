package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Color
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraStyleBean

/**
 * 单反相机颜色面板状态
 */
data class DSLRCameraColorPanelState(
    val show: Boolean = false,
    val cameraShootMode: Int = 0,
    val isRecording: Boolean = false,
    var cameraId: Int = 0,
    var styleList: List<DSLRCameraStyleBean> = java.util.ArrayList(),
    var selectStyleId: Int = 0,
    val setDefaultPhotoCountMap: Map<Int, Int> = LinkedHashMap(),
    var panelThumbPath: String = "",
    val xProgress: Float = 0f,
    val yProgress: Float = 0f,
    val sliderProgress: Float = 0f,
    var sliderColor1: Int = Color.WHITE,
    var sliderColor2: Int = Color.BLACK,
    var isUseVipIcon: Boolean = false,
    var freeTryCounts: Int = 0,
    val moving: Boolean = false,
    //是否正在录制live photo
    var recordingLivePhoto: Boolean = false,
    var useShutterStyle: Boolean = false,
    val styleListScrolling: Boolean = false,//样式列表是否在滚动
    val firstCompleteVisibleStyleIdx: Int = 0,//第一个能显示全的 item
    val lastCompleteVisibleStyleIdx: Int = 0,//最后一个能显示全的 item
    val isExpanded: Boolean = false,
    var isBusy: Boolean = false,
    var isLandscape: Boolean = false,
    val beautySelected: Boolean = false,
    val beautyPanelShowing: Boolean = false,
    val hasActiveFlags: Boolean = false,
    val adjustValues: Map<Int, Int> = emptyMap(),
    /** Bumped to ask the panel to bring the selected style into view once. */
    val styleScrollRequest: Int = 0,
)
