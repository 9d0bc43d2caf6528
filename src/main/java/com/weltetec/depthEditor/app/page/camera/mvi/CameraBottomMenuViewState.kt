package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import device.DeviceCapability
import app.entitlement.PayRecordManager
import app.dispatch6.CommonUtils

/**
 * Defaults are computed each time an instance is built without them. The strings come from
 * CommonUtils.baseContext, so it must be set first, and supportPresetFeature and isVip read the
 * device and purchase state at that moment. copy() keeps the existing values and does not read
 * them again.
 */
data class CameraBottomMenuViewState(
    val showAlbumLoading: Boolean = false,
    val filterName: String = CommonUtils.baseContext!!.getString(R.string.camera_res_filter_none),
    /** 当前使用的预设名称 */
    val presetName: String = CommonUtils.baseContext!!.getString(R.string.camera_preset_count_0),
    /** 当前使用的预设缩略图 */
    val presetThumbnailPath: Map<Int, String> = mapOf(
        0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp",
    ),
    val cameraModeName: String = CommonUtils.baseContext!!.getString(R.string.shoot_mode_photo),
    /** 模式相机icon */
    val cameraModeResId: Int = R.drawable.ic_camera,
    val showVipIcon: Boolean = true,
    val supportPresetFeature: Boolean = (DeviceCapability.isHighEndDevice() || DeviceCapability.isMidEndDevice()),
    val cameraShootMode: Int = 0,
    /** 是否是全面屏 */
    val showFullDisplay: Boolean = false,
    val isRecording: Boolean = false,
    val isContinuousShooting: Boolean = false,
    val isVip: Boolean = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"),
    val showFilterPanel: Boolean = false,
    val showBeautyPanel: Boolean = false,
    val showPresetPanel: Boolean = false,
    val canContinuousShoot: Boolean = true,
    val useShutterStyle: Boolean = false,

    /**
     * 是否为 liveMode
     */
    val liveMode: Boolean = false,
    /**
     * 是否live拍照
     */
    val recordingLivePhoto: Boolean = false,
    /** Read by the bottom menu: controls hide while processing, capturing or an overlay is up. */
    val isProcessing: Boolean = false,
    val isOverlayActive: Boolean = false,
    val isHidden: Boolean = false,
    val isDisabled: Boolean = false,
    /** Cleared by ResetBottomMenuReducer after a live-photo save. */
    val isFirstShot: Boolean = false,
    /** Read by the bottom params panel (auto-tone row); nothing in the tree sets it yet. */
    val showVelvaNix: Boolean = false,
)
