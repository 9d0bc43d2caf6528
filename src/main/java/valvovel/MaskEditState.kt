/*
 * Tune menu state for adding a mask. Each show logs an analytics event, and the intro overlay is
 * activated only while the stored flag is unset, after which the flag is written. addMask marks
 * the mask controller dirty, hides this chooser, and inserts a new mask at the front of the render
 * model's list. It then opens the mask edit tab on that mask. Hiding this menu resets the mask
 * controller.
 */
package valvovel

import analytics2.Analytics
import app.tune.ValvoVelUtils
import app.tune2.BaseTuneMenu
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import util.ValvoVelHelper

class MaskEditState(context: BaseEditPageContext) : BaseTuneMenu(context) {
    override fun getOpType(): Int = R.string.opType_Tune_mask

    override fun show2() {
        // Defaults to false when the key is unset, so the intro appears on the first show and the
        // key written below stops it after that.
        val showMaskIntroduce = SpHelper.spStore.getBoolean("SP_KEY_SHOW_MASK_INTRODUCE", false)
        if (!showMaskIntroduce) {
            // The mask intro overlay (LorveLiaView, the mask introduce layout) shows while its state is active.
            pageContext.editPageController.lorveLiaState.activate()
            SpHelper.putValue(true, "SP_KEY_SHOW_MASK_INTRODUCE")
        }

        Analytics.logEvent("编辑页_蒙版_添加")
        super.show2()
    }

    override fun onHidden() {
        super.onHidden()
        // The reset runs after the base class's hide handling.
        pageContext.editPageController.valvoVelController.reset()
    }

    fun addMask(maskType: MaskType) = with(pageContext) {
        editPageController.valvoVelController.dirty = true

        // The chooser closes before the new mask is added and the mask edit tab opens on it.
        hide()
        val maskList = ValvoVelHelper.valvoVelList(pageContext.renderModel)
        val maskInfo = ValvoVelUtils.createValvoVel(maskType,false)
        // Index 0 puts the new mask ahead of every existing mask in the list.
        maskList.add(0, maskInfo)

        serviceManager.maskEditTab.apply {
            // The tab gets the new mask and the animation flag before show2, so both are set when
            // it shows.
            fallbackMaskInfo = maskInfo
            animationPending = true
            show2()
        }

        // The when is exhaustive over MaskType, so a new enum value will not compile until it gets
        // a name here.
        val typeName = when (maskType) {
            MaskType.SUBJECT -> "主体"
            MaskType.BACK -> "背景"
            MaskType.SKY -> "天空"
            MaskType.BRUSH -> "画笔"
            MaskType.LINEAR -> "线性"
            MaskType.RADIAL -> "径向"
            MaskType.RECTANGLE -> "矩形"
            MaskType.LUMINANCE -> "亮度"
            MaskType.COLOR -> "色彩"
        }

        Analytics.logEvent("编辑页_蒙版_添加成功")
        // The second event has the type name appended, giving a separate success event for each
        // mask type.
        Analytics.logEvent("编辑页_蒙版_添加成功_$typeName")
    }
}
