/*
 * Keeps the canvas tool-button overlay in step with the edit page's state each time refresh is
 * called with the container that hosts it. While the new-user tips or the full-screen canvas is
 * up, refresh removes the overlay. Otherwise it inflates the overlay once and wires click and
 * touch listeners that go to ClickDispatcher, the active canvas gesture and the preview models.
 * Every call then re-binds the undo/redo view, lifts the buttons above the bottom menu container,
 * and recomputes each button's visibility and selected state from the service manager. pageState
 * must be set before refresh does anything, and binding is null whenever the overlay is not
 * attached.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaToolBtnsViewBinding
import app.edit.portraitshape.FaceSelectModel
import app.render.lens.LensListConfig
import app.entitlement.PayRecordManager
import app.camera.filter.ClickDispatcher
import app.context.ScreenUtil
import geometry2.setVisibleOrGone
import geometry2.setVisibleOrInvisible
import geometry2.updateSelected

class CanvasToolBtnsController {
    /**
     * Source of the page context and of the values scale, moved, pointerCount, pressed and enabled
     * read below. refresh returns at once while it is null, and click listeners ignore clicks once
     * it is cleared.
     */
    @JvmField
    var pageState: PreviewGestureGuard? = null
    /**
     * Non-null exactly while the inflated overlay is attached to the container. refresh sets it
     * after inflating and clears it when it removes the view.
     */
    @JvmField
    var binding: PageEditCanvasAreaToolBtnsViewBinding? = null

    /**
     * Meant to run on every page change. Listeners are attached only on the call that inflates,
     * while translation, visibility and selection are recomputed on each call.
     */
    fun refresh(container: FrameLayout) {
        val pageState = pageState ?: return
        val pageContext = pageState.pageContext
        // While a tutorial (the new-user tips) or the full-screen canvas is up, the buttons view is
        // removed and the binding dropped. The next refresh after that re-inflates the view and
        // attaches fresh listeners.
        if (pageContext.layerManager.newUserTips.isShown() || pageContext.isFullScreen) {
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
            return
        }
        // A local copy, so the non-null smart cast holds inside the inflate branch and the
        // listener lambdas created there.
        var binding = binding
        if (binding == null) {
            // attachToParent true adds the overlay to container directly, so no separate addView
            // is needed; the removeView above undoes exactly this.
            binding = PageEditCanvasAreaToolBtnsViewBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                true
            )
            this.binding = binding
            // Each of these views passes its clicks to a new ClickDispatcher built with binding
            // and this controller, and hands it the clicked view.
            arrayOf(
                binding.ivMakeupPenBrush,
                binding.ivMakeupPenErase,
                binding.ivManualBeautyBrush,
                binding.ivManualBeautyErase,
                binding.ivMakeupErase,
                binding.ivLanvaVo,
                binding.ivCurveSwitch,
                binding.ivMaskEditGesture,
                binding.ivMaskEditPreview,
                binding.btnLeft,
                binding.btnRight,
                binding.btnAll,
                binding.ivSelnetroReset,
                binding.llBgFreeze,
            ).forEach {
                // The check reads this.pageState at click time, not the captured local, so clicks
                // after pageState is cleared do nothing.
                it.setOnClickListener { v -> this.pageState?.let { ClickDispatcher(9, binding!!, this).onClick(v) } }
            }
            // Returning true on ACTION_DOWN keeps the gesture coming to this view. ACTION_UP is
            // the only event that returns false; MOVE and others are still consumed. The original
            // image shows while the button is held, through the canvas's active gesture.
            binding.ivCompare.setOnTouchListener { _, ev ->
                var intercept: Boolean = true
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    pageContext.canvasArea.findActiveGesture().showOrigImage()
                } else if (ev.action == MotionEvent.ACTION_UP) {
                    pageContext.canvasArea.findActiveGesture().hideOrigImage()
                    intercept = false
                } else if (ev.action == MotionEvent.ACTION_CANCEL) {
                    pageContext.canvasArea.findActiveGesture().hideOrigImage()
                }
                intercept
            }
            // The lens preview takes priority: when it is available only its showOriginal flips,
            // otherwise the effect preview's does. The icon chosen further down uses the same
            // priority, so it follows whichever flag was flipped.
            binding.ivPreviewSwitcher.setOnClickListener {
                val p = pageContext.canvasArea.previewModel.effectPreview
                val t = pageContext.canvasArea.previewModel.lensPreview
                if (t.isAvailable()) {
                    t.showOriginal = !t.showOriginal
                } else {
                    p.showOriginal = !p.showOriginal
                }
                // Both notifications are sent: one for the switcher view, one for the canvas
                // container that renders the original or the effect.
                pageContext.notifyViewChanged(R.id.canvas_area_other_preview_switcher)
                pageContext.notifyCanvasChanged(R.id.canvas_area_canvas_container)
            }

            binding.tvPrinoNexPointPreviewBtn.setOnClickListener {
                // Flips whether the points are hidden. Further down the button's selected state is
                // the inverse of pointsHidden, so it reads as selected while the points show.
                pageContext.canvasArea.prinoNexController.pointsHidden = !pageContext.canvasArea.prinoNexController.pointsHidden
                pageContext.notifyViewChanged(R.id.canvas_area_tools_view)
                pageContext.notifyCanvasChanged(R.id.canvas_area_tools_view)
            }
        }

        // Read again from the field; with a non-null pageState this block runs on every refresh,
        // whether or not this call inflated.
        val pageState2 = this.pageState
        if (pageState2 != null) {
            binding?.let { binding ->
                val undoRedoView = binding.undoRedoView
                // The manager and pageContext are reassigned and the undo/redo listeners set again
                // on each call, so the view follows the current project file's op manager;
                // updateButtons then refreshes the buttons from it.
                undoRedoView.manager = pageState2.pageContext.prjFileModel.opManager
                undoRedoView.pageContext = pageState2.pageContext
                val undoRedoBinding = undoRedoView.binding
                undoRedoBinding.btnUndo.setOnClickListener { undoRedoView.onButtonClick(it) }
                undoRedoBinding.btnRedo.setOnClickListener { undoRedoView.onButtonClick(it) }
                undoRedoView.updateButtons()
                val pageContext = pageState2.pageContext
                // With no activity, the rest of this block (translation, visibility, toast) is
                // skipped. The face-side block at the end still runs.
                val activity = pageContext.activity ?: return@let
                val bottomControllerView = activity.binding.bottomMenuContainer
                // Base lift in pixels as returned by the bottom menu container; it becomes a
                // negative translationY for every moved view below.
                var targetY = bottomControllerView.getMaxDisFromChildMenuMenuTopToScreenBottom()
                var animate = false

                val menus = bottomControllerView
                val hub = pageContext.serviceManager
                // The buttons keep their position only while no shown menu needs extra room above
                // it: every menu here shows at full height while expanded (none collapses or
                // minimizes), so no expanded menu may be up, except the depth menu in its 3D
                // preview (edit state 5) and a lens that needs no purchase.
                val keepPosition =
                    !menus.portraitPresetMenu.expanded &&
                        !menus.sliderMenu.expanded &&
                        !menus.bodyMenu.expanded &&
                        !menus.effectSubmenu.expanded &&
                        !menus.reshapeMenu.expanded &&
                        !menus.portraitShapeMenu.expanded &&
                        !menus.gradeHubMenu.expanded &&
                        !menus.tuneMenuA.expanded &&
                        !menus.tuneMenuC.expanded &&
                        !menus.vignetteMenu.expanded &&
                        !menus.tuneMenuD.expanded &&
                        !menus.hslMenuModel.expanded &&
                        (!menus.curveMenuModel.expanded || hub.colorModule.editState == 5) &&
                        !menus.lensBlendsMenu.expanded &&
                        !menus.tuneMenuB.expanded &&
                        !menus.lowReduceMenu.expanded &&
                        !menus.tuneHSLModel.expanded &&
                        !menus.curveEditMenu.expanded &&
                        !menus.radialBlurMenu.expanded &&
                        !menus.presetMenuModel.expanded &&
                        !menus.glassDenoiseMenu.expanded &&
                        !menus.tuneHDMenu.expanded &&
                        (!menus.lutMenuModel.expanded ||
                            !LensListConfig.INSTANCE.isProLensById(pageContext.renderModel.getLensId()) ||
                            NewUserBenefitManager.isCameraBenefitActive() ||
                            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) &&
                        !menus.makeupMenu.expanded &&
                        !menus.maskEditMenu.expanded &&
                        !menus.makeupPenMenu.expanded &&
                        !menus.sphereMaskMenu.expanded &&
                        !menus.manualBeautyMenu.expanded &&
                        !menus.skinColorMenu.expanded
                // Example: a base of 300 px plus 40 dp at density 3 (120 px) gives targetY 420, so
                // each moved view gets translationY -420.
                if (!keepPosition) {
                    targetY += ScreenUtil.dpToPx(40f)
                    animate = true
                }
                // Every moved view gets the same translationY, so the buttons, panels and toast
                // stay aligned with each other.
                binding?.apply {
                    val transitionY = -targetY.toFloat()
                    undoRedoView.translationY = transitionY
                    ivSelnetroReset.translationY = transitionY
                    ivCompare.translationY = transitionY
                    rlBeautyShapeFace.translationY = transitionY
                    ivPreviewSwitcher.translationY = transitionY
                    ivLanvaVo.translationY = transitionY
                    ivCurveSwitch.translationY = transitionY
                    llMaskEditBtn.translationY = transitionY
                    // && binds tighter than ||, so this is GONE when the mask edit tab is hidden,
                    // or when the curve edit tab is visible and pageState2.enabled is set; VISIBLE
                    // otherwise.
                    llMaskEditBtn.visibility =
                        if (!pageState2.pageContext.serviceManager.maskEditTab.visible || pageState2.pageContext.serviceManager.curveEditTab.visible && pageState2.enabled) View.GONE else View.VISIBLE
                    ivMaskEditGesture.visibility =
                        if (pageState2.pageContext.serviceManager.maskEditTab.visible && !pageState2.pageContext.serviceManager.maskEditTab.isRegionMask()) View.VISIBLE else View.GONE
                    ivMaskEditPreview.visibility =
                        if (!pageState2.pageContext.serviceManager.curveEditTab.visible) View.VISIBLE else View.GONE
                    tvPrinoNexPointPreviewBtn.translationY = transitionY
                    clToast.translationY = transitionY
                    clMakeupPenPanel.translationY = transitionY
                    clManualBeautyPanel.translationY = transitionY
                    ivMakeupErase.translationY = transitionY
                    ivMaskEditGesture.isSelected = pageState2.pressed
                    // Selected only when the mask tab is visible, the curve edit tab is hidden or
                    // enabled is off, and the current mask's showMask is true; any false step
                    // yields false.
                    ivMaskEditPreview.isSelected =
                        pageState2.pageContext.serviceManager.maskEditTab.let { it.visible && (!pageState2.pageContext.serviceManager.curveEditTab.visible || !pageState2.enabled) }
                            .let { if (it) pageState2.pageContext.serviceManager.maskEditTab.currentMaskInfo.lanvaVoModel.showMask else false }
                    ivCurveSwitch.visibility =
                        if (!pageState2.pageContext.isFullScreen && pageState2.pageContext.serviceManager.curveEditTab.visible) View.VISIBLE else View.GONE
                    ivCurveSwitch.isSelected = pageState2.enabled
                    tvPrinoNexPointPreviewBtn.visibility =
                        if (pageState2.pageContext.serviceManager.prinoNexPresenter.visible && pageState2.pageContext.serviceManager.prinoNexPresenter.model.list.isNotEmpty()) View.VISIBLE else View.GONE
                    tvPrinoNexPointPreviewBtn.isSelected = !pageState2.pageContext.canvasArea.prinoNexController.pointsHidden
                    // A visible mask edit tab or point presenter keeps undo/redo VISIBLE ahead of
                    // every hiding rule. The hiding rules use INVISIBLE, so the view keeps its
                    // layout space.
                    undoRedoView.visibility = if (
                        pageState2.pageContext.let {
                            it.serviceManager.maskEditTab.visible || it.serviceManager.prinoNexPresenter.visible
                        }
                    ) {
                        View.VISIBLE
                    } else if (pageState2.pageContext.isFullScreen ||
                        pageState2.pageContext.serviceManager.denoiseMenuState.isProcessing ||
                        pageState2.pageContext.serviceManager.tuneHDPage.visible ||
                        pageState2.pageContext.serviceManager.radialBlurMenu.visible ||
                        pageState2.pageContext.canvasArea.prinoNexController.dragging
                    ) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    // Same first rule as undo/redo. It also hides while the tone curve mode is 1
                    // and the color module's edit state is 5.
                    ivCompare.visibility = if (
                        pageState2.pageContext.let {
                            it.serviceManager.maskEditTab.visible || it.serviceManager.prinoNexPresenter.visible
                        }
                    ) {
                        View.VISIBLE
                    } else if (pageState2.pageContext.isFullScreen || pageState2.pageContext.canvasArea.prinoNexController.dragging) {
                        View.INVISIBLE
                    } else if (pageState2.pageContext.serviceManager.toneCurveModule.currentMode == 1
                        && pageState2.pageContext.serviceManager.colorModule.editState == 5) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                    // A disabled view does not get its touch listener called, so the
                    // show/hide-original pair above stops while the loading presenter is active,
                    // though the button stays visible.
                    ivCompare.isEnabled = !pageState2.pageContext.layerManager.selneTroLoadingPresenter.active
                    ivPreviewSwitcher.visibility = if (!pageState2.pageContext.canvasArea.previewModel.lensPreview.isAvailable() && !pageState2.pageContext.canvasArea.previewModel.effectPreview.isAvailable()) View.GONE else View.VISIBLE
                    // true when the preferred available preview shows the original; then the
                    // before icon is set, otherwise the after icon, including when no preview is
                    // available.
                    val isVisible = pageState2.pageContext.canvasArea.previewModel.let { c ->
                        if (c.lensPreview.isAvailable()) {
                            c.lensPreview.showOriginal
                        } else if (c.effectPreview.isAvailable()) {
                            c.effectPreview.showOriginal
                        } else {
                            false
                        }
                    }
                    if (isVisible) ivPreviewSwitcher.setImageResource(R.drawable.selector_show_before) else ivPreviewSwitcher.setImageResource(R.drawable.selector_show_after)

                    ivLanvaVo.visibility = View.INVISIBLE

                    // The pen panel hides while the color picker or pen color controller is up or
                    // its ruler is being dragged. setVisibleOrInvisible keeps its layout space,
                    // unlike the manual beauty panel's setVisibleOrGone below.
                    val clMakeupPenPanelGone = pageState2.pageContext.serviceManager.makeupPenPanel.let {
                        !it.visible || pageState2.pageContext.serviceManager.colorPickerModel.visible || it.rulerDragging || pageState2.pageContext.serviceManager.penColorController.visible
                    }
                    clMakeupPenPanel.setVisibleOrInvisible(!clMakeupPenPanelGone)
                    // Brush and erase take opposite values of one flag, so exactly one button of
                    // each pair is selected; the manual beauty pair follows the same rule.
                    ivMakeupPenBrush.updateSelected(pageState2.pageContext.serviceManager.makeupPenPanel.isBrushSelected())
                    ivMakeupPenErase.updateSelected(pageState2.pageContext.serviceManager.makeupPenPanel.isBrushSelected().not())
                    clManualBeautyPanel.setVisibleOrGone(pageState2.pageContext.serviceManager.manualBeautyPage.let { it.visible && it.hasCurrentItem() })
                    ivManualBeautyBrush.updateSelected(pageState2.pageContext.serviceManager.manualBeautyPage.brushSelected)
                    ivManualBeautyErase.updateSelected(pageState2.pageContext.serviceManager.manualBeautyPage.brushSelected.not())
                    ivSelnetroReset.setVisibleOrGone(pageState2.pageContext.serviceManager.selneTroPage.let { it.visible && it.canReset() })

                    ivMakeupErase.setVisibleOrGone(false)

                    llBgFreeze.translationY = transitionY
                    ivBgFreezeVip.translationY = transitionY
                    llBgFreeze.setVisibleOrGone(pageState2.canOperateBody())
                    // The vip badge shows only together with the freeze button, and only while
                    // neither the new-user benefit is active nor a valid "vip" item is recorded.
                    ivBgFreezeVip.setVisibleOrGone(
                        pageState2.canOperateBody() &&
                            !(NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                    )
                    llBgFreeze.updateSelected(
                        pageState2.pageContext.serviceManager.bodyEditState.bodyModel().useBGProtect
                    )
                }
                // Runs only when an expanded menu lifted the buttons and targetY differs from the
                // stored value, and not while the crop module is visible. The root is hidden while
                // the new translation is applied and set back to VISIBLE in a posted message.
                if (animate) {
                    if (pageState2.scale != targetY.toFloat()) {
                        if (!pageContext.serviceManager.cropModule.visible) {
                            binding.root.visibility = View.INVISIBLE
                            binding.root.post {
                                binding.root.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // scale keeps the last targetY as a float; the comparison above uses it to detect
                // a change on the next refresh.
                pageState2.scale = targetY.toFloat()
                // While pageState2 shows a hint (moved), the toast shows its text (the string
                // resource in pointerCount). Otherwise it is made INVISIBLE. Visibility is only written when it differs from the current
                // value.
                pageState2.takeIf { it.moved }?.let {
                    binding.clToast.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    binding.tvToast.setText(it.pointerCount)
                } ?: binding.clToast.run {
                    if (visibility != View.INVISIBLE) {
                        visibility = View.INVISIBLE
                    }
                }
            }
        }

        // Uses pageContext taken at the top of refresh, so this block runs even when the block
        // above ended early for a missing activity.
        val pageState3 = this.pageState
        if (pageState3 != null) {
            binding?.let { binding ->
                binding.apply {
                    // The first tab whose paramId equals currentParamId decides. With no match the
                    // chain yields null, which is not true, so the row is GONE.
                    rlBeautyShapeFace.visibility = if (pageContext.serviceManager.faceSelectModel.let { it.visible && it.tabItems.firstOrNull { tabConfig -> tabConfig.paramId == it.currentParamId() }?.let { tabConfig -> tabConfig.supportFaceAligh } == true }) View.VISIBLE else View.GONE

                    // faceSide holds one enum value, so at most one of the three side buttons is
                    // selected.
                    btnLeft.isSelected = pageContext.serviceManager.faceSelectModel.faceSide == FaceSelectModel.FaceSide.LEFT
                    btnRight.isSelected = pageContext.serviceManager.faceSelectModel.faceSide == FaceSelectModel.FaceSide.RIGHT
                    btnAll.isSelected = pageContext.serviceManager.faceSelectModel.faceSide == FaceSelectModel.FaceSide.ALL
                }
            }
        }
    }

}
