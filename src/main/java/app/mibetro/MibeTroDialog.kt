/*
 * Drives a paywall panel shown during export: the upgrade button opens the purchase page, and the
 * remove button strips the paid effects from the current project. Removal is wrapped in an
 * undo/redo recorder whose two snapshots bracket the render-model change. The image, filter,
 * preset, color-point, flare and equalizer state on the page is then reset to match. Both actions
 * read the MibeTroListBuilder passed to setState, so with no state these clicks do nothing, while
 * dismiss only detaches the inflated view.
 */
package app.mibetro

import android.view.View
import android.view.ViewGroup

import torlaRex.PageTaskRunnable
import analytics2.Analytics
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.App
import app.render.lens.LensListConfig
import app.base.PageNavigator
import app.edit.ops.ProjectSnapshotOp
import app.page.panel.PanelState
import util.MainThread
import app.toast.ToastUtils
import tracking.PageInfo

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditMibeTroViewBinding

import java.util.Arrays

class MibeTroDialog {

    @JvmField
    var state: MibeTroListBuilder? = null
    var binding: PageEditMibeTroViewBinding? = null

    /**
     * Does nothing when no view is attached; afterwards binding is null, so onClick must not run
     * until a new binding is set.
     */
    fun dismiss(evt: Event, parent: ViewGroup) {
        this.binding?.let { b ->
            parent.removeView(b.root)
            this.binding = null
        }
    }

    fun onClick(view: View) {
        val b1 = this.binding!!
        if (view != b1.ivCancel && view != b1.root) {
            val b2 = this.binding!!
            if (view == b2.tvUpgrade) {
                val state = this.state
                if (state != null) {
                    val appearance = state.pageContext.prjFileModel.renderModel
                    // hasVip is true for any non-pro lens, and true for a pro lens only when the
                    // camera benefit is active or a valid vip record exists.
                    val hasVip = if (LensListConfig.INSTANCE.isProLensById(appearance.lensId)) {
                        NewUserBenefitManager.isCameraBenefitActive() ||
                            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                    } else {
                        true
                    }
                    // The purchase page gets the extra tag only when a pro lens is in use without
                    // either entitlement.
                    val pageInfo = if (!hasVip) {
                        PageInfo("付费导出拦截弹窗", *arrayOf("使用付费镜头"))
                    } else {
                        PageInfo("付费导出拦截弹窗")
                    }
                    PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
                }
            } else {
                val b3 = this.binding!!
                if (view == b3.tvRemove) {
                    val state = this.state
                    if (state != null) {
                        state.let { s ->
                            val model = s.pageContext.prjFileModel
                            val recorder = ProjectSnapshotOp.Recorder(2131888718, model)
                            // The undo snapshot is taken before removeAllMibeTro so undoing
                            // restores the paid effects; the redo snapshot below is taken after
                            // the removal.
                            recorder.captureUndoState()
                            val undoBlock = PageTaskRunnable(s, 5)
                            val pending = recorder.pending
                            if (pending != null) {
                                pending.undoCallback = undoBlock
                            }
                            // The recorder is parked in s.callback while the model changes and
                            // cleared once committed, so it serves this one edit only.
                            s.callback = recorder

                            val renderModel = s.pageContext.renderModel
                            RenderModelHelper.removeAllMibeTro(renderModel)

                            s.callback?.let { cb ->
                                cb.captureRedoState()
                                val redoPr = PageTaskRunnable(s, 5)
                                cb.pending?.redoCallback = redoPr
                                cb.commit()
                                s.callback = null
                            }

                            val nav = PageNavigator.Holder.instance
                            // The main-thread check comes before the import node gets the original
                            // image back.
                            MainThread.ensureMainThread()
                            nav.settingsPanel.tuneHdrRenderNode2.submitImage(s.pageContext.prjFileModel.origFile)

                            ToastUtils.showLong(App.context.getString(2131889211))

                            val hub = s.pageContext.serviceManager
                            hub.filterModule.onReset()
                            hub.presetModule.onReset()

                            val grading = hub.drateTecPanel
                            val points = grading.colorBean.colorSelectPoints
                            val default = grading.defaultX
                            // Every color select point is overwritten with the panel's defaultX
                            // before the empty points are reset.
                            Arrays.fill(points, default)
                            grading.resetEmptyPoints()

                            val flare = hub.flareMenuPage
                            // The flare list and preview are refreshed only when the flare menu is
                            // on screen.
                            if (flare.visible) {
                                flare.reloadFlareList()
                                PanelState.refreshPreview()
                            }

                            s.pageContext.equalizerHistory.clear()

                            Analytics.logEvent("付费导出拦截弹窗_移除付费效果")
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the state that onClick reads; the view binding is left as is.
     */
    fun setState(mibeTroListBuilder: MibeTroListBuilder) {
        this.state = mibeTroListBuilder
    }
}
