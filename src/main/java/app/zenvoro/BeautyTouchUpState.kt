/*
 * Holds the editing state of one touch-up value. The value is kept in each face's customArgs under
 * argKey as a fraction, and is shown and set as a whole number from 0 to 100. RulerCallback sets
 * dragging and dirty and writes through setValue, while the panel reads valueText, isDefaultValue
 * and isAdjusting. commitRegionOp checks isUnlocked, records a position op only if the position
 * changed, commits the stack and hides the panel. commitEdit instead restores the snapshots and
 * reverts the stack.
 */
package app.zenvoro

import app.beauty.presets.BeautyPresets
import app.base.PageNavigator
import analytics2.Analytics
import app.edit.opHistory.OpManager2
import app.entitlement.PayRecordManager
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PositionTransformStateHandler
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import kotlin.math.roundToInt
import tracking.PageInfo

class BeautyTouchUpState(
        pageContext: BaseEditPageContext,
) : PortraitBeautyMenu(pageContext) {

    val argKey = 700

    var dragging = false
    var dirty = false

    /**
     * Gives the value as a rounded percent, for example 0.456 gives "46". It gives "0" when no
     * face is selected.
     */
    val valueText: String
        get() {
            return if (getSafeFaceIndex() < 0) {
                "0"
            } else {
                val value = tuneBeautyModel2.beautyArgs[getSafeFaceIndex()].customArgs[argKey] ?: 0F
                (value * 100).roundToInt().toString()
            }
        }

    val isDefaultValue: Boolean
        get() {
            if (getSafeFaceIndex() < 0) return true
            val value = tuneBeautyModel2.beautyArgs[getSafeFaceIndex()].customArgs[argKey]
            // A value counts as default when it is missing or rounds to 0; for example, 0.004
            // gives 0.
            return value == null || (value * 100).roundToInt() == 0
        }

    /**
     * hide resets only dragging; dirty is not cleared anywhere in this class.
     */
    val isAdjusting: Boolean get() = dragging || dirty || !isDefaultValue

    override fun onPageEnter() {
        openBeautyPanel()
    }

    override fun onPageLeave() {
        openBeautyPanel()
    }

    override fun hide() {
        dragging = false
        super.hide()
    }

    override fun commitEdit() {
        // Discards the edit by copying back the tuneModel snapshot, reverting the op stack, and
        // restoring the page's positionModel.
        tuneBeautyModel2.copyValueFrom(tuneModel)
        (pageContext.prjFileModel.opManager as OpManager2).revertStack()
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)
        hide()
    }

    override fun commitRegionOp() {
        if (!isUnlocked()) {
            // When locked, this opens the purchase page and returns without committing or hiding.
            PurchasePageContext(PageNavigator.Holder.instance, PageInfo("编辑页_美颜_五官立体")).showThisPage()
            return
        }

        // The save event is sent only when a non-free value is being kept.
        if (!BeautyModelHelper.isBeautyTouchUpUseFreeValue(tuneBeautyModel2)) {
            Analytics.sendEvent("编辑页_美颜_五官立体_保存")
        }

        val projectFile = pageContext.prjFileModel

        // Snapshots the project's position before it is overwritten, so the op is pushed only on a
        // real change and no empty undo step is added.
        val oldState = PositionTransformStateHandler(2131888615).apply {
            currentState = PositionTransformModel(projectFile.renderModel.positionTransformModel)
        }

        // 临时保存当前页面正在编辑的positonModel的数据
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)

        val positionTransformModel = PositionTransformModel(projectFile.renderModel.positionTransformModel)
        oldState.savedState = positionTransformModel
        if (!oldState.currentState.isTheSameAsAno(oldState.savedState)) {
            (projectFile.opManager as OpManager2).pushOp(oldState)
        }

        (pageContext.prjFileModel.opManager as OpManager2).commitStack(2131888164, null, null)

        hide()
    }

    override fun applyPendingEdit() {
        super.applyPendingEdit()
        openBeautyPanel()
    }

    fun setValue(value: Int) {
        // Stores value/100, so 37 becomes 0.37. It needs a selected face, because a negative index
        // cannot address beautyArgs.
        tuneBeautyModel2.beautyArgs[getSafeFaceIndex()].customArgs[argKey] = value / 100F
    }

    override fun isUnlocked(): Boolean {
            // Unlocked if any one of the three conditions holds.
            val hasBenefit = NewUserBenefitManager.isCameraBenefitActive() ||
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                    BeautyModelHelper.isBeautyTouchUpUseFreeValue(tuneBeautyModel2)
            return hasBenefit
        }

    override fun getOpType(): Int = 2131888164

    val paramItems = ArrayList<BeautyParamsTabConfigModel>()

    /**
     * The list is cleared before refilling, so showing the panel again does not duplicate tiles.
     */
    override fun onShown() {
        super.onShown()
        paramItems.clear()
        paramItems.addAll(BeautyPresets.lightItems)
    }

}
