/*
 * Drives the local adjustment panel for the points in prinoNexModel, working on the currently
 * selected point. Slider callbacks write either the point's oval mask radius ("Range") or a value
 * in the AdjustValueStore, which getAdjustValues points at the selected point's map on every call.
 * Each gesture begins a PrinoNexOpRecorder at touch start and commits it when the gesture ends,
 * refreshing the preview in between. onShown obtains the parameter models, turns off the histogram
 * preference while the panel is shown, records the current point, pushes the op stack and checks
 * whether the edit is unlocked.
 */
package app.prinonex

import android.graphics.Color
import android.text.TextUtils
import androidx.emoji2.text.EmojiCompat
import app.entitlement.PayRecordManager
import app.page.panel.PanelState
import app.tune2.BaseTuneMenu
import analytics.ThreadUtils
import util.MainThread
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.StartupTask
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBarCallback
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import app.camera.presetfilter.PresetResultDispatcher
import app.edit.opHistory.OpManager2
import app.edit.ops.PrinoNexOp.PrinoNexOpRecorder
import app.dispatch4.DispatchRunnable

class PrinoNexPresenter(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {
    override fun getOpType(): Int {
        return 0
    }

    val model = pageContext.prjFileModel.renderModel.tuneModel.prinoNexModel
    /**
     * Holds the preference value read in onShown; onHidden writes true back only when this is set.
     */
    private var histogramEnabled = false
    /**
     * Latest recorder from startRenderJob; it stays null until the first gesture, and
     * notifyModelChanged does nothing while it is null.
     */
    private var renderJob: PrinoNexOpRecorder? = null
    @JvmField
    val adjustValues = AdjustValueStore()
    /**
     * Key of the parameter the sliders edit; "Range" selects the mask radius instead of the value
     * store.
     */
    var selectedParamKey = "Brightness"
    /**
     * -1 means no point; getSelectedPointId corrects a stale id on each call.
     */
    @JvmField
    var selectedPointId: Long = -1
    /**
     * Selected point id captured in onShown.
     */
    var lastPointId: Long = -1
    var paramModels: List<_2ndLMenuTuneBaseParamsTabConfigModel>? = null
    val colorSetA = intArrayOf(
        Color.parseColor("#ff00C533"),
        Color.parseColor("#ff686868"),
        Color.parseColor("#ffCC22C5")
    )
    val colorSetB = intArrayOf(
        Color.parseColor("#ff0022C4"),
        Color.parseColor("#ff686868"),Color.parseColor("#ffCCC838")
    )
    /** Set while the Range slider is dragged; the preview refresh shows the point's mask meanwhile. */
    var rangeDragging = false

    /**
     * The default tune is always unlocked; otherwise a new-user benefit or a valid "vip" item is
     * required.
     */
    fun isFeatureUnlocked(): Boolean {
        if (!model.isDefTune()) {
            return if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                true
            } else {
                false
            }
        } else {
            return true
        }
    }

    /**
     * Shows the purchase helper while the edit is locked and dismisses it otherwise, then
     * refreshes the preview in both cases.
     */
    fun refreshVipState() {
        val unlocked = isFeatureUnlocked()
        if (!unlocked) {
            if (!pageContext.purchaseHelper.active) {
                EmojiCompat.get()
            }
            pageContext.purchaseHelper.show(31)
        } else {
            pageContext.purchaseHelper.dismiss()
        }
        PanelState.refreshPreview()
    }

    /**
     * Listener for the ruler slider; each change reaches the selected point at once, and each
     * gesture is recorded as one op.
     */
    val radiusListener = object : AccurateOKRuleView2.ValueCallback {
        override fun onValueChanged(progress: Double) {
            if (selectedParamKey == "Range") {
                val selectedPoint = getSelectedPoint()
                if (selectedPoint != null) {
                    // Progress becomes a radius by dividing by 200, so 50 gives 0.25, and
                    // getProgress multiplies by 200 to reverse it. Both radii get the same value,
                    // which keeps the mask circular.
                    val radius = (progress / 200).toFloat()
                    selectedPoint.maskOvalData.radiusX = radius
                    selectedPoint.maskOvalData.radiusY = radius
                }
            } else {
                // With no point selected, the store's map is null and setValue throws.
                val adjustValues = getAdjustValues()
                adjustValues.setValue(selectedParamKey, progress)
            }
            PanelState.refreshPreview()
        }

        // Saves the controller's moved flag at touch start, so the forced true value lasts only
        // for the drag.
        private var prevMoved = false
        // Marks the controller clean and moved, and begins the recorder before any value of this
        // gesture changes.
        override fun onTouchStart() {
            if (selectedParamKey == "Range") {
                rangeDragging = true
            }
            pageContext.canvasArea.prinoNexController.let {
                it.dirty = false
                prevMoved = it.moved
                it.moved = true
            }
            // The parameter's name resource id also serves as the recorder's op type.
            startRenderJob(getParamNameRes(selectedParamKey))
            PanelState.refreshPreview()
        }

        // Writes the final value the same way as onValueChanged. It then restores the controller
        // flag and rechecks the unlock state, since the change may have moved the edit off the
        // default tune. Finally it commits the recorder.
        override fun onValueSettled(progress: Double) {
            if (selectedParamKey == "Range") {
                val selectedPoint = getSelectedPoint()
                if (selectedPoint != null) {
                    val radius = (progress / 200).toFloat()
                    selectedPoint.maskOvalData.radiusX = radius
                    selectedPoint.maskOvalData.radiusY = radius
                }
            } else {
                val adjustValues = getAdjustValues()
                adjustValues.setValue(selectedParamKey, progress)
            }
            if (selectedParamKey == "Range") {
                rangeDragging = false
            }
            pageContext.canvasArea.prinoNexController.moved = prevMoved
            refreshVipState()
            notifyModelChanged()
            PanelState.refreshPreview()
        }
    }

    /**
     * Integer seek bar listener that writes only through the value store; with "Range" selected,
     * setValue throws.
     */
    val hslListener = object : GradientSeekBarCallback {
        override fun onSeeking(progress: Int) {
            val adjustValues = getAdjustValues()
            adjustValues.setValue(selectedParamKey, progress.toDouble())
            PanelState.refreshPreview()
        }

        private var prevMoved = false
        // Begins the recorder and forces the controller's moved flag on, keeping the previous flag
        // for onSeekEnd.
        override fun onSeekStart() {
            startRenderJob(getParamNameRes(selectedParamKey))
            pageContext.canvasArea.prinoNexController.also {
                it.dirty = false
                prevMoved = it.moved
                it.moved = true
            }
            PanelState.refreshPreview()
        }

        // Commits the recorder, then restores the moved flag.
        override fun onSeekEnd(progress: Int) {
            val adjustValues = getAdjustValues()
            adjustValues.setValue(selectedParamKey, progress.toDouble())
            notifyModelChanged()
            pageContext.canvasArea.prinoNexController.moved = prevMoved
            PanelState.refreshPreview()
        }

    }

    /**
     * Looks up the selected point's index. A match hands that point's adjustValuesMap to the
     * store, and a miss sets the map to null, so a point switch takes effect on the next call.
     */
    fun getAdjustValues(): AdjustValueStore {
        val selectedPointId = getSelectedPointId()
        val model = this.model
        val pointIndex = model.getIndexById(selectedPointId)
        val adjustValues = this.adjustValues
        if (pointIndex != -1) {
            adjustValues.adjustValues =
                model.list[pointIndex].adjustRenderArgs.adjustValuesMap
        } else {
            adjustValues.adjustValues = null
        }
        return adjustValues
    }

    /**
     * Returns null when there are no points.
     */
    fun getSelectedPoint(): PrinoNexPointModel? {
        val selectedPointId = getSelectedPointId()
        val model = this.model
        val pointIndex = model.getIndexById(selectedPointId)
        if (pointIndex != -1) {
            val pointModel = model.list[pointIndex]
            return pointModel
        }
        return null
    }

    /**
     * Resets an id that matches no point to -1, then falls back to the first point. With points 7
     * and 9 and a stale id 4, it stores and returns 7; with no points it returns -1. It writes the
     * field as a side effect.
     */
    fun getSelectedPointId(): Long {
        val selectedPointId = this.selectedPointId
        val model = this.model
        val pointIndex = model.getIndexById(selectedPointId)
        if (pointIndex == -1) {
            this.selectedPointId = -1
        }
        if (this.selectedPointId == -1L && !model.list.isEmpty()) {
            this.selectedPointId = model.list[0].id
        }
        return this.selectedPointId
    }

    /**
     * "Range" gives radiusX * 200 and throws when no point is selected. Other keys give value * 2
     * - 100, so 50 (also the default for a missing entry) gives 0, 75 gives 50 and 0 gives -100.
     * Results are rounded to the nearest integer.
     */
    fun getProgress(paramKey: String): Int {
        if (TextUtils.equals(paramKey, "Range")) {
            val point = getSelectedPoint()!!
            return Math.round((point.maskOvalData.radiusX * 200).toDouble()).toInt()
        }
        return Math.round(getAdjustValues().getValue(Double::class.java, paramKey) * 2 - 100).toInt()
    }

    /**
     * Returns a distinct fixed id for each known key and one shared fallback id for any other key.
     */
    fun getParamNameRes(paramKey: String): Int {
        return if (TextUtils.equals(paramKey, "Brightness")) {
            2131888586
        } else if (TextUtils.equals(paramKey, "Exposure")) {
            2131888591
        } else if (TextUtils.equals(paramKey, "Contrast")) {
            2131888587
        } else if (TextUtils.equals(paramKey, "Highlights")) {
            2131888592
        } else if (TextUtils.equals(paramKey, "Shadows")) {
            2131888596
        } else if (TextUtils.equals(paramKey, "Range")) {
            2131888594
        } else if (TextUtils.equals(paramKey, "Structure")) {
            2131888597
        } else if (TextUtils.equals(paramKey, "Vibrance")) {
            2131888600
        } else if (TextUtils.equals(paramKey, "Temp")) {
            2131888598
        } else if (TextUtils.equals(paramKey, "Tint")) {
            2131888599
        } else {
            2131888692
        }
    }

    /**
     * Commits the current recorder against the model; does nothing before the first
     * startRenderJob.
     */
    fun notifyModelChanged() {
        renderJob?.commit(model, DispatchRunnable(this, 3))
    }

    /**
     * Each call replaces renderJob, so only the latest recorder can be committed.
     */
    fun startRenderJob(opType: Int) {
        val job = PrinoNexOpRecorder(opType, pageContext.prjFileModel).also {
            renderJob = it
        }
        job.begin(model, DispatchRunnable(this, 3))
    }

    /**
     * Restores the histogram preference that onShown turned off.
     */
    override fun onHidden() {
        if (histogramEnabled) {
            SpHelper.putValue(true, "SP_KEY_SHOW_HISTOGRAM_VIEW")
        }
        super.onHidden()
    }

    override fun onShown() {
        // Deliver the cached config right away, otherwise queue the callback and start loading once.
        val callback = PresetResultDispatcher(this, 5)
        val models = PrinoNexConfig.paramModels
        if (models != null && !models.isEmpty()) {
            callback.onResult(models)
        } else {
            // Keeps loadCallbacks, a plain ArrayList, on the main thread.
            ThreadUtils.assertMainThread()
            PrinoNexConfig.loadCallbacks.add(callback)
            if (!PrinoNexConfig.loaded) {
                // The flag is set before posting, so showing the panel again during loading only
                // queues its callback.
                PrinoNexConfig.loaded = true
                MainThread.post(StartupTask(3))
            }
        }
        // A missing preference counts as on; while the panel is shown, it is stored as off.
        histogramEnabled = SpHelper.preferences.getBoolean(
            "SP_KEY_SHOW_HISTOGRAM_VIEW", true
        )
        if (histogramEnabled) {
            SpHelper.putValue(
                false, "SP_KEY_SHOW_HISTOGRAM_VIEW"
            )
        }
        // Also corrects selectedPointId through getSelectedPointId.
        lastPointId = getSelectedPointId()
        (pageContext.prjFileModel.opManager as OpManager2).pushStack()
        // Shows or hides the purchase prompt for the current state.
        refreshVipState()
        super.onShown()
    }
}
