/*
 * Keeps the Distance, Enhance and Angle values in the current AdjustRenderArgs map under keys 24,
 * 25 and 23, read and written through a ParamRange wrapper that getValueStore rebinds on every
 * call. VIP access is decided by isMibeTroAllowed, which hasMotionBlurEffect feeds by scanning the
 * global args and the non-deletable masks; refreshEffectState turns that answer into the tip, and
 * commitRegionOp turns it into the purchase page. refreshParam and isParamEdited fill missing
 * values with defaults before an edit is applied, and setCurrentConfig keeps Enhance and Angle
 * unselectable while Distance is near zero.
 */
package app.motionblur

import android.text.TextUtils
import analytics2.Analytics
import androidx.emoji2.text.EmojiCompat
import app.base.PageNavigator
import app.beauty.presets.TuneMotionBlurConfigRepository
import app.camera.tasks.DispatchingConsumer
import app.editor.ListResultHandler
import app.entitlement.PayRecordManager
import app.page.panel.PanelState
import app.tune2.ParamTuneMenu
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import util.ValvoVelHelper
import tracking.PageInfo

/**
 * Slow shutter (motion blur) tune menu with the Distance, Enhance and Angle params.
 * Saving an effect without VIP access opens the purchase page.
 */
class MotionBlurMenu(pageContext: BaseEditPageContext) :
    ParamTuneMenu(pageContext) {

    /**
     * Cached wrapper built lazily by getValueStore; read it through that method, since the field
     * alone may be null or hold an older map.
     */
    @JvmField
    var valueStore: ParamRange? = null

    /**
     * Shows the VIP tip while the current effect needs VIP access and hides it otherwise. EmojiCompat.get()
     * runs only when the tip was not already showing. The preview is refreshed in both cases.
     */
    fun refreshEffectState() {
        if (!isMibeTroAllowed()) {
            if (!pageContext.purchaseHelper.active) {
                EmojiCompat.get()
            }
            pageContext.purchaseHelper.show(1)
        } else {
            pageContext.purchaseHelper.dismiss()
        }
        PanelState.refreshPreview()
    }

    fun getValueStore(): ParamRange {
        val values = currentAdjustRenderArgs().adjustValuesMap
        if (valueStore == null) {
            val range = ParamRange()
            range.valuesByKey = values
            valueStore = range
        }
        // Rebinding on every call makes reads and writes go to the map currentAdjustRenderArgs
        // returns now, not the one seen when the wrapper was made.
        valueStore!!.valuesByKey = values
        return valueStore!!
    }

    /**
     * True when the global args, or any non-deletable mask whose type is outside the five listed,
     * carries a motion blur effect as judged by TuneModelHelper.
     */
    fun hasMotionBlurEffect(): Boolean {
        val tuneModel = pageContext.renderModel
        val ranges = tuneModel.getTuneModel().getAllAdjustRenderArgs()
        var manual = false
        for (maskInfo in tuneModel.tuneModel.valvoVelModel.valvoVelInfoList) {
            if (arrayOf(
                    MaskType.RADIAL, MaskType.LINEAR, MaskType.RECTANGLE,
                    MaskType.LUMINANCE, MaskType.COLOR
                ).contains(maskInfo.maskType)
            ) continue
            // Masks that may be deleted are skipped; only notAllowDelete masks count.
            if (!maskInfo.notAllowDelete) continue
            val maskRanges = maskInfo.adjustRenderArgs
            manual = TuneModelHelper.isMotionBlurHasEffect(maskRanges)
            // Without the break, a later mask without effect would overwrite an earlier true.
            if (manual) break
        }
        if (manual || TuneModelHelper.isMotionBlurHasEffect(ranges)) return true
        return false
    }

    fun isDistanceNearZero(): Boolean {
        val distance = getValueStore().getStoredValue(Double::class.javaObjectType, "Distance")
        // Tolerance is about 1e-4: a Distance of 0.00005 counts as zero, 0.001 does not.
        return Math.abs(0.0 - distance) <= 9.999999747378752e-05
    }

    /**
     * Writes into the live map under key 24, 25 or 23; any other name, null included, throws
     * because TextUtils.equals is false in every branch.
     */
    fun setAdjustValue(whichParam: String?, value: Double) {
        val store = getValueStore()
        if (TextUtils.equals(whichParam, "Distance")) {
            store.valuesByKey.put(24L, java.lang.Double.valueOf(value))
        } else if (TextUtils.equals(whichParam, "Enhance")) {
            store.valuesByKey.put(25L, java.lang.Double.valueOf(value))
        } else if (TextUtils.equals(whichParam, "Angle")) {
            store.valuesByKey.put(23L, java.lang.Double.valueOf(value))
        } else {
            throw RuntimeException("should not reach here.")
        }
    }

    /**
     * Tip state is refreshed on enter and leave only while the menu is visible.
     */
    override fun onPageEnter() {
        if (visible) {
            refreshEffectState()
        }
    }

    override fun onPageLeave() {
        if (visible) {
            refreshEffectState()
        }
    }

    /**
     * Shows the shared confirm dialog filled with three string resources of this menu.
     */
    override fun onRelease() {
        val dialog = pageContext.layerManager.confirmDialogData
        dialog.titleRes = 2131889118
        dialog.contentRes = 2131889116
        dialog.confirmTextRes = 2131889117
        dialog.show()
    }

    override fun commitEdit() {
        super.commitEdit()
        pageContext.purchaseHelper.dismiss()
    }

    /**
     * Without VIP access the purchase page opens and the return skips super.commitRegionOp, so
     * nothing is committed. Analytics fire only when an effect exists; suppressReset picks the two
     * mask-edit events over the bottom-bar one.
     */
    override fun commitRegionOp() {
        if (!isMibeTroAllowed()) {
            val pageInfo = PageInfo("编辑页_调色_慢快门_调整保存")
            PurchasePageContext(
                PageNavigator.Holder.instance, pageInfo
            ).showThisPage()
            return
        }
        if (hasMotionBlurEffect()) {
            if (suppressReset) {
                Analytics.logAction("蒙版编辑_调色_调整保存")
                Analytics.logAction("蒙版编辑_调色_调整保存_" + "慢快门")
            } else {
                Analytics.logAction("底部栏功能_调色_慢快门_完成")
            }
        }
        super.commitRegionOp()
        pageContext.purchaseHelper.dismiss()
    }

    /**
     * Resetting writes ParamRange's minimum for the param; the cast throws if that minimum is not
     * a Double.
     */
    override fun resetParam(whichParam: String?) {
        setAdjustValue(whichParam, ParamRange.getMinValue(whichParam) as Double)
    }

    override fun setParamValue(whichParam: String?, value: Double) {
        setAdjustValue(whichParam, value)
    }

    /**
     * Cached configs are delivered at once; a null or empty list registers the handler with the
     * repository and starts a load instead.
     */
    override fun loadConfigs(dispatchingConsumer: DispatchingConsumer?) {
        val repo = TuneMotionBlurConfigRepository.instance
        val handler = ListResultHandler(dispatchingConsumer, 3)
        val configs = repo.configs
        if (configs == null || configs.size == 0) {
            repo.addCallbackAndLoad(handler)
        } else {
            handler.onResult(repo.configs)
        }
    }

    /**
     * Any one of four conditions grants access; the checks short-circuit, so the mask scan in
     * hasMotionBlurEffect runs only when neither the new-user benefit nor a valid vip record
     * applies.
     */
    override fun isMibeTroAllowed(): Boolean {
        return NewUserBenefitManager.isCameraBenefitActive() ||
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                !hasMotionBlurEffect() ||
                pageContext.serviceManager.maskEditTab.visible
    }

    /**
     * Opens an edit with the op id, then calls isParamEdited for every config; Kotlin's or does
     * not short-circuit, so each call still fills its defaults after an earlier one returned true.
     * The pending edit is applied if anything was filled and discarded otherwise, before the tip
     * and region are refreshed.
     */
    override fun refreshParam() {
        val configs = paramConfigs as ArrayList<_2ndLMenuTuneBaseParamsTabConfigModel>
        beginEdit(2131888732)
        var hasEdited = false
        for (config in configs) {
            hasEdited = hasEdited or isParamEdited(config.paramKey, currentAdjustRenderArgs())
        }
        if (hasEdited) {
            applyPendingEdit()
        } else {
            pendingEdit = null
        }
        refreshEffectState()
        selectBackRegion()
    }

    /**
     * Inserts the default for a missing param into every mask's map and into the global map
     * (Distance 0, Enhance 50, Angle 0) and reports whether it inserted any; entries already
     * present stay untouched. Example: Enhance absent only from the global map leads to a put of
     * 50.0 and a result of true.
     */
    override fun isParamEdited(
        whichParam: String?,
        returnParamRange: AdjustRenderArgs
    ): Boolean {
        var valueChanged = false
        val medias =
            ValvoVelHelper.valvoVelList(pageContext.renderModel) as ArrayList<ValvoVelInfo?>
        val ranges: AdjustRenderArgs =
            pageContext.renderModel.getTuneModel().getAllAdjustRenderArgs()
        for (info in medias) {
            val maskRanges = info!!.adjustRenderArgs
            val maskValues = maskRanges.adjustValuesMap
            if (TextUtils.equals(whichParam, "Distance")) {
                if (maskValues.get(24L) != null) continue
                maskValues.put(24L, 0.0)
            } else if (TextUtils.equals(whichParam, "Enhance")) {
                if (maskValues.get(25L) != null) continue
                maskValues.put(25L, 50.0)
            } else {
                if (!TextUtils.equals(whichParam, "Angle")) continue
                if (maskValues.get(23L) != null) continue
                maskValues.put(23L, 0.0)
            }
            valueChanged = true
        }
        val rangeValues = ranges.adjustValuesMap
        if (TextUtils.equals(whichParam, "Distance")) {
            if (rangeValues.get(24L) != null) return valueChanged
            rangeValues.put(24L, 0.0)
        } else if (TextUtils.equals(whichParam, "Enhance")) {
            if (rangeValues.get(25L) != null) return valueChanged
            rangeValues.put(25L, 50.0)
        } else {
            // Names other than the three return what the mask loop found and leave the global map
            // alone.
            if (!TextUtils.equals(whichParam, "Angle")) return valueChanged
            if (rangeValues.get(23L) != null) return valueChanged
            rangeValues.put(23L, 0.0)
        }
        return true
    }

    override fun getParamProgress(whichParam: String?): Float {
        return getValueStore().getProgress(whichParam)
    }

    override fun getDefaultProgress(): Int =
        2131888808

    override fun getParamProgressText(whichParam: String?): String {
        // Progress is scaled to percent and truncated: 0.376 shows as 37.
        val text2 = (getValueStore().getProgress(whichParam) * 100.0f).toInt().toString()
        return text2
    }

    override fun getDefaultValue(): Int {
        return (ParamRange.getMaxValue(currentParamKey) as Double).toInt()
    }

    override fun getFallbackValue(): Int {
        return (ParamRange.getDefaultValue(currentParamKey) as Double).toInt()
    }

    override fun getMaxScale(): Int {
        return (ParamRange.getMinValue(currentParamKey) as Double).toInt()
    }

    override fun getSliderRatio(): Double {
        // Returns the raw stored value of the current param, cast to Double.
        return getValueStore().getStoredValue(Any::class.java, currentParamKey) as Double
    }

    override fun getSelectedResetTextRes(): Int =
        2131889041

    override fun isParamAdjusted(whichParam: String?): Boolean {
        return ParamRange.matchesMinValue(
            whichParam, getValueStore().getStoredValue(Any::class.java, whichParam)
        )
    }

    override fun applyParamValue(value: Double) {
        super.applyParamValue(value)
        refreshEffectState()
    }

    /**
     * After the base sync the first config is selected, which setCurrentConfig may refuse.
     */
    override fun syncMaskSelection() {
        super.syncMaskSelection()
        val configs = paramConfigs
        if (configs != null && !configs.isEmpty()) {
            setCurrentConfig(configs[0])
        }
    }

    override fun setCurrentConfig(model: _2ndLMenuTuneBaseParamsTabConfigModel) {
        // While Distance is within the near-zero tolerance, selecting Enhance or Angle is ignored;
        // Distance itself is always accepted.
        if (!TextUtils.equals(model.paramKey, "Distance") && isDistanceNearZero()) {
            return
        }
        super.setCurrentConfig(model)
    }

    override fun resetCurrentParam() {
        super.resetCurrentParam()
        refreshEffectState()
    }

    /**
     * Maps each of the three params to its own string resource, with a shared fallback for any
     * other name.
     */
    override fun getParamIndex(whichParam: String?): Int {
        if (TextUtils.equals(whichParam, "Distance")) {
            return 2131888807
        }
        if (TextUtils.equals(whichParam, "Enhance")) {
            return 2131888809
        }
        if (TextUtils.equals(whichParam, "Angle")) {
            return 2131888806
        }
        return 2131888692
    }

    override fun getOpType(): Int = 2131888732

    /**
     * Toggles the region of each param whose stored value differs from Distance 0, Enhance 75 or
     * Angle 0.
     */
    override fun initParams() {
        val store = getValueStore()
        if ((store.getStoredValue(Double::class.javaObjectType, "Distance") as Double) != 0.0) {
            toggleParamRegion("Distance")
        }
        if ((store.getStoredValue(Double::class.javaObjectType, "Enhance") as Double) != 75.0) {
            toggleParamRegion("Enhance")
        }
        if ((store.getStoredValue(Double::class.javaObjectType, "Angle") as Double) != 0.0) {
            toggleParamRegion("Angle")
        }
    }
}
