/*
 * Runs the HDR tune tool inside the edit page. On show it opens an op-history stack, on request it
 * produces an enhanced image in the background, and when the user finishes it either commits or
 * reverts that stack. show2 resets modified and hdrMode and pushes the stack; commitEdit reverts
 * it, and commitRegionOp commits it after a purchase check. applyHdr submits the original file to
 * the settings panel's process node. When the result arrives, it records an undoable op, stores
 * the result file and mode, and passes the image to the render and preview nodes. modified,
 * selectedFile and hdrMode are the state shared by these steps, commitRegionOp and TuneHdrMenu.
 */
package app.editor.tasks

import androidx.emoji2.text.EmojiCompat
import android.util.Log
import app.selneTro.LowLightEnhanceNode
import app.base.PageNavigator
import app.edit.opHistory.OpManager2
import app.edit.ops.TuneHdrOp
import app.entitlement.PayRecordManager
import app.export.ExportSettingModel
import app.page.panel.PanelState
import app.tune2.BaseTuneMenu
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneHDRModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import pool.Consumer
import task.loader.LoadProgress
import tracking.PageInfo
import util.MainThread

class TuneHdrPageContext(context: BaseEditPageContext) : BaseTuneMenu(context) {

    override fun getOpType() = 2131889095

    @JvmField
    var callback: EditorStartTask? = null
    lateinit var tuneHDRModel: TuneHDRModel

    /**
     * Result file of the last successful applyHdr; it is copied into the project's origFile on
     * commit only while modified is true.
     */
    @JvmField
    var selectedFile: FileLocation? = null
    /**
     * Set to -1 by show2 and to the result's index by applyHdr; commitRegionOp writes it into the
     * project's HDR model.
     */
    @JvmField
    var hdrMode = 0

    /**
     * Makes applyHdr a no-op once it is true and feeds needsPurchase; show2 resets it to false.
     */
    @JvmField
    var modified = false

    override fun show2() {
        super.show2()
        modified = false

        (pageContext.prjFileModel.opManager as OpManager2).pushStack()
        hdrMode = -1
        updateBottomBar()
    }

    override fun hide() {
        super.hide()
        updateBottomBar()
    }

    override fun onHidden() {
        super.onHidden()
        // Recomputes export resolution options from the original file's size, because
        // commitRegionOp may have replaced that file.
        ExportSettingModel.Holder.instance.updateOptionAvailability(modelProvider.get().origFileMmd.width,modelProvider.get().origFileMmd.height)
        ExportSettingModel.Holder.instance.autoSelectResolution(pageContext.prjFileModel.origFileMmd)
    }

    override fun commitEdit() {
        (pageContext.prjFileModel.opManager as OpManager2).revertStack()
        hide()
    }


    override fun commitRegionOp() {
        // needsPurchase is false only when no benefit or "vip" item is active and modified is
        // true; such a result opens the purchase page and returns without committing the stack or
        // hiding.
        if (!needsPurchase() && modified) {
            val pageInfo = PageInfo("编辑页_调色_HDR_调整保存")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
            return
        }
        if (modified) {
            Analytics.logEvent("底部栏功能_调色_HDR_完成")
        }
        val file = selectedFile
        val opManager = pageContext.prjFileModel.opManager
        // Without a result file or without modification, the stack is still committed but the
        // project's file and HDR model stay unchanged.
        if (file != null && modified) {
            modelProvider.get().origFile = file
            modelProvider.get().renderModel.tuneModel.tuneHDRModel.setHdrUsed(true)
            modelProvider.get().renderModel.tuneModel.tuneHDRModel.setMode(hdrMode)
        }
        (opManager as OpManager2).commitStack(2131888660, null, null)
        hide()
    }

    fun needsPurchase(): Boolean {
        // True if the camera benefit is active, the "vip" item is valid, or nothing is modified;
        // false only when all three fail.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") || !modified) {
            return true
        }
        return false
    }

    fun updateBottomBar() {
        // In the true case the purchase tip is dismissed, otherwise it is shown with 7; the
        // preview is refreshed either way.
        if (needsPurchase()) {
            pageContext.purchaseHelper.dismiss()
        } else {
            // EmojiCompat.get() runs only while the VIP tip is hidden, before mode 7 is set.
            if (!pageContext.purchaseHelper.active) {
                EmojiCompat.get()
            }
            pageContext.purchaseHelper.show(7)
        }
        PanelState.refreshPreview()
    }

    fun applyHdr() {
        // Does nothing if modified is already true, or if the original's path contains no dot or
        // its fileFrom is not 0.
        if (modified) return
        if (!modelProvider.get().origFile.path.contains(".") || modelProvider.get().origFile.fileFrom != 0) return

        // Start the progress text cycling while the HDR result is being produced
        val textCycler = pageContext.layerManager.colorController
        // The cycler is reset to index 0 with the current time only when it is not already
        // running, so a repeated call does not restart it.
        if (!textCycler.running) {
            textCycler.running = true
            textCycler.index = 0
            textCycler.lastTime = System.currentTimeMillis()
            val event = Event.EventPresets.SCALE
            val owner = textCycler.pageContext
            owner.dispatchEvent(event)
            textCycler.tick()
            owner.dispatchEvent(event)
        }

        val tempFile = modelProvider.get().origFile.copy()
        val project = modelProvider.get()

        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        val processNode = navigator.settingsPanel.processNode
        val projectId: String = project.id
        // submitData gets the copied original file and the project's id; the callback that handles
        // its progress is installed just after.
        processNode.runTask("submitData", { }, { processNode.submitData(tempFile, projectId) })
        MainThread.check()
        // Replaces any callback already on the process node; only terminal progress is handled.
        navigator.settingsPanel.processNode.setCallback(object : Consumer<Any?> {
            override fun accept(value: Any?) {
                val task = value as LoadProgress
                if (task.isTerminal) {
                    if (task.isReady) {
                        try {
                            val data =
                                task.getResult(LowLightEnhanceNode.LowLightResult.LowLightResultData::class.java)
                            val location = data?.location
                            // A ready task with no data or no location falls through and stops the
                            // cycler.
                            if (data != null && location != null) {
                                val hdrType = data.index

                                // oModel snapshots the current HDR model as the undo state; nModel
                                // starts from it with hdrUsed set to true and the result's index
                                // as its mode, giving the redo state.
                                val oModel = TuneHDRModel()
                                oModel.copyValueFrom(project.renderModel.tuneModel.tuneHDRModel)
                                val nModel = TuneHDRModel(oModel)
                                nModel.setHdrUsed(true)
                                nModel.mode = hdrType

                                openCompareDialog(this@TuneHdrPageContext, project.origFile, location, oModel, nModel)

                                selectedFile = location
                                hdrMode = hdrType


                                ExportSettingModel.Holder.instance.updateOptionAvailability(modelProvider.get().origFileMmd.width,modelProvider.get().origFileMmd.height)
                                ExportSettingModel.Holder.instance.autoSelectResolution(pageContext.prjFileModel.origFileMmd)
                                MainThread.check()
                                PageNavigator.Holder.instance.settingsPanel.tuneHdrRenderNode2.submitImage(location)
                                MainThread.check()
                                PageNavigator.Holder.instance.settingsPanel.editPagePreviewNode.notifyUnknownResult(HdrAppliedTask(this@TuneHdrPageContext))
                                return
                            }
                            // No usable result: stop the progress text
                            if (!textCycler.running) return
                            textCycler.running = false
                            textCycler.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                        } catch (e: Exception) {
                            Log.d("SecondLevelMenuTuneHDRS", "accept: $e")
                        }
                    } else if (textCycler.running) {
                        textCycler.running = false
                        textCycler.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
        })

        PanelState.refreshPreview()
    }


    companion object {

        // Records the switch from the original image and HDR model to the enhanced ones as one op
        @JvmStatic
        fun openCompareDialog(page: TuneHdrPageContext, beforeImage: FileLocation, afterImage: FileLocation, beforeModel: TuneHDRModel, afterModel: TuneHDRModel) {
            val recorder = TuneHdrOp.TuneHdrRecorder(page.pageContext.prjFileModel)
            val op = TuneHdrOp(2131888660)
            recorder.op4 = op
            recorder.op = op
            recorder.op?.beforeFile = beforeImage.copy()
            recorder.op4.undoModel = TuneHDRModel()
            recorder.op4.undoModel.copyValueFrom(beforeModel)
            recorder.op?.afterFile = afterImage.copy()
            recorder.op4.redoModel = TuneHDRModel()
            recorder.op4.redoModel.copyValueFrom(afterModel)
            // The page's callback is stored as both newTask and oriTask.
            val startTask = page.callback
            recorder.op?.newTask = startTask
            recorder.op?.oriTask = startTask
            // Commits only after the before and after files, the undo and redo models and both
            // tasks have been filled in.
            recorder.commit()
        }
    }
}
