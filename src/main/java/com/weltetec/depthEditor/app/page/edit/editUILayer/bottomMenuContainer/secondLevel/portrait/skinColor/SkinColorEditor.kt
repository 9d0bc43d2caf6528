/*
 * Holds the state and actions of the portrait skin colour menu, which SkinColorMenu reads and
 * calls into. The current PortraitSkinColorModel carries skinId, temperature and intensity.
 * onShown copies it into snapshotModel, and commitEdit copies that snapshot back, restoring the
 * values the menu opened with. commitRegionOp checks access and then keeps the changes. Per-colour
 * caches hold temperature and intensity across colour switches within one showing, and currentMode
 * picks which of the two values the ruler edits.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor

import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.PortraitSkinColorModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.beautycam.gl.renderdata.SkinColorBean
import app.dispatch6.DispatchRunnable6
import app.entitlement.PayRecordManager
import app.tasks.ControlTask
import app.base.PageNavigator
import app.page.panel.PanelState
import preview.ProcessRunnable
import tracking.PageInfo
import util.MainThread
import util.MathUtils
import kotlin.math.roundToInt

class SkinColorEditor(pageContext: BaseEditPageContext) : PortraitBeautyMenu(pageContext) {
    /**
     * A mutable copy of the preset colours. SkinColorMenu builds its rows from this list, while
     * tap lookups use SkinColorPresets.SKIN_COLORS.
     */
    val skinColorList = mutableListOf<SkinColorBean>().apply {
        addAll(SkinColorPresets.SKIN_COLORS_COPY)
    }
    /**
     * Both caches are keyed by skinId. SkinColorMenu fills them when the user leaves a colour and
     * reads them when that colour is picked again. onShown and commitEdit clear them, so cached
     * values never outlive one showing.
     */
    val temperatureCache = HashMap<String, Float>()
    val intensityCache = HashMap<String, Float>()
    private val snapshotModel = PortraitSkinColorModel()

    /**
     * These are plain Int mode codes compared against currentMode; onShown resets currentMode to
     * temperatureMode.
     */
    val temperatureMode = 1
    val intensityMode = 2
    var currentMode = temperatureMode

    val updateListKey = "UPDATE_LIST"
    /**
     * A single shared event. Its updateListKey extra is what SkinColorMenu.handleEvent checks
     * before rebuilding the list.
     */
    val updateListEvent = Event(5).apply {
        putExtraInfo(updateListKey, Unit)
    }

    override fun getOpType(): Int = R.string.edit_skin_color_title

    override fun onPageEnter() {
        MainThread.post(ProcessRunnable(this, 1))
    }

    override fun onPageLeave() {
        MainThread.post(DispatchRunnable6(this, 28))
    }

    override fun commitEdit() {
        temperatureCache.clear()
        intensityCache.clear()

        super.commitEdit()

        // This runs after super.commitEdit, so the snapshot is the last value written to the
        // model.
        currentColorModel().copyValueFrom(snapshotModel)
    }

    override fun commitRegionOp() {
        // Without access, the purchase page opens and the method returns before
        // super.commitRegionOp, so nothing is committed.
        if (!isUnlocked()) {
            val pageInfo = PageInfo("编辑页_肤色")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
            return
        }

        // Save events, one of them carrying the skinId, are logged only when a non-default colour
        // is saved.
        if (!tuneBeautyModel2.skinColorModel.isDef()) {
            val skinId = tuneBeautyModel2.skinColorModel.skinId
            Analytics.trackEvent("编辑页_人像_肤色_保存")
            Analytics.trackEvent("编辑页_人像_肤色_保存_${skinId}")
        }

        super.commitRegionOp()
    }

    override fun isUnlocked(): Boolean {
        // Any one of the three checks is enough to unlock.
        return NewUserBenefitManager.isCameraBenefitActive() ||
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                tuneBeautyModel2.skinColorModel.canUseResources()
    }

    override fun openBeautyPanel() {
        switchPanel(33)
    }

    override fun selectFace(index: Int) {
        // The index passed in is ignored: face 0 is always selected, and then the list is
        // refreshed.
        super.selectFace(0)
        notifyListUpdate()
    }

    fun currentValue(): Int {
        return if (currentMode == temperatureMode) {
            // Model values are fractions. For example, temperature −0.347 gives −35, and 1.2 gives
            // 120, which is clamped to 100. Intensity is clamped to 0..100 instead.
            MathUtils.clamp((currentColorModel().temperature * 100).roundToInt(), -100, 100)
        } else {
            MathUtils.clamp((currentColorModel().intensity * 100).roundToInt(), 0, 100)
        }
    }

    fun currentColorModel(): PortraitSkinColorModel {
        return tuneBeautyModel2.skinColorModel
    }

    fun notifyListUpdate() {
        pageContext.dispatchEvent(updateListEvent)
    }

    /** Puts the skin colour back to its default, as the menu's reset button does. */
    fun onRestoreDefaultClicked() {
        beginEdit(R.string.cropping_default_reset)
        currentColorModel().copyValueFrom(PortraitSkinColorModel())
        applyPendingEdit()
        notifyListUpdate()
    }

    fun switchMode(mode: Int) {
        // Picking the mode that is already active does nothing, so the hint is not shown again.
        if (currentMode == mode) return
        currentMode = mode
        // The canvas hint lives on the preview guard: its text id, show time and shown flag, which
        // the canvas tool buttons' toast shows; ControlTask's guard case hides it again.
        val gestureView = pageContext.canvasArea.previewGuard
        val hintResId = if (mode == temperatureMode) {
            R.string.cropping_temperature_hint
        } else {
            R.string.edit_skin_color_intensity_hint
        }
        // show the hint and hide it again after two seconds
        val showTime = System.currentTimeMillis()
        gestureView.lastTouchTime = showTime
        gestureView.pointerCount = hintResId
        gestureView.moved = true
        gestureView.sendFocusEvent()
        MainThread.postDelayed(2000L, ControlTask(2, showTime, gestureView))
        PanelState.refreshPreview()
    }

    override fun onShown() {
        super.onShown()
        // A snapshot is taken at each showing, so commitEdit returns to these values. The caches
        // and mode are reset too, so no earlier showing carries over.
        snapshotModel.copyValueFrom(currentColorModel())
        openBeautyPanel()
        temperatureCache.clear()
        intensityCache.clear()
        currentMode = temperatureMode
        notifyListUpdate()
    }
}
