package app.brarimex

import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/** State of the beauty reshape (liquify) menu. */
class BrariMexState(pageContext: BaseEditPageContext) : PortraitBeautyMenu(pageContext) {

    /** 0 reshapes, 1 restores; the menu's two buttons switch it. */
    var mode = 0

    override fun getOpType(): Int = R.string.app_edit_beauty

    /** An untouched shape (no vertices) is free; an edited one needs the benefit or vip. */
    override fun isUnlocked(): Boolean {
        return (NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || BeautyModelHelper.isReShapeDefaultValue(getTuneBeautyModel()))
    }

    fun getCurrentShape(): BrariMexModel = getTuneBeautyModel().brariMexModel

    /** mibetro.ClickDispatcher kind 16's tap; nothing in the program shows what it does. */
    fun handleClick() {}
}
