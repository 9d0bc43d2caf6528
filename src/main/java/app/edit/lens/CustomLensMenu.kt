/*
 * CustomLensMenu reads and writes the custom-lens values held in the render model's
 * LensCustomParamModel, decides whether the panel counts as unlocked, and applies saved custom
 * lenses picked by index. A manual edit or reset of one parameter detaches the model from any
 * saved lens: customLensId becomes -1 and a page event flagged SELECT_CUSTOM_LENS is dispatched.
 * Applying a saved lens copies its params and id in, then runs notifyParamsChanged.
 * notifyParamsChanged refreshes the view, reloads the tab config, may show a one-time tutorial and
 * clears isSuppressed.
 */
package app.edit.lens

import android.text.TextUtils
import analytics2.Analytics
import app.beauty.presets.LensCustomParamsTabConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.editor.ListResultHandler
import app.entitlement.PayRecordManager
import app.lens.custom.CustomLensStore
import app.clicks.CalvaVoTabPresenter
import app.clicks.LensRenameState
import app.base.PageNavigator
import app.newresource.FeatureInfoHolder
import app.page.panel.PanelState
import pool.Supplier
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterParamsCallback
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * Extends CalvaVoEditorBase for the custom-lens params; isSuppressed is set by onReset, cleared
 * in notifyParamsChanged, and blocks onParamValueChanged while set.
 */
class CustomLensMenu(pageContext: BaseEditPageContext) : CalvaVoEditorBase(pageContext) {
    /**
     * Both providers are lateinit, so they must be assigned before onParamValueChanged, onCancel
     * or onCustomLensChanged runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var calvaVoProvider: Supplier<CalvaVoTabPresenter>
    lateinit var customLensProvider: Supplier<LensRenameState>
    @JvmField
    var isSuppressed = false

    /**
     * Checks run in order: no tabs yet, then an active benefit or valid "vip" record, then a
     * selected saved lens, then Pro tabs. For example, a user without VIP whose customLensId is 7
     * and still found in the store gets false.
     */
    override fun isUnlocked(): Boolean {
        if (paramTabs.isEmpty()) {
            // The tab config is only requested here and its result goes to the handler; the method
            // returns true at once without waiting for it.
            LensCustomParamsTabConfig.instance.load(ListResultHandler(this, 2) as ResultCallback<List<_2ndLMenuCustomCalvaVoTabConfigModel>>)
            return true
        }
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return true
        }

        // only `Saved Lens` and non-default `Pro Params` need to be checked
        val customLensId = pageContext.renderModel.lensModel.lensCustomParamModel.customLensId
        // -1 means no saved lens is applied. An id that no longer resolves in CustomLensStore
        // falls through to the Pro-parameter check.
        if (customLensId != -1L && CustomLensStore.findLensById(customLensId) != null) {
            return false
        }
        for (model in paramTabs) {
            if (model.isPro) {
                // The value is read as Any so isDefValue can compare whatever type the key stores.
                val v = lensModel.lensCustomParamModel.getVByKeyAs(Any::class.java, model.paramKey)
                if (!LensCustomParamModel.isDefValue(model.paramKey, v)) {
                    return false
                }
            }
        }
        return true
    }

    override fun getMinValue(paramKey: String?): Int {
        // Bounds are stored as Float and toInt truncates toward zero, so 2.9 becomes 2.
        return LensCustomParamModel.getMinVByKeyAs(Float::class.javaObjectType, paramKey).toInt()
    }

    override fun getMaxValue(paramKey: String?): Int {
        return LensCustomParamModel.getMaxVByKeyAs(Float::class.javaObjectType, paramKey).toInt()
    }

    override fun getProgress(paramKey: String?): Float {
        return lensModel.lensCustomParamModel.v2progress(paramKey)
    }

    override fun getParamValue(paramKey: String?): Int {
        return lensModel.lensCustomParamModel.getVByKeyAs(Float::class.javaObjectType, paramKey).toInt()
    }

    override fun setParamValue(lensModel: LensModel, i: Int) {
        val lensCustomParamModel = lensModel.lensCustomParamModel
        // PARAM_KEY_SHAPE is stored as an Int and every other key as a Float; a slider value of 35
        // is stored as 35.0f.
        if (TextUtils.equals(currentParamTab.paramKey, "PARAM_KEY_SHAPE")) {
            lensCustomParamModel.setVByKey(currentParamTab.paramKey, i)
        } else {
            lensCustomParamModel.setVByKey(currentParamTab.paramKey, i.toFloat())
        }
        // An edited value no longer matches the saved lens, so the id is cleared and the selection
        // event is sent only once, on the first edit.
        if (lensCustomParamModel.customLensId != -1L) {
            lensCustomParamModel.customLensId = -1L
            sendSelectCustomLensEvent()
        }
    }

    override fun onParamValueChanged(value: Int) {
        // While isSuppressed is set, index changes are ignored until notifyParamsChanged clears
        // the flag.
        if (isSuppressed) return
        val castTo = CustomLensStore.customLenses
        // value is an index into the saved lenses; an out-of-range index yields null and the call
        // does nothing.
        val model = castTo.getOrNull(value)
        if (model != null) {
            showLoadingDialog(R.string.common_waiting)
            val lensCustomParamModel = pageContext.renderModel.lensModel.lensCustomParamModel
            if (lensCustomParamModel != null) {
                // Picking the lens that is already applied shows the calvaVo presenter instead of
                // copying its params again.
                if (lensCustomParamModel.customLensId != model.id) {
                    lensCustomParamModel.copyValueFrom(model.params)
                    lensCustomParamModel.customLensId = model.id
                    sendSelectCustomLensEvent()
                } else {
                    calvaVoProvider.get().show2()
                }
            }
            // Both branches end here, which also resets isSuppressed to false.
            notifyParamsChanged()
            refreshAfterEdit()
        }
    }

    override fun isMatchingPreset(): Boolean {
        val v = lensModel.lensCustomParamModel.getVByKeyAs(Any::class.java, currentParamTab.paramKey)

        return LensCustomParamModel.isDefValue(currentParamTab.paramKey, v)
    }

    override fun resetToPreset(lensModel: LensModel) {
        // The default comes from a newly built LensModel, so a reset restores whatever a new model
        // starts with. Like an edit, it detaches any saved lens.
        val v = LensModel().lensCustomParamModel.getVByKeyAs(Any::class.java, currentParamTab.paramKey)

        val lensCustomParamModel = lensModel.lensCustomParamModel
        lensCustomParamModel.setVByKey(currentParamTab.paramKey, v)

        if (lensCustomParamModel.customLensId != -1L) {
            lensCustomParamModel.customLensId = -1L
            sendSelectCustomLensEvent()
        }
    }

    override fun notifyParamsChanged() {
        refreshAfterEdit()

        LensCustomParamsTabConfig.instance.load(FilterParamsCallback(this, 3) as ResultCallback<List<_2ndLMenuCustomCalvaVoTabConfigModel>>)

        // show the lens tutorial only once
        val tutorialState = pageContext.layerManager.customTutorialState
        // The preference flag is written before the event is dispatched, so later calls skip this
        // block even if the tutorial is closed. It also requires moduleId to be 0.
        if (!tutorialState.visible) {
            val sp = tutorialState.preferences
            if (!sp.getBoolean("SP_KEY_HAS_SHOW_BEFORE", false)
                && FeatureInfoHolder.instance.info.moduleId == 0
            ) {
                tutorialState.visible = true
                sp.edit().putBoolean("SP_KEY_HAS_SHOW_BEFORE", true).apply()
                tutorialState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }

        // Cleared last, so the flag still holds during the refresh and the config load above.
        isSuppressed = false
    }

    override fun onEnter() {
        // If findPage returns no page, the event is simply not sent.
        val event = Event(5)
        event.putExtraInfo("UPDATE_NAME_AND_THUMBNAIL", true)
        val context = PageNavigator.Holder.instance.findPage(BasePageContext::class.java)
        context?.dispatchEvent(event)
    }

    override fun onCancel() {
        customLensProvider.get().show2()
        Analytics.logEvent("用户镜头预设_点击收藏")
    }

    override fun onReset() {
        // This toggles rather than sets, so a second reset before notifyParamsChanged turns
        // suppression off again.
        isSuppressed = !isSuppressed
        PanelState.refreshPreview()
    }

    override fun onCustomLensChanged(model: CustomLensModel) {
        val renameState = customLensProvider.get()
        renameState.loadLensName(model.id, false)
    }

    override fun onCustomLensApplied(model: CustomLensModel) {
        val deleteState = pageContext.layerManager.lensDeleteState
        // The selected id is updated every time; the page-state event is dispatched only when the
        // delete state turns visible.
        deleteState.selectedLensId = model.id
        if (!deleteState.visible) {
            deleteState.visible = true
            deleteState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
        PanelState.refreshPreview()
    }

    companion object {
        @JvmStatic
        fun sendSelectCustomLensEvent() {
            val event = Event(5)
            event.putExtraInfo("SELECT_CUSTOM_LENS", true)
            val context = PageNavigator.Holder.instance.findPage(BasePageContext::class.java)
            context?.dispatchEvent(event)
        }
    }
}
