/*
 * Drives the flash tuning panel, which edits the page's shared flash render model. Each flash type
 * has its own preset model. Switching types copies that preset into the live model. The switch is
 * wrapped between beginEdit and applyPendingEdit, which record undo and redo snapshots and push an
 * op to the history only when something changed. onShown snapshots the live model so commitEdit
 * can restore it, and it picks a default type from the scene mode when no flash is set.
 * commitRegionOp checks entitlement first, then commits and reports which type, parameters and
 * power tier were saved.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.text.TextUtils
import android.util.Log

import app.tune2.ParamTuneMenu
import app.beauty.presets.TuneFlashParamsLoader
import tracking.PageInfo
import tracking.FlashLightTracker
import app.page.panel.PanelState
import app.toast.ToastUtils
import app.camera.presetfilter.PresetResultDispatcher
import app.camera.tasks.DispatchingConsumer
import app.edit.opHistory.OpManager2
import app.edit.ops.FlashOp
import app.entitlement.PayRecordManager
import analytics2.Analytics
import app.base.PageNavigator
import mivetix.SceneMode
import util.FlashHelper
import util.MathUtil
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FlashTuneMenu : ParamTuneMenu {
    /**
     * Bound in the constructor to the page render model's flash model, so every copyValueFrom into
     * it changes what the preview renders.
     */
    val currentModel: FlashModel
    /**
     * Snapshot taken in onShown before any automatic type choice; commitEdit copies it back into
     * currentModel.
     */
    private val backupModel = FlashModel()
    var needsRefresh = false
    var isPreviewing = false
    var hasChanged = false
    var isDirty = false

    /** Set while the strength, scattering or colour ruler is being dragged. */
    var strengthTouching = false
    var scatteringTouching = false
    var colorTouching = false

    /**
     * Baseline glow used by every preset and by resetParam. Its strength 0f and scattering 4.8f
     * are the same values that getDefaultParamValue reports for "Strength" and "Scattering".
     */
    private val defaultGlowModel = MNGlowModel(0f, Color.parseColor("#969696"), 4.8f)
    /**
     * One preset per FLASH_TYPE, each starting at power 1 with the default glow. getModelForType
     * returns the preset object itself, so values written into it by onShown and resetParam stay
     * with that type across later type switches.
     */
    private val noneModel = FlashModel(MNGlowModel(defaultGlowModel), FLASH_TYPE.NONE, 1)
    private val brightModel = FlashModel(MNGlowModel(defaultGlowModel), FLASH_TYPE.BRIGHT, 1)
    private val nightModel = FlashModel(MNGlowModel(defaultGlowModel), FLASH_TYPE.NIGHT, 1)
    private val standardModel = FlashModel(MNGlowModel(defaultGlowModel), FLASH_TYPE.STANDARD, 1)
    private val brightDigitalModel = FlashModel(MNGlowModel(defaultGlowModel), FLASH_TYPE.BRIGHT_DIGITAL, 1)
    private val darkDigitalModel = FlashModel(MNGlowModel(defaultGlowModel), FLASH_TYPE.DARK_DIGITAL, 1)
    /**
     * Listed second in flashItems. onShown rewrites this object's fields in place, which changes
     * that list entry without replacing it.
     */
    private val defaultItem =
        FlashItem(FLASH_TYPE.BRIGHT_DIGITAL, 2131231202, 2131887874, false)
    val flashItems = ArrayList<FlashItem>().apply {
        add(FlashItem(FLASH_TYPE.NONE, 2131232443, 2131888983, false))
        add(defaultItem)
        add(FlashItem(FLASH_TYPE.BRIGHT, 2131230897, 2131889082, false))
        add(FlashItem(FLASH_TYPE.STANDARD, 2131234144, 2131889089, false))
        add(FlashItem(FLASH_TYPE.NIGHT, 2131232415, 2131889086, false))
    }


    constructor(ctx: BaseEditPageContext) : super(ctx) {
        currentModel = ctx.renderModel.flashModel
    }

    /**
     * Does nothing if the type is already active. Otherwise the order matters: beginEdit captures
     * the undo snapshot before the preset is copied in, and applyPendingEdit captures the redo
     * snapshot after it. For example, going from NONE to BRIGHT copies brightModel's power, glow
     * and colour into currentModel and pushes one history op.
     */
    fun setFlashType(type: FLASH_TYPE) {
        if (type == currentModel.type) return

        beginEdit(getParamIndex("Mode"))
        // Covers all six FLASH_TYPE values. BRIGHT_DIGITAL and DARK_DIGITAL report the same
        // tracker label.
        when (type) {
            FLASH_TYPE.NONE -> {
                currentModel.copyValueFrom(noneModel)
            }

            FLASH_TYPE.BRIGHT -> {
                currentModel.copyValueFrom(brightModel)
                FlashLightTracker.INSTANCE.clickAdjustFlash("晴闪")
            }

            FLASH_TYPE.NIGHT -> {
                currentModel.copyValueFrom(nightModel)
                FlashLightTracker.INSTANCE.clickAdjustFlash("暗闪")
            }

            FLASH_TYPE.STANDARD -> {
                currentModel.copyValueFrom(standardModel)
                FlashLightTracker.INSTANCE.clickAdjustFlash("通用")
            }

            FLASH_TYPE.BRIGHT_DIGITAL -> {
                currentModel.copyValueFrom(brightDigitalModel)
                FlashLightTracker.INSTANCE.clickAdjustFlash("数码闪")
            }

            FLASH_TYPE.DARK_DIGITAL -> {
                currentModel.copyValueFrom(darkDigitalModel)
                FlashLightTracker.INSTANCE.clickAdjustFlash("数码闪")
            }
        }
        applyPendingEdit()
        // For any type other than NONE, an extra refresh is launched on the main dispatcher and
        // runs after this call returns, on top of the immediate refresh below.
        if (type != FLASH_TYPE.NONE) {
            CoroutineScope(Dispatchers.Main).launch {
                PanelState.refreshPreview()
            }
        }
        PanelState.refreshPreview()
        notifyEvent(26)
    }

    fun getModelForType() = when (currentModel.type) {
        FLASH_TYPE.NONE -> noneModel
        FLASH_TYPE.BRIGHT -> brightModel
        FLASH_TYPE.NIGHT -> nightModel
        FLASH_TYPE.STANDARD -> standardModel
        FLASH_TYPE.BRIGHT_DIGITAL -> brightDigitalModel
        FLASH_TYPE.DARK_DIGITAL -> darkDigitalModel
    }

    /**
     * Maps the current preset's scattering to a progress value. It clamps to 0..6 and multiplies
     * by 50, giving 0..300; the default 4.8 gives 240 and 7.5 gives 300. It reads the preset
     * rather than currentModel, which onShown keeps in step.
     */
    fun getScatterProgress(): Int {
        return (MathUtil.clamp(getModelForType().mnGlowModel.scattering, 0f, 6f) * 50).toInt()
    }

    // 0效果 1强度 2色温 3范围
    var selectedTabIndex = 0

    /**
     * Tabs 2 and 3 need a strength above zero. Otherwise a toast is shown and the selected tab
     * stays as it was; the negated comparison also rejects NaN. For example, strength 0 and index
     * 3 is rejected. The index must also be valid for paramConfigs.
     */
    fun selectTab(index: Int) {
        if ((index == 2 || index == 3) &&
            !(currentModel.mnGlowModel.strength > 0f)
        ) {
            ToastUtils.show(2131889085)
            return
        }

        selectedTabIndex = index
        setCurrentConfig(paramConfigs[index])
        PanelState.refreshPreview()

        when (selectedTabIndex) {
            0 -> FlashLightTracker.INSTANCE.clickAdjustFlash("效果")
            1 -> FlashLightTracker.INSTANCE.clickAdjustFlash("强度")
            2 -> FlashLightTracker.INSTANCE.clickAdjustFlash("色温")
            3 -> FlashLightTracker.INSTANCE.clickAdjustFlash("范围")
        }
    }

    /**
     * After the base commit, currentModel is overwritten with the snapshot taken in onShown.
     */
    override fun commitEdit() {
        super.commitEdit()
        currentModel.copyValueFrom(backupModel)
    }

    /**
     * Ignores paramKey and resets the whole preset of the current type: power 1, default glow and
     * colorProgress 50. It then copies that preset into currentModel. No
     * beginEdit/applyPendingEdit pair wraps this change.
     */
    override fun resetParam(paramKey: String) {
        val model = getModelForType()
        model.power = 1
        model.mnGlowModel.copyValueFrom(defaultGlowModel)
        model.colorProgress = 50
        currentModel.copyValueFrom(model)
        PanelState.refreshPreview()
        notifyEvent(26)
    }

    override fun initParams() {
    }


    /**
     * Without entitlement this opens the purchase page and returns before super.commitRegionOp, so
     * nothing is committed or reported.
     */
    override fun commitRegionOp() {
        if (!isMibeTroAllowed()) {
            val pageInfo = PageInfo("编辑页_调色_闪光灯")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
            return
        }
        super.commitRegionOp()
        val type = currentModel.type
        if (type != FLASH_TYPE.NONE) {
            Analytics.sendEvent("调色_闪光灯_保存")

            // Only BRIGHT, NIGHT and STANDARD have a type label here; both digital types map to
            // null and report nothing at this step.
            val adjust = when (type) {
                FLASH_TYPE.BRIGHT -> "晴闪"
                FLASH_TYPE.NIGHT -> "暗闪"
                FLASH_TYPE.STANDARD -> "通用"
                else -> null
            }
            adjust?.let {
                FlashLightTracker.INSTANCE.saveAdjustFlash(it)
            }
        }

        // isParamAdjusted is true when a value equals its default, so each report below fires only
        // for a parameter moved off its default. For example, strength 0.5f against the default 0f
        // is reported.
        if (!isParamAdjusted("Effect")) {
            FlashLightTracker.INSTANCE.saveAdjustFlash("效果")
        }
        if (!isParamAdjusted("Strength")) {
            FlashLightTracker.INSTANCE.saveAdjustFlash("强度")
        }
        if (!isParamAdjusted("Scattering")) {
            FlashLightTracker.INSTANCE.saveAdjustFlash("范围")
        }
        if (!isParamAdjusted("Temp")) {
            FlashLightTracker.INSTANCE.saveAdjustFlash("色温")
        }

        // The first matching branch wins. Tiers 1 and 2 are decided by FlashHelper.isFlashPair
        // with 0 or 1, and tiers 3 and 4 by power equal to 2 or 3. For example, (NIGHT, 2) reports
        // tier 3 under the NIGHT label. A pair matching no branch, such as any NONE pair, reports
        // no tier.
        val pair = Pair(currentModel.type, currentModel.power)
        when {
            FlashHelper.isFlashPair(0, FLASH_TYPE.BRIGHT, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier1("晴闪")

            FlashHelper.isFlashPair(1, FLASH_TYPE.BRIGHT, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier2("晴闪")

            pair == Pair(FLASH_TYPE.BRIGHT, 2) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier3("晴闪")

            pair == Pair(FLASH_TYPE.BRIGHT, 3) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier4("晴闪")

            FlashHelper.isFlashPair(0, FLASH_TYPE.NIGHT, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier1("暗闪")

            FlashHelper.isFlashPair(1, FLASH_TYPE.NIGHT, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier2("暗闪")

            pair == Pair(FLASH_TYPE.NIGHT, 2) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier3("暗闪")

            pair == Pair(FLASH_TYPE.NIGHT, 3) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier4("暗闪")

            FlashHelper.isFlashPair(0, FLASH_TYPE.STANDARD, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier1("通用")

            FlashHelper.isFlashPair(1, FLASH_TYPE.STANDARD, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier2("通用")

            pair == Pair(FLASH_TYPE.STANDARD, 2) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier3("通用")

            pair == Pair(FLASH_TYPE.STANDARD, 3) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier4("通用")

            FlashHelper.isFlashPair(0, FLASH_TYPE.DARK_DIGITAL, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier1("数码闪")

            FlashHelper.isFlashPair(1, FLASH_TYPE.DARK_DIGITAL, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier2("数码闪")

            pair == Pair(FLASH_TYPE.DARK_DIGITAL, 2) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier3("数码闪")

            pair == Pair(FLASH_TYPE.DARK_DIGITAL, 3) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier4("数码闪")

            FlashHelper.isFlashPair(0, FLASH_TYPE.BRIGHT_DIGITAL, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier1("数码闪")

            FlashHelper.isFlashPair(1, FLASH_TYPE.BRIGHT_DIGITAL, pair) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier2("数码闪")

            pair == Pair(FLASH_TYPE.BRIGHT_DIGITAL, 2) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier3("数码闪")

            pair == Pair(FLASH_TYPE.BRIGHT_DIGITAL, 3) ->
                FlashLightTracker.INSTANCE.saveAdjustFlashTier4("数码闪")
        }
    }

    override fun setParamValue(paramKey: String, progress: Double) {
    }

    /**
     * Sends event 26 first, then takes the backup before any automatic choice, so commitEdit
     * restores the state from before the panel opened. With type NONE and the model downloaded, a
     * default is chosen by scene mode. Portrait and Baby choose BRIGHT and retype defaultItem to
     * BRIGHT_DIGITAL. Night and PORTRAIT_NIGHT choose NIGHT and retype defaultItem to
     * DARK_DIGITAL. Any other mode chooses STANDARD. These choices go through setFlashType and so
     * leave an undo op.
     */
    override fun onShown() {
        super.onShown()
        notifyEvent(26)

        backupModel.copyValueFrom(currentModel)

        if (currentModel.type == FLASH_TYPE.NONE) {
            if (isModelDownloaded) {
                when (pageContext.renderModel.tuneModel.defaultSceneMode) {
                    SceneMode.Portrait,
                    SceneMode.Baby -> {
                        // A temporary item whose fields are copied into defaultItem; only
                        // defaultItem's identity is kept.
                        val item = FlashItem(
                            FLASH_TYPE.BRIGHT_DIGITAL,
                            2131231202, 2131887874, false
                        )
                        defaultItem.type = item.type
                        defaultItem.imageRes = item.imageRes
                        defaultItem.textRes = item.textRes
                        defaultItem.selected = item.selected
                        setFlashType(FLASH_TYPE.BRIGHT)
                    }

                    SceneMode.Night,
                    SceneMode.PORTRAIT_NIGHT -> {
                        val item = FlashItem(
                            FLASH_TYPE.DARK_DIGITAL,
                            2131231202, 2131887874, false
                        )
                        defaultItem.type = item.type
                        defaultItem.imageRes = item.imageRes
                        defaultItem.textRes = item.textRes
                        defaultItem.selected = item.selected
                        setFlashType(FLASH_TYPE.NIGHT)
                    }

                    else -> {
                        setFlashType(FLASH_TYPE.STANDARD)
                    }
                }
            }
        } else {
            // Stores the live values in the matching preset, so getScatterProgress and
            // isCurrentParamAdjusted read what is actually shown.
            getModelForType().copyValueFrom(currentModel)
        }

        PanelState.refreshPreview()
    }

    override fun hide() {
        super.hide()
        notifyEvent(26)
    }

    override fun getParamProgress(paramKey: String): Float {
        return 1f
    }

    override fun getParamProgressText(paramKey: String): String {
        return ""
    }

    override fun getDefaultValue(): Int {
        return 1
    }

    override fun getFallbackValue(): Int {
        return 0
    }

    /**
     * True when the current type's preset still has power 1, colorProgress 50 and a glow equal to
     * the default.
     */
    override fun isCurrentParamAdjusted(): Boolean {
        val modelForType = getModelForType()
        return modelForType.power == 1 &&
                modelForType.colorProgress == 50 &&
                modelForType.mnGlowModel.isTheSameAsAno(defaultGlowModel)
    }

    override fun getMaxScale(): Int {
        return 1
    }

    override fun getSliderRatio(): Double {
        return 1.0
    }

    override fun getDefaultProgress(): Int {
        return 2131889081
    }

    /**
     * Logs each call, then compares the live value with its default using equals, so both the
     * number and its boxed type must match. A Float strength of 0.0f matches 0f, and unknown keys
     * give false.
     */
    override fun isParamAdjusted(paramKey: String): Boolean {
        Log.e("TAG", "isParamTheDefValue: $paramKey,${getDefaultParamValue(paramKey)}")
        return when (paramKey) {
            "Strength" -> currentModel.mnGlowModel.strength == getDefaultParamValue(paramKey)
            "Scattering" -> currentModel.mnGlowModel.scattering == getDefaultParamValue(paramKey)
            "Temp" -> currentModel.colorProgress == getDefaultParamValue(paramKey)
            "Effect" -> currentModel.power == getDefaultParamValue(paramKey)
            else -> false
        }
    }

    /**
     * Maps each key to a fixed int id, and unknown keys get a fallback id. The "Mode" id is the
     * one setFlashType passes to beginEdit.
     */
    override fun getParamIndex(paramKey: String): Int {
        return if (TextUtils.equals(paramKey, "Effect")) 2131888574
        else if (TextUtils.equals(paramKey, "Strength")) 2131888575
        else if (TextUtils.equals(paramKey, "Temp")) 2131888578
        else if (TextUtils.equals(paramKey, "Scattering")) 2131888576
        else if (TextUtils.equals(paramKey, "Mode")) 2131888577
        else 2131888692
    }

    /**
     * The recorder held between beginEdit and applyPendingEdit; it is null at any other time.
     */
    private var pendingOperation: FlashOp.FlashRecorder? = null

    /**
     * Allowed if any one holds: an active new-user camera benefit, a valid "vip" record, or a
     * current model that reports itself edit-free.
     */
    override fun isMibeTroAllowed(): Boolean {
        return NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || currentModel.isEditFree()
    }

    override fun isParamEdited(paramKey: String, args: AdjustRenderArgs): Boolean {
        return false
    }

    override fun clearPendingEdit() {
        pendingOperation = null
    }

    /**
     * Replaces any recorder still pending. The undo snapshot is a FlashModel built from the
     * project file's flash model as it is before the change.
     */
    override fun beginEdit(index: Int) {
        val prjFileModel = pageContext.prjFileModel
        pendingOperation = FlashOp.FlashRecorder(index, prjFileModel)
        pendingOperation?.op?.undoModel = FlashModel(prjFileModel.renderModel.flashModel)
    }

    /**
     * Returns at once if beginEdit was not called. Otherwise it builds the redo snapshot from the
     * project's current flash model. Both callbacks refresh the preview and send event 26, so undo
     * and redo update the panel the same way the original edit did.
     */
    override fun applyPendingEdit() {
        val pendingEdit = pendingOperation ?: return

        val editModel = pendingEdit.fileModel.renderModel.flashModel
        pendingEdit.op?.redoModel = FlashModel(editModel)

        val redoCb = {
            PanelState.refreshPreview()
            notifyEvent(26)
        }
        val undoCb = {
            PanelState.refreshPreview()
            notifyEvent(26)
        }
        pendingEdit.op?.let { op ->
            op.redoCallback = Runnable(redoCb)
            op.undoCallback = Runnable(undoCb)
            // The op is pushed only when the snapshots differ, so an edit that changed nothing
            // leaves no history entry. The recorder's op is cleared before the push.
            if (!op.undoModel.isTheSameAsAno(op.redoModel)) {
                val opManager = pendingEdit.fileModel.opManager
                val pushedOp = pendingEdit.op
                pendingEdit.op = null
                (opManager as OpManager2).pushOp(pushedOp)
            }
        }
        // Clears the recorder whether or not an op was pushed, so each beginEdit yields at most
        // one history op.
        pendingEdit.op = null
        pendingOperation = null
    }

    override fun getOpType(): Int {
        return 2131889088
    }

    /** Tells the page's listeners that the flash state changed, as event [type]. */
    fun notifyEvent(type: Int) {
        pageContext.dispatchEvent(Event(type))
    }

    override fun getSelectedResetTextRes(): Int {
        return 2131889081
    }

    /**
     * The dispatcher wraps the caller's callback. Cached configs are delivered straight away when
     * present; otherwise the loader fetches them and reports through the same dispatcher.
     */
    override fun loadConfigs(callback: DispatchingConsumer) {
        val loader = TuneFlashParamsLoader.instance
        val dispatcher = PresetResultDispatcher(
            callback,
            4
        )
        val configs = loader.configs
        // Reuse the cached configs when they are already loaded
        if (configs != null && configs.size != 0) {
            dispatcher.onResult(loader.configs)
        } else {
            loader.loadModels(dispatcher)
        }
    }

    companion object {

        /**
         * Defaults used by isParamAdjusted. "Effect" 1 is the preset power, "Temp" 50 is the
         * colorProgress that resetParam sets, and strength and scattering match defaultGlowModel.
         * Unknown keys give -1.
         */
        private fun getDefaultParamValue(paramKey: String): Number {
            return when (paramKey) {
                "Effect" -> 1
                "Strength" -> 0f
                "Temp" -> 50
                "Scattering" -> 4.8f
                else -> -1
            }
        }

        /**
         * Clamps progress to 0..100 and scales it to a 0..1 ratio for ArgbEvaluator, which
         * interpolates each ARGB channel. For example, 50 gives the midpoint of the two colours,
         * and 150 is clamped to 100 and returns endColor.
         */
        fun blendColor(startColor: Int, endColor: Int, progress: Int): Int {
            val ratio = progress.coerceIn(0, 100) / 100f
            return ArgbEvaluator().evaluate(ratio, startColor, endColor) as Int
        }
    }
}
