/*
 * Holds the camera filter panel's immutable state: panel visibility, filter group, category,
 * filter and intensity, custom adjust and beauty settings, shoot, continuous, live and portrait
 * modes, and the image and video preset lists with the current preset. Callers change it only
 * through copy.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * Defaults are filterIntensity 60, group 3 and category -5, with the last group and category
 * starting at those same values, filter id -1, and preset index -1 paired with a null preset item.
 */
data class CameraFilterPanelViewState(
    val show: Boolean = false,
    val recyclerViewGroupId: Int = 3,
    val selectedCategoryId: Int = -5,
    val selectedFilterId: Int = -1,
    val filterIntensity: Int = 60,
    val customAdjustId: String = "None",
    val customParamsIntensity: Int = 0,
    val vip: Boolean = run {
        /**
         * This default runs each time an instance is built without an explicit vip, and an active
         * new-user camera benefit makes it true before the pay record is consulted.
         */
        if (NewUserBenefitManager.isCameraBenefitActive()) return@run true
        /**
         * Otherwise vip is whether the pay record item keyed "vip" is currently valid.
         */
        PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
    },
    val cameraShootMode: Int = 0,
    val canContinuousShoot: Boolean = true,// 连拍选项开关状态
    val useShutterStyle: Boolean = false,// 快门按钮背景
    val liveMode: Boolean = false,
    val recordingLivePhoto: Boolean = false, // 录制Live Photo按钮状态
    val depthOfFieldPart: Int = 0,
    val beautyItem: String = "None",
    val beautyIntensity: Int = 0,
    val lastRecyclerViewGroupId: Int = 3,
    val lastSelectedCategoryId: Int = -5,
    val isPortrait: Boolean = false,
    val currentImagePresetList: List<BraviNorListBean2> = emptyList(),
    val currentVideoPresetList: List<BraviNorListBean2> = emptyList(),
    val currentPresetIndex: Int = -1,
    val currentPresetItem: BraviNorListBean2? = null,
)
