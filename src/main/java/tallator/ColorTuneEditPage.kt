/*
 * Drives the color tuning menu for four parameters (Hue, Saturation, Fade and Vibrance) on top of
 * ParamTuneMenu. Slider reads and writes go through one cached TallaTorValues. Each getTuneValues
 * call points it at the current render args' map, so every getter works on the active values.
 * Writes name a parameter and land on a fixed numeric key in that map. Edits, and page transitions
 * while visible, run checkMibeTro(11). commitRegionOp checks isMibeTroAllowed first and opens the
 * purchase page instead of committing when that check fails.
 */
package tallator

import analytics2.Analytics
import android.text.TextUtils
import app.beauty.presets.TallaTorParamsLoader
import app.camera.presetfilter.FilterListCallback
import app.camera.tasks.DispatchingConsumer
import app.entitlement.PayRecordManager
import app.tune2.ParamTuneMenu
import tracking.PageInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import app.base.PageNavigator

class ColorTuneEditPage(context: BaseEditPageContext?) : ParamTuneMenu(context) {
    /**
     * Created lazily by getTuneValues; commitRegionOp reads this field directly, so getTuneValues
     * must have run before a commit.
     */
    private var tuneValues: TallaTorValues? = null
    /**
     * The wrapper is built once, but its values are reassigned on every call. Switching render
     * args therefore never leaves it reading a stale map.
     */
    fun getTuneValues(): TallaTorValues {
        val values = currentAdjustRenderArgs().adjustValuesMap
        if (tuneValues == null) {
            tuneValues = TallaTorValues(values)
        }
        tuneValues!!.values = values
        return tuneValues!!
    }

    override fun getParamProgress(paramName: String): Float {
        // Hue is returned as the raw ratio, while the other parameters are shifted by 0.5 so their
        // midpoint reads as zero. For example, a ratio of 0.75 gives 0.25, and 0.5 gives 0.
        return if (TextUtils.equals("Hue", paramName)) getTuneValues().getProgressRatio(paramName)
        else getTuneValues().getProgressRatio(paramName) - 0.5f
    }

    override fun getDefaultProgress(): Int {
        return R.string.edit_param_tune_color
    }

    /**
     * 调色单独处理
     */
    override fun getParamProgressText(paramName: String): String {
        val progress = getTuneValues().getProgressRatio(paramName)
        // Hue shows the ratio times 100, truncated: 0.427 shows 42. The others map 0..1 onto
        // -100..100 with rounding: 0.5 shows 0, 0.75 shows 50, and 0 shows -100.
        return if (TextUtils.equals("Hue", paramName)) (progress * 100f).toInt().toString()
        else Math.round(progress * 200f - 100f).toString()
    }

    override fun getDefaultValue(): Int {
        // The value from TallaTorValues is cast to Double, which throws if it is anything else,
        // and then truncated toward zero.
        return (TallaTorValues.maxValue(currentParamKey) as Double).toInt()
    }

    override fun getFallbackValue(): Int {
        return (TallaTorValues.minValue(currentParamKey) as Double).toInt()
    }

    override fun getMaxScale(): Int {
        return (TallaTorValues.initialValue(currentParamKey) as Double).toInt()
    }

    override fun getSliderRatio(): Double {
        // Reads the current parameter from the map that getTuneValues has just refreshed; a
        // non-Double value makes the cast throw.
        return getTuneValues().getValue(Any::class.java, currentParamKey) as Double
    }

    override fun getSelectedResetTextRes(): Int {
        return R.string.edit_param_reset_selected_color
    }

    override fun isParamAdjusted(paramName: String): Boolean {
        return TallaTorValues.isDefaultValue(
            paramName, getTuneValues().getValue(
                Any::class.java, paramName
            )
        )
    }

    override fun applyParamValue(value: Double) {
        // The superclass applies the value first, so checkMibeTro(11) runs after the change is in
        // place.
        super.applyParamValue(value)
        checkMibeTro(11)
    }

    override fun resetCurrentParam() {
        super.resetCurrentParam()
        checkMibeTro(11)
    }

    fun setAdjustValue(paramName: String, value: Double) {
        // Writes directly into tuneValues.values, which getTuneValues has just set to the current
        // render args' map. These keys must stay the same as the ones isParamEdited fills.
        val tuneValues = getTuneValues()
        if (TextUtils.equals("Vibrance", paramName)) {
            tuneValues.values[19L] = value
        } else if (TextUtils.equals("Saturation", paramName)) {
            tuneValues.values[3L] = value
        } else if (TextUtils.equals("Fade", paramName)) {
            tuneValues.values[7L] = value
        } else if (TextUtils.equals("Hue", paramName)) {
            tuneValues.values[15L] = value
        } else {
            // Any name other than the four color parameters throws, so callers may only pass those
            // names.
            throw RuntimeException("should not reach here.")
        }
    }

    override fun getParamIndex(paramName: String): Int {
        // Maps each parameter name to its label resource; an unknown name gets the generic
        // edit_param_name label.
        return if (TextUtils.equals(paramName, "Hue")) R.string.edit_param_name_color_hue
        else if (TextUtils.equals(
                paramName,
                "Saturation"
            )
        ) R.string.edit_param_name_color_saturation
        else if (TextUtils.equals(
                paramName,
                "Fade"
            )
        ) R.string.edit_param_name_color_fade
        else if (TextUtils.equals(
                paramName,
                "Vibrance"
            )
        ) R.string.edit_param_name_color_vibrance
        else R.string.edit_param_name
    }

    override fun getOpType(): Int {
        return R.string.edit_op_tune_color
    }

    override fun onPageEnter() {
        // The check only runs while the page is visible, so entering or leaving a hidden page does
        // not trigger it.
        if (visible) {
            checkMibeTro(11)
        }
    }

    override fun onPageLeave() {
        if (visible) {
            checkMibeTro(11)
        }
    }

    override fun isMibeTroAllowed(): Boolean {
        // Ends up true only if some checked layer has at least one of the four parameters off its
        // default. An empty layer list leaves it false.
        var adjustEdited = false
        val tuneModel = pageContext.renderModel.tuneModel
        val maskTypeInfoList = tuneModel.valvoVelModel.valvoVelInfoList
        for (maskInfo in maskTypeInfoList) {
            // Only non-deletable layers that are not region masks are checked
            if (arrayOf(
                    MaskType.RADIAL,
                    MaskType.LINEAR,
                    MaskType.RECTANGLE,
                    MaskType.LUMINANCE,
                    MaskType.COLOR
                ).contains(maskInfo.maskType)
            ) continue
            // Deletable layers are skipped; only layers with notAllowDelete set are examined.
            if (!maskInfo.notAllowDelete) continue
            val valvoVelArgs = maskInfo.adjustRenderArgs
            // Each layer's own adjust map is wrapped, so the check reads that layer's values, not
            // the menu's current ones.
            val tuneValues = TallaTorValues(valvoVelArgs.adjustValuesMap)
            adjustEdited = !TallaTorValues.isDefaultValue(
                "Fade", tuneValues.getValue(
                    Double::class.java, "Fade"
                )
            )
                    || !TallaTorValues.isDefaultValue(
                        "Hue", tuneValues.getValue(
                            Double::class.java, "Hue"
                        )
                    )
                    || !TallaTorValues.isDefaultValue(
                        "Saturation", tuneValues.getValue(
                            Double::class.java, "Saturation"
                        )
                    )
                    || !TallaTorValues.isDefaultValue(
                        "Vibrance", tuneValues.getValue(
                            Double::class.java, "Vibrance"
                        )
                    )
            // adjustEdited is reassigned for each layer, so the loop must stop at the first edited
            // layer. Otherwise a later unedited layer would reset it to false.
            if (adjustEdited) {
                break
            }
        }
        // The feature is allowed when any of these holds: the new-user benefit is active, "vip" is
        // valid, no checked layer is off its default, or the mask edit tab is visible.
        return NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || !adjustEdited
                || pageContext.serviceManager.maskEditTab.visible
    }

    override fun commitRegionOp() {
        // When the check fails, the purchase page opens and the method returns early, so
        // super.commitRegionOp never runs.
        if (!isMibeTroAllowed()) {
            val source = PageInfo("前后景天空_调整保存")
            PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage()
            return
        }
        // The analytics events fire only when at least one of the four parameters differs from its
        // default; an untouched commit logs nothing.
        if (!(TallaTorValues.isDefaultValue(
                "Fade",
                tuneValues!!.getValue(
                    Double::class.java, "Fade"
                )
            )
                    && TallaTorValues.isDefaultValue(
                "Hue", tuneValues!!.getValue(
                    Double::class.java, "Hue"
                )
            )
                    && TallaTorValues.isDefaultValue(
                "Saturation", tuneValues!!.getValue(
                    Double::class.java, "Saturation"
                )
            )
                    && TallaTorValues.isDefaultValue(
                "Vibrance", tuneValues!!.getValue(
                    Double::class.java, "Vibrance"
                )
            ))
        ) {
            if (suppressReset) {
                // The second event is the generic mask-edit save event name with the color suffix
                // appended, so mask edits log both names.
                val log = "蒙版编辑_调色_调整保存_" + "颜色"
                Analytics.logEvent("蒙版编辑_调色_调整保存")
                Analytics.logEvent(log)
            } else {
                Analytics.logEvent("底部栏功能_调色_颜色_完成")
            }
        }
        // The commit itself runs whether or not an event was logged.
        super.commitRegionOp()
    }

    override fun resetParam(paramName: String) {
        // Resetting writes the parameter's initial value through the same key mapping used for
        // normal edits.
        setAdjustValue(paramName, TallaTorValues.initialValue(paramName) as Double)
    }

    override fun setParamValue(paramName: String, value: Double) {
        setAdjustValue(paramName, value)
    }

    override fun isParamEdited(paramName: String, renderArgs: AdjustRenderArgs): Boolean {
        // The passed render args' map is edited in place when a key is missing.
        val values = renderArgs.adjustValuesMap
        if (TextUtils.equals(paramName, "Hue")) {
            // A missing key is filled with the parameter's starting value (Hue 0, Saturation 50,
            // Fade 0, Vibrance 50) and counts as edited. A key that is present returns false,
            // whatever its value.
            if (null == values[15L]) {
                values[15L] = 0.0
                return true
            }
        } else if (TextUtils.equals(paramName, "Saturation")) {
            if (null == values[3L]) {
                values[3L] = 50.0
                return true
            }
        } else if (TextUtils.equals(paramName, "Fade")) {
            if (null == values[7L]) {
                values[7L] = 0.0
                return true
            }
        } else if (TextUtils.equals(paramName, "Vibrance")) {
            if (null == values[19L]) {
                values[19L] = 50.0
                return true
            }
        }
        return false
    }

    override fun loadConfigs(consumer: DispatchingConsumer) {
        // Loading is delegated to the shared params loader, whose results reach the consumer
        // through FilterListCallback.
        TallaTorParamsLoader.INSTANCE.fetchModels(FilterListCallback(consumer, 3))
    }

    override fun initParams() {
        val tuneValues = getTuneValues()
        // Each parameter whose stored value differs exactly from its starting value gets its
        // region toggled. The order is Hue, Vibrance, Saturation, then Fade. A Vibrance of 50.0 is
        // left alone, while 49.9 toggles.
        if (tuneValues.getValue(
                Double::class.java, "Hue"
            ) != 0.0
        ) {
            toggleParamRegion("Hue")
        }
        if (tuneValues.getValue(
                Double::class.java, "Vibrance"
            ) != 50.0
        ) {
            toggleParamRegion("Vibrance")
        }
        if (tuneValues.getValue(
                Double::class.java, "Saturation"
            ) != 50.0
        ) {
            toggleParamRegion("Saturation")
        }
        if (tuneValues.getValue(
                Double::class.java, "Fade"
            ) != 0.0
        ) {
            toggleParamRegion("Fade")
        }
    }
}
