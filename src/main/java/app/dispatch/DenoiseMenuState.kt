/*
 * Holds the denoise menu's state and runs its edit flow against the page context and the op
 * manager. show2 pushes an op stack, resets the flags, and shows the tutorial only while its
 * stored flag is unset. commitEdit reverts that stack and commitRegionOp commits it; both then
 * call hide, which recomputes the export resolution options. submitDenoise starts the loading
 * overlay's text cycle and hands work to the settings panel's render node. onModelDownloadFinished
 * closes the download dialog and resubmits only when a submit was pending.
 */
package app.dispatch

import analytics2.Analytics
import androidx.emoji2.text.EmojiCompat
import app.base.PageNavigator
import app.common2.BooleanTrueSupplier
import app.dispatch6.SwitchTask2
import app.edit.opHistory.OpManager2
import app.entitlement.PayRecordManager
import org.greenrobot.eventbus.Subscribe
import app.export.ExportSettingModel
import app.page.panel.PanelState
import app.prefs.MiscHelper
import tracking.PageInfo
import util.MainThread
import app.tune2.BaseTuneMenu
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.ModelDownloadService
import com.prilaren.vavcomposition.utils.file.FileLocation
import org.greenrobot.eventbus.ThreadMode

class DenoiseMenuState(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {
    /**
     * Same value that commitRegionOp passes to commitStack.
     */
    override fun getOpType(): Int {
        return 2131888570
    }

    /**
     * show2 resets it to false. The panel reads it to choose the apply label and to block
     * submitDenoise, and isUnlocked reads it to gate purchases.
     */
    var isProcessing = false
    var pendingSubmit = false // 模型下载完成后自动提交
    /**
     * Cleared on every show2; commitRegionOp installs it as origFile only when it is non-null and
     * processing is set.
     */
    var denoisedFile: FileLocation? = null
    /** Read by DispatchRunnable6's default kind before it refreshes; nothing sets it. */
    var needsRefresh = false

    /**
     * Read once at construction, so later replacements of the render model's tune model are not
     * seen here.
     */
    val tuneModel: TuneModel = pageContext.renderModel.getTuneModel()
    
    val logTag = "SecondLevelMenuTuneDeno"

    override fun show2() {
        super.show2()
        // Every show pushes a stack, so each show must be closed by commitEdit's revert or
        // commitRegionOp's commit.
        isProcessing = false
        (pageContext.prjFileModel.getOpManager() as OpManager2).pushStack()
        updateApplyButton()
        
        val tutorial = pageContext.layerManager.briraRiaTutorial
        // The flag is saved as true right after showing, so the tutorial opens automatically only
        // once per store.
        if (!tutorial.store.getBoolean("SP_KEY_HAS_SHOW_TUTORIAL", false)) {
            tutorial.visible = true
            tutorial.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            MiscHelper.saveBoolean(tutorial.store, "SP_KEY_HAS_SHOW_TUTORIAL", true)
        }
        denoisedFile = null
    }

    override fun hide() {
        super.hide()
        
        val exportSettingModel = ExportSettingModel.Holder.instance
        // Runs after every commit or cancel, so the export options follow the original file that
        // commitRegionOp may have just replaced.
        exportSettingModel.updateOptionAvailability(modelProvider.get().origFileMmd.width, modelProvider.get().origFileMmd.height)
        exportSettingModel.autoSelectResolution(pageContext.prjFileModel.getOrigFileMmd())
        
        updateApplyButton()
    }

    /**
     * Locked only when processing and neither the camera benefit nor a valid vip record holds. For
     * example, processing with no benefit and no vip gives false; not processing always gives
     * true.
     */
    fun isUnlocked(): Boolean {
        return NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
            !isProcessing
    }

    fun updateApplyButton() {
        val value = isUnlocked()
        if (!value) {
            if (!pageContext.purchaseHelper.active) {
                EmojiCompat.get()
            }
            // Locked shows the purchase helper and unlocked dismisses it; the preview is refreshed
            // in both cases.
            pageContext.purchaseHelper.show(21)
        } else {
            pageContext.purchaseHelper.dismiss()
        }

        PanelState.refreshPreview()
    }

    fun submitDenoise() {
        // The denoise loading overlay (its rotating texts) is the layer manager's
        // SceneDetectLoadingAnimator; the model download dialog is its BriraRiaLoadingAnimator.
        val progressState = pageContext.layerManager.modeController
        // The guard keeps repeated submits from restarting the text cycle. The first call starts
        // at text 0 with the current time and dispatches page updates around the first tick.
        if (!progressState.running) {
            progressState.running = true
            progressState.textIndex = 0
            progressState.lastSwitchTime = System.currentTimeMillis()
            val progressPageContext = progressState.pageContext
            progressPageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            progressState.tick()
            progressPageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }

        val pageNavigator = PageNavigator.Holder.instance
        // If settingsPanel or its render node is null, nothing is submitted.
        MainThread.check()
        pageNavigator.settingsPanel?.briraRiaRenderNode?.let {
            // The switch task carries the current original file; the posted callback receives this
            // state and the progress overlay.
            it.submit("submitData", BooleanTrueSupplier(1), SwitchTask2(21, it, modelProvider.get().origFile))
            it.post(PrjFileBuildCallback(it, 0, this, progressState))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onModelDownloadFinished(event: ModelDownloadService.DownloadFinishedEvent) {
        val downloadDialog = pageContext.layerManager.curveController
        // A pending submit survives only if the download dialog was still open. For example,
        // pending true with the dialog already closed becomes false, and nothing is resubmitted.
        pendingSubmit = pendingSubmit && downloadDialog.running
        if (downloadDialog.running) {
            downloadDialog.running = false
            downloadDialog.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
        if (pendingSubmit) {
            submitDenoise()
        }
        // Unregisters after handling one finish event and clears pendingSubmit, so a later
        // download needs a new registration.
        ModelDownloadService.eventBus.unregister(this)
        pendingSubmit = false
    }

    override fun commitEdit() {
        (pageContext.prjFileModel.getOpManager() as OpManager2).revertStack()
        hide()
    }

    override fun commitRegionOp() {
        // Locked while processing opens the purchase page and returns without committing the stack
        // or hiding.
        if (!isUnlocked() && isProcessing) {
            val purchaseSource = PageInfo("降噪")
            PurchasePageContext(PageNavigator.Holder.instance, purchaseSource).showThisPage()
            return
        }
        // The original file is swapped and its metadata cleared only when a denoised result
        // exists; otherwise the stack is committed unchanged.
        if (isProcessing && denoisedFile != null) {
            tuneModel.setBriraRiaUsed(true)
            modelProvider.get().origFile = denoisedFile!!
            modelProvider.get().clearOrigFileMmd()
            Analytics.logEvent("底部栏功能_调色_降噪_完成")
        }
        (pageContext.prjFileModel.getOpManager() as OpManager2).commitStack(2131888570, null, null)
        hide()
    }
}
