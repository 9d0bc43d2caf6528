/*
 * Drives a tuning menu for four detail parameters, Sharpen, Clarity, Blur and Structure, whose
 * values live in the current region's AdjustRenderArgs map under the long keys 4, 36, 22 and 18.
 * Reads and writes go through adjustValues, which keeps one AdjustmentValues wrapper and re-points
 * it at the current map on every access. Applying a value, resetting the current parameter, and
 * entering or leaving the page while it is visible each call checkMibeTro(13). commitRegionOp
 * calls isMibeTroAllowed, which scans every mask, and opens the purchase page when that fails;
 * otherwise it logs analytics and commits.
 */
package app.depth.tune

import analytics2.Analytics
import android.text.TextUtils
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDetail._2ndLMenuTuneDetailParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import kotlin.math.roundToInt
import app.base.PageNavigator
import app.camera.tasks.DispatchingConsumer
import tracking.PageInfo
import app.beauty.presets.TuneDetailParamsLoader
import app.tune2.ParamTuneMenu

class TuneDetailPage(context: BaseEditPageContext) : ParamTuneMenu(context) {

    /**
     * Cached wrapper created on the first read of adjustValues; commitRegionOp dereferences it
     * with !!, so that getter must have run before any commit.
     */
    var values: AdjustmentValues? = null

    val adjustValues: AdjustmentValues
        get() {
            // The map is read again on every access, so the wrapper reflects whichever region is
            // current now, not the one it was created for.
            val regionAdjustArgs = currentAdjustRenderArgs().adjustValuesMap
            if (values == null) {
                values = AdjustmentValues(regionAdjustArgs)
            }
            val current = values!!
            current.values = regionAdjustArgs
            return current
        }

    override fun getDefaultProgress(): Int = R.string.idu_default

    /**
     * These three bounds cast the stored value to Double and truncate it with toInt, so a value of
     * 99.9 would become 99.
     */
    override fun getFallbackValue(): Int = (AdjustmentValues.getMinValue(currentParamKey) as Double).toInt()

    override fun getMaxScale(): Int = (AdjustmentValues.getMaxValue(currentParamKey) as Double).toInt()

    override fun getDefaultValue(): Int = (AdjustmentValues.getDefaultValue(currentParamKey) as Double).toInt()

    override fun getSliderRatio(): Double = adjustValues.getValue(Any::class.java, currentParamKey) as Double

    /**
     * Structure is shifted down by 0.5, so a normalized 0.5 becomes 0 and 0.75 becomes 0.25; other
     * keys pass through unchanged.
     */
    override fun getParamProgress(paramKey: String): Float {
        return if (TextUtils.equals(paramKey, "Structure")) {
            adjustValues.getNormalized(paramKey) - 0.5f
        } else {
            adjustValues.getNormalized(paramKey)
        }
    }

    override fun getSelectedResetTextRes(): Int = R.string.common_reset

    /**
     * Structure is shown on a signed scale: 0.5 reads 0, 0.75 reads 50, and 0.254 reads -49
     * because toInt truncates toward zero. Other keys read as a rounded percentage, so 0.456 gives
     * 46.
     */
    override fun getParamProgressText(paramKey: String): String {
        val normalized = adjustValues.getNormalized(paramKey)
        return if (TextUtils.equals(paramKey, "Structure")) {
            (normalized * 200f - 100f).toInt().toString()
        } else {
            "${(normalized * 100f).roundToInt()}"
        }
    }

    override fun isParamAdjusted(paramKey: String): Boolean {
        // Returns the result of AdjustmentValues.isDefault for the parameter's raw value in the
        // current region.
        return AdjustmentValues.isDefault(paramKey, adjustValues.getValue(Any::class.java, paramKey))
    }

    override fun getParamIndex(paramKey: String): Int {
        // Any key outside the four maps to R.string.back.
        return when (paramKey) {
            "Sharpen" -> R.string.tune_sharpen
            "Clarity" -> R.string.tune_clarity
            "Blur" -> R.string.tune_blur
            "Structure" -> R.string.tune_structure
            else -> R.string.back
        }
    }

    /**
     * 蒙版中未调整过VIP参数，或用户拥有VIP权益时返回 true
     */
    override fun isMibeTroAllowed(): Boolean {
        // True when some mask that has notAllowDelete set, and is not a radial, linear, rectangle,
        // luminance or color mask, holds a non-default value for any of the four detail
        // parameters.
        val vipParamAdjusted = pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any {
                if (it.maskType in arrayOf(MaskType.RADIAL, MaskType.LINEAR, MaskType.RECTANGLE,
                        MaskType.LUMINANCE, MaskType.COLOR) || !it.notAllowDelete) {
                    false
                } else {
                    val args = it.adjustRenderArgs
                    // A fresh wrapper per mask leaves the page's cached wrapper pointed at the
                    // current region.
                    val adjustValues = AdjustmentValues(args.adjustValuesMap)
                    !AdjustmentValues.isDefault("Clarity", adjustValues.getValue(Double::class.java, "Clarity"))
                    || !AdjustmentValues.isDefault("Sharpen", adjustValues.getValue(Double::class.java, "Sharpen"))
                    || !AdjustmentValues.isDefault("Blur", adjustValues.getValue(Double::class.java, "Blur"))
                    || !AdjustmentValues.isDefault("Structure", adjustValues.getValue(Double::class.java, "Structure"))
                }
        }
        // Allowed when the new-user benefit is active, "vip" is purchased, no such parameter was
        // changed, or the mask edit menu is showing.
        return NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || !vipParamAdjusted
                || pageContext.serviceManager.maskEditTab.visible
    }

    override fun applyParamValue(value: Double) {
        super.applyParamValue(value)
        // The VIP check runs only after the base class has applied the value.
        checkMibeTro(13)
    }

    override fun resetParam(paramKey: String) {
        // Writes the default straight into the map and does not call checkMibeTro, unlike
        // resetCurrentParam.
        setAdjustValue(paramKey, AdjustmentValues.getDefaultValue(paramKey) as Double)
    }

    override fun resetCurrentParam() {
        super.resetCurrentParam()
        checkMibeTro(13)
    }

    override fun setParamValue(paramKey: String, value: Double) {
        // Goes through setAdjustValue, so a key outside the four throws RuntimeException.
        setAdjustValue(paramKey, value)
    }

    override fun commitRegionOp() {
        // Returning here skips super.commitRegionOp, so nothing is committed while the purchase
        // page is shown.
        if (!isMibeTroAllowed()) {
            val pageInfo = PageInfo("前后景天空_调整保存")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
            return
        }
        val current = values!!
        // Analytics fire only when at least one of the four parameters differs from its default;
        // suppressReset picks the two mask-edit events instead of the bottom-bar event.
        if (!AdjustmentValues.isDefault("Clarity", current.getValue(Double::class.java, "Clarity")) ||
                !AdjustmentValues.isDefault("Sharpen", current.getValue(Double::class.java, "Sharpen")) ||
                !AdjustmentValues.isDefault("Blur", current.getValue(Double::class.java, "Blur")) ||
                !AdjustmentValues.isDefault("Structure", current.getValue(Double::class.java, "Structure"))) {
            if (suppressReset) {
                Analytics.logEvent("蒙版编辑_调色_调整保存")
                Analytics.logEvent("蒙版编辑_调色_调整保存_细节")
            } else {
                Analytics.logEvent("底部栏功能_调色_细节_完成")
            }
        }
        // The base commit runs after any logging whenever the allowance check above passed.
        super.commitRegionOp()
    }

    /**
     * Toggles the region for each parameter that is already off its neutral value, which is 0 for
     * Sharpen, Clarity and Blur and 50 for Structure. For example, Structure at 50 and Sharpen at
     * 12 toggle only Sharpen.
     */
    override fun initParams() {
        val adjustValues = adjustValues
        if (adjustValues.getValue(Double::class.java, "Sharpen") != 0.0) {
            toggleParamRegion("Sharpen")
        }
        if (adjustValues.getValue(Double::class.java, "Clarity") != 0.0) {
            toggleParamRegion("Clarity")
        }
        if (adjustValues.getValue(Double::class.java, "Blur") != 0.0) {
            toggleParamRegion("Blur")
        }
        if (adjustValues.getValue(Double::class.java, "Structure") != 50.0) {
            toggleParamRegion("Structure")
        }
    }

    /**
     * Mutates the passed map: a missing key is filled with its neutral value (0, or 50 for
     * Structure) and reported as true, while a key that is present, or any other parameter name,
     * gives false. So a map without 18L returns true once for Structure and false on every later
     * call.
     */
    override fun isParamEdited(paramKey: String, adjustRenderArgs: AdjustRenderArgs): Boolean {
        val adjustValues = adjustRenderArgs.adjustValuesMap
        if (TextUtils.equals(paramKey, "Sharpen")) {
            val sharpen = adjustValues.get(4L)
            if (sharpen == null) {
                adjustValues.put(4L, 0.0)
                return true
            }
            return false
        } else if (TextUtils.equals(paramKey, "Clarity")) {
            val clarity = adjustValues.get(36L)
            if (clarity == null) {
                adjustValues.put(36L, 0.0)
                return true
            }
            return false
        } else if (TextUtils.equals(paramKey, "Blur")) {
            val blur = adjustValues.get(22L)
            if (blur == null) {
                adjustValues.put(22L, 0.0)
                return true
            }
            return false
        } else if (TextUtils.equals(paramKey, "Structure")) {
            val structure = adjustValues.get(18L)
            if (structure == null) {
                adjustValues.put(18L, 50.0)
                return true
            }
            return false
        } else {
            return false
        }
    }

    fun setAdjustValue(paramKey: String, value: Double) {
        // Writes into the current region's map through the adjustValues getter; an unknown key
        // throws.
        val adjustValues = adjustValues
        when {
            TextUtils.equals(paramKey, "Sharpen") -> {
                adjustValues.values.put(4L, value)
            }
            TextUtils.equals(paramKey, "Clarity") -> {
                adjustValues.values.put(36L, value)
            }
            TextUtils.equals(paramKey, "Blur") -> {
                adjustValues.values.put(22L, value)
            }
            TextUtils.equals(paramKey, "Structure") -> {
                adjustValues.values.put(18L, value)
            }
            else -> {
                throw RuntimeException("should not reach here.")
            }
        }
    }

    override fun onPageEnter() {
        // Skipped while the menu is not visible.
        if (visible) {
            checkMibeTro(13)
        }
    }

    override fun onPageLeave() {
        if (visible) {
            checkMibeTro(13)
        }
    }

    override fun getOpType(): Int = R.string.idu_detail

    override fun loadConfigs(callback: DispatchingConsumer) {
        val loader = TuneDetailParamsLoader.INSTANCE
        // Wraps the callback so that both the cached list and a freshly loaded one reach it
        // through onResult.
        val onConfigsLoaded = ListCallbackAdapter(callback, 0)
        val configs: List<_2ndLMenuTuneDetailParamsTabConfigModel>? = loader.configs
        // Uses the loader's cached list when it is non-empty; a null or empty cache triggers
        // loadModels instead.
        if (configs != null && configs.size != 0) {
            onConfigsLoaded.onResult(loader.configs)
        } else {
            loader.loadModels(onConfigsLoaded)
        }
    }

}
