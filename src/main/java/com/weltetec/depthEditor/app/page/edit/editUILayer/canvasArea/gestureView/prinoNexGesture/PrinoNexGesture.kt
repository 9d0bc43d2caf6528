/*
 * Shows the point-editing overlay on the canvas: once its layout is inflated it wires the touch
 * and click listeners, and on each refresh it keeps one marker view for each point in the
 * controller's toningModel list. Each refresh positions the markers in canvas coordinates, hides
 * those outside the canvas rect or under the magnifier, and places a copy/delete bubble beside the
 * current point. The PrinoNexController held in state supplies coordinates, flags, the canvas rect
 * and the magnifier. The pointViews map carries markers from one refresh step to the next. Nothing
 * in bindView or refreshView runs until the posted inflation has set menuItemCache.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.camera.guide.DelegatingTouchListener2
import app.clicks.ClickDispatcher
import app.depth.mibetro.ViewActionClickListener
import app.geometry.GeometryUtils
import app.prinonex.PrinoNexPresenter
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import com.weltetec.depthEditor.databinding.PageEditSecondLevelPrinoNexGestureBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding
import java.lang.ref.WeakReference

/**
 * Each entry point casts state to PrinoNexController?; a null state skips the work, while a state
 * of another type makes the as-cast throw ClassCastException.
 */
class PrinoNexGesture : PageViewHolder<PageEditSecondLevelPrinoNexGestureBinding, Any>(PageEditSecondLevelPrinoNexGestureBinding::class.java) {
    
    /**
     * Read only by the debug log in the move-event branch of refreshView.
     */
    val logTag = "zmbest"

    /**
     * Keys are point ids, the same values compared with controller.currentTimestamp to find the
     * current point. Entries whose view reference has been cleared are skipped by the cleanup loop
     * and stay in the map.
     */
    val pointViews = HashMap<Long, WeakReference<PrinoNexPointView>>()
    /**
     * Scratch set reused on every refresh: ids are collected while pointViews is being iterated
     * and removed afterwards, because removing from a HashMap inside its for-in loop throws
     * ConcurrentModificationException.
     */
    val removedPointIds = HashSet<Long>()

    /**
     * Set in bindView; while it is null the bubble step of refreshView does nothing.
     */
    var copyDeleteHolder: CopyDeleteViewAdjuster? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(info: Event, parent: ViewGroup) {
        // The receiver is the inflated binding, so root, vClickInterceptor and clPointPreview are
        // its views; without inflation, binding is skipped entirely.
        menuItemCache?.run {
            val controller = state as PrinoNexController? ?: return@run

            // initialize event interceptor
            root.setOnTouchListener(DelegatingTouchListener2(controller, 2))

            // initialize click interceptor
            vClickInterceptor.setOnTouchListener(PrinoNexTouchListener(controller))
            
            // initialize canvas rect
            controller.updateCanvasRect()

            // initialize bubble menu
            val context = clPointPreview.context
            // The bubble is inflated with attachToParent true into clPointPreview, so it shares
            // that container with the point markers; refreshView calls bringToFront on it to keep
            // it above them.
            copyDeleteHolder = CopyDeleteViewAdjuster().apply {
                binding = PageEditSecondLevelTunePrinoNexCopyAndDeleteViewBinding.inflate(LayoutInflater.from(context), clPointPreview, true)
                binding.ivDelete.setOnClickListener(ViewActionClickListener(controller, 25))
                binding.ivCopy.setOnClickListener(ClickDispatcher(controller, 3))
            }

            // initialize moved point position
            controller.movePoint = false
        }

        // Runs even when the block above was skipped. Marker views already added to clPointPreview
        // are not removed here, only forgotten, so the next refresh creates new markers for every
        // point.
        pointViews.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun refreshView(info: Event, parent: ViewGroup) {
        // Runs its steps in order: canvas rect, picker or preview mode, marker creation, removal,
        // repositioning, visibility, bubble, and finally the magnifier frames.
        val controller = state as PrinoNexController? ?: return
        
        // canvasRect
        if (info.getExtraInfoAs(String::class.java, GestureViewService.onePointerMoveEventKey) != null 
            || info.getExtraInfoAs(String::class.java, GestureViewService.twoPointerMoveEventKey) != null) {
            // canvasRect is recomputed only when a one- or two-pointer move extra is present, and
            // before any of the steps below read it.
            controller.updateCanvasRect()
        }
        
        menuItemCache?.run {
            // clickInterceptor
            if (vClickInterceptor.visibility != View.INVISIBLE) {
                // The interceptor is hidden on every refresh; it becomes visible again below only
                // when points exist and controller.moved is set.
                vClickInterceptor.visibility = View.INVISIBLE
            }

            val model = controller.pageContext.serviceManager.prinoNexPresenter

            // With no points, only the picker is shown. While dragging, the picker's top-left is
            // offset by half the toolbar height from the start point: startX 300 with
            // toolbarHeight 80 gives x 260.
            if (model.model.isEmpty()) {
                clPickPoint.visibility = View.VISIBLE
                clPointPreview.visibility = View.INVISIBLE

                if(controller.dragging) {
                    tvUseGuide.visibility = View.INVISIBLE
                    ivPointPicker.x = controller.startX - controller.toolbarHeight / 2f
                    ivPointPicker.y = controller.startY - controller.toolbarHeight / 2f
                } else {
                    tvUseGuide.visibility = View.VISIBLE
                }
            } else {
                // Any translation left on the picker is cleared when leaving picker mode, and only
                // when it is not already close to zero.
                if (GeometryUtils.isAlmostEqual(ivPointPicker.translationX, 0f) == false ||
                    GeometryUtils.isAlmostEqual(ivPointPicker.translationY, 0f) == false) {
                    ivPointPicker.translationY = 0f
                    ivPointPicker.translationX = 0f
                }

                clPickPoint.visibility = View.INVISIBLE
                clPointPreview.visibility = View.VISIBLE

                // During a move the preview layer is hidden and the interceptor takes the touches.
                if (controller.moved) {
                    clPointPreview.visibility = View.INVISIBLE
                    vClickInterceptor.visibility = View.VISIBLE
                }

                // points
                val context = parent.context
                // Creates a marker only for ids not yet in the map and places it once, centred on
                // the point by subtracting HALF_SIZE. Existing markers are moved only by the
                // move-event step below.
                menuItemCache?.run {
                    val controller = state as PrinoNexController? ?: return@run
                    pointViews.run {
                        for (point in controller.toningModel.list) {
                            if (containsKey(point.id) == false) {
                                val pointView = PrinoNexPointView(controller, point.id, context).also {
                                    clPointPreview.addView(it)
                                    put(point.id, WeakReference(it))
                                }
                                controller.imageToCanvasPoint(point).let {
                                    pointView.x = it.x - PrinoNexPointView.HALF_SIZE
                                    pointView.y = it.y - PrinoNexPointView.HALF_SIZE
                                }
                            }
                        }
                    }
                }

                menuItemCache?.run {
                    val toningModel = controller.toningModel
                    removedPointIds.clear()
                    pointViews.run {
                        // Markers whose id is no longer in toningModel are detached from the
                        // container, and their ids are queued for removal after the loop.
                        for (item in this) {
                            if (item.value.get() == null) {
                                continue
                            }
                            if (toningModel.getIndexById(item.key) == -1) {
                                clPointPreview.removeView(item.value.get()!!)
                                removedPointIds.add(item.key)
                            } else {
                                // Raising the current point keeps it drawn above overlapping
                                // markers.
                                if (item.value.get()!!.pointId == controller.currentTimestamp) {
                                    item.value.get()!!.bringToFront()
                                }
                                // redraw when the point's selection state no longer matches its drawn state
                                if (item.value.get()!!.isCurrentPoint && controller.currentTimestamp != item.value.get()!!.pointId ||
                                    !item.value.get()!!.isCurrentPoint && controller.currentTimestamp == item.value.get()!!.pointId) {
                                    item.value.get()!!.invalidate()
                                }
                            }
                        }
                    }
                    // Removal happens here, after the map iteration has finished.
                    removedPointIds.run {
                        if (isNotEmpty()) {
                            for (id in this) {
                                pointViews.remove(id)
                            }
                        }
                    }
                }

                // update pointView Position
                menuItemCache?.let {
                    val controller = state as PrinoNexController? ?: return@let
                    // On one- or two-pointer moves the canvas transform changes, so every tracked
                    // marker is re-centred on its mapped point.
                    if (info.getExtraInfoAs(String::class.java, GestureViewService.onePointerMoveEventKey) != null ||
                        info.getExtraInfoAs(String::class.java, GestureViewService.twoPointerMoveEventKey) != null) {
                        Log.d(logTag, "updatePointViewPositionIfNeed: ")
                        val pointViews = pointViews
                        for (model in controller.toningModel.list) {
                            if (pointViews.containsKey(model.id) == false) {
                                continue
                            }
                            val translate = controller.imageToCanvasPoint(model)
                            pointViews[model.id]!!.get()!!.run {
                                if (translate.x != this.x || translate.y != this.y) {
                                    this.x = translate.x - PrinoNexPointView.HALF_SIZE
                                    this.y = translate.y - PrinoNexPointView.HALF_SIZE
                                }
                            }
                        }
                    }

                    // A Long extra under this literal key asks for a single marker to be
                    // re-placed; the index check ignores ids that are absent from toningModel or
                    // from the map.
                    val id = info.getExtraInfoAs(Long::class.javaObjectType, "UPDATE_POINT_POSITION_EVENT_KEY")
                    if (id != null) {
                        val index = controller.toningModel.getIndexById(id)
                        if (index >= 0 && pointViews.containsKey(id)) {
                            val translatePoint = controller.imageToCanvasPoint(controller.toningModel.list[index])

                            pointViews[id]!!.get()!!.run {
                                if(translatePoint.x != this.x || translatePoint.y != this.y) {
                                    this.x = translatePoint.x - PrinoNexPointView.HALF_SIZE
                                    this.y = translatePoint.y - PrinoNexPointView.HALF_SIZE
                                }
                            }
                        }
                    }
                }

                // A marker is visible only if its mapped centre lies inside canvasRect and it does
                // not overlap the magnifier. The bounds are inclusive: with rect x 0 and width
                // 1080, a centre at x 1080 still counts as inside.
                menuItemCache?.let {
                    val controller = state as PrinoNexController? ?: return@let
                    val pointViews = pointViews
                    for (model in controller.toningModel.list) {
                        if (pointViews.containsKey(model.id) == false) {
                            continue
                        }
                        pointViews[model.id]!!.get()!!.let { view ->
                            val translate = controller.imageToCanvasPoint(model)
                            // Only the centre is tested, so a marker whose centre is on the edge
                            // shows with half of it outside the rect.
                            val inCanvasRect = controller.canvasRect.let {
                                it.x <= translate.x && translate.x <= (it.x + it.width) &&
                                    it.y <= translate.y && translate.y <= (it.y + it.height)
                            }
                            // The current point is never hidden because of the magnifier.
                            val isCurrentFocusPoint = model.id == controller.currentTimestamp
                            val notIntersectWithMagnifier = controller.magnifier.run {
                                if (isShow == false || isCurrentFocusPoint) {
                                    return@run true
                                }
                                // With showPosType 0 the magnifier is a square of side
                                // showEdgeSize at (SHOW_POS_MARGIN_HOR, SHOW_POS_MARGIN_TOP).
                                // Otherwise it is mirrored from the right edge at the canvas width.
                                // The point counts as a box of side 2 * HALF_SIZE and is shown
                                // only if it lies wholly outside that square.
                                if (showPosType == 0) {
                                    (translate.x + PrinoNexPointView.HALF_SIZE < LanvaVoMagnifierModel.SHOW_POS_MARGIN_HOR
                                        || translate.x - PrinoNexPointView.HALF_SIZE > LanvaVoMagnifierModel.SHOW_POS_MARGIN_HOR + showEdgeSize
                                        || translate.y + PrinoNexPointView.HALF_SIZE < LanvaVoMagnifierModel.SHOW_POS_MARGIN_TOP
                                        || translate.y - PrinoNexPointView.HALF_SIZE > LanvaVoMagnifierModel.SHOW_POS_MARGIN_TOP + showEdgeSize)
                                } else {
                                    (translate.x - PrinoNexPointView.HALF_SIZE > controller.canvasWidth - LanvaVoMagnifierModel.SHOW_POS_MARGIN_HOR
                                        || translate.x + PrinoNexPointView.HALF_SIZE < controller.canvasWidth - LanvaVoMagnifierModel.SHOW_POS_MARGIN_HOR - showEdgeSize
                                        || translate.y + PrinoNexPointView.HALF_SIZE < LanvaVoMagnifierModel.SHOW_POS_MARGIN_TOP
                                        || translate.y - PrinoNexPointView.HALF_SIZE > LanvaVoMagnifierModel.SHOW_POS_MARGIN_TOP + showEdgeSize)
                                }
                            }
                            val shouldShow = inCanvasRect && notIntersectWithMagnifier

                            // Visibility changes only between VISIBLE and INVISIBLE; a marker in
                            // any other state is left as it is.
                            if (view.visibility == View.INVISIBLE && shouldShow) {
                                view.visibility = View.VISIBLE
                            } else if (view.visibility == View.VISIBLE && shouldShow == false) {
                                view.visibility = View.INVISIBLE
                            }
                        }
                    }
                }

                // bubble menu
                copyDeleteHolder?.let {
                    val binding = it.binding
                    // The bubble is hidden first, so it stays hidden unless controller.dirty is
                    // set and the current point's marker still exists.
                    binding.root.visibility = View.INVISIBLE
                    if (!controller.dirty) {
                        return@let
                    }
                    val pointView = pointViews[controller.currentTimestamp]!!.get() ?: return@let
                    // These are the marker's top-left coordinates, not its centre; HALF_SIZE is
                    // added back below.
                    val middleX = pointView.x
                    val middleY = pointView.y
                    controller.canvasRect.let { area ->
                        binding.root.run {
                            // Centres the bubble over the marker: marker x 100, HALF_SIZE 20 and
                            // bubble width 200 give 100 - (100 - 20) = 20.
                            x = middleX - (width / 2f - PrinoNexPointView.HALF_SIZE)
                            // The bubble is clamped into the canvas rect, with 10 px padding on
                            // the left and flush on the right. The right clamp runs last, so it
                            // wins when the bubble is wider than the rect.
                            if (x < area.x) {
                                x = area.x + 10f
                            }
                            if (x > area.x + area.width - width) {
                                x = area.x + area.width - width
                            }
                            // Without room above the marker, the bubble goes below it: past the
                            // marker height (2 * HALF_SIZE) plus MARGIN. width and height come
                            // from the last layout pass.
                            if (middleY < area.y + height + CopyDeleteViewAdjuster.MARGIN) {
                                y = middleY + PrinoNexPointView.HALF_SIZE * 2 + CopyDeleteViewAdjuster.MARGIN
                                binding.bubbleView.setLayoutBelow(true)
                                // flag records which side the controls are laid out for, so
                                // flipControlsY runs only when the side changes and its toggling
                                // stays in step.
                                if (!it.flag) {
                                    it.flipControlsY()
                                }
                                it.flag = true
                            } else {
                                y = middleY - CopyDeleteViewAdjuster.MARGIN - height
                                binding.bubbleView.setLayoutBelow(false)
                                if (it.flag) {
                                    it.flipControlsY()
                                }
                                it.flag = false
                            }
                            invalidate()
                        }
                        binding.root.visibility = View.VISIBLE
                        binding.root.bringToFront()
                    }
                }
            }

            // magnifier
            menuItemCache?.let {
                // The magnifier step runs whether or not any points exist. The focus dot goes into
                // the left or right frame according to showPosType and is offset by observeX -
                // observeXRatio and observeY - observeYRatio.
                val controller = state as PrinoNexController? ?: return@let
                val magnifier = controller.magnifier
                if (magnifier.isShow) {
                    clMagnifierContainer.visibility = View.VISIBLE
                    if (magnifier.showPosType == 0) {
                        clRightPreviewFrame.visibility = View.INVISIBLE
                        clLeftPreviewFrame.visibility = View.VISIBLE
                        vLeftPreviewFocusPoint.visibility = View.VISIBLE
                        vLeftPreviewFocusPoint.translationX = controller.observeX - controller.observeXRatio
                        vLeftPreviewFocusPoint.translationY = controller.observeY - controller.observeYRatio
                    } else {
                        clLeftPreviewFrame.visibility = View.INVISIBLE
                        clRightPreviewFrame.visibility = View.VISIBLE
                        vRightPreviewFocusPoint.visibility = View.VISIBLE
                        vRightPreviewFocusPoint.translationX = controller.observeX - controller.observeXRatio
                        vRightPreviewFocusPoint.translationY = controller.observeY - controller.observeYRatio
                    }
                } else {
                    clMagnifierContainer.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun inflateView(info: Event, parent: ViewGroup) {
        // Once the binding is cached, inflation is not requested again.
        if (menuItemCache != null) {
            return
        }

        // Inflation is deferred to a later main-thread pass and runs once, because a cached view
        // returns early. Until it runs, menuItemCache is null and the bind and refresh blocks
        // skip their work.
        parent.post {
            super.inflateView(info, parent)
        }
    }

}
