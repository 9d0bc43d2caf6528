package app.edit.portraitshape

import app.beauty.presets.BeautyPresets
import app.context.ScreenUtil
import app.entitlement.PayRecordManager
import app.page.panel.PanelState
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * State of the portrait shape menu: one selected param per shape type, values kept as fractions
 * in the selected face's customArgs (the keys the shape renderer reads: the param id, or id * 100
 * + 1 / + 2 for the left / right side).
 */
class FaceSelectModel(pageContext: BaseEditPageContext) : PortraitBeautyMenu(pageContext) {

    /** Each type shows the BeautyPresets level of the same index. */
    enum class ShapeType { FACE, NOSE, LIPS, EYES, EYEBROWS }

    enum class FaceSide { LEFT, RIGHT, ALL }

    enum class ParamItem { ALL }

    var shapeType = ShapeType.FACE
    var faceSide = FaceSide.ALL
    var changedParam: ParamItem? = null

    /** The param picked in each shape type, by the type's ordinal; null until one is picked. */
    val selectedValues = arrayOfNulls<Int>(ShapeType.values().size)

    val tabItems: List<BeautyParamsTabConfigModel>
        get() = BeautyPresets.itemsByLevel[shapeType.ordinal] ?: emptyList()

    override fun getOpType(): Int = R.string.oma_edit_beauty_face_shape

    override fun isUnlocked(): Boolean = NewUserBenefitManager.isCameraBenefitActive() ||
        PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
        BeautyModelHelper.isBeautyShapeUseFreeValue(tuneBeautyModel2)

    fun selectShapeType(type: ShapeType) {
        if (shapeType == type) return
        shapeType = type
        refreshUi()
    }

    /** The param picked in the current type, else the type's first param (-1 when it has none). */
    fun currentParamId(): Int = selectedValues[shapeType.ordinal] ?: tabItems.firstOrNull()?.paramId ?: -1

    fun isSelectedParam(paramId: Int): Boolean = paramId == currentParamId()

    private fun argKey(paramId: Int): Int = when (faceSide) {
        FaceSide.ALL -> paramId
        FaceSide.LEFT -> paramId * 100 + 1
        FaceSide.RIGHT -> paramId * 100 + 2
    }

    /** The value in whole percents; 0 with no face detected. */
    fun paramValue(paramId: Int): Int {
        val args = tuneBeautyModel2.beautyArgs.getOrNull(getSafeFaceIndex()) ?: return 0
        return ((args.customArgs[argKey(paramId)] ?: 0f) * 100).roundToInt()
    }

    /** Writes a percent as a fraction; the first change opens the edit that applyPendingEdit records. */
    fun setParamValue(paramId: Int, value: Int) {
        val args = tuneBeautyModel2.beautyArgs.getOrNull(getSafeFaceIndex()) ?: return
        if (pendingEdit == null) beginEdit(getOpType())
        args.customArgs[argKey(paramId)] = value / 100f
    }

    fun isDefaultValue(paramId: Int): Boolean = paramValue(paramId) == 0

    fun progressRatio(paramId: Int): Float = abs(paramValue(paramId)) / 100f

    /** Puts the current param back to its default. */
    fun onRestoreDefaultClicked() {
        setParamValue(currentParamId(), 0)
        applyPendingEdit()
        refreshUi()
    }

    /** Shows the param's name as the canvas hint while the ruler is dragged. */
    fun setTitleRes(resId: Int) {
        val gestureView = pageContext.canvasArea.previewGuard
        gestureView.pointerCount = resId
        gestureView.lastTouchTime = System.currentTimeMillis()
        gestureView.moved = true
        gestureView.sendFocusEvent()
    }

    fun refreshUi() {
        PanelState.refreshPreview()
    }

    /**
     * Over four items use a fixed 20dp; otherwise the width left after 30dp margins and 48dp per
     * item is split into count + 1 parts.
     */
    fun itemSpacing(): Int {
        val count = tabItems.size
        if (count > 4) return ScreenUtil.dpToPx(20f)
        val free = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(30f) - ScreenUtil.dpToPx(48f) * count
        return free / (count + 1)
    }
}
