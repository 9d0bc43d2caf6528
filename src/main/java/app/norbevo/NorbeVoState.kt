/*
 * Edits one custom beauty argument per face, stored as a float under beautyArgKey in
 * tuneBeautyModel2.beautyArgs[face].customArgs and shown as an integer 0–100. RuleCallback sets
 * the flags and writes values through setBeautyValue, and getValueText, isDefaultValue and
 * isEditing read them back for the menu. commitRegionOp either opens the purchase page for a
 * locked value or records position history and commits the op stack. commitEdit instead copies
 * tuneModel's values into tuneBeautyModel2, reverts the stack and copies positionModel into the
 * render model. Both commit paths end in hide, which clears adjusting.
 */
package app.norbevo

import analytics2.Analytics
import app.base.PageNavigator
import app.beauty.presets.BeautyPresets
import app.edit.opHistory.OpManager2
import app.entitlement.PayRecordManager
import tracking.PageInfo
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PositionTransformStateHandler
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import kotlin.math.roundToInt

class NorbeVoState(pageContext: BaseEditPageContext) : PortraitBeautyMenu(pageContext){

    /**
     * Both flags feed isEditing. RuleCallback sets both at touch start, and adjusting is cleared
     * at value-change end and in hide.
     */
    var adjusting = false
    var pendingUpdate = false
    /**
     * Cleared before refilling from BeautyPresets.blurItems, so repeated show2 calls never
     * duplicate rows.
     */
    val beautyItems: ArrayList<BeautyParamsTabConfigModel> = ArrayList()
    @JvmField val beautyArgKey = 900


    override fun getOpType(): Int = R.string.app_edit_beauty

    /**
     * Entering and leaving the page both call openBeautyPanel.
     */
    override fun onPageEnter() {
        openBeautyPanel()
    }

    override fun onPageLeave() {
        openBeautyPanel()
    }

    override fun show2() {
        super.show2()
        beautyItems.clear()
        beautyItems.addAll(BeautyPresets.blurItems)
    }

    override fun applyPendingEdit() {
        super.applyPendingEdit()
        openBeautyPanel()
    }

    override fun commitEdit() {
        tuneBeautyModel2.copyValueFrom(tuneModel)
        val opManager = pageContext.prjFileModel.opManager as OpManager2
        opManager.revertStack()
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)
        hide()
    }

    override fun commitRegionOp() {

        // A locked value opens the purchase page and returns without committing or hiding, so the
        // edit stays open.
        if (!this.isUnlocked()) {
            // 非会员且使用了付费值时进入购买页
            val pageInfo = PageInfo("编辑页_美颜_面部丰盈")
            val purchasePageContext = PurchasePageContext(PageNavigator.Holder.instance, pageInfo)
            purchasePageContext.showThisPage()
            return
        }

        // 使用付费值时上报
        if (!BeautyModelHelper.isNorbeVoUseFreeValue(tuneBeautyModel2)) {
            Analytics.logEvent("编辑页_美颜_面部丰盈_保存")
        }

        val prjFileModel = pageContext.prjFileModel

        // 记录当前结果记录
        val opHistoryTransform = PositionTransformStateHandler(2131888615)
        val transformOp: PositionTransformModel = prjFileModel.renderModel.positionTransformModel
        // The render model's transform is wrapped in a new PositionTransformModel before
        // positionModel is copied over it below.
        opHistoryTransform.currentState = PositionTransformModel(transformOp)

        // 更新模型
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)

        val savedTransformOp: PositionTransformModel = prjFileModel.renderModel.positionTransformModel
        opHistoryTransform.savedState = PositionTransformModel(savedTransformOp)

        // 压入历史栈
        if (!opHistoryTransform.currentState.isTheSameAsAno(opHistoryTransform.savedState)) {
            (prjFileModel.opManager as OpManager2).pushOp(opHistoryTransform)
        }

        val opManager = pageContext.prjFileModel.opManager as OpManager2
        // opType is R.string.app_edit_beauty from getOpType.
        opManager.commitStack(opType, null, null)
        hide()
    }

    override fun isUnlocked(): Boolean {
        // Any one of the three is enough: an active camera benefit, a valid "vip" record, or a
        // value that counts as free.
        return (NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || BeautyModelHelper.isNorbeVoUseFreeValue(tuneBeautyModel2))
    }

    fun setBeautyValue(progress: Int) {
        // A ruler value of 35 is stored as 0.35.
        tuneBeautyModel2.beautyArgs[getSafeFaceIndex()]
            .customArgs[beautyArgKey] = (progress / 100.0F)
    }

    fun getValueText():String{
        return if(getSafeFaceIndex() < 0){
            "0"
        }else{
            val float: Float? = tuneBeautyModel2.beautyArgs[getSafeFaceIndex()]
                .customArgs[beautyArgKey]
            // Reverses setBeautyValue: 0.35 times 100 rounds to 35 and becomes "35". A missing key
            // gives "0".
            return ((float ?: 0.0F) * 100.0F).roundToInt().toString()
        }
    }

    fun isDefaultValue(): Boolean {
        val currentFaceIndex = getSafeFaceIndex()

        if (currentFaceIndex < 0) {
            return true
        }

        val float: Float? = tuneBeautyModel2.beautyArgs[getSafeFaceIndex()]
            .customArgs[beautyArgKey]
        // A missing value counts as default, and so does any value rounding to 0, for example
        // 0.004 becomes 0.4 and rounds to 0.
        if (float == null || (float * 100.0F).roundToInt() == 0) {
            return true
        }

        return false
    }

    val isEditing: Boolean get() = adjusting || pendingUpdate || !isDefaultValue()

    override fun hide() {
        // adjusting is cleared before the base hide runs.
        adjusting = false
        super.hide()
    }

}
