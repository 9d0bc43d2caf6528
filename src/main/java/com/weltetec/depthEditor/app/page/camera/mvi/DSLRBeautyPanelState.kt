/*
 * Holds the DSLR beauty panel state and turns it into the list the panel shows. buildItems starts
 * with one type-3 item and adds each preset from DslrBeautyPresetConfig with its selection and
 * delete flags. It then maps every DslrBeautyPresets entry, marking the selected parameter or mode
 * and locking VIP items. Parameter values live in customArgs as fractions: formatParamValue scales
 * them to whole numbers, and isDefaultParam picks which slider scale an id uses.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.annotation.DrawableRes
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.DslrBeautyPresetConfig
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import kotlin.math.roundToInt

data class DSLRBeautyPanelState(
    val show: Boolean = false,
    val categoryId: Int = 0,
    val paramId: Int = -1,
    val presetId: String = "NONEaa",
    val customArgs: MutableMap<Int, Float> = HashMap(),
    @DrawableRes val cameraRes: Int = R.drawable.ic_camera_common_flash_open,
    val freeTryCounts: Int = 0,
    val recordingLivePhoto: Boolean = false,
    val useShutterStyle: Boolean = false,
    val isShowPresetDelete: Boolean = false,
    val notifyTime: Long = 0L,
) {

    fun buildItems(): ArrayList<DSLRBeautyParamsState> {
        val list = DslrBeautyPresets.allEntries
        val res = ArrayList<DSLRBeautyParamsState>()
        res.add(DSLRBeautyParamsState(3))
        // 预设
        DslrBeautyPresetConfig.dataList?.forEach {
            val entity = it.copy(
                isShowDelete = isShowPresetDelete,
                isSelected = it.id == presetId
            )
            res.add(DSLRBeautyParamsState(1, null, entity))
        }
        // 参数项
        list.forEach {
            if (it.type == 0) {
                val model = it.model!!.copy()
                val vip = it.model!!.isVip
                // A VIP item is locked unless the camera benefit is active or the vip item is
                // valid; the result overwrites isVip on the copy.
                val disable =
                    vip && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                model.isVip = disable
                model.selected = it.model!!.paramId == paramId
                val paramValue = formatParamValue(model.paramId).toFloat()
                val sValue = if (isDefaultParam(model.paramId)) 0f else -100f
                val p = 100F
                // Ids from isDefaultParam map 0..100 to 0..1, and other ids map -100..100 to
                // -0.5..0.5. For example, customArgs 0.35 gives 35, so progress is 0.35 for a
                // default id and 135/200 - 0.5 = 0.175 otherwise.
                model.progress = ((paramValue - sValue) / (p - sValue)).let {
                    if (isDefaultParam(model.paramId)) {
                        it
                    } else {
                        it - 0.5f
                    }
                }
                res.add(DSLRBeautyParamsState(it.type, model = model))
            } else if (it.type == 1) {
                val model = it.model!!.copy()
                // Mode entries are selected by their label, not by paramId.
                val id = DslrBeautyPresets.getModeLabel(model.paramId)
                val selected = id == this.presetId
                model.selected = selected
                res.add(DSLRBeautyParamsState(it.type, model = model))
            } else {
                res.add(DSLRBeautyParamsState(type = it.type))
            }
        }
        return res
    }

    fun isCustomArgsEmpty(): Boolean {
        // Also true when the map is empty.
        return this.customArgs.all {
            it.value == 0f
        }
    }

    /** 参数列表显示整数 */
    fun formatParamValue(paramId: Int): String {
        // A missing id reads as 0, giving "0"; a value of 0.126 becomes 13 after rounding.
        val value: Float = customArgs[paramId] ?: 0f
        val intValue = (value * 100).roundToInt()
        return intValue.toString()
    }

    companion object {
        fun isDefaultParam(paramId: Int): Boolean {
            return paramId.let {
                it == 0 || it == 5 ||
                        it == 3 || it == 900 ||
                        it == 700 || it == 11 ||
                        it == 18 || it == 412 ||
                        it == 23 || it == 7 ||
                        it == 22 || it == 2 ||
                        it == 9 || it == 1
            }
        }
    }
}
