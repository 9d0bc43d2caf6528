/*
 * Extends BaseTuneMenu with curve-specific behaviour. Curve data is read on demand from the
 * current adjust render args, and the brush controller is notified when the returned object
 * changes. isEditAllowed gates saving on entitlements and masks: applyEditOp uses it to show or
 * dismiss the purchase tip, and commitRegionOp uses it to open a purchase page instead of
 * committing. show2 and hide switch the brush controller on and off, each dispatching SCALE only
 * when the active flag actually changes.
 */
package app.edit.curve

import analytics2.Analytics
import app.base.PageNavigator
import app.edit.opHistory.OpManager2
import app.entitlement.PayRecordManager
import app.page.panel.PanelState
import app.tune2.BaseTuneMenu
import androidx.emoji2.text.EmojiCompat
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.entity.CurvePointsInfo
import com.prilaren.kolorofilter.view.CurveView
import tracking.PageInfo

class CurveEditTab(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    class ColorCurveEditorCallback(
        val curveEditTab: CurveEditTab
    ) : CurveView.CurveCallback

    /**
     * Holds the value last returned by getCurvePoints, so a new data object from the render args
     * can be detected.
     */
    private var curvePoints: CurvePointsInfo? = null

    var curveListener: ColorCurveEditorCallback? = null

    /**
     * Entering or leaving re-checks the purchase tip only while this menu is visible.
     */
    override fun onPageEnter() {
        if (visible) {
            applyEditOp(16)
        }
    }

    override fun onPageLeave() {
        if (visible) {
            applyEditOp(16)
        }
    }

    override fun commitRegionOp() {
        // When editing is not allowed, a purchase page opens and the method returns without
        // calling super, so nothing is committed.
        if (!isEditAllowed()) {
            val pageContext = PageNavigator.Holder.instance
            PurchasePageContext(
                pageContext,
                PageInfo("前后景天空_调整保存")
            ).showThisPage()
            return
        }

        // Analytics events are logged only for a non-default curve. suppressReset selects the
        // mask-editing event names over the bottom-bar one.
        if (!getCurvePoints().isDefaultValue()) {
            if (suppressReset) {
                Analytics.logEvent("蒙版编辑_调色_调整保存")
                val str = "蒙版编辑_调色_调整保存_" + "曲线"
                Analytics.logEvent(str)
            } else {
                Analytics.logEvent("底部栏功能_调色_曲线_完成")
            }
        }
        super.commitRegionOp()
    }

    override fun selectBackRegion() {
        super.selectBackRegion()
        pageContext.layerManager.brushController.dispatchChange()
    }

    override fun selectSubjectRegion() {
        super.selectSubjectRegion()
        pageContext.layerManager.brushController.dispatchChange()
    }

    override fun selectSkyRegion() {
        super.selectSkyRegion()
        pageContext.layerManager.brushController.dispatchChange()
    }

    /**
     * Returns true if any of these holds: the camera benefit is active, the "vip" item is valid,
     * the mask-edit tab is visible, or no undeletable mask outside the listed types has a changed
     * curve. For example, one such mask with a modified curve, no benefit, no vip and the mask tab
     * hidden gives false.
     */
    fun isEditAllowed(): Boolean {
        val renderModel = pageContext.renderModel
        val tuneInfos = renderModel.getTuneModel().getValvoVelModel().valvoVelInfoList

        var changed = false
        for (tuneInfo in tuneInfos) {
            val maskType = tuneInfo.maskType
            // Only undeletable masks outside these mask types are checked for a changed curve
            if (maskType !in listOf(
                    MaskType.RADIAL,
                    MaskType.LINEAR,
                    MaskType.RECTANGLE,
                    MaskType.LUMINANCE,
                    MaskType.COLOR
                ) && tuneInfo.notAllowDelete
            ) {
                if (!tuneInfo.adjustRenderArgs.getCurvePointData().isDefaultValue()) {
                    changed = true
                    // One changed mask is enough, so the scan stops early.
                    break
                }
            }
        }

        return NewUserBenefitManager.isCameraBenefitActive() ||
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                !changed ||
                pageContext.serviceManager.maskEditTab.visible
    }

    /**
     * The preview is refreshed in both branches.
     */
    fun applyEditOp(opType: Int) {
        val editAllowed = isEditAllowed()
        val editContext = pageContext

        if (!editAllowed) {
            val proTip = editContext.purchaseHelper
            val shown = proTip.active
            // EmojiCompat.get() runs only when the tip was not already shown, but show(16) runs every time
            // editing is not allowed.
            if (!shown) {
                EmojiCompat.get()
            }
            proTip.show(16)
        } else {
            editContext.purchaseHelper.dismiss()
        }

        PanelState.refreshPreview()
    }

    /**
     * Compares with equals and dispatches a brush change only when a previous value existed and
     * differs. The first call after creation never dispatches.
     */
    fun getCurvePoints(): CurvePointsInfo {
        val newCurvePoints = currentAdjustRenderArgs().getCurvePointData()
        val oldCurvePoints = curvePoints
        if (oldCurvePoints != null && !oldCurvePoints.equals(newCurvePoints)) {
            curvePoints = newCurvePoints
            pageContext.layerManager.brushController.dispatchChange()
        }
        curvePoints = newCurvePoints
        return newCurvePoints
    }

    /**
     * Returns early when the type already matches. Otherwise it mutates the points object taken
     * from the render args, then refreshes the preview and the brush controller.
     */
    fun setColorType(colorType: Int) {
        val points = getCurvePoints()
        if (points.getColorType() == colorType) {
            return
        }
        points.setColorType(colorType)
        PanelState.refreshPreview()
        pageContext.layerManager.brushController.dispatchChange()
    }

    fun selectAllRegions() {
        // Mask selection is synced before the region type is reset to 0.
        syncMaskSelection()
        setRegionType(0)
        pageContext.layerManager.brushController.dispatchChange()
    }

    /**
     * The controller is deactivated and SCALE dispatched only if it was active, so repeated hides
     * dispatch once.
     */
    override fun hide() {
        super.hide()
        val controller = pageContext.layerManager.brushController
        if (controller.active) {
            controller.active = false
            controller.context.dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    override fun getOpType(): Int {
        return 2131888722
    }

    override fun show2() {
        // Returns at once if already visible, so show2's side effects, including the op-stack
        // push, happen once per showing.
        if (visible) return
        super.show2()

        val controllerHolder = pageContext.layerManager.brushController
        // Marks the curve data as changed before the brush controller is activated.
        currentAdjustRenderArgs().setCurvePointDatChanged(true)
        if (!controllerHolder.active) {
            controllerHolder.active = true
            controllerHolder.context.dispatchEvent(Event.EventPresets.SCALE)
            controllerHolder.dispatchChange()
        }

        val maskEditMenu = pageContext.serviceManager.maskEditTab
        // While the mask-edit tab is visible, its mask display is turned off and the preview is
        // refreshed.
        if (maskEditMenu.visible) {
            maskEditMenu.currentMaskInfo.lanvaVoModel.showMask = false
            PanelState.refreshPreview()
        }
        pageContext.renderLayer.previewView.changed = true
        (pageContext.prjFileModel.getOpManager() as OpManager2).pushStack()
    }
}
