package com.weltetec.depthEditor.app.page.camera.mvi

import app.dslr.render.WhiteBalanceModel2
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraFilterPresets
import com.weltetec.depthEditor.app.page.camera.manager.LightModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

data class PCameraBottomParamsViewState(
    val uiType: Int = 0,
    val offsetY: Float = 0f,

    val panelOffsetY: Float = 0f,
    // 白平衡面板背景的高度
    val awbPanelBgHeight: Float = 0f,
    val whiteBalanceModel: WhiteBalanceModel2 = WhiteBalanceModel2(),

    // zoom
    val zoomValue: Float = 0f,
    val zoomMax: Float = 1f,
    val zoomMin: Float = 1f,
    val selectItemId: Int = -1,
    val softenOpen: Boolean = true,
    val lightModeSelectId: Int = 0,
    val memoryNo: Int = -1,
    val undoNo: Int? = null,
    val intensityNo: Int = -1,
    val isIntensityShow: Boolean = false,
    val hint: String? = null,
    // front preview mirrored when the camera starts
    val mirrorEnabled: Boolean = false,
    /** The open sub-menu of the bottom bar: 0 noise/soften, 1 white balance, 2 lighting, -1 none. */
    val selectedMenu: Int = -1,
    /** The shot's JPEG quality, shutter sound and watermark, which the shutter's capture command carries. */
    val quality: Int = 100,
    val soundEnabled: Boolean = true,
    val watermarkEnabled: Boolean = false,
    /** A shot was started (StartCaptureUpdate). */
    val capturing: Boolean = false,
) {
    /** Closes the open sub-menu (the cool, colour and warmth resets of the view model). */
    fun toCool() = copy(selectedMenu = -1)

    fun toColor() = copy(selectedMenu = -1)

    fun toWarmth() = copy(selectedMenu = -1)

    /** Opens the soften (noise) sub-menu. */
    fun toSoften() = copy(selectedMenu = 0)

    /** Opens the white-balance presets sub-menu. */
    fun toPreset() = copy(selectedMenu = 1)

    /** Opens the lighting sub-menu. */
    fun toLamp() = copy(selectedMenu = 2)

    /** Selects the zoom preset at index, as a tap on a zoom item does. */
    fun toPreset(index: Int) = copy(selectItemId = index)

    /** Selects the fill light that the action carries. */
    fun applySub(action: CameraAction5.SetSubAction) = copy(lightModeSelectId = action.light.id)

    /**
     * Builds a fresh list on every call. An entry is selected only when its id equals
     * lightModeSelectId, so an id matching no preset leaves nothing selected.
     */
    fun buildItems(): ArrayList<LightModel> {
        val items = ArrayList<LightModel>()
        for (item in CameraFilterPresets.presetList) {
            // Flags are set on item.copy(), not on the preset entry itself.
            val lightModel = item.copy()
            lightModel.isSelected = item.id == lightModeSelectId
            if (lightModel.isVip) {
                // Stays VIP only if the new-user camera benefit is inactive and the "vip" item is
                // not valid.
                lightModel.isVip = !NewUserBenefitManager.isCameraBenefitActive()
                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            }
            items.add(lightModel)
        }
        return items
    }
}
