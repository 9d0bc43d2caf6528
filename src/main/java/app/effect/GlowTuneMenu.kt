/*
 * Drives the glow adjustment, whose only accepted parameter key is "Glow", stored under key 16 of
 * an adjust-values map. getGlowState wraps the current render args' map in a cached GlowParams,
 * which the slider, progress and value methods all use. Value changes and resets run
 * applyGlowChange, and so do page enter and page leave while the menu is visible. applyGlowChange
 * shows or dismisses a purchase prompt based on isMibeTroAllowed, then refreshes the preview. When
 * that check fails, commitRegionOp opens the purchase page instead of committing.
 */
package app.effect

import androidx.emoji2.text.EmojiCompat
import android.text.TextUtils
import app.tune2.ParamTuneMenu
import app.page.panel.PanelState
import app.camera.tasks.DispatchingConsumer
import tracking.PageInfo
import app.entitlement.PayRecordManager
import app.beauty.presets.TuneGlowParamsLoader
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterListCallback
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGlow._2ndLMenuTuneGlowParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import app.base.PageNavigator
import analytics2.Analytics

class GlowTuneMenu(context: BaseEditPageContext) : ParamTuneMenu(context) {
    @JvmField
    var glowState: GlowParams? = null

    override fun getOpType(): Int = 2131888728

    override fun getDefaultProgress(): Int = 2131888766

    override fun loadConfigs(callback: DispatchingConsumer) {
        val loader = TuneGlowParamsLoader.INSTANCE
        val listCallback = FilterListCallback(callback, 2)
        val configs: List<_2ndLMenuTuneGlowParamsTabConfigModel>? = loader.configs
        // Cached configs are used only when the list is non-empty; otherwise the loader fetches
        // them, and both paths report through the same FilterListCallback.
        if (configs != null && configs.size != 0) {
            listCallback.onResult(loader.configs)
        } else {
            loader.loadModels(listCallback)
        }
    }

    override fun onPageEnter() {
        if (visible) {
            applyGlowChange()
        }
    }

    fun applyGlowChange() {
        if (!isMibeTroAllowed()) {
            if (!pageContext.purchaseHelper.active) {
                EmojiCompat.get()
            }
            pageContext.purchaseHelper.show(2)
        } else {
            pageContext.purchaseHelper.dismiss()
        }
        // The preview refreshes after either branch, so it shows the current value whether or not
        // the prompt is up.
        PanelState.refreshPreview()
    }

    override fun onPageLeave() {
        if (visible) {
            applyGlowChange()
        }
    }

    override fun getParamIndex(key: String): Int {
        // Glow maps to one resource id and every other key to another; the Glow id is also what
        // getSelectedResetTextRes returns.
        return if (TextUtils.equals(key, "Glow")) 2131889037 else 2131888692
    }

    override fun commitEdit() {
        super.commitEdit()
        pageContext.purchaseHelper.dismiss()
    }

    override fun commitRegionOp() {
        // When not allowed, the purchase page opens and the method returns before the base commit,
        // so nothing is saved and the prompt stays.
        if (!isMibeTroAllowed()) {
            val pageInfo = PageInfo("编辑页_调色_光晕_调整保存")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
            return
        }
        // Analytics run only when the glow has moved off its default; suppressReset picks the
        // mask-editing labels over the bottom-bar label.
        if (!isGlowUnchanged()) {
            if (suppressReset) {
                Analytics.logAction("蒙版编辑_调色_调整保存")
                Analytics.logAction("蒙版编辑_调色_调整保存_" + "光晕")
            } else {
                Analytics.logAction("底部栏功能_调色_光晕_完成")
            }
        }
        super.commitRegionOp()
        pageContext.purchaseHelper.dismiss()
    }

    override fun resetParam(key: String) {
        // setParamValue accepts only Glow, so resetting any other key throws.
        setParamValue(key, GlowParams.defaultGlow(key) as Double)
    }

    fun onParamValueChanged(key: String, value: Double) {
        setParamValue(key, value)
    }

    override fun isParamAdjusted(key: String): Boolean {
        return GlowParams.matchesDefault(key, getGlowState().getParam(Any::class.java, key))
    }

    override fun getParamProgress(key: String): Float {
        return getGlowState().getGlowRatio(key)
    }

    override fun getParamProgressText(key: String): String {
        // The percentage is truncated, not rounded: a ratio of 0.456 becomes 45.6 and shows as 45.
        val ratio = getGlowState().getGlowRatio(key) * 100f
        return java.lang.String.valueOf(ratio.toInt())
    }

    override fun getSliderRatio(): Double {
        return getGlowState().getParam(Any::class.java, getCurrentParamKey()) as Double
    }

    override fun getSelectedResetTextRes(): Int {
        return 2131889037
    }

    override fun getDefaultValue(): Int {
        // The default of 100 and the fallback of 0 exist only for Glow; any other current key
        // throws.
        if (!TextUtils.equals(getCurrentParamKey(), "Glow")) {
            throw RuntimeException("should not reach here.")
        }
        return 100
    }

    override fun getFallbackValue(): Int {
        if (!TextUtils.equals(getCurrentParamKey(), "Glow")) {
            throw RuntimeException("should not reach here.")
        }
        return 0
    }

    override fun getMaxScale(): Int {
        return (GlowParams.defaultGlow(getCurrentParamKey()) as Double).toInt()
    }

    // True when no mask and the global adjustment moved the glow value off its default
    fun isGlowUnchanged(): Boolean {
        var anyGlowArgs = false
        // Only masks outside the five listed types that also have notAllowDelete set are checked.
        // A missing key 16 counts as 0.0, and once one mask differs from the default, the
        // remaining masks are not compared.
        pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.forEach { maskInfo ->
            val maskType = maskInfo.maskType
            if (maskType !in arrayOf(MaskType.RADIAL, MaskType.LINEAR, MaskType.RECTANGLE, MaskType.LUMINANCE, MaskType.COLOR) && maskInfo.notAllowDelete) {
                val argsMap = maskInfo.adjustRenderArgs.adjustValuesMap
                if (!anyGlowArgs) {
                    anyGlowArgs = !GlowParams.matchesDefault("Glow", argsMap[16L] ?: 0.0)
                }
            }
        }
        val globalArgsMap = pageContext.renderModel.tuneModel.allAdjustRenderArgs.adjustValuesMap
        // An exception while comparing counts as unchanged, which lets isMibeTroAllowed pass.
        return try {
            // Unchanged needs the global value at its default and no checked mask that differs
            // from it.
            GlowParams.matchesDefault("Glow", globalArgsMap[16L] ?: 0.0) && !anyGlowArgs
        } catch (e: Exception) {
            true
        }
    }

    override fun isMibeTroAllowed(): Boolean {
        // The checks run left to right and stop at the first true one, so the mask scan in
        // isGlowUnchanged runs only when neither the benefit nor the vip record applies.
        return NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
            isGlowUnchanged() ||
            pageContext.serviceManager.maskEditTab.visible
    }

    fun getGlowState(): GlowParams {
        val adjustValuesMap = currentAdjustRenderArgs().adjustValuesMap
        if (this.glowState == null) {
            this.glowState = GlowParams(adjustValuesMap)
        }
        val state = this.glowState!!
        state.values = adjustValuesMap
        return state
    }

    override fun setParamValue(key: String, value: Double) {
        val state = getGlowState()
        if (!TextUtils.equals(key, "Glow")) {
            throw RuntimeException("should not reach here.")
        }
        state.values[16L] = value
    }

    override fun initParams() {
        // A stored non-zero glow opens the Glow region when the params are set up.
        if (getGlowState().getParam(Double::class.javaObjectType, "Glow").toDouble() != 0.0) {
            toggleParamRegion("Glow")
        }
    }

    override fun isParamEdited(key: String, args: AdjustRenderArgs): Boolean {
        val argsMap = args.adjustValuesMap
        // For Glow with no stored entry, 0.0 is inserted and true is returned; once the entry
        // exists, or for any other key, the result is false.
        if (TextUtils.equals(key, "Glow") && argsMap[16L] == null) {
            argsMap[16L] = 0.0
            return true
        }
        return false
    }

    override fun applyParamValue(value: Double) {
        super.applyParamValue(value)
        applyGlowChange()
    }

    override fun resetCurrentParam() {
        // After the base reset, the purchase prompt is checked again against the restored value.
        super.resetCurrentParam()
        applyGlowChange()
    }
}
