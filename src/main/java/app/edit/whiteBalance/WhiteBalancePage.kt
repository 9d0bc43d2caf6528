/*
 * Backs the white balance menu with two parameters, Temp and Tint, which are kept in the adjust
 * values map of the current render args under keys 10 and 2. Slider moves and resets go through
 * storeParam, which writes into that map via the values property. The progress and label methods
 * read those values back in normalized form. Saving through commitRegionOp first checks
 * isMibeTroAllowed, which scans the tune model's masks for non-default white balance, and sends
 * the user to the purchase page when access is denied. Page entry, page exit, slider steps and
 * resets each call checkMibeTro(12).
 */
package app.edit.whiteBalance

import android.text.TextUtils
import app.camera.tasks.DispatchingConsumer
import app.beauty.presets.TuneWhiteBalanceConfigRepository
import app.depth.tune.ListCallbackAdapter
import app.entitlement.PayRecordManager
import app.tune2.ParamTuneMenu
import analytics2.Analytics
import app.base.PageNavigator
import tracking.PageInfo
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneWhiteBalance._2ndLMenuTuneWhiteBalanceParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

class WhiteBalancePage(context: BaseEditPageContext?) : ParamTuneMenu(context) {
    /**
     * A cached wrapper reused by values; commitRegionOp reads this field directly rather than
     * through values.
     */
    var balanceValues: TempTintValues? = null

    /**
     * Each read refetches the map from currentAdjustRenderArgs and points the single cached
     * wrapper at it, so the wrapper always reflects the current args.
     */
    val values: TempTintValues
        get() {
            val values = currentAdjustRenderArgs().getAdjustValuesMap()
            if (balanceValues == null) {
                balanceValues = TempTintValues(values)
            }
            balanceValues!!.values = values
            return balanceValues!!
        }

    override fun onPageEnter() {
        // Re-checks only while the page is showing.
        if (visible) {
            checkMibeTro(12)
        }
    }

    override fun onPageLeave() {
        if (visible) {
            checkMibeTro(12)
        }
    }

    override fun commitRegionOp() {
        // Without access, nothing is saved or sent: the purchase page opens and the base commit is
        // skipped.
        if (!isMibeTroAllowed()) {
            val purchaseSource = PageInfo("前后景天空_调整保存")
            PurchasePageContext(PageNavigator.Holder.instance, purchaseSource).showThisPage()
            return
        }
        // Save analytics fire only when Temp or Tint is off its default. The mask-edit events go
        // out when suppressReset is set, the bottom-bar event otherwise.
        if (!TempTintValues.isDefault("Tint", balanceValues!!.getValue(Double::class.javaObjectType, "Tint")) ||
            !TempTintValues.isDefault("Temp", balanceValues!!.getValue(Double::class.javaObjectType, "Temp"))
        ) {
            if (suppressReset) {
                Analytics.sendEvent("蒙版编辑_调色_调整保存")
                val eventName = "白平衡"
                Analytics.sendEvent("蒙版编辑_调色_调整保存_$eventName")
            } else {
                Analytics.sendEvent("底部栏功能_调色_白平衡_完成")
            }
        }
        super.commitRegionOp()
    }

    /**
     * Writes the default from TempTintValues; storeParam throws for any name other than Temp or
     * Tint.
     */
    override fun resetParam(name: String) {
        storeParam(name, TempTintValues.getDefault(name) as Double)
    }

    override fun setParamValue(name: String, value: Double) {
        storeParam(name, value)
    }

    /**
     * Uses the repository's cached list when it is non-empty; otherwise it registers the callback
     * and starts a load, so results arrive later.
     */
    override fun loadConfigs(preferences: DispatchingConsumer) {
        val provider = TuneWhiteBalanceConfigRepository.instance
        val tuneConfigCallback = ListCallbackAdapter(preferences, 1)
        val configs: List<_2ndLMenuTuneWhiteBalanceParamsTabConfigModel>? = provider.configs
        if (configs != null && !configs.isEmpty()) {
            tuneConfigCallback.onResult(provider.configs)
        } else {
            provider.addCallbackAndLoad(tuneConfigCallback)
        }
    }

    override fun isMibeTroAllowed(): Boolean {
        var hasVipMask = false
        // Masks of the listed types, and masks whose notAllowDelete is false, are skipped. Each
        // remaining mask counts as gated if its Temp or Tint is off the default. For example, a
        // mask with Tint at its default and Temp changed sets hasVipMask to true and stops the
        // loop.
        for (info: ValvoVelInfo in pageContext.renderModel.tuneModel.getValvoVelModel().valvoVelInfoList) {
            if (arrayOf(MaskType.RADIAL, MaskType.LINEAR, MaskType.RECTANGLE, MaskType.LUMINANCE, MaskType.COLOR)
                    .contains(info.maskType) || !info.notAllowDelete
            ) {
                continue
            }
            val tempTintValues = TempTintValues(info.adjustRenderArgs.getAdjustValuesMap())
            hasVipMask = !(TempTintValues.isDefault(
                "Tint",
                tempTintValues.getValue(Double::class.javaObjectType, "Tint")
            ) && TempTintValues.isDefault(
                "Temp",
                tempTintValues.getValue(Double::class.javaObjectType, "Temp")
            ))
            // Stopping at the first gated mask keeps a later mask at defaults from overwriting
            // true with false.
            if (hasVipMask) {
                break
            }
        }
        // Any one of these grants access: an active camera benefit, a "vip" purchase, no gated
        // mask, or the mask edit menu showing.
        return NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
            !hasVipMask ||
            pageContext.serviceManager.maskEditTab.visible
    }

    /**
     * Returns true only when the key was missing, after filling it with 50.0. An existing value of
     * any kind returns false, and so do names other than Temp and Tint.
     */
    override fun isParamEdited(name: String, args: AdjustRenderArgs): Boolean {
        val adjustValues = args.getAdjustValuesMap()
        if (TextUtils.equals(name, "Temp")) {
            // Key 10 holds Temp and key 2 holds Tint, the same keys that storeParam writes.
            if (adjustValues[10L] == null) {
                adjustValues[10L] = 50.0
                return true
            }
        } else if (TextUtils.equals(name, "Tint")) {
            if (adjustValues[2L] == null) {
                adjustValues[2L] = 50.0
                return true
            }
        }
        return false
    }

    override fun getParamProgress(name: String): Float {
        // Centers the normalized value on zero: 0.75 becomes 0.25, and 0.5 becomes 0.
        return values.getNormalized(name) - 0.5f
    }

    override fun getDefaultProgress(): Int {
        return 2131888811
    }

    override fun getParamProgressText(paramKey: String): String {
        // For normalized values from 0 to 1, maps onto a label from -100 to 100, truncating toward
        // zero. For example, 0.75 gives "50", and 0.254 gives 50.8 − 100 = -49.2, shown as "-49".
        return (values.getNormalized(paramKey) * 200.0f - 100.0f).toInt()
            .toString()
    }

    override fun getDefaultValue(): Int {
        return (TempTintValues.getMax(currentParamKey) as Double).toInt()
    }

    override fun getFallbackValue(): Int {
        return (TempTintValues.getMin(currentParamKey) as Double).toInt()
    }

    override fun getMaxScale(): Int {
        return (TempTintValues.getDefault(currentParamKey) as Double).toInt()
    }

    override fun getSliderRatio(): Double {
        // The cast fails if the value for the current key is missing or is not a Double.
        return values.getValue(Any::class.java, currentParamKey) as Double
    }

    override fun getSelectedResetTextRes(): Int {
        return 2131889043
    }

    override fun isParamAdjusted(paramKey: String): Boolean {
        return TempTintValues.isDefault(paramKey, values.getValue(Any::class.java, paramKey))
    }

    override fun applyParamStep(progress: Int) {
        super.applyParamStep(progress)
        // Re-runs the check after the base class has applied each slider step.
        checkMibeTro(12)
    }

    override fun resetCurrentParam() {
        super.resetCurrentParam()
        checkMibeTro(12)
    }

    override fun getParamIndex(name: String): Int {
        if (TextUtils.equals(name, "Temp")) {
            return 2131888812
        }
        if (TextUtils.equals(name, "Tint")) {
            return 2131888813
        }
        return 2131888692
    }

    override fun getOpType(): Int {
        return 2131888734
    }

    /**
     * Calls toggleParamRegion for each parameter whose stored value is not exactly 50.0. For
     * example, Temp 62.0 with Tint 50.0 toggles only Temp.
     */
    override fun initParams() {
        val tempTintValues = values
        if (tempTintValues.getValue(Double::class.javaObjectType, "Temp").toDouble() != 50.0) {
            toggleParamRegion("Temp")
        }
        if (tempTintValues.getValue(Double::class.javaObjectType, "Tint").toDouble() != 50.0) {
            toggleParamRegion("Tint")
        }
    }

    /**
     * Writes through the values wrapper into the current render args' map; any name other than
     * Temp or Tint throws.
     */
    fun storeParam(name: String, value: Double) {
        val values = values
        if (TextUtils.equals(name, "Temp")) {
            values.values[10L] = value
        } else if (TextUtils.equals(name, "Tint")) {
            values.values[2L] = value
        } else {
            throw RuntimeException("should not reach here.")
        }
    }
}
