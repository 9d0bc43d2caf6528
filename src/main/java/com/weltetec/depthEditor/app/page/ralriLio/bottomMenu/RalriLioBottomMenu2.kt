/*
 * Builds and refreshes the bottom menu of the depth repair page, and turns its taps and rule drags
 * into changes on the shared state object. On its first call, refresh inflates the layout and
 * wires every button to handleClick and each rule view to one of the three inner listeners. On
 * every call it re-derives tab selection, enable flags, panel visibility and rule values from
 * state alone. Handlers and listeners write to state (mode, per-tool brush values, depth model, op
 * history) and then call state.postPageStateEvent. The lateinit state must be assigned before
 * refresh, a click or a rule callback runs.
 */
package com.weltetec.depthEditor.app.page.ralriLio.bottomMenu

import analytics2.Analytics
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageRalriLioBottomMenuBinding
import com.prilaren.aecommon.text.AppUILightTextView
import util.DensityUtils
import app.media3.GeometryUtils
import app.edit.opHistory.Op
import app.edit.opHistory.OpManager2
import app.edit.ops.DepthFlagOp
import app.base.PageNavigator
import androidx.core.content.ContextCompat
import util.MathUtil
import util.MainThread
import java.util.LinkedList

// Modes: 1 cloning, 2 brush, 3 restore, 4 original opacity, 5 depth color.
class RalriLioBottomMenu2 {
    /**
     * Shared page state that refresh reads and every handler writes; it is lateinit, so touching
     * it before assignment throws.
     */
    lateinit var state: RalriLioBottomMenu
    /**
     * Null until the first refresh inflates the layout; handleClick returns early while it is
     * still null.
     */
    var binding: PageRalriLioBottomMenuBinding? = null

    /**
     * Created once and handed to the rule views in the inflate branch, so each rule keeps the same
     * listener for the life of this menu.
     */
    val brushSizeListener = BrushSizeRuleListener()
    val brushHardnessListener = BrushHardnessRuleListener()
    val originalListener = OriginalRuleListener()

    /**
     * Inflates into parent only on the first call; later calls reuse the existing binding whatever
     * parent is passed, and only resync the views with state.
     */
    fun refresh(event: Event, parent: FrameLayout) {
        // The local copy lets the compiler treat binding as non-null once the inflate branch has
        // assigned it.
        var binding = binding
        if (binding == null) {
            binding = PageRalriLioBottomMenuBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            binding.btnTutorial.setOnClickListener(this::handleClick)
            binding.btnCloning.setOnClickListener(this::handleClick)
            binding.btnBrush.setOnClickListener(this::handleClick)
            binding.btnRestore.setOnClickListener(this::handleClick)
            binding.btnOriginal.setOnClickListener(this::handleClick)
            binding.ivSwitchColor.setOnClickListener(this::handleClick)
            binding.btnNavClose.setOnClickListener(this::handleClick)
            binding.btnNavDone.setOnClickListener(this::handleClick)
            binding.btnResetDepth.setOnClickListener(this::handleClick)
            binding.ivDepthColorTypeSwitch.setOnClickListener(this::handleClick)
            binding.ivPreview.setOnClickListener(this::handleClick)
            // All three rules share the 0 to 100 span. The mapping code in refresh and in the
            // listeners reads startValue and endValue back from the view, so changing the span
            // here keeps both directions consistent.
            binding.ruleViewBrushPaintSize.setRange(0, 100, 5F, brushSizeListener)
            binding.ruleViewBrushPaintSize.setScaleOpacity(0.5F)
            binding.ruleViewBrushPaintHardness.setRange(0, 100, 5F, brushHardnessListener)
            binding.ruleViewBrushPaintHardness.setScaleOpacity(0.5F)
            binding.ruleViewOriginal.setRange(0, 100, 5F, originalListener)
            binding.ruleViewOriginal.setScaleOpacity(0.5F)
            // Stored only after all wiring is done, so the inflate branch runs once per menu.
            this.binding = binding
        }

        binding?.apply {
            // Mode is read once so that every flag below derives from the same value.
            val oldMode = state.mode

            btnCloning.isSelected = oldMode == 1
            tvTabCloning.isSelected = oldMode == 1

            // Brush and restore are enabled only while the picker state has a pending edit.
            // needsRefresh is the flag handleClick toggles on a repeat tap, so a tab counts as
            // unfolding only when it is the current mode and that flag is set.
            val isBrushTabEnable = state.pageContext.pickerState.hasPendingEdit
            val isBrushUnfolding = oldMode == 2 && state.needsRefresh
            updateTabIcon(tvTabBrush, isBrushTabEnable, oldMode == 2, isBrushUnfolding)
            btnBrush.isEnabled = isBrushTabEnable
            btnBrush.isSelected = oldMode == 2
            tvTabBrush.isEnabled = isBrushTabEnable
            tvTabBrush.isSelected = oldMode == 2

            // The depth color tab has no fold toggle: its panel shows whenever the mode is 5.
            val isDepthColorSwitchTabUnfolding = oldMode == 5
            tvTabColor.isSelected = isDepthColorSwitchTabUnfolding
            ivSwitchColor.isSelected = isDepthColorSwitchTabUnfolding

            val isRestoreTabEnable = state.pageContext.pickerState.hasPendingEdit
            val isRestoreUnfolding = oldMode == 3 && state.needsRefresh
            updateTabIcon(tvTabRestore, isRestoreTabEnable, oldMode == 3, isRestoreUnfolding)
            btnRestore.isEnabled = isRestoreTabEnable
            btnRestore.isSelected = oldMode == 3
            tvTabRestore.isEnabled = isRestoreTabEnable
            tvTabRestore.isSelected = oldMode == 3

            btnOriginal.isSelected = oldMode == 4
            tvTabOriginal.isSelected = oldMode == 4

            // The reset button is shown only in cloning, brush and restore modes.
            btnResetDepth.isVisible = oldMode in 1..3

            // Extreme mode keeps its own record list, so the reset check uses the list for the
            // active mode. The button is disabled on a null or empty list and right after a reset,
            // which prevents two reset records in a row.
            val models = if (state.depthModel.isExtremeMode) {
                state.depthModel.extremeModeRalriLioRecordModelList
            } else {
                state.depthModel.ralriLioRecordModelList
            }
            // paint type 5 marks a depth reset record
            btnResetDepth.isEnabled = !models.isNullOrEmpty()
                    && models.last().paintType != 5

            // colorType 0 to 3 selects a matching gradient and switch icon; any other value falls
            // back to a default gradient and to the same icon as type 0.
            val colorType = state.depthModel.depthVisualizerModel.colorType
            vGradientBar.setBackgroundResource(when (colorType) {
                0 -> 2131232387
                1 -> 2131232388
                2 -> 2131232389
                3 -> 2131232390
                else -> 2131231156
            })
            ivDepthColorTypeSwitch.setImageResource(when (colorType) {
                0 -> 2131231162
                1 -> 2131231161
                2 -> 2131231160
                3 -> 2131231163
                else -> 2131231162
            })

            // Brush and restore share one paint panel, so either unfolding flag shows it.
            val isBrushUnfoldingViewGroupShowing = isBrushUnfolding || isRestoreUnfolding
            // Preview hides the whole menu root, but the flags below are still updated so they are
            // current when it shows again.
            root.isVisible = !state.depthModel.isShowPreview

            // brushes' value ruleView
            if (isBrushUnfoldingViewGroupShowing) {
                paintAdjustUnfoldViewGroup.isVisible = true

                val brushSize: Float
                val brushHardness: Float
                // Brush mode reads sliderValue and zoomLevel, while restore mode reads
                // previousSlider and maxZoom, so each tool keeps its own size and hardness. The
                // listeners write back to these same pairs.
                when {
                    isBrushUnfolding -> {
                        brushSize = state.sliderValue
                        brushHardness = state.zoomLevel
                    }

                    isRestoreUnfolding -> {
                        brushSize = state.previousSlider
                        brushHardness = state.maxZoom
                    }

                    else -> {
                        throw RuntimeException("should not reach here.")
                    }
                }

                // Brush size runs from 1 to MAX_PAINT_SIZE and maps onto the rule's start..end, so
                // size 1 shows as 0. This is the inverse of BrushSizeRuleListener.onValueChanged.
                val sliderProgress = GeometryUtils.normalizeFloat(
                    brushSize,
                    1F,
                    BaseBottomMenu.MENU_SIZE_DP.toFloat()
                )
                // The fraction is spread over the rule's integer range, and the same integer goes
                // to both the rule and its text label.
                val brushSizeProgress = GeometryUtils.lerpIntRange(
                    sliderProgress, ruleViewBrushPaintSize.startValue, ruleViewBrushPaintSize.endValue
                )
                ruleViewBrushPaintSize.setValue(brushSizeProgress)
                tvBrushPaintSizeValue.text = brushSizeProgress.toString()

                // Hardness is stored as a fraction from 0 to 1 and mapped onto the rule the same
                // way; BrushHardnessRuleListener reverses this with denormalize over 0 to 1.
                val zoomProgress = MathUtil.normalize(
                    brushHardness, 0F, 1F
                )
                val zoomRadioProgress = MathUtil.toIntRange(
                    zoomProgress, ruleViewBrushPaintHardness.startValue, ruleViewBrushPaintHardness.endValue
                )
                ruleViewBrushPaintHardness.setValue(zoomRadioProgress)
                tvBrushPaintHardnessValue.text = zoomRadioProgress.toString()
            } else {
                paintAdjustUnfoldViewGroup.isVisible = false
            }

            // original opacity ruleView
            if (oldMode == 4 && state.needsRefresh) {
                origAdjustUnfoldViewGroup.isVisible = true
                val origOpacityProgress = GeometryUtils.normalizeFloat(
                    state.depthModel.depthOrigOpacity,
                    0F,
                    0.5F
                )
                val origOpacityRadioProgress = GeometryUtils.lerpIntRange(
                    origOpacityProgress, ruleViewOriginal.startValue, ruleViewOriginal.endValue
                )
                ruleViewOriginal.setValue(origOpacityRadioProgress)
                tvOriginalValue.text = origOpacityRadioProgress.toString()
            } else {
                origAdjustUnfoldViewGroup.isVisible = false
            }

            clDepthColorAdjust.isVisible = isDepthColorSwitchTabUnfolding

            // undo/redo view
            undoRedoView.manager = state.opManager
            val undoRedoBinding = undoRedoView.binding
            undoRedoBinding.btnUndo.setOnClickListener { undoRedoView.onButtonClick(it) }
            undoRedoBinding.btnRedo.setOnClickListener { undoRedoView.onButtonClick(it) }
            undoRedoView.updateButtons()
        }
    }

    /**
     * Dispatches by the tapped view. The tutorial button is tested first and returns before the
     * when, and every other branch posts or changes state.
     */
    fun handleClick(view: View) {
        val binding = binding ?: return
        if (view === binding.btnTutorial) {
            state.pageContext.watchTutorialHelper.show()
            return
        }
        when (view) {
            binding.btnCloning -> {
                Analytics.sendEvent("底部栏功能_景深_吸取_点击")
                // Cloning has no fold panel, so a repeat tap simply calls setMode(1) again.
                state.setMode(1)
            }

            // A tap on the tab that is already active toggles needsRefresh, which refresh uses as
            // that tab's unfold flag. A tap on another tab sends an analytics event and switches
            // mode instead. The restore and original tabs follow the same pattern.
            binding.btnBrush -> {
                if (state.mode == 2) {
                    // fold or unfold the adjust panel
                    state.needsRefresh = !state.needsRefresh
                    state.postPageStateEvent()
                } else {
                    Analytics.sendEvent("底部栏功能_景深_笔刷_点击")
                    state.setMode(2)
                }
            }

            binding.btnRestore -> {
                if (state.mode == 3) {
                    // fold or unfold the adjust panel
                    state.needsRefresh = !state.needsRefresh
                    state.postPageStateEvent()
                } else {
                    Analytics.sendEvent("底部栏功能_景深_橡皮擦_点击")
                    state.setMode(3)
                }
            }

            binding.btnOriginal -> {
                if (state.mode == 4) {
                    // fold or unfold the adjust panel
                    state.needsRefresh = !state.needsRefresh
                    state.postPageStateEvent()
                } else {
                    Analytics.sendEvent("底部栏功能_景深_透明度_点击")
                    state.setMode(4)
                }
            }

            binding.ivSwitchColor -> {
                // The color switch has no fold toggle and sends no analytics event.
                state.setMode(5)
            }

            binding.btnResetDepth -> {
                // The record uses the current time and paint type 5; refresh disables this button
                // while the last record has that paint type.
                val record = RalriLioRecordModel(System.currentTimeMillis(), 5)
                state.pageContext.pickerState.addRecord(record)
                val navigator = PageNavigator.Holder.instance
                MainThread.check()
                // When there is no settings panel, the record is still added and the page still
                // refreshes. The reset is drawn as one stroke of the depth-fix paint layer, sized
                // to the original image result, as the brush strokes are.
                navigator.settingsPanel?.let { settingsPanel ->
                    val width = settingsPanel.origImageNode.resultWidth
                    val height = settingsPanel.origImageNode.resultHeight
                    val paintLayer = settingsPanel.finalDepthNodeHelper
                    // beginDrawing ties the stroke to this record first. The canvas from
                    // lockCanvas is handed back through unlockCanvasAndPost before endDrawing
                    // closes the stroke.
                    paintLayer.beginDrawing(record, width, height)
                    // clear the paint layer
                    val canvas = paintLayer.lockCanvas()
                    // CLEAR mode sets every pixel to transparent whatever the color argument is.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    paintLayer.unlockCanvasAndPost(canvas)
                    paintLayer.endDrawing(true)
                }
                state.postPageStateEvent()
            }

            binding.btnNavClose -> {
                val page = state.pageContext
                // Once the page is finished, further close or done taps do nothing.
                if (page.finished) return
                (state.opManager as OpManager2).revertStack()
                state.depthModel.let {
                    it.ralriLioPosTransformModel.copyValueFrom(PositionTransformModel())
                    it.depthOrigOpacity = 0f
                }
                page.finish()
                Analytics.sendEvent("光圈_景深编辑_退出")
            }

            binding.btnNavDone -> {
                val page = state.pageContext
                if (page.finished) return
                Analytics.sendEvent("底部栏功能_景深_修复_完成")

                state.depthModel.let {
                    if (it.isUsingSmartRepair) {
                        Analytics.sendSecondaryEvent("底部栏功能_景深_完成_智能修复开启")
                    }

                    // Original opacity is zeroed here, as in the close branch, before the ops are
                    // committed or reverted.
                    it.depthOrigOpacity = 0f

                    val opManager = state.opManager as OpManager2
                    // With nothing to undo, done falls back to revertStack as close does.
                    // Otherwise the ops are merged, committed under the op_done label, and the
                    // picked values are stored in the project.
                    if (opManager.canUndo()) {
                        // merge all depth flag ops into the first one
                        if (opManager.getUndoList().size > 1) {
                            var first: DepthFlagOp? = null
                            val mergedOps: MutableList<Op> = LinkedList()
                            for (op in opManager.getUndoList()) {
                                if (op is DepthFlagOp) {
                                    if (first == null) {
                                        first = op
                                        mergedOps.add(first)
                                        continue
                                    }

                                    first.redoModel.copyValueFrom(op.redoModel)
                                } else {
                                    mergedOps.add(op)
                                }
                            }
                            // The list is rebuilt in place, and it is cleared only after the loop
                            // has finished reading it.
                            opManager.getUndoList().clear()
                            opManager.getUndoList().addAll(mergedOps)
                        }

                        opManager.commitStack(R.string.op_done, null, null)

                        // 取色位置信息记录
                        page.prjFile.let { prjFile ->
                            if (prjFile.renderModel.depthModel.isExtremeMode) {
                                prjFile.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage = true
                                prjFile.userPickedExtremeDepthInRalriLioPage = page.pickerState.opacity
                                prjFile.extremeModePickerRatioXInCanvasView = page.pickerState.offsetX
                                prjFile.extremeModePickerRatioYInCanvasView = page.pickerState.offsetY
                            } else {
                                prjFile.hasUserAppliedDepthInfoPickedInRalriLioPage = true
                                prjFile.userPickedDepthInRalriLioPage = page.pickerState.opacity
                                prjFile.pickerRatioXInCanvasView = page.pickerState.offsetX
                                prjFile.pickerRatioYInCanvasView = page.pickerState.offsetY
                            }
                        }

                        state.prjFile.isHasUsedDepthRepairPaint = true

                        if (state.pageContext.prjFile.renderModel.depthModel.isExtremeMode) {
                            Analytics.sendEvent("景深_极致模式_修复_完成")
                        } else {
                            Analytics.sendEvent("景深_专业模式_修复_完成")
                        }
                    } else {
                        opManager.revertStack()
                    }
                    // The position transform is reset whether the ops were committed or reverted.
                    it.ralriLioPosTransformModel.copyValueFrom(PositionTransformModel())
                }
                page.finish()
                Analytics.sendEvent("光圈_景深编辑_完成")
            }

            binding.ivPreview -> {
                // Toggles preview; refresh hides the menu root while preview is on.
                state.depthModel.isShowPreview = !state.depthModel.isShowPreview
                state.postPageStateEvent()
            }

            binding.ivDepthColorTypeSwitch -> {
                val depthColorType = state.depthModel.depthVisualizerModel
                // Cycles the type 0, 1, 2, 3 and back to 0: from 3, (3 + 1) % 4 gives 0. An
                // out-of-range value such as 7 also comes back as 0.
                depthColorType.colorType = (depthColorType.colorType + 1) % 4
                state.postPageStateEvent()
            }
        }
    }

    /**
     * Maps the size rule back to a brush size for the active tool. onTouchStart and
     * onValueChangeEnd bracket each drag by setting and clearing isDragging.
     */
    inner class BrushSizeRuleListener : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView) {
            state.isDragging = true
            state.postPageStateEvent()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            val sliderProgress = GeometryUtils.normalizeInt(
                value, ruleView.startValue, ruleView.endValue
            )
            // This is the inverse of the mapping in refresh: the rule fraction is spread over 1 to
            // BaseBottomMenu.MENU_SIZE_DP. Only modes 2 and 3 are written, and the value is
            // dropped in any other mode.
            val pos = MathUtil.denormalize(
                sliderProgress,
                1F,
                BaseBottomMenu.MENU_SIZE_DP.toFloat()
            )
            when (state.mode) {
                2 -> {
                    // The float compare skips the write and the event when the value is unchanged,
                    // so repeated callbacks at the same rule step post nothing.
                    if (!MathUtil.FloatCompare.isEqual(state.sliderValue, pos)) {
                        state.sliderValue = pos
                        state.postPageStateEvent()
                    }
                }

                3 -> {
                    if (!MathUtil.FloatCompare.isEqual(state.previousSlider, pos)) {
                        state.previousSlider = pos
                        state.postPageStateEvent()
                    }
                }
            }
        }

        override fun onValueChangeEnd(ruleView: AccurateOKRuleView, value: Int) {
            state.isDragging = false
            state.postPageStateEvent()
        }
    }

    /**
     * Same shape as the size listener, but for hardness from 0 to 1, stored as zoomLevel for brush
     * and maxZoom for restore. isPinching marks the drag.
     */
    inner class BrushHardnessRuleListener : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView) {
            state.isPinching = true
            state.postPageStateEvent()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            val progress = GeometryUtils.normalizeInt(
                value, ruleView.startValue, ruleView.endValue
            )
            val zoom = MathUtil.denormalize(progress, 0F, 1F)

            when (state.mode) {
                2 -> {
                    if (!MathUtil.FloatCompare.isEqual(state.zoomLevel, zoom)) {
                        state.zoomLevel = zoom
                        state.postPageStateEvent()
                    }
                }

                3 -> {
                    if (!MathUtil.FloatCompare.isEqual(state.maxZoom, zoom)) {
                        state.maxZoom = zoom
                        state.postPageStateEvent()
                    }
                }
            }
        }

        override fun onValueChangeEnd(ruleView: AccurateOKRuleView, value: Int) {
            state.isPinching = false
            state.postPageStateEvent()
        }
    }

    /**
     * Wraps one opacity drag in an undo record: onTouchStart captures the undo state,
     * onValueChanged updates the model live, and onValueChangeEnd captures redo and commits.
     * Between these calls the recorder is held in state.loadingDialog, so a drag end without a
     * prior touch start commits nothing.
     */
    inner class OriginalRuleListener : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView) {
            state.loadingDialog = DepthFlagOp.DepthFlagRecorder(R.string.op_origin_opacity, state.pageContext.prjFile).apply {
                captureUndo()
            }
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            val opacityProgress = GeometryUtils.normalizeInt(
                value, ruleView.startValue, ruleView.endValue
            )
            // Uses the same 0 to 0.5 span that refresh reads with. The value is written to both
            // depthOrigOpacity and tempDepthOrigOpacity.
            val opacity = MathUtil.denormalize(
                opacityProgress, 0F, 0.5F
            )
            state.depthModel.let {
                if (!MathUtil.FloatCompare.isEqual(it.depthOrigOpacity, opacity)) {
                    it.depthOrigOpacity = opacity
                    it.tempDepthOrigOpacity = opacity
                    state.postPageStateEvent()
                }
            }
        }

        override fun onValueChangeEnd(ruleView: AccurateOKRuleView, value: Int) {
            val opacityProgress = GeometryUtils.normalizeInt(
                value, ruleView.startValue, ruleView.endValue
            )
            // The released value is applied again before captureRedo, so the redo state matches
            // the rule's final value.
            val opacity = MathUtil.denormalize(
                opacityProgress, 0F, 0.5F
            )

            state.depthModel.let {
                if (!MathUtil.FloatCompare.isEqual(it.depthOrigOpacity, opacity)) {
                    it.depthOrigOpacity = opacity
                    it.tempDepthOrigOpacity = opacity
                    state.postPageStateEvent()
                }
            }
            state.postPageStateEvent()

            state.loadingDialog?.apply {
                captureRedo()
                commit()
                // Cleared after commit so that the next drag starts a new recorder.
                state.loadingDialog = null
            }
        }
    }

    companion object {
        /**
         * Picks the tab's trailing indicator by priority: disabled first, then not selected, then
         * selected and unfolded, and otherwise selected and folded.
         */
        @JvmStatic
        fun updateTabIcon(tabView: AppUILightTextView, enable: Boolean, selected: Boolean, editable: Boolean) {
            val drawable = ContextCompat.getDrawable(tabView.context, when {
                enable.not() -> 2131231247
                selected.not() -> 2131231246
                editable -> 2131231278
                else -> 2131231248
            })
            if (drawable != null) {
                // setCompoundDrawables draws with the bounds already set on the drawable, so it is
                // sized to a 7 dp square first.
                drawable.setBounds(0, 0, DensityUtils.dp2px(7f), DensityUtils.dp2px(7f))
                tabView.setCompoundDrawables(null, null, drawable, null)
            }
        }
    }
}
