/*
 * Runs the HSL tuning page: it keeps the colour tabs, the selected tab, and an HslColorHelper that
 * each getHslArgs call rebinds to the current adjust render args. show2 loads or reuses the tab
 * list before showing. Slider callbacks go through applyHue, applySaturation and applyLuminance,
 * which edit the selected tab's colour and key. canUseHsl decides whether HSL may be used, which
 * drives the purchase tip in notifyHslChanged and the purchase page in commitRegionOp.
 * addPickColor adds a picked colour to the render args and to mask tunes chosen by suppressReset
 * and mask type.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import analytics2.Analytics
import android.graphics.Color
import android.widget.Toast
import androidx.emoji2.text.EmojiCompat
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel
import app.beauty.presets.TuneHSLConfigRepository
import app.edit.opHistory.OpManager2
import app.preference.PreferenceStore
import app.page.panel.PanelState
import app.base.PageNavigator
import tracking.PageInfo
import app.tune2.BaseTuneMenu

class TuneHslPage(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    /**
     * The apply methods dereference this with !!, so it must be set first; show2 sets it to the
     * first tab when it is null.
     */
    var selectedColorModel: _2ndLMenuTuneHSLParamsTabConfigModel? = null

    /** Off while the HSL panel is shown; HslDragListener turns it back on when the panel hides. */
    @JvmField var maskEditMode = false

    /**
     * Built once from the args at construction time; getHslArgs reassigns its model on every call
     * so it follows currentAdjustRenderArgs.
     */
    val tuneHslArgsHolder = HslColorHelper(currentAdjustRenderArgs().hslUIModel)
    /**
     * Tab order is picked colours newest first, then presets; syncPickColors rebuilds it and
     * addPickColor appends to it.
     */
    val pickedColorModels = ArrayList<_2ndLMenuTuneHSLParamsTabConfigModel>()

    companion object {
        // Also serves as a filter: syncPickColors keeps only config entries whose paramKey is one
        // of these eight keys.
        @JvmField
        val paramColorMap = HashMap<String, Int>()

        init {
            paramColorMap["HSL Red"] = Color.parseColor("#EC1D23")
            paramColorMap["HSL Orange"] = Color.parseColor("#FF881C")
            paramColorMap["HSL Yellow"] = Color.parseColor("#FDE501")
            paramColorMap["HSL Green"] = Color.parseColor("#64C53B")
            paramColorMap["HSL Cyan"] = Color.parseColor("#01D9EC")
            paramColorMap["HSL Blue"] = Color.parseColor("#3154BA")
            paramColorMap["HSL Purple"] = Color.parseColor("#A701FE")
            paramColorMap["HSL Magenta"] = Color.parseColor("#FE01FF")
        }

        @JvmStatic
        fun isHslDefault(tuneHSLArgs: HslColorHelper): Boolean {
            for (key in arrayOf(
                "HSL Blue", "HSL Cyan", "HSL Green", "HSL Red", "HSL Magenta", "HSL Purple", "HSL Yellow",
                "HSL Orange"
            )) {
                if (!tuneHSLArgs.isDefaultColor(0, key)) return false
            }
            for (model in tuneHSLArgs.model.pickColors) {
                if (!model.isDefaultValue()) return false
            }
            return true
        }
    }

    override fun onPageEnter() {
        if (visible) {
            notifyHslChanged(15)
        }
    }

    override fun onPageLeave() {
        if (visible) {
            notifyHslChanged(15)
        }
    }

    override fun commitRegionOp() {
        // When HSL may not be used, this opens the purchase page and returns without committing
        // anything.
        if (!canUseHsl()) {
            PurchasePageContext(PageNavigator.Holder.instance, PageInfo("编辑页_调色_HSL")).showThisPage()
            return
        }
        if (!isHslDefault(getHslArgs())) {
            if (suppressReset) {
                Analytics.sendEvent("蒙版编辑_调色_调整保存")
                Analytics.sendEvent("蒙版编辑_调色_调整保存_" + "HSL")
            } else {
                Analytics.sendEvent("底部栏功能_调色_HSL_完成")
            }
        }
        super.commitRegionOp()
        // The pick-colour event is skipped only when the page-wide args and every mask tune all
        // have default pick colours.
        if (TuneModelHelper.isNewHSLPickColorDefaultValue(allRenderArgs)) {
            val allMaskTypeTune = pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
            if (allMaskTypeTune.all { TuneModelHelper.isNewHSLPickColorDefaultValue(it.adjustRenderArgs) }) {
                return
            }
        }
        Analytics.sendEvent("调色_HSL_自定义取色_编辑保存")
    }

    override fun getOpType(): Int {
        return 2131888730
    }

    override fun show2() {
        // Marks HSL as changed before showing; the pushStack after super.show2 runs in both
        // branches.
        if (visible) return
        currentAdjustRenderArgs().setHslValueChanged(true)
        if (selectedColorModel == null) {
            // The configs may arrive later, so visible is checked again before showing, which
            // keeps a second show from pushing the stack twice.
            TuneHSLConfigRepository.instance.getConfigs { list ->
                syncPickColors(list!!)
                selectedColorModel = pickedColorModels[0]
                if (!visible) {
                    super.show2()
                    (pageContext.prjFileModel.opManager as OpManager2).pushStack()
                }
            }
        } else {
            super.show2()
            (pageContext.prjFileModel.opManager as OpManager2).pushStack()
        }
    }

    fun addPickColor(color: Int) {
        val renderArgs = currentAdjustRenderArgs()
        // The limit of 20 counts only the current args' pick colours.
        if (renderArgs.hslUIModel.pickColors.size >= 20) {
            Toast.makeText(App.app.applicationContext, 2131887556, Toast.LENGTH_LONG).show()
            return
        }
        // A colour equal to an existing tab, preset or picked, just selects that tab and opens no
        // edit.
        for (model in pickedColorModels) {
            if (color == model.color) {
                selectedColorModel = model
                return
            }
        }

        Analytics.sendEvent("调色_HSL_吸管_取色成功")
        beginEdit(2131888638)
        val newModel = HSLSingleColorItemModel("pick_color", color, 0f, 0f, 0f)
        if (suppressReset) {
            val maskInfo = pageContext.serviceManager.maskEditTab.currentMaskInfo
            // In mask editing, a non-deletable BACK, SUBJECT or SKY mask gets the colour in every
            // BACK, SUBJECT and SKY tune and in the page-wide args; any other mask gets it only in
            // its own args.
            if (arrayOf(MaskType.BACK, MaskType.SUBJECT, MaskType.SKY).contains(maskInfo.maskType) && maskInfo.notAllowDelete) {
                //当次编辑包括了该遮罩也包括调节模式之外的编辑
                for (maskTypeTune in pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                    if (arrayOf(MaskType.BACK, MaskType.SUBJECT, MaskType.SKY).contains(maskTypeTune.maskType)) {
                        // Each list gets its own newly constructed item filled by setValues, not
                        // the shared newModel.
                        maskTypeTune.adjustRenderArgs.hslUIModel.pickColors.add(
                            HSLSingleColorItemModel().apply { setValues(newModel) })
                    }
                }
                pageContext.renderModel.tuneModel.allAdjustRenderArgs.hslUIModel.pickColors.add(
                    HSLSingleColorItemModel().apply { setValues(newModel) })
            } else {
                renderArgs.hslUIModel.pickColors.add(newModel)
            }
        } else/* 调节模式二次编辑，添加到非可删模板包以及其他需要关联的包 */ {
            pageContext.renderModel.tuneModel.allAdjustRenderArgs.hslUIModel.pickColors.add(
                HSLSingleColorItemModel().apply { setValues(newModel) })
            for (maskTypeTune in pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                if (arrayOf(MaskType.BACK, MaskType.SUBJECT, MaskType.SKY).contains(maskTypeTune.maskType) && maskTypeTune.notAllowDelete) {
                    maskTypeTune.adjustRenderArgs.hslUIModel.pickColors.add(
                        HSLSingleColorItemModel().apply { setValues(newModel) })
                }
            }
        }

        val pickModel = _2ndLMenuTuneHSLParamsTabConfigModel()
        pickModel.color = color
        pickModel.paramKey = "pick_color"
        pickedColorModels.add(pickModel)
        selectedColorModel = pickModel

        // Closes the edit opened by beginEdit above; the early returns happen before beginEdit, so
        // they leave no edit open.
        applyPendingEdit()
        PanelState.refreshPreview()
    }

    /**
     * Shows the VIP tip while HSL can't be used and hides it otherwise; EmojiCompat.get() runs only when the
     * tip was not already showing.
     */
    fun notifyHslChanged(hslFlag: Int) {
        if (!canUseHsl()) {
            if (!pageContext.purchaseHelper.active) {
                EmojiCompat.get()
            }
            pageContext.purchaseHelper.show(15)
        } else {
            pageContext.purchaseHelper.dismiss()
        }
        // The preview refreshes whether the tip was shown or dismissed.
        PanelState.refreshPreview()
    }


    fun applyHue(value: Float) {
        // The colour and key come from the selected tab, either a preset key or "pick_color".
        getHslArgs().setHue(value, selectedColorModel!!.color, selectedColorModel!!.paramKey)
    }

    fun applySaturation(value: Float) {
        getHslArgs().setSaturation(value, selectedColorModel!!.color, selectedColorModel!!.paramKey)
    }

    fun applyLuminance(value: Float) {
        getHslArgs().setLightness(value, selectedColorModel!!.color, selectedColorModel!!.paramKey)
    }

    fun syncPickColors(dataList: List<_2ndLMenuTuneHSLParamsTabConfigModel>) {
        //取色在前，预设颜色在后
        val pickColors = getHslArgs().model.pickColors
        pickedColorModels.clear()
        // Walking backwards puts the newest pick first: pickColors [A, B] gives tabs [B, A,
        // presets…].
        for (i in pickColors.indices.reversed()) {
            val userModel = pickColors[i]
            val pickModel = _2ndLMenuTuneHSLParamsTabConfigModel()
            pickModel.paramKey = userModel.colorKey
            pickModel.color = userModel.color
            pickedColorModels.add(pickModel)
        }

        for (dataItem in dataList) {
            paramColorMap[dataItem.paramKey]?.let {
                // This writes the map colour into the caller's config item itself before adding
                // it.
                dataItem.color = it
                pickedColorModels.add(dataItem)
            }
        }
    }

    override fun refresh() {
        if (pageContext.serviceManager.maskEditTab.visible) {
            // The mask edit tab's canvas view of a luminance or colour mask takes it again.
            pageContext.canvasArea.tuneLuminanceMaskGesture.needsRefresh = true
        }
        PanelState.refreshPreview()
    }

    fun getHslArgs(): HslColorHelper {
        // Returns the same helper instance every time, rebound to the current args.
        return tuneHslArgsHolder.apply {
            model = currentAdjustRenderArgs().hslUIModel
        }
    }

    fun canUseHsl(): Boolean {
        // The checks run in order: the feature flag, then the benefit or "vip" record, then the
        // usage test in the return.
        val isUnlockHSL = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        if (isUnlockHSL) {
            return true
        }
        //非可删蒙版中是否有调整过的HSL
        val isUsedHsl = pageContext.renderModel.let { pageTune ->
            pageTune.tuneModel.valvoVelModel.valvoVelInfoList.any {
                run {
                    // Region-style masks are ignored; only non-deletable masks of other types
                    // count as used when their HSL is not default.
                    if ((arrayOf(MaskType.RADIAL, MaskType.LINEAR, MaskType.RECTANGLE, MaskType.LUMINANCE, MaskType.COLOR).contains(it.maskType))) {
                        return@run false
                    }
                    if (it.notAllowDelete) {
                        return@run !isHslDefault(HslColorHelper(it.adjustRenderArgs.hslUIModel))
                    }
                    false
                }
            }
        }
        val tuneModel = pageContext.renderModel.tuneModel
        val hslColorHelper = HslColorHelper(tuneModel.allAdjustRenderArgs.hslUIModel)

        // Either condition allows HSL whatever was computed above.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return true
        }

        //取色集合是否全部默认
        val allDefault = run checkAllDefault@{
            for (hslColorSingleModel in hslColorHelper.model.pickColors) {
                if (!hslColorSingleModel.isDefaultValue()) { //取色集合有非默认值
                    return@checkAllDefault false
                }
            }
            return@checkAllDefault true
        }
        // Example: with no unlock, no benefit and one global pick colour whose hue was changed,
        // allDefault is false, so this returns false unless the mask edit tab is visible; the
        // global preset keys are not checked here.
        return (!isUsedHsl && allDefault)
                || pageContext.serviceManager.maskEditTab.visible
    }

    /**
     * 隐藏当前蒙版的选区显示
     */
    fun resetRegionMask() {
        val maskPanel = pageContext.serviceManager.maskEditTab
        // This only hides the selection display when the mask edit tab is visible; otherwise
        // nothing changes and no refresh happens.
        if (maskPanel.visible) {
            maskPanel.currentMaskInfo.lanvaVoModel.showMask = false
            PanelState.refreshPreview()
        }
    }
}
