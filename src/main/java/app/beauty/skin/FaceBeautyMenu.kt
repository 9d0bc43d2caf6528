/*
 * Drives the face skin beauty panel of the editor. Sliders read and write per-argument values in
 * tuneBeautyModel2, scaled so that a UI integer of 0 to 100 maps to 0.0 to 1.0. Argument 14 is
 * stored separately as the global skin intensity, and every other argument lives in the face entry
 * chosen by getSafeFaceIndex. commitEdit copies the working models back and reverts the op stack.
 * commitRegionOp requires the feature to be unlocked, then logs tracking for each edited argument,
 * records a position op if needed, and commits the stack.
 */
package app.beauty.skin

import app.base.PageNavigator
import app.beauty.presets.BeautyPresets
import app.context.ScreenUtil
import app.edit.opHistory.OpManager2
import app.entitlement.PayRecordManager
import app.page.panel.PanelState
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.PositionTransformStateHandler
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import tracking.BeautyTracker
import tracking.FlashLightPurchaseTracker
import tracking.PageInfo
import kotlin.math.roundToInt

class FaceBeautyMenu(pageContext: BaseEditPageContext) : PortraitBeautyMenu(pageContext) {

    /**
     * Refilled from BeautyPresets.baseItems on each show2; its size drives computeItemWidth.
     */
    val items: ArrayList<BeautyParamsTabConfigModel> = ArrayList()
    /**
     * After show2 this holds the paramId of the first item, not a list position, or -1 when there
     * are no items.
     */
    var selectedIndex: Int = 0

    /**
     * One-shot flag read by refresh: when it is set, the next refresh clears it and shows the
     * sharpen module.
     */
    var dirty = false

    override fun onPageEnter() {
        openBeautyPanel()
    }

    override fun onPageLeave() {
        openBeautyPanel()
    }

    override fun getOpType(): Int {
        // The same op type that commitRegionOp passes to commitStack.
        return 2131888162
    }

    override fun commitEdit() {
        // Copies tuneModel into tuneBeautyModel2 and positionModel into the render model's
        // position transform, then reverts the op stack before hiding; no op is committed on this
        // path.
        tuneBeautyModel2.copyValueFrom(tuneModel)
        (pageContext.prjFileModel.opManager as OpManager2)
            .revertStack()
        pageContext.renderModel
            .positionTransformModel
            .copyValueFrom(positionModel)
        hide()
    }

    override fun commitRegionOp() {
        // When locked, the purchase page opens and the method returns before any tracking, op push
        // or commit.
        if (!isUnlocked()) {
            val pageInfo = PageInfo("编辑页_美颜_面部")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
            return
        }
        // A set, so an argument edited on several faces is tracked only once. For example, faces
        // with {2: 0.3, 5: 0} and {2: 0.1} give the set {2}.
        val edited: MutableSet<Int> = HashSet()
        tuneBeautyModel2.beautyArgs.forEach { arg ->
            arg.customArgs.forEach { (k, v) ->
                if (v == 0f) {
                    // Returns only from the inner lambda, which skips this zero-valued entry and
                    // moves on to the next one.
                    return@forEach
                } else {
                    edited.add(k)
                }
            }
        }
        // Skin intensity is stored outside customArgs, so it is checked here on its own.
        if (tuneBeautyModel2.skinIntensity != 0f) {
            BeautyTracker.saveFaceBeauty("肤色")
        }
        // Each listed argument ID maps to one tracking label; IDs not listed here are not tracked.
        edited.forEach {
            when (it) {
                14 -> {
                    BeautyTracker.saveFaceBeauty("肤色")
                }

                9 -> {
                    BeautyTracker.saveFaceBeauty("高光")
                }

                6 -> {
                    BeautyTracker.saveFaceBeauty("肌理")
                }

                5 -> {
                    BeautyTracker.saveFaceBeauty("祛痘")
                }

                3 -> {
                    BeautyTracker.saveFaceBeauty("祛法令纹")
                }

                2 -> {
                    BeautyTracker.saveFaceBeauty("去眼袋")
                }

                0 -> {
                    BeautyTracker.saveFaceBeauty("匀肤")
                }

                11 -> {
                    BeautyTracker.saveFaceBeauty("亮唇")
                }

                18 -> {
                    BeautyTracker.saveFaceBeauty("亮眼")
                }

                20 -> {
                    BeautyTracker.saveFaceBeauty("眼部亮白")
                }
            }
        }
        if (!BeautyModelHelper.isBeautySkinDefaultValue(tuneBeautyModel2)) {
            FlashLightPurchaseTracker.instance.logActionPrimary("编辑页_美颜_面部_保存")
        }
        val projectFile = pageContext.prjFileModel
        // Record the position change as its own op only when it actually changed
        val transformOp = PositionTransformStateHandler(2131888615)
        // savedState is snapshotted before positionModel is copied in, and currentState after it,
        // so the pair spans exactly this copy; these three steps must keep their order.
        transformOp.savedState = PositionTransformModel(projectFile.renderModel.positionTransformModel)
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionModel)
        transformOp.currentState = PositionTransformModel(projectFile.renderModel.positionTransformModel)
        if (!transformOp.savedState.isTheSameAsAno(transformOp.currentState)) {
            (projectFile.opManager as OpManager2).pushOp(transformOp)
        }

        (pageContext.prjFileModel.opManager as OpManager2).commitStack(
            2131888162,
            null,
            null
        )
        hide()
    }

    override fun applyPendingEdit() {
        // Applies the parent's pending edit first, then reopens the beauty panel.
        super.applyPendingEdit()
        openBeautyPanel()
    }

    override fun isUnlocked(): Boolean {
        // Any one of the three conditions is enough to let commitRegionOp save.
        return NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || BeautyModelHelper.isBeautySkinUseFreeValue(tuneBeautyModel2)
    }

    fun setArgValue(beautyArgID: Int, value: Int) {
        // UI integers are divided by 100, so 35 becomes 0.35. ID 14 writes the global
        // skinIntensity even when there is no face; other IDs are dropped when getSafeFaceIndex is
        // negative.
        if (beautyArgID == 14) {
            tuneBeautyModel2.skinIntensity = value / 100f
        } else {
            if (getSafeFaceIndex() >= 0) {
                tuneBeautyModel2.beautyArgs[getSafeFaceIndex()].customArgs[beautyArgID] = value / 100f
            }
        }
    }

    fun getNormalizedValue(beautyArgID: Int): Float {
        // Parses the rounded text value, so its precision is that of getValueText. ID 14 spans
        // -100 to 100 and is shifted to -0.5 to 0.5: a text value of 40 gives 140 / 200 - 0.5 =
        // 0.2. Other IDs span 0 to 100, so 40 gives 0.4.
        val value = getValueText(beautyArgID).toFloat()
        val minValue = if (beautyArgID == 14) -100f else 0f
        val maxValue = 100f
        return if (beautyArgID == 14) {
            (value - minValue) / (maxValue - minValue) - 0.5f
        } else {
            (value - minValue) / (maxValue - minValue)
        }
    }

    fun getValueText(beautyArgID: Int): String {
        // With no face, even ID 14 reads as 0, although its value does not depend on the face.
        // Values are scaled by 100 and rounded: 0.356 gives 36, and a missing key gives 0.
        if (getSafeFaceIndex() < 0) return "0"
        return if (beautyArgID == 14) {
            (tuneBeautyModel2.skinIntensity * 100).roundToInt().toString()
        } else {
            val value = tuneBeautyModel2.beautyArgs[getSafeFaceIndex()].customArgs[beautyArgID] ?: 0f
            return (value * 100).roundToInt().toString()
        }
    }

    fun isDefaultValue(beautyArgID: Int): Boolean {
        // A value is default when it is missing or rounds to 0 at UI scale. For example, 0.004
        // gives 0.4, which rounds to 0 and counts as default.
        if (getSafeFaceIndex() < 0) return true
        val value = if (beautyArgID == 14) {
            tuneBeautyModel2.skinIntensity
        } else {
            tuneBeautyModel2.beautyArgs[getSafeFaceIndex()].customArgs[beautyArgID]
        }
        return value == null || (value * 100).roundToInt() == 0
    }

    fun computeItemWidth(): Int {
        val count = items.size
        // More than four items use a fixed 20 dp. Otherwise the screen width, less 15 dp on each
        // side and 48 dp per item, is split into count + 1 parts by integer division. For example,
        // at 3 px per dp, a 1080 px screen with 3 items gives (1080 - 90 - 432) / 4 = 139 px.
        if (count > 4) {
            return ScreenUtil.dpToPx(20f)
        } else {
            val leftExtra = ScreenUtil.dpToPx(15f)
            val rightExtra = ScreenUtil.dpToPx(15f)
            val resetWidth = ScreenUtil.dpToPx(48f) * count
            val maxWidth = ScreenUtil.getScreenWidth() - leftExtra - rightExtra - resetWidth
            return maxWidth / (count + 1)
        }
    }

    override fun show2() {
        super.show2()
        // Cleared first so that repeated show2 calls do not duplicate the presets.
        items.clear()
        items.addAll(BeautyPresets.baseItems)
        selectedIndex = if (items.isNotEmpty()) items[0].paramId else -1
    }

    override fun hide() {
        super.hide()
    }

    override fun refresh() {
        // The preview refreshes on every call; the sharpen module is shown only when dirty was
        // set.
        PanelState.refreshPreview()
        if (dirty) {
            dirty = false
            pageContext.serviceManager.sharpenModule.show2()
        }
    }
}
