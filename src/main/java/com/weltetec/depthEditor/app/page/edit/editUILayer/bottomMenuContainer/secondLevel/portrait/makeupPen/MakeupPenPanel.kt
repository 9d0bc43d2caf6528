/*
 * Runs the makeup pen panel, which paints skin, makeup and contour colour strokes (types 0, 1 and
 * 2) on a portrait. Each per-type value is looked up by currentType: selected colour, strength,
 * range mode, colour list and stroke model. Switching the type therefore swaps all of them
 * together. show2 pushes an op stack, and the panel then ends through cancelEdit, which reverts
 * it, or confirmEdit, which commits it. Strength lives in a new-range pair and a legacy pair of
 * maps, and isNewRangeMode picks the pair, its pixel bounds and its scale limit.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import coroutine.CoroutineLauncher
import tracking.MakeupBrushTracker
import tracking.PageInfo
import analytics2.Analytics
import app.base.PageNavigator
import app.edit.opHistory.OpManager2
import app.entitlement.PayRecordManager
import app.media3.GeometryUtils
import app.toast.ToastUtils
import depth.util.DepthUtils
import scope.ScopeFactory
import kotlinx.coroutines.Dispatchers
import app.page.panel.PanelState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import kotlinx.coroutines.Job

class MakeupPenPanel(pageContext: BaseEditPageContext) :
    PortraitBeautyMenu(pageContext) {
    /**
     * The tab ids 0, 1 and 2 equal the skin type, makeupType and contourType, so a tab id can be
     * used directly as a type.
     */
    val categories =
        arrayListOf(
            MakeupCategoryBean(0, R.drawable.edit_ic_skin, R.string.portrait_beauty_skin_tab_name),
            MakeupCategoryBean(1, R.drawable.edit_ic_lip, R.string.portrait_beauty_lip_tab_name),
            MakeupCategoryBean(2, R.drawable.edit_ic_contour, R.string.portrait_beauty_contour_tab_name)
        )
    val makeupType = 1
    val contourType = 2
    /**
     * Type 0 is skin. show2 resets this to 0, and every per-type map is keyed by it.
     */
    var currentType = 0
    val defaultType = 1

    /**
     * Selects what getStrengthPercent and setStrength work on. Mode 0 uses the pixel size within
     * getMinRange..getMaxRange, and any other mode uses the manual strength within
     * 0..getScaleLimit.
     */
    var strengthMode: Int = 0

    // The strength ruler's second mode (0 is the size mode).
    val alphaMode = 1

    var isSizeLocked: Boolean = false

    // Set while the strength ruler is dragged.
    var rulerDragging: Boolean = false

    /** Whether the pen paints (true) or erases (false); the canvas tool buttons show the choice. */
    var brushSelected: Boolean = true

    fun isBrushSelected(): Boolean = brushSelected

    /** Erasing is the pen's other mode (the preview then shows the eraser's magnifier). */
    val isEraseMode: Boolean get() = !brushSelected

    /** The pen's canvas tip; a brush or eraser pick turns it off. Nothing reads it in this version. */
    var showTip: Boolean = false

    /** Called before a brush/eraser switch; nothing in this version shows what it keeps, so it keeps nothing. */
    fun recordHistory() {}

    // The color list scrolls to the selected color on its next update, once.
    var needScrollToSelected: Boolean = false

    /**
     * Holds one of the YELLOW_MASK_* strings. applyYellowMask sets it, and its job puts it back to
     * YELLOW_MASK_NONE.
     */
    var yellowMaskState: String = "YELLOW_MASK_NONE"

    var needsRefresh: Boolean = true

    var needsInit: Boolean = true

    /**
     * Set by addColor and by a type switch; nothing here clears it.
     */
    var needsRepaint: Boolean = false
    /** The colour dropper: a click on the picker button flips it, picking a colour ends it. */
    var isDropperEnabled: Boolean = false
    /** Set until the first palette tap, which resets the pen's opacity to full once. */
    var needResetOpacity: Boolean = true

    // 已警告颜色超过限制的类型
    val colorLimitWarned = HashMap<Int, Boolean>()

    // 上次强度，切出去切回来，数值还维持
    val legacyStrengths = HashMap<Int, Float>()
    /**
     * The new-range counterpart of legacyStrengths. Both hold pixel sizes per type, and
     * isNewRangeMode decides which one is read and written.
     */
    val strengths = HashMap<Int, Float>()
    /**
     * Manual strengths per type, legacy and new-range, each kept within 0..getScaleLimit().
     */
    val legacyManualStrengths = HashMap<Int, Float>()
    val manualStrengths = HashMap<Int, Float>()
    /**
     * A missing entry counts as new range in isNewRangeMode. The type listener writes true for
     * each type it switches to.
     */
    val newRangeFlags = HashMap<Int, Boolean>()

    // 选中颜色
    val selectedColors = HashMap<Int, String>()
    val selectedFlags = HashMap<Int, Boolean>()

    // 默认颜色，只取第一个
    val skinDefaults = ArrayList<String>()
    val contourDefaults = ArrayList<String>()
    val makeupDefaults = ArrayList<String>()

    val defaultColor: String = "#FFFFFF"

    /**
     * Cleared when a colour is added, when the type changes and when the panel is hidden; nothing
     * here sets it to true.
     */
    var pendingCommit: Boolean = false

    // 强度范围
    val newMin: Float by lazy { DepthUtils.dpToPx(10f).toFloat() }
    /**
     * New-range maxima per type are skin 30dp, makeup 60dp and contour 30dp, all above the shared
     * 10dp newMin.
     */
    val newSkinMax: Float by lazy { DepthUtils.dpToPx(30f).toFloat() }
    val newMakeupMax: Float by lazy { DepthUtils.dpToPx(60f).toFloat() }
    val newContourMax: Float by lazy { DepthUtils.dpToPx(30f).toFloat() }
    /**
     * Manual-strength ceilings for new-range mode. Legacy mode uses oldScale 1.0 for every type.
     */
    val skinScale: Float = 0.2f
    val makeupScale: Float = 0.1f
    val contourScale: Float = 0.2f

    /**
     * The legacy range is 10–30dp for every type.
     */
    val oldMin: Float by lazy { DepthUtils.dpToPx(10f).toFloat() }
    val oldMax: Float by lazy { DepthUtils.dpToPx(30f).toFloat() }
    val oldScale: Float = 1.0f

    /**
     * Kept so that applyYellowMask can cancel the previous reset before it starts a new one.
     */
    var yellowMaskJob: Job? = null
    var skipRefresh: Boolean = false
    /**
     * True if any one of three holds: the camera new-user benefit is active, a valid "vip" pay
     * record exists, or the makeup model reports its resources usable.
     */
    override fun isUnlocked(): Boolean {
        return NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || modelProvider.get().renderModel.tuneModel
            .tuneBeautyModel.portraitMakeupModel.canUseResource()
    }

    /**
     * Entering and leaving the page both recheck the lock, so the VIP tip follows the current
     * unlock state.
     */
    override fun onPageEnter() {
        openBeautyPanel()
    }

    override fun onPageLeave() {
        openBeautyPanel()
    }

    /**
     * Shows the purchase helper's tip while locked and dismisses it once unlocked. It refreshes
     * the preview in both cases.
     */
    override fun openBeautyPanel() {
        val canUse = isUnlocked()
        val textureMaskManager = pageContext.purchaseHelper
        // The call before show only runs when the VIP tip goes from hidden to showing, not on
        // every refresh.
        if (!canUse) {
            if (!textureMaskManager.active) {
                androidx.emoji2.text.EmojiCompat.get()
            }
            textureMaskManager.show(28)
        } else {
            textureMaskManager.dismiss()
        }
        PanelState.refreshPreview()
    }

    /**
     * Picks the mask from currentType, so it must run after currentType is set. A type outside 0–2
     * leaves the mask unchanged.
     */
    fun onMaskTypeChanged() {
        when (currentType) {
            0 -> {
                applyYellowMask("YELLOW_MASK_SKIN")
            }

            makeupType -> {
                applyYellowMask("YELLOW_MASK_MAKEUP")
            }

            contourType -> {
                applyYellowMask("YELLOW_MASK_CONTOUR")
            }
        }
    }

    fun applyYellowMask(yellowMaskType: String) {
        yellowMaskState = yellowMaskType
        // Cancelling the old job stops an earlier timer from clearing a mask that was just set.
        // After a quick switch from skin to contour, the contour mask stays for its full delay.
        yellowMaskJob?.cancel(null)
        // 500ms 后撤掉黄色遮罩
        yellowMaskJob =
            CoroutineLauncher.launch(ScopeFactory.create(Dispatchers.Main), null, {
                DepthUtils.delay(500L)
                yellowMaskState = "YELLOW_MASK_NONE"
                PanelState.refreshPreview()
            }, 3)
    }

    /**
     * Converts the active strength to the ruler's 0–100 scale. Mode 0 places getStrength within
     * getMinRange..getMaxRange and lerps it onto 0–100. Other modes normalize getManualStrength
     * against 0..getScaleLimit, multiply by 100 and truncate.
     */
    fun getStrengthPercent(): Int = if (strengthMode == 0) {
        val level = GeometryUtils.normalizeFloat(getStrength(), getMinRange(), getMaxRange())
        GeometryUtils.lerpIntRange(level, 0, 100).toInt()
    } else {
        (GeometryUtils.normalizeFloat(
            getManualStrength(),
            0.0f,
            getScaleLimit()
        ) * 100).toInt()
    }

    /**
     * Types 1 and 2 have their own maps. Any other value, including 0, falls back to the skin map.
     */
    fun getColorMap(): HashMap<Long, String> = modelProvider.get()
        .renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel
        .run {
            when (currentType) {
                makeupType -> makeupColorMap
                contourType -> contourColorMap
                else -> skinColorMap
            }
        }

    /**
     * Selects the colour for the current type and appends it to that type's list, which holds at
     * most five colours. A colour already in the list is only selected, with no repaint or preview
     * refresh. When five are stored, a sixth drops the oldest at index 0. The limit toast shows
     * once per type for as long as this panel object lives, because show2 does not clear
     * colorLimitWarned.
     */
    fun addColor(color: String) {
        needsRefresh = true
        selectedColors[currentType] = color
        val makeupModel =
            modelProvider.get().renderModel.tuneModel
                .tuneBeautyModel.portraitMakeupModel
        val colors = if (currentType == makeupType) makeupModel.makeupColorList
        else if (currentType == contourType) makeupModel.contourColorList
        else makeupModel.skinColorList
        if (colors.contains(color)) return
        if (colors.size == 5) {
            colors.removeAt(0)
            // 5次限制只warn 1次
            if (colorLimitWarned[currentType] != true) {
                colorLimitWarned[currentType] = true
                ToastUtils.show(R.string.portrait_makeup_color_limit)
            }
        }
        // 重置提交状态
        pendingCommit = false
        colors.add(color)
        needsRepaint = true
        PanelState.refreshPreview()
    }

    /**
     * An unset manual strength falls back to mapValueToRange of 0.5 in new-range mode, or 0.7 in
     * legacy mode, over 0..getScaleLimit. The fallback is not stored.
     */
    fun getManualStrength(): Float = if (isNewRangeMode()) {
        manualStrengths[currentType]
            ?: GeometryUtils.mapValueToRange(0.5f, 0.0f, getScaleLimit())
    } else {
        legacyManualStrengths[currentType]
            ?: GeometryUtils.mapValueToRange(0.7f, 0.0f, getScaleLimit())
    }

    fun getScaleLimit(): Float = if (isNewRangeMode()) {
        if (currentType == makeupType) {
            makeupScale
        } else if (currentType == contourType) {
            contourScale
        } else {
            skinScale
        }
    } else {
        oldScale
    }

    /**
     * With no stored size, both modes fall back to mapValueToRange(0.5) over the current min..max.
     * For example, new-range makeup uses 10dp..60dp.
     */
    fun getStrength(): Float = if (isNewRangeMode()) {
        strengths[currentType]
            ?: GeometryUtils.mapValueToRange(0.5f, getMinRange(), getMaxRange())
    } else {
        legacyStrengths[currentType]
            ?: GeometryUtils.mapValueToRange(0.5f, getMinRange(), getMaxRange())
    }

    /**
     * For example, the makeup type in new-range mode gives 60dp, while legacy mode gives 30dp for
     * every type.
     */
    fun getMaxRange(): Float = if (isNewRangeMode()) {
        if (currentType == makeupType) {
            newMakeupMax
        } else if (currentType == contourType) {
            newContourMax
        } else {
            newSkinMax
        }
    } else {
        oldMax
    }

    fun getMinRange(): Float = if (isNewRangeMode()) {
        newMin
    } else {
        oldMin
    }

    /**
     * Types 1 and 2 have their own stroke models, and everything else uses the skin model.
     */
    fun getLanvaVoModel(): LanvaVoModel = modelProvider.get()
        .renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel
        .run {
            when (currentType) {
                makeupType -> {
                    makeupLanvaVoModel
                }

                contourType -> {
                    contourLanvaVoModel
                }

                else -> {
                    skinLanvaVoModel
                }
            }
        }

    /**
     * Null until a colour has been chosen or loaded for the current type.
     */
    fun getSelectedColor(): String? = selectedColors[currentType]

    /**
     * The elvis binds tighter than ||, so this reads forceNewRange || (flag ?: true). A type with
     * no flag is in new-range mode.
     */
    fun isNewRangeMode(): Boolean =
        pageContext.editConfig.beautyConfig.forceNewRange || newRangeFlags[currentType] ?: true


    /**
     * A repeat call while visible does nothing. Opening returns to the skin type and size mode and
     * clears all four strength maps, so strengths start from their defaults each time. The op
     * stack is pushed before showing, which gives cancelEdit something to revert and confirmEdit
     * something to commit.
     */
    override fun show2() {
        if (this.visible) return
        currentType = 0
        strengthMode = 0
        strengths.clear(); manualStrengths.clear()
        legacyStrengths.clear(); legacyManualStrengths.clear()
        (pageContext.prjFileModel.opManager as OpManager2).pushStack()
        this.visible = true
        onShown()
        Analytics.logEvent("编辑页_美颜_美妆笔_点击_画笔")
        openBeautyPanel()
    }

    /**
     * The reverse of getStrengthPercent. A value from 0 to 100 is normalized and mapped into the
     * current strength mode's range, then stored in the map that isNewRangeMode picks for the
     * current type.
     */
    fun setStrength(value: Int) {
        if (isNewRangeMode()) {
            if (strengthMode == 0) {
                strengths[currentType] =
                    GeometryUtils.mapValueToRange(GeometryUtils.normalizeInt(value, 0, 100), getMinRange(), getMaxRange())
            } else {
                manualStrengths[currentType] =
                    GeometryUtils.mapValueToRange(GeometryUtils.normalizeInt(value, 0, 100), 0.0f, getScaleLimit())
            }
        } else {
            if (strengthMode == 0) {
                legacyStrengths[currentType] =
                 GeometryUtils.mapValueToRange(GeometryUtils.normalizeInt(value, 0, 100), getMinRange(), getMaxRange())
            } else {
                legacyManualStrengths[currentType] =
                    GeometryUtils.mapValueToRange(GeometryUtils.normalizeInt(value, 0, 100), 0.0f, getScaleLimit())
            }
        }
        PanelState.refreshPreview()
    }

    /**
     * Only records the choice. Unlike addColor, it leaves the colour list alone and does not
     * refresh the preview.
     */
    fun setSelectedColor(color: String) {
        selectedColors[currentType] = color
    }

    /**
     * Reverts the stack that show2 pushed, then hides.
     */
    fun cancelEdit() {
        (pageContext.prjFileModel.opManager as OpManager2).revertStack()
        super.hide()
    }

    override fun hide() {
        super.hide()
    }

    /**
     * A locked panel opens the purchase page and returns without committing or hiding, so the
     * pushed stack stays open. Otherwise, the save event is logged only if some type has strokes,
     * and each non-empty type is tracked on its own. The stack is committed even when all three
     * lists are empty.
     */
    fun confirmEdit() {
        if (!isUnlocked()) {
            PurchasePageContext(PageNavigator.Holder.instance, PageInfo("ENTER_FROM_美妆笔"))
                .showThisPage()
            return
        }
        val portraitMakeupModel =  modelProvider.get()
            .renderModel.tuneModel.tuneBeautyModel.portraitMakeupModel
        if (!portraitMakeupModel.skinLanvaVoModel.lanvaVoRecordModelList.isEmpty()
            || !portraitMakeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.isEmpty()
            || !portraitMakeupModel.contourLanvaVoModel.lanvaVoRecordModelList.isEmpty()) {
            Analytics.logEvent("编辑页_美颜_美妆笔_保存")
            if (!portraitMakeupModel.skinLanvaVoModel.lanvaVoRecordModelList.isEmpty()) {
                MakeupBrushTracker.trackMakeupBrushSave("肤色笔")
            }
            if (!portraitMakeupModel.makeupLanvaVoModel.lanvaVoRecordModelList.isEmpty()) {
                MakeupBrushTracker.trackMakeupBrushSave("彩妆笔")
            }
            if (!portraitMakeupModel.contourLanvaVoModel.lanvaVoRecordModelList.isEmpty()) {
                MakeupBrushTracker.trackMakeupBrushSave("修容笔")
            }
        }
        (pageContext.prjFileModel.opManager as OpManager2).commitStack(R.string.portrait_makeup_title, null, null)
        super.hide()
    }

    override fun getOpType(): Int = R.string.portrait_makeup_title

    /**
     * Only the first entry of each defaults list is used. An empty list keeps that type's current
     * selection.
     */
    fun loadDefaults() {
        if (skinDefaults.isNotEmpty()){
            selectedColors[0] = skinDefaults[0]
        }
        if (contourDefaults.isNotEmpty()){
            selectedColors[contourType] = contourDefaults[0]
        }
        if (makeupDefaults.isNotEmpty()){
            selectedColors[makeupType] = makeupDefaults[0]
        }
    }

    /**
     * Clears pendingCommit whenever the panel is hidden.
     */
    override fun onHidden() {
        super.onHidden()
        pendingCommit = false
    }
}
