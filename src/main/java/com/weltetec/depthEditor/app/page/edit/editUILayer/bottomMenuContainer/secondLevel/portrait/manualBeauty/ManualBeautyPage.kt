/*
 * Drives the manual beauty editing page, keeping per-parameter strengths, slider values and region
 * models keyed by param id. Showing the page relinks the render graph so the switch node reads the
 * colour edit node, pushes an op stack and reloads the preset items. Slider input goes to
 * strengths when editMode is 1, and otherwise to the primary or secondary value map.
 * commitRegionOp reverts when nothing was drawn and opens the purchase page when a VIP item is
 * locked. Otherwise it restores the normal routing, submits the regions and strengths to the
 * render node and exports a JPEG beside the original file. Undo and redo are built in two steps:
 * recordUndoAction, then executeUndo.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty

import analytics2.Analytics
import app.base.PageNavigator
import app.entitlement.PayRecordManager
import util.SwitchDispatcher
import util.MainThread
import util.MathUtil
import depth.util.DepthUtils
import app.dispatch6.CallbackDispatcher
import app.dispatch6.CallbackTask
import app.edit.opHistory.OpManager2
import launcher.CoroutineLauncher
import app.edit.ops.CallbackOp
import app.page.panel.PanelState
import beauty.BeautyParamsTabConfigModel
import app.beauty.presets.BeautyPresets
import app.depth.AppConfigManager
import app.dispatch7.RunnableDispatcher
import scope.PrjFileHelper
import app.context.ScreenUtil
import tracking.PageInfo
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CenterAreaResultConsumer
import com.weltetec.depthEditor.app.page.cyriLix.EmptyEditConsumer
import pool.Consumer
import task.loader.LoadProgress
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import kotlinx.coroutines.Job
import java.io.File
import kotlin.math.roundToInt

class ManualBeautyPage(pageContext: BaseEditPageContext) : PortraitBeautyMenu(pageContext) {
    val items = ArrayList<BeautyParamsTabConfigModel>()
    /**
     * Strengths are stored as fractions: a slider value of 65 becomes 0.65.
     */
    val strengths = HashMap<Int, Float>()
    /**
     * Primary and secondary values hold raw integer slider values, not fractions.
     */
    val primaryValues = HashMap<Int, Int>()
    val secondaryValues = HashMap<Int, Int>()
    /**
     * Region models per param id; whether this map is empty decides between commit and revert, and
     * its keys drive the VIP check and the used flags.
     */
    val lanvaVoModels = HashMap<Int, LanvaVoModel>()

    val lazyTenA = lazy { DepthUtils.dpToPx(10.0f).toFloat() }
    val lazyThirtyA = lazy { DepthUtils.dpToPx(30.0f).toFloat() }
    val lazyTenB = lazy { DepthUtils.dpToPx(10.0f).toFloat() }
    val lazyThirtyB = lazy { DepthUtils.dpToPx(30.0f).toFloat() }

    /**
     * onShown sets this to -1, so until a row is tapped no item matches it.
     */
    var selectedId = 0
    /**
     * setStrengthValue writes strengths only when this is 1, while currentPercent reads strengths
     * for any non-zero value.
     */
    var editMode = 0

    /** Whether the canvas paints (true) or erases (false); the canvas tool buttons show the choice. */
    var brushSelected = true

    /** Called after a brush/eraser switch; the caller's close event refreshes the buttons, and nothing else in this version reads the mode. */
    fun updateMode() {}
    /**
     * Chooses which int map getStoredValue and setStrengthValue use; a row tap sets it back to
     * true.
     */
    var usingPrimaryValues = true
    var pendingIndex = 0
    var pendingSave = false
    /**
     * One-shot flag: the next refresh restores the preview view instead of redrawing it, then
     * clears the flag.
     */
    var needsRestore = false
    /**
     * Stays true for 500 ms after the last resetAfterDelay call.
     */
    var isResetting = false
    var resetJob: Job? = null
    /**
     * Holds the recorder from recordUndoAction until executeUndo adds the redo callback and pushes
     * the op.
     */
    var pendingUndo: CallbackOp.Recorder? = null

    /**
     * Param 5 defaults to 40 and every other param to 80; the choice follows selectedId.
     */
    fun defaultStrength(): Int = if (selectedId == 5) 40 else 80

    /**
     * Example: with editMode 1 and strengths[selectedId] = 0.42, this returns 42; a negative face
     * index gives 0 in that mode.
     */
    fun currentPercent(): Int = if (editMode != 0) {
        if (getSafeFaceIndex() < 0) 0 else ((strengths[selectedId] ?: BeautyPresets.getDefaultStrength(selectedId)) * 100f).roundToInt()
    } else getStoredValue(selectedId)

    fun setStrengthValue(paramId: Int, value: Int) {
        if (editMode == 1) strengths[paramId] = value / 100.0f
        else (if (usingPrimaryValues) primaryValues else secondaryValues)[paramId] = value
    }

    /** Puts a recorded set of intensity strengths back, for undo and redo, and redraws. */
    fun applyStrengths(map: HashMap<Int, Float>) {
        // The whole map is replaced, so any param missing from the snapshot falls back to its
        // preset default strength.
        strengths.clear()
        strengths.putAll(map)
        PanelState.refreshPreview()
    }

    /**
     * secondaryValues and items are kept; only the edit data is dropped before the panel switches.
     */
    fun clearAll() {
        strengths.clear()
        primaryValues.clear()
        lanvaVoModels.clear()
        openBeautyPanel()
    }

    fun recordUndoAction(type: Int) {
        val snapshot = HashMap<Int, LanvaVoModel>()
        // Each model is copied through copyValueFrom, so later edits to the live models do not
        // change the undo snapshot.
        lanvaVoModels.forEach { (k, v) -> snapshot[k] = LanvaVoModel().also { m -> m.copyValueFrom(v) } }
        val undo = RunnableDispatcher(22, this, snapshot)
        val recorder = CallbackOp.Recorder(type, pageContext.prjFileModel)
        // A new op is created only when the recorder has none; the undo callback is then attached,
        // and the op waits in pendingUndo.
        if (recorder.op == null) {
            recorder.op = CallbackOp(type)
        }
        val op = recorder.op!!
        op.undoCallback = undo
        pendingUndo = recorder
    }

    fun cancelEdit() {
        // popStack undoes the pushStack from onShown, so a cancel leaves no op behind.
        AppConfigManager.submitLoadedProject(modelProvider.get())
        clearAll()
        val pageContext = this.pageContext
        (pageContext.prjFileModel.opManager as OpManager2).popStack()
        pageContext.layerManager.loadingToggle.hide()
        hide()
    }

    override fun commitRegionOp() {
        // Nothing was drawn, so the routing is restored and the stack reverted without any export.
        if (lanvaVoModels.isEmpty()) {
            ManualBeautyPage.resetAndRefresh(this)
        } else {
            Analytics.event("\u7f16\u8f91\u9875_\u7f8e\u989c_\u624b\u52a8\u7f8e\u989c_\u4fdd\u5b58")
            lanvaVoModels.forEach { (k, _) ->
                items.firstOrNull { it.paramId == k }?.let {
                    Analytics.event("\u7f16\u8f91\u9875_\u7f8e\u989c_\u624b\u52a8\u7f8e\u989c_\u4fdd\u5b58_${it.gaName}")
                }
            }
            // A locked result opens the purchase page and returns before loading is shown or the
            // routing is touched.
            if (!isUnlocked()) {
                val pageInfo = PageInfo("\u7f16\u8f91\u9875_\u624b\u52a8\u7f8e\u989c")
                val pg = PurchasePageContext(PageNavigator.Holder.instance, pageInfo)
                pg.showThisPage()
                return
            }
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            // Without a settings panel, the commit silently does nothing more.
            val ppde = navigator.settingsPanel ?: return
            val model = modelProvider.get()
            pageContext.layerManager.loadingToggle.show()
            AppConfigManager.refreshPreviewState(model)
            val parent = File(model.origFile.path).parent
            // Example: a parent of /a/b at time 12345 gives /a/b/12345.jpg.
            val dst = "${parent}${File.separator}${System.currentTimeMillis()}.jpg"
            // The routing is restored before the data is submitted, undoing the relink done in
            // onShown.
            ManualBeautyPage.resetEditorRegions()
            // The region fixer is the manual beauty render node; its submit schedules the render.
            val fixer = ppde.tuneManualBeautyRenderNode
            fixer.submitData(lanvaVoModels, strengths, -1, model.renderModel.tuneModel.tuneBeautyModel)
            val node = ppde.exportResultNode
            node.submitExport("JPEG", dst)
            @Suppress("UNCHECKED_CAST")
            node.notifyUnknownResult(CenterAreaResultConsumer(this, 1, model, ppde) as Consumer<LoadProgress>)
        }
    }

    override fun isUnlocked(): Boolean {
        // The lock applies only with no active camera benefit and no valid "vip" record, and then
        // only if at least one VIP item has a region model.
        if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            val any = items.filter { it.isVip && lanvaVoModels.containsKey(it.paramId) }.find { true }
            if (any != null) return false
        }
        return true
    }

    override fun getOpType(): Int = 2131887301

    fun hasCurrentItem(): Boolean {
        return items.any { it.paramId == selectedId }
    }

    override fun openBeautyPanel() {
        switchPanel(32)
    }

    override fun show2() {
        // The guard makes repeated calls harmless: onShown, and so pushStack, run once per
        // showing.
        if (visible) return
        visible = true
        onShown()
        PanelState.refreshPreview()
    }

    override fun onShown() {
        // Route the switch node from the target node to the source node.
        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        // The switch node is the body node; the target is the makeup pen node and the source the
        // colour edit node (the outputs CallbackDispatcher's default case and SwitchDispatcher 9 read).
        val ppde = navigator.settingsPanel
        val targetNode = ppde.makeupPenNode
        val targetName = targetNode.nodeId
        val switchNode = ppde.tuneBodyNormalRenderNode
        switchNode.removeInput(targetName)
        targetNode.removeOutput(switchNode.nodeId)
        val callback = SwitchDispatcher(9)
        switchNode.linkFrom(ppde.colorEditEffectNode, callback)
        super.onShown()
        (pageContext.prjFileModel.opManager as OpManager2).pushStack()
        items.clear()
        usingPrimaryValues = true
        items.addAll(BeautyPresets.labeledItems)
        selectedId = -1
    }

    override fun onHidden() {
        super.onHidden()
    }

    override fun refresh() {
        if (needsRestore) {
            pageContext.renderLayer.previewView.restore()
            needsRestore = false
        } else {
            PanelState.refreshPreview()
        }
    }

    fun calcItemWidth(): Int {
        val count = items.size
        // Example: with 3 items, a 1080 px screen and 3 px per dp, (1080 − 90 − 432) / 4 = 139 by
        // integer division; more than 4 items gives a fixed 20 dp.
        return if (count > 4) ScreenUtil.dpToPx(20.0f)
        else (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(15.0f) * 2 - ScreenUtil.dpToPx(48.0f) * count) / (count + 1)
    }

    fun getStoredValue(paramId: Int): Int {
        // The primary map falls back to defaultStrength, while the secondary map always falls back
        // to 80.
        return if (usingPrimaryValues) when (paramId) { 5 -> primaryValues[paramId] ?: defaultStrength(); else -> primaryValues[paramId] ?: defaultStrength() }
        else secondaryValues[paramId] ?: 80
    }

    /**
     * Example: a stored 120 gives 1.2, which is clamped to 1.0.
     */
    fun getNormalizedStrength(): Float = MathUtil.clamp(getStoredValue(selectedId) / 100.0f, 0.0f, 1.0f)

    fun getFormattedValue(paramId: Int): String {
        if (getSafeFaceIndex() < 0) return "0"
        val strength = strengths[paramId] ?: BeautyPresets.getDefaultStrength(paramId)
        return (strength * 100).roundToInt().toString()
    }

    fun getFraction(paramId: Int): Float {
        // The strength makes a round trip through its string form. For param 14 at 40, the minimum
        // is -100, giving (40 + 100) / 200 − 0.5 = 0.2; any other param at 40 gives 0.4.
        val raw = getFormattedValue(paramId)
        val value = raw.toFloat()
        val min = getOffsetFor(paramId, true).toFloat()
        return (value - min) / (100f - min) - if (paramId == 14) 0.5f else 0f
    }

    /**
     * Only param 14 gets the -100 offset, and only when editMode is non-zero or ignoreMode is set.
     */
    fun getOffsetFor(paramId: Int, ignoreMode: Boolean): Int = if ((editMode != 0 || ignoreMode) && paramId == 14) -100 else 0

    fun executeUndo() {
        val snapshot = HashMap<Int, LanvaVoModel>()
        // The current models are deep-copied as the redo state, mirroring the undo snapshot in
        // recordUndoAction.
        lanvaVoModels.forEach { (k, v) -> snapshot[k] = LanvaVoModel().also { m -> m.copyValueFrom(v) } }
        val redo = CallbackTask(9, this, snapshot)
        val recorder = pendingUndo
        if (recorder != null) {
            if (recorder.op == null) {
                recorder.op = CallbackOp(recorder.typeId)
            }
            val op = recorder.op!!
            op.redoCallback = redo
            // The op is detached from the recorder before it is pushed, so the recorder never
            // keeps a committed op.
            val committed = recorder.op
            if (committed != null) {
                recorder.op = null
            }
            if (committed != null) {
                (recorder.prjFileModel.opManager as OpManager2).pushOp(committed)
            }
            recorder.op = null
        }
        // Clearing this means a second call without a new recordUndoAction pushes nothing.
        pendingUndo = null
    }

    fun resetAfterDelay() {
        // The earlier job is cancelled so that only the latest call clears the flag. Example:
        // calls at 0 and 300 ms leave the flag true until 800 ms.
        isResetting = true
        val job = resetJob
        if (job != null) job.cancel(null)
        resetJob = CoroutineLauncher.launch(PrjFileHelper.newMainScope(), null, {
            DepthUtils.delay(500L)
            isResetting = false
            PanelState.refreshPreview()
        }, 3)
    }

    companion object {
        // Route the switch node from the source node back to the target node and re-render it.
        fun resetEditorRegions() {
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            val ppde = navigator.settingsPanel
            val sourceNode = ppde.colorEditEffectNode
            val sourceName = sourceNode.nodeId
            val switchNode = ppde.tuneBodyNormalRenderNode
            switchNode.removeInput(sourceName)
            sourceNode.removeOutput(switchNode.nodeId)
            val callback = CallbackDispatcher(22)
            switchNode.linkFrom(ppde.makeupPenNode, callback)
            MainThread.check()
            // After the relink, the makeup pen node is asked to produce a result again, so the
            // preview reflects the restored routing.
            navigator.settingsPanel.makeupPenNode.notifyUnknownResult(EmptyEditConsumer<LoadProgress>(1))
        }

        fun resetAndRefresh(page: ManualBeautyPage) {
            resetEditorRegions()
            (page.pageContext.prjFileModel.opManager as OpManager2).revertStack()
            page.clearAll()
            page.hide()
        }
    }
}
