/*
 * Holds the camera beauty panel's state and turns it into the flat list the panel shows.
 * buildItems goes through the save entry, the built-in presets, three parameter groups and the
 * makeup recipes, and marks each selection from facePresetId, the current tab's param id and
 * selectedMakeupRecipeId. getParamDisplayValue turns stored face arguments into display values.
 * The companion decides for each param id whether its slider starts at 0 or -100, which sets both
 * the slider's minimum and its progress formula.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import kotlin.math.roundToInt
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean

data class PCameraFaceViewState(
    val show: Boolean = false,
    val processing: Boolean = false,
    val tab: CameraFeatureType = CameraFeatureType.FACE,
    val faceParamId: Int = -1,
    val tabParamIdMap: Map<CameraFeatureType, Int> = mapOf(),
    val facePresetId: String = "",
    val isShowCompareIcon: Boolean = true,
    val isShowPresetDelete: Boolean = false,
    val cameraFaceParamsList: ArrayList<BeautyParamsTabConfigModel> = arrayListOf(),
    val cameraShapeParamsList: ArrayList<BeautyParamsTabConfigModel> = arrayListOf(),
    val cameraFacialParamsList: ArrayList<BeautyParamsTabConfigModel> = arrayListOf(),
    val currentFaceArgs: UserArgs = UserArgs(),
    val isRecordingLive: Boolean = false,
    val isShowShutterStyle: Boolean = false,
    val notifyUpdateTime: Long = -1,
    val makeupRecipeList: List<MakeupRecipeBean> = MakeupRecipes.buildRecipes(),
    val selectedMakeupRecipeId: String? = null,
    val makeupIntensity: Int = 50,
    val makeupIntensityMemory: Map<String, Int> = mapOf(),
    val selectIntensityFlag: Boolean = false,
    val facePreset: PCameraFacePresetBean? = null,
    val facePresets: List<PCameraFacePresetBean> = emptyList(),
    /** How the panel's top part shows or hides, set with show. */
    val top: UiInfo? = null,
) {
    /** The makeup intensity as a fraction (50 gives 0.5), as the shutter's capture command carries it. */
    val intensity: Float
        get() = makeupIntensity / 100f

    /**
     * Gives the param id picked in the current tab, or -1 when that tab has no entry, so no model
     * is marked selected unless one has id -1.
     */
    val selectedParamId: Int
        get() = tabParamIdMap[tab] ?: -1

    /**
     * Builds the list in a fixed order: save entry, presets, LINE, face group, LINE, shape group,
     * LINE, facial group, LINE, recipes. The loop adds no line after the third group because the
     * LINE below follows it. Recipes are marked paid under the same benefit and vip checks as the
     * models, and when no recipe id is selected, the recipe whose id is "none" is the one
     * selected.
     */
    fun buildItems(): ArrayList<BeautyListItem> {
        val result = arrayListOf<BeautyListItem>()

        // 0. 效果保存 + 内置预设列表
        result.add(BeautyListItem(BeautyItemType.PRESET_SAVE))

        // A null preset list adds no preset rows; each preset copy takes its delete and selected
        // flags from this state.
        FacePresetConfig.instance.dataList?.forEach {
            result.add(
                BeautyListItem(
                    BeautyItemType.PRESET,
                    preset = it.copy(
                        isShowDelete = isShowPresetDelete,
                        isSelected = it.id == facePresetId
                    )
                )
            )
        }

        // 1. 分割线
        result.add(BeautyListItem(BeautyItemType.LINE))

        // 2. 参数列表
        arrayOf(cameraFaceParamsList, cameraShapeParamsList, cameraFacialParamsList)
            .forEachIndexed { index, arrayList ->

                arrayList.forEach {
                    result.add(
                        BeautyListItem(
                            BeautyItemType.MODEL,
                            model = it.copy().apply {
                                selected = paramId == selectedParamId

                                val newParamValueDisplay =
                                    getParamDisplayValue(paramId).toString().toFloat()

                                val min =
                                    defaultParamValue(paramId).toFloat()
                                // Progress runs from 0 to 1 for params that start at 0, so display
                                // 40 gives 0.4. For the other params it is centred on 0 and runs
                                // from -0.5 to 0.5: display 40 gives (40+100)/200-0.5 = 0.2, and
                                // display 0 gives 0.
                                progress = if (isValidFaceParam(paramId)) {
                                    (newParamValueDisplay - min) / (100 - min)
                                } else {
                                    (newParamValueDisplay - min) / (100 - min) - 0.5f
                                }

                                // A model keeps its VIP lock only while the camera benefit is
                                // inactive and no valid vip pay record exists; otherwise it shows
                                // unlocked.
                                isVip = !NewUserBenefitManager.isCameraBenefitActive()
                                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                                        && isVip
                            }

                        )
                    )
                }

                // 每一组后添加分割线
                if (index < 2) {
                    result.add(BeautyListItem(BeautyItemType.LINE))
                }
            }

        // 3. 分割线
        result.add(BeautyListItem(BeautyItemType.LINE))

        // 4. 妆容配方列表
        makeupRecipeList.forEach { recipe ->
            result.add(
                BeautyListItem(
                    BeautyItemType.MAKEUP_RECIPE,
                    recipe = MakeupRecipeBean(
                        id = recipe.id,
                        nameResId = recipe.nameResId,
                        thumbAssetSuffix = recipe.thumbAssetSuffix,
                        paletteMode = recipe.paletteMode,
                        makeupArgs = recipe.makeupArgs,
                        isPaid = recipe.isPaid && !NewUserBenefitManager.isCameraBenefitActive()
                                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"),
                        isSelected = recipe.id == (selectedMakeupRecipeId ?: "none")
                    )
                )
            )
        }

        return result
    }

    /**
     * Turns the stored fraction for a param into its rounded slider number. Id 400 scales by 500;
     * ids 401, 407 and 412 scale by 200; all others scale by 100. So 0.1 on 400 shows 50, 0.3 on 5
     * shows 30, and a missing arg shows 0.
     */
    fun getParamDisplayValue(pID: Int): Int {
        return when (pID) {
            400 -> {
                (currentFaceArgs.args[pID]?.let { it * 500 } ?: 0f).roundToInt()
            }

            401, 407 -> {
                (currentFaceArgs.args[pID]?.let { it * 200 } ?: 0f).roundToInt()
            }

            412 -> {
                (currentFaceArgs.args[pID]?.let { it * 200 } ?: 0f).roundToInt()
            }

            else -> {
                (currentFaceArgs.args[pID]?.let { it * 100 } ?: 0f).roundToInt()
            }
        }
    }

    /**
     * Returns true only when every stored arg is 0 (or there are none) and no makeup recipe is
     * selected; a single nonzero arg returns false at once.
     */
    fun isDefault(): Boolean {
        if (currentFaceArgs.args.isNotEmpty()) {
            if (currentFaceArgs.args.values.isNotEmpty()
                && !currentFaceArgs.args.values.all { it == 0f }
            ) {
                return false
            }
        }

        return selectedMakeupRecipeId == null
    }

    companion object {
        /**
         * Gives the slider minimum that buildItems uses in its progress maths: 0 for ids that
         * isValidFaceParam accepts, and -100 for the rest.
         */
        fun defaultParamValue(paramId: Int): Int {
            return if (isValidFaceParam(paramId)) {
                0
            } else {
                -100
            }
        }

        // Parameters whose range starts at 0; all others start at -100 and are centred
        fun isValidFaceParam(paramId: Int): Boolean {
            // Accepts fourteen ids; any id not listed, including 400, 401 and 407, gets the -100
            // minimum.
            return paramId == 0
                    || paramId == 5
                    || paramId == 3
                    || paramId == 900
                    || paramId == 700
                    || paramId == 11
                    || paramId == 18
                    || paramId == 412
                    || paramId == 23
                    || paramId == 7
                    || paramId == 22
                    || paramId == 2
                    || paramId == 9
                    || paramId == 1
        }
    }
}
