/*
 * Edits the parameters of the lens model chosen by the tune-flare model's current flare id, and
 * tells the main page when a value changes. The panel compares that live model with a preset-built
 * copy to answer default checks and to reset. show2 pushes an op stack and finishEdit commits it,
 * so the changes made between those calls form one stack. resetToDefault wraps its copy in a
 * TuneFlareRecorder: showLoading captures undo before the change and hideLoading captures redo
 * after it. selectedParam chooses which value applyProgress writes.
 */
package app.dalnoza.ui

import analytics2.Analytics
import app.edit.opHistory.OpManager2
import app.edit.ops.TuneFlareOp
import app.lens3.LensParamsPresetConfig
import app.base.PageNavigator
import app.page.panel.PanelState
import app.task.dispatch.TuneFlareModelCache
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.BaseMNDalnoZaModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZaInitPosHelper
import lens.preset.LensPresetEditBasePage

class DalnoZaPanel(baseEditPageContext: BaseEditPageContext) :
    LensPresetEditBasePage(baseEditPageContext) {

    /**
     * The PARAM_ ids below share their numbers with DalnoZaTabs.FlareTabItem.type. For example, 6
     * is the Edit_Flash_RingWidth tab listed for DalnoZa6.
     */
    companion object {
        /**
         * 向主页面发送消息
         */
        @JvmStatic
        fun sendEvent(event: Event) {
            // Dispatches to the page of type BasePageContext found by the navigator. If findPage
            // returns null, the safe call drops the event without error.
            PageNavigator.Holder.instance.findPage(BasePageContext::class.java)?.dispatchEvent(event);
        }

        /**
         * 调整色相
         */
        private const val PARAM_HUE = 1

        /**
         * 透明度
         */
        private const val PARAM_OPACITY = 2

        /**
         * 范围
         */
        private const val PARAM_RADIUS = 3

        /**
         * 散光半径
         */
        private const val PARAM_LIGHT_RADIUS = 4

        /**
         * 线条范围
         */
        private const val PARAM_LINE_RADIUS = 5

        /**
         * 环厚度
         */
        private const val PARAM_RING_WIDTH = 6

        /**
         * 粉点半径
         */
        private const val PARAM_IRIS_RADIUS = 7
    }

    /**
     * Holds a recorder, not a view. It is non-null only between showLoading and hideLoading.
     */
    var loadingDialog: TuneFlareOp.TuneFlareRecorder? = null

    /**
     * 当前被调整的参数
     */
    var selectedParam = 0

    /**
     * 当前参数的数值与默认值是否相同
     */
    fun isSameAsDefault(): Boolean {
        // Builds a fresh preset model on every call, so each check repeats the preset lookup and
        // the clone.
        val currentModel = currentModel()
        val defaultMode = buildPresetModel()
        return currentModel.isTheSameAsAno(defaultMode)
    }

    /**
     * 将当前参数恢复成默认值
     */
    fun resetToDefault() {
        val currentModel = currentModel()
        val defaultMode = buildPresetModel()
        // Returning here skips the recorder entirely, so a reset of unchanged values records no
        // undo step and refreshes nothing.
        if (currentModel.isTheSameAsAno(defaultMode)) {
            return
        }
        // The finally block runs hideLoading and the preview refresh even if copyValueFrom throws,
        // so a recorder opened by showLoading is still committed and cleared.
        try {
            // The number is passed unchanged to the TuneFlareRecorder constructor.
            showLoading(2131889079)
            currentModel.copyValueFrom(defaultMode)
        } finally {
            hideLoading()
            //刷新预览
            PanelState.refreshPreview()
        }
    }

    /**
     * 应用百分比
     */
    fun applyProgress(progress: Int) {
        val currentModel = currentModel()
        // Only ids 2 to 7 are written here. Any other selectedParam, including the hue id 1 set by
        // show2, returns without changing the model or sending an event.
        when (selectedParam) {
            PARAM_OPACITY -> { // 调整透明度
                // When the value already matches, the early return skips both the setter and the
                // refresh event below. The same pattern repeats in every branch.
                if (currentModel.getOpacity() == progress) {
                    return
                }
                currentModel.setOpacity(progress)
            }

            PARAM_RADIUS -> { // 调整范围
                if (currentModel.getRadius() == progress) {
                    return
                }
                currentModel.setRadius(progress)
            }

            PARAM_LIGHT_RADIUS -> { // 调整散光半径
                if (currentModel.getLightRadius() == progress) {
                    return
                }
                currentModel.setLightRadius(progress)
            }

            PARAM_LINE_RADIUS -> { // 调整线条半径
                if (currentModel.getLineRadius() == progress) {
                    return
                }
                currentModel.setLineRadius(progress)
            }

            PARAM_RING_WIDTH -> { // 调整环厚度
                if (currentModel.getRingWidth() == progress) {
                    return
                }
                currentModel.setRingWidth(progress)
            }

            PARAM_IRIS_RADIUS -> { // 调整粉点半径
                if (currentModel.getIrisRadius() == progress) {
                    return
                }
                currentModel.setIrisRadius(progress)
            }

            else -> return
        }
        //通知主页面刷新界面
        sendEvent(Event(5).apply {
            // The event is reached only after one setter actually ran, so the main page refreshes
            // once per real change.
            putExtraInfo("KEY_UPDATE_PROGRESS", true)
        })
    }

    fun finishEdit() {
        // The flare id used in the log names comes from the render model's getLensId, which is not
        // necessarily the flare id that currentModel reads.
        val prjFileModel = modelProvider.get()

        val dalnoZaId = prjFileModel.renderModel.getLensId()
        Analytics.logEvent("镜头_预设_${dalnoZaId}_编辑_完成")
        // Logs a second event only when the values differ from the preset-built model. This costs
        // another clone and preset lookup.
        if (!isSameAsDefault()) {
            Analytics.logEvent("镜头_预设_${dalnoZaId}_编辑_完成_非默认初始值")
        }

        (prjFileModel.opManager as OpManager2).commitStack(
            com.weltetec.depthEditor.R.string.op_name_lens2,
            null, null
        )
        // Caching runs after commitStack, so it sees the render model as committed.
        TuneFlareModelCache.SingletonHolder.instance.cacheTuneFlare(prjFileModel.renderModel)
        this.hide()
    }

    fun hideLoading() {
        // This is a no-op when showLoading was not called first. Otherwise it captures redo after
        // the change, commits, and clears the field so the recorder cannot be committed twice.
        val loadingDialog = this.loadingDialog ?: return
        loadingDialog.captureRedo()
        loadingDialog.commit()
        this.loadingDialog = null
    }

    override fun show2() {
        // The guard stops a second show2 from pushing another op stack or resetting selectedParam
        // while the panel is already visible.
        if (visible) {
            return
        }
        // Every fresh showing starts with the hue id selected, before the base class shows the
        // panel.
        selectedParam = PARAM_HUE
        super.show2()
        (modelProvider.get().opManager as OpManager2).pushStack()
    }

    fun showLoading(r: Int) {
        // captureUndo runs before any change, so callers must follow the order showLoading,
        // mutate, hideLoading.
        val loadingDialog = TuneFlareOp.TuneFlareRecorder(r, modelProvider.get())
        loadingDialog.captureUndo()
        this.loadingDialog = loadingDialog
    }

    /**
     * 根据模型id，获取对应的预设值
     */
    fun buildPresetModel(): BaseMNDalnoZaModel {
        val prjFileModel = modelProvider.get()
        val currentModel = currentModel()
        // Working on a clone keeps the preset values off the live model. If no preset exists for
        // the id, the clone comes back unchanged.
        val newModel = currentModel.clone()

        val modelId = prjFileModel.renderModel.getTuneFlareModel().getFlareId()
        val lensPresetValueBean = LensParamsPresetConfig.INSTANCE.getPresetValue(modelId)
        if (lensPresetValueBean == null) {
            return newModel
        }
        newModel.copyValueFromPresetBean(lensPresetValueBean)
        //设置位置
        DalnoZaInitPosHelper.setInitPosToModel(prjFileModel, newModel)
        return newModel
    }

    fun currentModel(): BaseMNDalnoZaModel {
        val tuneFlareModel = modelProvider.get().renderModel.getTuneFlareModel()
        // The same getFlareId value drives the preset lookup in buildPresetModel and the tab
        // choice in getTabs.
        return tuneFlareModel.getDalnoZaModelByLensId(tuneFlareModel.getFlareId())
    }


    /**
     * 获取当前镜头预设的列表数据
     */
    fun getTabs(): List<DalnoZaTabs.FlareTabItem> {
        val tuneFlareModel =
            modelProvider.get().renderModel.getTuneFlareModel()
        val modelId = tuneFlareModel.getFlareId()
        val flareTabsByFlareId = DalnoZaTabs.flareTabsByFlareId
        // Ids not present in the map fall back to defaultTabs. For example, DalnoZa6 yields four
        // tabs, while an unlisted id yields the three default tabs (hue, opacity, radius).
        return if (flareTabsByFlareId.containsKey(modelId)) {
            flareTabsByFlareId[modelId]!!
        } else {
            DalnoZaTabs.defaultTabs
        }
    }


    fun valueText(param: Int): String {
        var value = ""
        // A param id not matched below leaves value empty, so the method returns an empty string.
        when (param) {

            PARAM_OPACITY -> { // 调整透明度
                value = currentModel().getOpacity().toString()
            }

            PARAM_HUE -> {  // 调整色相
                value = currentModel().getHue().toString()
            }

            PARAM_RADIUS -> {  // 调整范围
                value = currentModel().getRadius().toString()
            }

            PARAM_LIGHT_RADIUS -> { // 调整散光半径
                value = currentModel().getLightRadius().toString()
            }

            PARAM_LINE_RADIUS -> { // 调整线条半径
                value = currentModel().getLineRadius().toString()
            }

            PARAM_RING_WIDTH -> { // 调整环厚度
                value = currentModel().getRingWidth().toString()
            }

            PARAM_IRIS_RADIUS -> { // 调整粉点半径
                value = currentModel().getIrisRadius().toString()
            }
        }
        return value
    }

}
