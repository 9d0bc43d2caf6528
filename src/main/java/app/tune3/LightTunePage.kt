/*
 * Edits eight tone adjustments (Brightness, Exposure, Contrast, Highlights, Shadows, Ambience,
 * Whites, Blacks) plus an AIRetouch toggle. The adjustments are stored as doubles under fixed long
 * keys in the current AdjustRenderArgs map. Reads go through getValuesWrapper, which rebinds one
 * shared TuneParamValues to the current map on every call. Writes go into that same map through
 * setAdjustValue or applyManualValues. Turning AIRetouch on saves five of the values into
 * savedAiValues, turning it off writes them back, and several edit paths clear the AI flag when no
 * region is selected. Committing is gated by isMibeTroAllowed, and most value changes end with
 * checkMibeTro(10).
 */
package app.tune3

import analytics2.Analytics
import android.text.TextUtils
import app.base.PageNavigator
import app.beauty.presets.TuneLightConfigRepository
import app.camera.tasks.DispatchingConsumer
import app.depth.tune.ListCallbackAdapter
import app.entitlement.PayRecordManager
import app.page.overlay.LoadingToggle
import app.page.panel.PanelState
import util.MainThread
import app.tune2.ParamTuneMenu
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CenterAreaResultConsumer
import pool.Consumer
import task.loader.LoadProgress
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import tracking.PageInfo

/**
 * The same key-to-slot mapping repeats in isParamEdited, setAdjustValue, applyManualValues and
 * setCurrentConfig: Brightness 0, Contrast 1, Exposure 5, Shadows 8, Highlights 9, Ambience 11,
 * Blacks 42, Whites 43. A change to one must be made in all of them.
 */
class LightTunePage : ParamTuneMenu {


    /**
     * When non-null, turning AIRetouch on applies these five values directly instead of going
     * through the colour lab node. The order matches savedAiValues: Contrast, Brightness, Shadows,
     * Highlights, Exposure.
     */
    @JvmField
    var savedManualValues: DoubleArray? = null
    /**
     * Holds five values in the order Contrast, Brightness, Shadows, Highlights, Exposure.
     * setCurrentConfig fills it when AIRetouch turns on and writes it back through
     * applyManualValues when AIRetouch turns off.
     */
    lateinit var savedAiValues: DoubleArray
    /**
     * Cached wrapper created lazily by getValuesWrapper. Other methods that dereference it with !!
     * rely on getValuesWrapper having run first.
     */
    @JvmField
    var valuesWrapper: TuneParamValues? = null

    constructor(context: BaseEditPageContext) : super(context) {
    }


    /**
     * Re-runs checkMibeTro(10) only while the page is visible, so entering a hidden page has no
     * effect.
     */
    override fun onPageEnter() {
        if (visible) {
            this.checkMibeTro(10)
        }
    }

    override fun onPageLeave() {
        if (visible) {
            this.checkMibeTro(10)
        }
    }

    /**
     * The entitlement gate runs first: when it fails, the purchase page opens and
     * super.commitRegionOp is skipped, so nothing is committed.
     */
    override fun commitRegionOp() {
        if (!this.isMibeTroAllowed) {
            val pageInfo = PageInfo("前后景天空_调整保存")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
            return
        }
        // Analytics fire only if at least one of the eight values differs from its default. If
        // every value is at its default, the commit goes through silently.
        if (!TuneParamValues.isDefault("Blacks", valuesWrapper!!.getValue(Double::class.java, "Blacks"))
            || !TuneParamValues.isDefault("Whites", valuesWrapper!!.getValue(Double::class.java, "Whites"))
            || !TuneParamValues.isDefault("Shadows", valuesWrapper!!.getValue(Double::class.java, "Shadows"))
            || !TuneParamValues.isDefault("Ambience", valuesWrapper!!.getValue(Double::class.java, "Ambience"))
            || !TuneParamValues.isDefault("Contrast", valuesWrapper!!.getValue(Double::class.java, "Contrast"))
            || !TuneParamValues.isDefault("Highlights", valuesWrapper!!.getValue(Double::class.java, "Highlights"))
            || !TuneParamValues.isDefault("Brightness", valuesWrapper!!.getValue(Double::class.java, "Brightness"))
            || !TuneParamValues.isDefault("Exposure", valuesWrapper!!.getValue(Double::class.java, "Exposure"))
        ) {
            // suppressReset selects which event set is sent: two mask-edit events when it is set,
            // one bottom-bar event otherwise.
            if (this.suppressReset) {
                Analytics.trackEvent("蒙版编辑_调色_调整保存")
                Analytics.trackEvent("蒙版编辑_调色_调整保存_" + "光影")
            } else {
                Analytics.trackEvent("底部栏功能_调色_曝光_完成")
            }
        }
        super.commitRegionOp()
    }

    /**
     * The map is fetched again on every call and assigned to the wrapper. This keeps a single
     * wrapper instance pointing at whichever AdjustRenderArgs is current, for example after the
     * region changes.
     */
    fun getValuesWrapper(): TuneParamValues {
        val adjustRenderArgs = this.currentAdjustRenderArgs()
        val allRenderArgs = adjustRenderArgs.adjustValuesMap
        if (this.valuesWrapper == null) {
            this.valuesWrapper = TuneParamValues(allRenderArgs)
        }
        this.valuesWrapper!!.values = allRenderArgs
        return this.valuesWrapper!!
    }

    /**
     * Configs already held by the repository are handed over at once. A null or empty list instead
     * registers the adapter and triggers a load, so the consumer is called asynchronously in that
     * case.
     */
    override fun loadConfigs(consumer: DispatchingConsumer) {
        val configRepository = TuneLightConfigRepository.instance
        val adapter = ListCallbackAdapter(consumer, 1)
        if (configRepository.configs != null && configRepository.configs.size != 0) {
            adapter.onResult(configRepository.configs)
        } else {
            configRepository.addCallbackAndLoad(adapter)
        }
    }

    /**
     * The base class applies the slider value first; the AI flag and checkMibeTro are then updated
     * to match the new state.
     */
    override fun applyParamValue(progress: Double) {
        super.applyParamValue(progress)
        // Only Exposure, Contrast, Brightness, Highlights and Shadows switch AI retouch off, and
        // only when no region is selected. Ambience, Whites and Blacks leave the flag as it is.
        if (this.isRegionNone && (TextUtils.equals(
                this.currentParamKey,
                "Exposure"
            ) || TextUtils.equals(this.currentParamKey, "Contrast") || TextUtils.equals(
                this.currentParamKey,
                "Brightness"
            ) || TextUtils.equals(this.currentParamKey, "Highlights") || TextUtils.equals(
                this.currentParamKey,
                "Shadows"
            ))
        ) {
            pageContext.renderModel.tuneModel.isAiRetouchEnabled = false
        }
        this.checkMibeTro(10)
    }

    /**
     * AIRetouch shows as selected exactly when the render model's AI flag is set. Every other key
     * defers to the base class.
     */
    override fun isSelectedParam(key: String): Boolean {
        return if (TextUtils.equals(key, "AIRetouch")) {
            isAiRetouchEnabled2()
        } else super.isSelectedParam(key)
    }

    /**
     * AIRetouch counts as current whenever the AI flag is set, independent of which slider is
     * being edited.
     */
    override fun isCurrentParam(key: String): Boolean {
        return if (TextUtils.equals(key, "AIRetouch")) {
            isAiRetouchEnabled2()
        } else super.isCurrentParam(key)
    }

    /**
     * Returns true when a paid feature may be committed. Masks of the five listed types are never
     * inspected.
     */
    override fun isMibeTroAllowed(): Boolean {
            val valvoVelInfoArr = arrayOf<MaskType?>(
                MaskType.RADIAL,
                MaskType.LINEAR,
                MaskType.RECTANGLE,
                MaskType.LUMINANCE,
                MaskType.COLOR
            )
            var allowed = false
            var hasEditedMask = false
            // A mask is checked only if its type is outside the list and notAllowDelete is true.
            // Checking stops at the first such mask with any of the eight values away from its
            // default.
            for (maskInfo in pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList) {
                if (!valvoVelInfoArr.contains(
                        maskInfo.maskType
                    ) && maskInfo.notAllowDelete
                ) {
                    val paramValues = TuneParamValues(maskInfo.adjustRenderArgs.adjustValuesMap)
                    val isDefault = TuneParamValues.isDefault(
                        "Blacks",
                        paramValues.getValue(Double::class.java, "Blacks")
                    )
                            && TuneParamValues.isDefault(
                        "Whites",
                        paramValues.getValue(Double::class.java, "Whites")
                    )
                            && TuneParamValues.isDefault(
                        "Shadows",
                        paramValues.getValue(Double::class.java, "Shadows")
                    )
                            && TuneParamValues.isDefault(
                        "Ambience",
                        paramValues.getValue(Double::class.java, "Ambience")
                    )
                            && TuneParamValues.isDefault(
                        "Contrast",
                        paramValues.getValue(Double::class.java, "Contrast")
                    )
                            && TuneParamValues.isDefault(
                        "Highlights",
                        paramValues.getValue(Double::class.java, "Highlights")
                    )
                            && TuneParamValues.isDefault(
                        "Brightness",
                        paramValues.getValue(Double::class.java, "Brightness")
                    )
                            && TuneParamValues.isDefault(
                        "Exposure",
                        paramValues.getValue(Double::class.java, "Exposure")
                    )
                    if (!isDefault) {
                        hasEditedMask = true
                    }
                    // hasEditedMask is only ever set to true inside this block, so the loop ends
                    // as soon as one edited mask is found.
                    if (hasEditedMask) {
                        break
                    }
                }
            }
            // Allowed if any one holds: the camera benefit is active, "vip" is valid, no checked
            // mask was edited, or the mask edit tab is visible.
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE
                    .isItemValid("vip") || !hasEditedMask || pageContext.serviceManager.maskEditTab.visible
            ) {
                allowed = true
            }
            return allowed
        }

    /**
     * Reads the AI flag straight from the render model, so it reflects changes made by any path
     * that writes isAiRetouchEnabled.
     */
    fun isAiRetouchEnabled2(): Boolean {
        return pageContext.renderModel.tuneModel.isAiRetouchEnabled
    }


    // Returns true when the key's value was missing and has been filled with the neutral 50.0.
    override fun isParamEdited(key: String, args: AdjustRenderArgs): Boolean {
        // Mutates the map of the args that are passed in. A second call for the same key therefore
        // returns false, because the slot is already filled.
        val allRenderArgs = args.adjustValuesMap
        val defaultValue = 50.0
        val autoInitFlag: Boolean
        if (TextUtils.equals(key, "Brightness")) {
            if (allRenderArgs[0L] == null) {
                allRenderArgs.put(0L, defaultValue)
                autoInitFlag = true
            } else autoInitFlag = false
        } else {
            if (TextUtils.equals(key, "Exposure")) {
                if (allRenderArgs[5L] == null) {
                    allRenderArgs.put(5L, defaultValue)
                    autoInitFlag = true
                } else autoInitFlag = false
            } else {
                if (TextUtils.equals(key, "Contrast")) {
                    if (allRenderArgs[1L] == null) {
                        allRenderArgs.put(1L, defaultValue)
                        autoInitFlag = true
                    } else autoInitFlag = false
                } else {
                    if (TextUtils.equals(key, "Highlights")) {
                        if (allRenderArgs[9L] == null) {
                            allRenderArgs.put(9L, defaultValue)
                            autoInitFlag = true
                        } else autoInitFlag = false
                    } else {
                        if (TextUtils.equals(key, "Shadows")) {
                            if (allRenderArgs[8L] == null) {
                                allRenderArgs.put(8L, defaultValue)
                                autoInitFlag = true
                            } else autoInitFlag = false
                        } else {
                            if (TextUtils.equals(key, "Ambience")) {
                                if (allRenderArgs[11L] == null) {
                                    allRenderArgs.put(11L, defaultValue)
                                    autoInitFlag = true
                                } else autoInitFlag = false
                            } else {
                                if (TextUtils.equals(key, "Whites")) {
                                    if (allRenderArgs[43L] == null) {
                                        allRenderArgs.put(43L, defaultValue)
                                        autoInitFlag = true
                                    } else autoInitFlag = false
                                } else {
                                    if (TextUtils.equals(key, "Blacks")) {
                                        if (allRenderArgs[42L] == null) {
                                            allRenderArgs.put(42L, defaultValue)
                                            autoInitFlag = true
                                        } else autoInitFlag = false
                                    } else {
                                        // Keys outside the eight, including AIRetouch, leave the
                                        // map unchanged and return false.
                                        autoInitFlag = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return autoInitFlag
    }

    override fun getOpType(): Int {
        return 2131888803
    }

    override fun getDefaultProgress(): Int {
        return 2131888731
    }

    /**
     * The visibility check matches the one in getParamConfigs; both read maskEditTab.visible at
     * the time of the call.
     */
    override fun getParamCount(): Int {
        // When the mask edit tab is visible the first config is hidden, so the count drops by one to stay in step
        // with getParamConfigs.
        return if (pageContext.serviceManager.maskEditTab.visible) {
            super.getParamCount() - 1
        } else {
            super.getParamCount()
        }
    }

    override fun getParamConfigs(): MutableList<_2ndLMenuTuneBaseParamsTabConfigModel> {
        if (pageContext.serviceManager.maskEditTab.visible) {
            // A copy is trimmed so paramConfigs keeps its first entry.
            val arrayList = ArrayList<_2ndLMenuTuneBaseParamsTabConfigModel>(this.paramConfigs)
            arrayList.removeAt(0)
            return arrayList
        }
        return this.paramConfigs
    }

    /**
     * Each of the eight keys maps to its own fixed int. Any other key, such as AIRetouch, falls
     * through to the shared else value.
     */
    override fun getParamIndex(key: String): Int {
        return when {
            TextUtils.equals(key, "Brightness") -> {
                2131888799
            }

            TextUtils.equals(key, "Exposure") -> {
                2131888801
            }

            TextUtils.equals(key, "Contrast") -> {
                2131888800
            }

            TextUtils.equals(key, "Highlights") -> {
                2131888802
            }

            TextUtils.equals(key, "Shadows") -> {
                2131888804
            }

            TextUtils.equals(key, "Ambience") -> {
                2131888797
            }

            TextUtils.equals(key, "Whites") -> {
                2131888805
            }

            TextUtils.equals(key, "Blacks") -> {
                2131888798
            }

            else -> {
                2131888692
            }
        }
    }

    /**
     * AIRetouch always reports 1.0. Other keys are centred on zero: a normalized 0.75 gives 0.25,
     * and the midpoint 0.5 gives 0.
     */
    override fun getParamProgress(key: String): Float {
        return if ("AIRetouch" == key) {
            1.0f
        } else {
            this.getValuesWrapper()
                .getNormalized(key) - 0.5f
        }
    }

    /**
     * AIRetouch shows no text. Other keys map normalized 0..1 onto -100..100, for example 0.75 *
     * 200 - 100 = 50 and 0.5 gives 0.
     */
    override fun getParamProgressText(key: String): String {
        return if ("AIRetouch" == key) {
            ""
        } else {
            Math.round(this.getValuesWrapper().getNormalized(key) * 200.0f - 100.0f).toString()
        }
    }

    override fun getDefaultValue(): Int {
        return (TuneParamValues.maxValue(currentParamKey) as Double).toInt()
    }

    override fun getFallbackValue(): Int {
        return (TuneParamValues.minValue(currentParamKey) as Double).toInt()
    }

    override fun getMaxScale(): Int {
        return (TuneParamValues.defaultValue(currentParamKey) as Double).toInt()
    }

    /**
     * Reads the raw stored value for the current key through the freshly rebound wrapper and casts
     * it to Double.
     */
    override fun getSliderRatio(): Double {
        return getValuesWrapper().getValue(Any::class.java, this.currentParamKey) as Double
    }

    override fun getSelectedResetTextRes(): Int {
        return 2131889040
    }

    /**
     * Delegates to TuneParamValues.isDefault on the key's current value in the rebound wrapper.
     */
    override fun isParamAdjusted(key: String): Boolean {
        val valuesWrapper = getValuesWrapper()
        return TuneParamValues.isDefault(key, valuesWrapper.getValue(Any::class.java, key))
    }

    /**
     * AIRetouch is never treated as being adjusted, so only the eight slider keys can report
     * adjusting.
     */
    override fun isParamAdjusting(key: String): Boolean {
        return if (TextUtils.equals(key, "AIRetouch")) {
            false
        } else super.isParamAdjusting(key)
    }

    /**
     * For AIRetouch, active means the AI flag is set. Other keys use the base rule.
     */
    override fun isParamActive(key: String): Boolean {
        return if (TextUtils.equals(key, "AIRetouch")) {
            isAiRetouchEnabled2()
        } else super.isParamActive(key)
    }

    /**
     * Goes through setAdjustValue, so resetting AIRetouch or any other key outside the eight
     * throws.
     */
    override fun resetParam(key: String) {
        this.setAdjustValue(key, TuneParamValues.defaultValue(key) as Double)
    }

    override fun setParamValue(key: String, value: Double) {
        this.setAdjustValue(key, value)
    }

    /**
     * Selecting AIRetouch flips the AI flag rather than opening a slider. The branches below act
     * on the new state of the flag.
     */
    override fun setCurrentConfig(model: _2ndLMenuTuneBaseParamsTabConfigModel) {
        if (TextUtils.equals(model.paramKey, "AIRetouch")) {
            this.beginEdit(2131888533)
            // The flag is inverted before the branch, so isAiRetouchEnabled2() below returns the
            // value just written.
            val z = !isAiRetouchEnabled2()
            val pageContext = this.pageContext
            pageContext.renderModel.tuneModel.isAiRetouchEnabled = z
            val loadingToggle: LoadingToggle = pageContext.layerManager.loadingToggle
            if (this.isAiRetouchEnabled2()) {
                // A missing slot falls back to 50.0, for example an absent Contrast at key 1
                // stores 50.0 in savedAiValues[0].
                val allRenderArgs = allRenderArgs
                var value: Double?
                value = allRenderArgs.getAdjustValuesMap()[1L]
                if (value == null) {
                    value = 50.0
                }
                savedAiValues[0] = value
                value = allRenderArgs.getAdjustValuesMap()[0L]
                if (value == null) {
                    value = 50.0
                }
                savedAiValues[1] = value
                value = allRenderArgs.getAdjustValuesMap()[8L]
                if (value == null) {
                    value = 50.0
                }
                savedAiValues[2] = value
                value = allRenderArgs.getAdjustValuesMap()[9L]
                if (value == null) {
                    value = 50.0
                }
                savedAiValues[3] = value
                value = allRenderArgs.getAdjustValuesMap()[5L]
                if (value == null) {
                    value = 50.0
                }
                savedAiValues[4] = value
                // With no savedManualValues, the values come from the colour lab node: a loading
                // toggle is shown, and a CenterAreaResultConsumer is registered to receive the
                // node's result.
                if (savedManualValues == null) {
                    loadingToggle.show()
                    PanelState.refreshPreview()
                    val pageNavigator = PageNavigator.Holder.instance
                    MainThread.prepare()
                    // MainThread.prepare() runs before this lookup. If settingsPanel is null the
                    // method returns here, which also skips the final refreshPreview.
                    val runnable = pageNavigator.settingsPanel ?: return
                    // The AI values are the colour lab node's auto levels; the consumer copies
                    // them once the node reports a terminal state.
                    @Suppress("UNCHECKED_CAST")
                    runnable.colorLabNode.notifyUnknownResult(
                        CenterAreaResultConsumer(
                            this,
                            (2).toInt(),
                            runnable,
                            loadingToggle
                        ) as Consumer<LoadProgress>
                    )
                } else {
                    // Values cached from an earlier run are reused. They are applied,
                    // checkMibeTro(10) runs, and the pending edit is applied, with no loading
                    // state shown.
                    Analytics.trackAction("调色_智能优化_手动ON")
                    applyManualValues(savedManualValues!!)
                    checkMibeTro(10)
                    this.applyPendingEdit()
                }
            } else {
                // Turning AI off writes back the five values captured when it was turned on, then
                // rechecks and applies the pending edit.
                Analytics.trackAction("调色_智能优化_手动OFF")
                this.applyManualValues(savedAiValues)
                this.checkMibeTro(10)
                this.applyPendingEdit()
            }
            // Runs after either AIRetouch branch, except when the early return above was taken.
            PanelState.refreshPreview()
        } else {
            super.setCurrentConfig(model)
        }
    }

    /**
     * Mirrors applyParamValue: resetting any parameter with no region selected also switches AI
     * retouch off, for all keys.
     */
    override fun resetCurrentParam() {
        super.resetCurrentParam()
        if (this.isRegionNone) {
            pageContext.renderModel.tuneModel.isAiRetouchEnabled = false
        }
        this.checkMibeTro(10)
    }

    /**
     * Writes into the map that getValuesWrapper has just bound, which is the current
     * AdjustRenderArgs map.
     */
    fun setAdjustValue(key: String, value: Double) {
        val wrapper = this.getValuesWrapper()
        val boxedValue: Double = value
        if (TextUtils.equals(key, "Brightness")) {
            wrapper.values.put(0L, boxedValue)
        } else if (TextUtils.equals(key, "Exposure")) {
            wrapper.values.put(5L, boxedValue)
        } else if (TextUtils.equals(key, "Contrast")) {
            wrapper.values.put(1L, boxedValue)
        } else if (TextUtils.equals(key, "Highlights")) {
            wrapper.values.put(9L, boxedValue)
        } else if (TextUtils.equals(key, "Shadows")) {
            wrapper.values.put(8L, boxedValue)
        } else if (TextUtils.equals(key, "Ambience")) {
            wrapper.values.put(11L, boxedValue)
        } else if (TextUtils.equals(key, "Whites")) {
            wrapper.values.put(43L, boxedValue)
        } else {
            // Blacks is the last accepted key; any other key ends in an exception, so callers must
            // pass one of the eight.
            if (!TextUtils.equals(key, "Blacks")) {
                throw RuntimeException("should not reach here.")
            }
            wrapper.values.put(42L, boxedValue)
        }
    }

    /**
     * The args must hold at least five entries, indexed 0..4 in the same order savedAiValues is
     * filled in setCurrentConfig. Ambience, Whites and Blacks are not touched.
     */
    fun applyManualValues(args: DoubleArray) {
        val allRenderArgs = allRenderArgs.adjustValuesMap
        allRenderArgs[1L] = args[0]
        allRenderArgs[0L] = args[1]
        allRenderArgs[8L] = args[2]
        allRenderArgs[9L] = args[3]
        allRenderArgs[5L] = args[4]
        // Each of the five written keys is toggled in the same order the values were stored. No
        // check is made that the value differs from 50.0.
        this.toggleParamRegion("Contrast")
        this.toggleParamRegion("Brightness")
        this.toggleParamRegion("Shadows")
        this.toggleParamRegion("Highlights")
        this.toggleParamRegion("Exposure")
    }

    /**
     * Called to sync region toggles with the stored values: each of the eight keys whose value is
     * not exactly 50.0 gets one toggleParamRegion call.
     */
    override fun initParams() {
        val valuesWrapper: TuneParamValues = this.getValuesWrapper()
        // The comparison is exact, so a value of 50.0000001 still counts as changed and triggers a
        // toggle.
        if (valuesWrapper.getValue(Double::class.java, "Brightness") != 50.0) {
            this.toggleParamRegion("Brightness")
        }
        if (valuesWrapper.getValue(Double::class.java, "Exposure") != 50.0) {
            this.toggleParamRegion("Exposure")
        }
        if (valuesWrapper.getValue(Double::class.java, "Contrast") != 50.0) {
            this.toggleParamRegion("Contrast")
        }
        if (valuesWrapper.getValue(Double::class.java, "Highlights") != 50.0) {
            this.toggleParamRegion("Highlights")
        }
        if (valuesWrapper.getValue(Double::class.java, "Shadows") != 50.0) {
            this.toggleParamRegion("Shadows")
        }
        if (valuesWrapper.getValue(Double::class.java, "Ambience") != 50.0) {
            this.toggleParamRegion("Ambience")
        }
        if (valuesWrapper.getValue(Double::class.java, "Whites") != 50.0) {
            this.toggleParamRegion("Whites")
        }
        if (valuesWrapper.getValue(Double::class.java, "Blacks") != 50.0) {
            this.toggleParamRegion("Blacks")
        }
    }
}
