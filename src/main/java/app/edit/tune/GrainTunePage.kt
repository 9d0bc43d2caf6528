/*
 * Drives the grain section of the tune menu by mapping the parameter keys Amount, Highlight, Size
 * and Roughness onto numeric keys of the current render args' adjust-value map. A cached
 * GrainValues wraps that map, and getValues rebinds it on every call so reads and writes follow
 * whichever args are current. Slider, reset and progress hooks from ParamTuneMenu go through
 * setValue or GrainValues, and value changes are followed by checkMibeTro(14). Before a commit,
 * isMibeTroAllowed checks undeletable masks and opens the purchase page when the check fails.
 */
package app.edit.tune

import analytics2.Analytics
import app.depth.tune.ListCallbackAdapter
import android.text.TextUtils
import app.beauty.presets.TuneGrainConfigRepository
import app.camera.tasks.DispatchingConsumer
import app.entitlement.PayRecordManager
import app.base.PageNavigator
import app.tune2.ParamTuneMenu
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import tracking.PageInfo

class GrainTunePage(context: BaseEditPageContext) : ParamTuneMenu(context) {

    @JvmField
    var values: GrainValues? = null

    /**
     * Creates GrainValues only once but reassigns its map on every call, so the cached object
     * wraps the map of currentAdjustRenderArgs() as it is at the time of the call.
     */
    fun getValues(): GrainValues {
        val map = currentAdjustRenderArgs().adjustValuesMap
        if (values == null) {
            values = GrainValues(map)
        }
        return values!!.also { it.adjustValuesMap = map }
    }

    /**
     * Writes straight into the current args' map; any key other than the four names throws, so
     * callers must pass only those.
     */
    fun setValue(key: String, v: Double) {
        val values = getValues()
        val map = values.adjustValuesMap
        when {
            TextUtils.equals(key, "Amount") -> map.put(12L, v)
            TextUtils.equals(key, "Highlight") -> map.put(1201L, v)
            TextUtils.equals(key, "Size") -> map.put(1202L, v)
            TextUtils.equals(key, "Roughness") -> map.put(1203L, v)
            else -> throw RuntimeException("should not reach here.")
        }
    }

    /**
     * Enter and leave run the same check, and only while the page is visible.
     */
    override fun onPageEnter() {
        if (visible) {
            checkMibeTro(14)
        }
    }

    override fun onPageLeave() {
        if (visible) {
            checkMibeTro(14)
        }
    }

    /**
     * When access is refused, the purchase page opens and the base commit is skipped.
     */
    override fun commitRegionOp() {
        if (!isMibeTroAllowed()) {
            PurchasePageContext(PageNavigator.Holder.instance, PageInfo("前后景天空_调整保存")).showThisPage()
            return
        }
        // Events are sent when isAdjusted returns false for at least one of the four parameters,
        // and suppressReset chooses between the mask-edit pair of events and the bottom-bar event.
        // This reads the cached values field, so getValues must have run before this point or it
        // throws.
        if (!GrainValues.isAdjusted("Size", values!!.getValue(Double::class.java, "Size")) ||
            !GrainValues.isAdjusted("Amount", values!!.getValue(Double::class.java, "Amount")) ||
            !GrainValues.isAdjusted("Roughness", values!!.getValue(Double::class.java, "Roughness")) ||
            !GrainValues.isAdjusted("Highlight", values!!.getValue(Double::class.java, "Highlight"))
        ) {
            if (suppressReset) {
                Analytics.trackEvent("蒙版编辑_调色_调整保存")
                Analytics.trackEvent("蒙版编辑_调色_调整保存_" + "颗粒")
            } else {
                Analytics.trackEvent("底部栏功能_调色_颗粒_完成")
            }
        }
        super.commitRegionOp()
    }

    override fun resetParam(paramKey: String) {
        // Writes GrainValues' default for the key through setValue, so the same limit of four keys
        // applies.
        setValue(paramKey, GrainValues.getDefaultValue(paramKey) as Double)
    }

    override fun setParamValue(paramKey: String, v: Double) {
        setValue(paramKey, v)
    }

    /**
     * Uses the repository's configs when they are already loaded and non-empty; otherwise it
     * registers the adapter as a callback and starts a load.
     */
    override fun loadConfigs(consumer: DispatchingConsumer) {
        val repo = TuneGrainConfigRepository.instance
        val cb = ListCallbackAdapter(consumer, 0)
        if (repo.configs != null && repo.configs.isNotEmpty()) {
            cb.onResult(repo.configs)
        } else {
            repo.addCallbackAndLoad(cb)
        }
    }

    override fun isMibeTroAllowed(): Boolean {
        val ctx = pageContext
        var result = false
        for (maskInfo in ctx.renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
            // Only undeletable masks of other types are checked for changed grain values.
            if (arrayOf(MaskType.RADIAL, MaskType.LINEAR, MaskType.RECTANGLE, MaskType.LUMINANCE, MaskType.COLOR).contains(maskInfo.maskType)) continue
            if (maskInfo.notAllowDelete) {
                val vs = GrainValues(maskInfo.adjustRenderArgs.adjustValuesMap)
                // GrainValues is built on the mask's own map rather than the current args; result
                // is set at the first checked mask where isAdjusted is false for any of the four
                // parameters.
                if (!((GrainValues.isAdjusted("Size", vs.getValue(Double::class.java, "Size")) &&
                    GrainValues.isAdjusted("Amount", vs.getValue(Double::class.java, "Amount")) &&
                    GrainValues.isAdjusted("Roughness", vs.getValue(Double::class.java, "Roughness")) &&
                    GrainValues.isAdjusted("Highlight", vs.getValue(Double::class.java, "Highlight")))
                )) {
                    result = true
                    break
                }
            }
        }
        // If one such mask exists, for example one whose Size fails isAdjusted, the method returns
        // true only when the camera benefit is active, the vip record is valid or the mask edit
        // tab is visible; with no such mask it returns true.
        return NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
            !result ||
            ctx.serviceManager.maskEditTab.visible
    }

    /**
     * Has a side effect: a missing key is filled into the passed args' map with its starting value
     * (Amount 0, Highlight 25, Size 25, Roughness 50) and reported as edited. A key that is
     * already present, or an unknown name, returns false.
     */
    override fun isParamEdited(paramKey: String, adjustRenderArgs: AdjustRenderArgs): Boolean {
        val map = adjustRenderArgs.adjustValuesMap
        when {
            TextUtils.equals(paramKey, "Amount") -> {
                val value = map.get(12L)
                if (value == null) {
                    map.put(12L, 0.0)
                    return true
                }
            }
            TextUtils.equals(paramKey, "Highlight") -> {
                val value = map.get(1201L)
                if (value == null) {
                    map.put(1201L, 25.0)
                    return true
                }
            }
            TextUtils.equals(paramKey, "Size") -> {
                val value = map.get(1202L)
                if (value == null) {
                    map.put(1202L, 25.0)
                    return true
                }
            }
            TextUtils.equals(paramKey, "Roughness") -> {
                val value = map.get(1203L)
                if (value == null) {
                    map.put(1203L, 50.0)
                    return true
                }
            }
        }
        return false
    }

    override fun getParamProgress(paramKey: String): Float {
        return getValues().getProgress(paramKey)
    }

    override fun getDefaultProgress(): Int = 2131888769

    override fun getParamProgressText(paramKey: String): String {
        // Scales progress by 100 and truncates, so 0.375 gives "37".
        return ((getValues().getProgress(paramKey) * 100.0f).toInt()).toString()
    }

    override fun getSpanCount(): Int = 5

    /**
     * These limits come from GrainValues as Doubles and are truncated to Int, so 25.9 becomes 25;
     * the cast throws if the stored value is not a Double.
     */
    override fun getDefaultValue(): Int = (GrainValues.getDefaultValue(currentParamKey) as Double).toInt()

    override fun getFallbackValue(): Int = (GrainValues.getFallbackValue(currentParamKey) as Double).toInt()

    override fun getMaxScale(): Int = (GrainValues.getMaxValue(currentParamKey) as Double).toInt()

    override fun getSliderRatio(): Double {
        // Returns the stored value of the selected parameter, cast to Double, rather than its
        // progress.
        return getValues().getValue(Any::class.java, currentParamKey) as Double
    }

    override fun getSelectedResetTextRes(): Int = 2131889038

    override fun isParamAdjusted(paramKey: String): Boolean {
        return GrainValues.isAdjusted(paramKey, getValues().getValue(Any::class.java, paramKey))
    }

    override fun onShown() {
        super.onShown()
        val configs = paramConfigs
        // Selects the first config both on show and after mask sync, though setCurrentConfig may
        // refuse it.
        if (configs != null && configs.isNotEmpty()) {
            setCurrentConfig(configs[0] as _2ndLMenuTuneBaseParamsTabConfigModel)
        }
    }

    /**
     * The check runs after the base handling, so it follows the changed value.
     */
    override fun applyParamValue(v: Double) {
        super.applyParamValue(v)
        checkMibeTro(14)
    }

    override fun syncMaskSelection() {
        super.syncMaskSelection()
        val configs = paramConfigs
        if (configs != null && configs.isNotEmpty()) {
            setCurrentConfig(configs[0] as _2ndLMenuTuneBaseParamsTabConfigModel)
        }
    }

    /**
     * While isAdjusted reports Amount as adjusted, switching to any other parameter is ignored.
     * This also reads the cached values field, which must already be set.
     */
    override fun setCurrentConfig(c: _2ndLMenuTuneBaseParamsTabConfigModel) {
        if (!TextUtils.equals(c.paramKey, "Amount") &&
            GrainValues.isAdjusted("Amount", values!!.getValue(Double::class.java, "Amount"))
        ) {
            return
        }
        super.setCurrentConfig(c)
    }

    override fun resetCurrentParam() {
        super.resetCurrentParam()
        checkMibeTro(14)
    }

    /**
     * Unknown keys get a fixed numeric resource id instead of a label.
     */
    override fun getParamIndex(paramKey: String): Int {
        return when {
            TextUtils.equals(paramKey, "Amount") -> R.string.amount
            TextUtils.equals(paramKey, "Highlight") -> R.string.highlight
            TextUtils.equals(paramKey, "Size") -> R.string.size
            TextUtils.equals(paramKey, "Roughness") -> R.string.degree
            else -> 2131888692
        }
    }

    override fun getOpType(): Int = 2131888729

    /**
     * Toggles the region of each parameter whose value differs from the starting value that
     * isParamEdited fills in; Roughness at 60 toggles its region, while Roughness at 50 does not.
     */
    override fun initParams() {
        val values = getValues()
        if (values.getValue(Double::class.java, "Amount") != 0.0) {
            toggleParamRegion("Amount")
        }
        if (values.getValue(Double::class.java, "Highlight") != 25.0) {
            toggleParamRegion("Highlight")
        }
        if (values.getValue(Double::class.java, "Size") != 25.0) {
            toggleParamRegion("Size")
        }
        if (values.getValue(Double::class.java, "Roughness") != 50.0) {
            toggleParamRegion("Roughness")
        }
    }
}
