/*
 * Drives the custom lens parameter tabs on the edit page, where the user edits the live lens
 * parameters in `lensModel` while `calvaVoModel` keeps a copy taken when the menu opens. `show2`
 * takes that copy and checks pro parameters against the user's entitlement. It then loads the tab
 * configs asynchronously, and `onParamTabsLoaded` selects the first tab, shows the mode, pushes an
 * op stack, flags every tab key and refreshes the preview. Tab changes go through
 * `setCurrentParamTab`, which clears `confirmed`, and the parameter intro is only shown when the
 * lens id is "Custom". An undoable edit is bracketed by `createRenderTask`, which captures the
 * undo state, and `releaseRenderTask`, which captures redo and commits, so the two must be called
 * in that order.
 */
package app.clicks

import android.text.TextUtils
import androidx.emoji2.text.EmojiCompat
import app.beauty.presets.LensCustomParamsTabConfig
import app.edit.lens.CalvaVoTabHost
import app.edit.opHistory.OpManager2
import app.edit.ops.LensOp
import app.entitlement.PayRecordManager
import app.lens.custom.CustomLensStore
import floatcompare.FloatCompare
import app.mode.ModeBase
import app.page.panel.PanelState
import app.prefs.MiscHelper
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.BottomMenuTask
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.WatchIntroduceManager
import pool.Supplier2

class CalvaVoTabPresenter(
    val pageContext: BaseEditPageContext
) : ModeBase(Supplier2(pageContext::prjFileModel), 2), CalvaVoTabHost {
    /**
     * Live render model that edits are written to; `calvaVoModel` below holds the values from when
     * the menu was opened.
     */
    val lensModel: LensModel = pageContext.renderModel.lensModel

    /**
     * One-shot flag read by `resetParam`: while it is set, the next reset leaves `paramValues`
     * untouched, and the flag is then cleared.
     */
    var skipNextUpdate: Boolean = false
    /**
     * Maps each param key to a flag, set to 1 when the tabs load and on reset, and exposed through
     * `getEnabledFlags`.
     */
    val paramValues = HashMap<String, Int>()

    // Snapshot of the lens params taken when the menu is shown
    val calvaVoModel = LensCustomParamModel(lensModel.lensCustomParamModel)
    val paramTabs = ArrayList<_2ndLMenuCustomCalvaVoTabConfigModel>()
    @JvmField
    var currentParamTab: _2ndLMenuCustomCalvaVoTabConfigModel? = null
    /**
     * Reported through `isLocked`; it is cleared on a tab change and on undo.
     */
    var confirmed = false
    var valueChanged = false
    /**
     * Recorder for the open edit between `createRenderTask` and `releaseRenderTask`; null means no
     * edit is open.
     */
    var renderTask: LensOp.LensRecorder? = null

    override fun getSelectedModel(): _2ndLMenuCustomCalvaVoTabConfigModel? = currentParamTab

    /**
     * Acts only when the already-current tab is selected again, showing the intro for its key on
     * the "Custom" lens; selecting any other tab does nothing here.
     */
    override fun selectModel(model: _2ndLMenuCustomCalvaVoTabConfigModel) {
        if (currentParamTab == model) {
            if (TextUtils.equals(pageContext.renderModel.lensId, "Custom")) {
                pageContext.serviceManager.calvaVoIntro.show(model.paramKey)
            }
        }
    }

    /**
     * Switching to another tab shows the intro only once, guarded by a stored flag. Example: the
     * first switch on the "Custom" lens shows the intro and saves true, so later switches skip it,
     * while tapping the current tab again always shows it.
     */
    override fun removeModel(model: _2ndLMenuCustomCalvaVoTabConfigModel) {
        if (currentParamTab != model) {
            setCurrentParamTab(model)
            val introManager = WatchIntroduceManager.instance
            if (!introManager.store.getBoolean("hasWatchParamIntroOfLens", false) && TextUtils.equals(
                    pageContext.renderModel.lensId,
                    "Custom"
                )
            ) {
                pageContext.serviceManager.calvaVoIntro.show(model.paramKey)
                MiscHelper.saveBoolean(introManager.store, "hasWatchParamIntroOfLens", true)
            }
        } else {
            if (TextUtils.equals(pageContext.renderModel.lensId, "Custom"))
                pageContext.serviceManager.calvaVoIntro.show(model.paramKey)
        }
    }

    override fun isLocked(): Boolean = confirmed
    override fun isAdjusting(): Boolean = valueChanged

    override fun getProgress(key: String): Float = lensModel.lensCustomParamModel.v2progress(key)
    /**
     * Bounds are read as Float and then truncated, so 2.7 becomes 2.
     */
    override fun getMinValue(key: String): Int =
        LensCustomParamModel.getMinVByKeyAs(Float::class.javaObjectType, key).toFloat().toInt()
    override fun getMaxValue(key: String): Int =
        LensCustomParamModel.getMaxVByKeyAs(Float::class.javaObjectType, key).toFloat().toInt()

    /**
     * Re-flags the key with 1 unless `skipNextUpdate` was set, and always consumes that flag.
     */
    override fun resetParam(key: String) {
        if (!skipNextUpdate) {
            paramValues[key] = 1
        }
        skipNextUpdate = false
    }

    override fun getModels(): ArrayList<_2ndLMenuCustomCalvaVoTabConfigModel> = paramTabs
    override fun getEnabledFlags(): HashMap<String, Int> = paramValues


    /**
     * Queues the bottom menu task on the store's IO executor instead of running it on the caller's
     * thread.
     */
    override fun onHidden() {
        CustomLensStore.ioExecutor
            .execute(BottomMenuTask(3))
    }

    override fun show2() {
        // The guard keeps a second call while shown from overwriting the snapshot with values that
        // have already been edited.
        if (visible) return
        calvaVoModel.copyValueFrom(lensModel.lensCustomParamModel)
        validateParamsBeforeApply()
        LensCustomParamsTabConfig.instance.load { configs ->
            onParamTabsLoaded(configs)
        }
    }

    /**
     * When configs are null or empty, `paramTabs` stays empty and `currentParamTab` keeps its old
     * value, but the mode is still shown.
     */
    private fun onParamTabsLoaded(configs: List<_2ndLMenuCustomCalvaVoTabConfigModel>?) {
        paramTabs.clear()
        if (configs != null && configs.isNotEmpty()) {
            paramTabs.addAll(configs)
            currentParamTab = paramTabs[0]
        }

        // The callback may arrive after the mode is already visible; this check keeps the op stack
        // from being pushed twice.
        if (!visible) {
            super.show2()
            val opManager = pageContext.prjFileModel.opManager as OpManager2
            opManager.pushStack()
            for (tab in paramTabs) {
                paramValues[tab.paramKey] = 1
            }
            PanelState.refreshPreview()
        }
    }

    /**
     * With no tabs yet, this loads them and re-runs once they arrive, but it falls through to
     * `dismiss()` straight away. Null or empty configs end the retry.
     */
    fun validateParamsBeforeApply() {
        val tabsSize = paramTabs.size
        if (tabsSize == 0) {
            // Tabs are not loaded yet: load them, then check again
            LensCustomParamsTabConfig.instance.load { configs ->
                if (!configs.isNullOrEmpty()) {
                    paramTabs.clear()
                    paramTabs.addAll(configs)
                    validateParamsBeforeApply()
                }
            }
        } else {
            // Runs only when neither the benefit nor "vip" is active. The first pro tab whose
            // current value is not its default shows purchase prompt 3 and returns before
            // `dismiss()`.
            if (!NewUserBenefitManager.isCameraBenefitActive() &&
                !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                for (i in 0 until tabsSize) {
                    val tab = paramTabs.get(i)
                    if (tab.isPro) {
                        val curV = lensModel.lensCustomParamModel
                            .getVByKeyAs(Any::class.java, tab.paramKey)
                        if (!LensCustomParamModel.isDefValue(tab.paramKey, curV)) {
                            if (!pageContext.purchaseHelper.active) {
                                EmojiCompat.get()
                            }
                            pageContext.purchaseHelper.show(3)
                            return
                        }
                    }
                }
            }
        }
        pageContext.purchaseHelper.dismiss()
    }

    fun setCurrentParamTab(tab: _2ndLMenuCustomCalvaVoTabConfigModel) {
        // Re-selecting the same tab returns early, so `confirmed` keeps its value.
        if (currentParamTab == tab) return
        currentParamTab = tab
        confirmed = false
        PanelState.refreshPreview()
    }

    /**
     * A null editor writes nothing. The progress is stored as a Float under the current tab's key.
     */
    fun setCalvaVoValue(editor: LensModel?, progress: Int) {
        val model = editor?.lensCustomParamModel
        if (TextUtils.equals(
                currentParamTab?.paramKey,
                "PARAM_KEY_SHAPE"
            )
        ) {
            model?.setVByKey(currentParamTab?.paramKey, progress.toFloat())
        } else {
            model?.setVByKey(
                currentParamTab?.paramKey,
                progress.toFloat()
            )
        }
    }

    fun createRenderTask(speed: Int) {
        val recorder = LensOp.LensRecorder(speed, pageContext.prjFileModel)
        // The undo state is captured before any change, so undo restores the values from before
        // the edit. Redo commits the recorder, and undo clears both flags.
        recorder.captureUndo()

        renderTask = recorder

        val op = recorder.op
        op.redoCallback = Runnable {
            releaseRenderTask()
        }
        op.undoCallback = Runnable {
            confirmed = false
            valueChanged = false
            PanelState.refreshPreview()
        }
    }

    fun releaseRenderTask() {
        // Does nothing when no edit is open; clearing `renderTask` makes a second call a no-op.
        val recorder = renderTask ?: return
        recorder.captureRedo()
        recorder.commit()
        renderTask = null
    }

    /**
     * Needs a current tab, because `!!` throws otherwise. The shape param counts as default when
     * it is 0 as an Int; other params are compared with the value captured when the menu opened.
     */
    fun isCurrentParamDefault(): Boolean {
        val model = lensModel.lensCustomParamModel
        val value = model.getVByKeyAs(
            Any::class.java,
            currentParamTab!!.paramKey
        )

        if (currentParamTab!!.paramKey == "PARAM_KEY_SHAPE") {
            return (value as Int) == 0
        } else {
            val defaultValue: Float = calvaVoModel.getVByKeyAs(
                Float::class.javaObjectType,
                currentParamTab!!.paramKey
            )
            return FloatCompare.isEqual(defaultValue, value as Float)
        }
    }
}
