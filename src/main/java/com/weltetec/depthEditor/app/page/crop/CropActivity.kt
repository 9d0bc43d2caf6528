/*
 * Hosts the crop page: on creation it looks up its page context in the navigator and binds to it,
 * and each received event then inflates the layout if needed and pushes the context's state into
 * the views. The bottom menu gets the extra-rotation value, the crop type list (diffed into its
 * adapter), the perspective slider, the tab selection and visibility, and the reset button. The
 * canvas area gets a surface view created once. The working crop model and perspective are then
 * submitted either to the camera edit render context or to the navigator's settings panel, and the
 * overlay's shadow and crop frame are recomputed. Resume and stop are forwarded to the page
 * context.
 */
package com.weltetec.depthEditor.app.page.crop

import android.os.Bundle
import android.view.View
import app.callback2.DispatchConsumer2
import app.base.PageNavigator
import app.base.PresetChangeCheck
import app.dispatch2.TaskDispatcher
import app.crop2.CropPageController
import app.dispatch6.SwitchTask2
import app.navbar.BasePageActivity
import app.velvanix.node.SwitchSupplier
import app.pagecontrol.TaskConsumer
import util.MainThread
import util.MathUtil
import app.dispatch7.RunnableDispatcher
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles
import com.weltetec.depthEditor.app.page.cyriLix.CallbackActionConsumer
import com.weltetec.depthEditor.app.page.cyriLix.EditActionConsumer
import com.weltetec.depthEditor.app.page.cyriLix.render.ModelChangeSupplier
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuController
import com.weltetec.depthEditor.app.page.cropLogo.LogoCropPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.databinding.ActivityCropBinding
import crop3.CropSurfaceCallback
import crop3.CropSurfaceView

open class CropActivity : BasePageActivity() {

    /**
     * Set in onCreate from the navigator lookup; null only when no context was found, in which
     * case the activity finishes at once.
     */
    var pageContext: BaseEditCropPageContext? = null

    /**
     * Stays null until the first event of type 1 or 2 inflates the layout.
     */
    var binding: ActivityCropBinding? = null

    // Back presses are ignored on this page.
    final override fun onBackPressed() {
    }

    /**
     * Calling finish() before returning means that, on Android, onResume and onStop are skipped
     * and onDestroy follows directly. This is why those callbacks can dereference pageContext with
     * !!.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = PageNavigator.Holder.instance.findPage(BaseEditCropPageContext::class.java)
        pageContext = context
        if (context == null) {
            finish()
            return
        }
        context.bindActivity(this, savedInstanceState)
    }

    /**
     * Events of type 1 or 2 inflate the layout on first arrival; any other type assumes an earlier
     * event already did, because binding is dereferenced with !! below.
     */
    final override fun onReceiveEvent(event: Event) {
        val type = event.type
        if (type == 1) {
            if (binding == null) {
                val inflated = ActivityCropBinding.inflate(layoutInflater)
                binding = inflated
                setContentView(inflated.root)
            }
        } else if (type != 5 && type != 4 && type == 2 && binding == null) {
            val inflated = ActivityCropBinding.inflate(layoutInflater)
            binding = inflated
            setContentView(inflated.root)
        }
        val views = binding!!

        views.bottomMenuView.setPageContext(pageContext)
        val bottomMenuView = views.bottomMenuView
        // When the menu view has no controller yet, the whole menu sync below is skipped.
        val controller = bottomMenuView.controller
        if (controller != null) {
            val editContext = controller.pageContext
            // toInt() truncates toward zero, so an extraRot of 12.7 shows as 12 on both the rule
            // view and the label.
            val extraRot = editContext.workingModel.extraRot.toInt()
            val menuBinding = bottomMenuView.binding
            menuBinding.ruleViewExtraRotate.setValue(extraRot)
            menuBinding.tvExtraRotateValue.text = extraRot.toString()

            // The list is built once per controller and then reused by later events; only the
            // selection flags below are recomputed each time.
            if (controller.menuItems == null) {
                val items = ArrayList<BottomMenuController.MenuItem2>()
                controller.menuItems = items
                items.add(BottomMenuController.MenuItem2(2131231745, 2131889123, 0))
                items.add(BottomMenuController.MenuItem2(2131231806, 2131889125, 8))
                items.add(BottomMenuController.MenuItem2(2131231612, 2131889131, 4))
                items.add(BottomMenuController.MenuItem2(2131231616, 2131889135, 3))
                items.add(BottomMenuController.MenuItem2(2131231613, 2131889132, 1))
                items.add(BottomMenuController.MenuItem2(2131231617, 2131889136, 2))
                items.add(BottomMenuController.MenuItem2(2131231618, 2131889137, 5))
                items.add(BottomMenuController.MenuItem2(2131231615, 2131889134, 6))
                items.add(BottomMenuController.MenuItem2(2131231614, 2131889133, 7))
            }
            val cropModel = controller.pageContext.workingModel
            val menuItems = controller.menuItems!!
            for (item in menuItems) {
                // Only type-3 items have their selection recomputed: an item is selected exactly
                // when its cropTypeId equals the working model's, so at most those matching items
                // are selected.
                if (item.type == 3) {
                    val cropTypeId = cropModel.cropTypeId
                    item.selected = item.cropTypeId == cropTypeId
                }
            }

            // Sync the adapter's copies with the menu items
            val adapter = bottomMenuView.adapter
            val adapterItems = adapter.items
            // With equal sizes, each index is compared using equals, and only the differing
            // entries are replaced with a new MenuItem2 and notified. If one of nine items
            // changed, that gives a single notifyItemChanged. A size mismatch rebuilds the whole
            // adapter list and notifies it all.
            if (adapterItems.size == menuItems.size) {
                val size = menuItems.size
                for (index in 0 until size) {
                    val oldItem = adapterItems[index]
                    val newItem = menuItems[index]
                    if (oldItem != newItem) {
                        adapterItems[index] = BottomMenuController.MenuItem2(newItem)
                        adapter.notifyItemChanged(index)
                    }
                }
            } else {
                adapterItems.clear()
                for (item in menuItems) {
                    adapterItems.add(BottomMenuController.MenuItem2(item))
                }
                adapter.notifyDataSetChanged()
            }

            // Mode 1 shows the vertical value and any other mode shows the horizontal one. The
            // value is scaled by 250 and truncated, so a vertical value of 0.5 becomes 125 on the
            // rule view.
            val isVertical = controller.selectedMode == 1
            val perspective = editContext.perspective
            val perspectiveValue =
                ((if (isVertical) perspective.vertical else perspective.horizontal) * 250.0f).toInt()
            menuBinding.ruleViewPerspective.setValue(perspectiveValue)
            menuBinding.rlVertical.isSelected = isVertical
            menuBinding.rlHorizontal.isSelected = !isVertical
            // Tab 3 is the rotate tab, tab 1 the crop tab and tab 2 the perspective tab; each
            // tab's controls below are visible only while it is selected, and all are hidden for
            // any other tab value.
            menuBinding.btnTabRotate.isSelected = controller.selectedTab == 3
            menuBinding.btnTabCrop.isSelected = controller.selectedTab == 1
            menuBinding.btnTabPerspective.isSelected = controller.selectedTab == 2
            menuBinding.rv.visibility = if (controller.selectedTab == 1) View.VISIBLE else View.GONE
            menuBinding.rlRotate.visibility = if (controller.selectedTab == 3) View.VISIBLE else View.GONE
            menuBinding.rlVFlip.visibility = if (controller.selectedTab == 3) View.VISIBLE else View.GONE
            menuBinding.rlHFlip.visibility = if (controller.selectedTab == 3) View.VISIBLE else View.GONE
            menuBinding.ivIconAdjustExtraRotate.visibility =
                if (controller.selectedTab == 3) View.VISIBLE else View.GONE
            menuBinding.tvExtraRotateValue.visibility =
                if (controller.selectedTab == 3) View.VISIBLE else View.GONE
            menuBinding.ruleViewExtraRotate.visibility =
                if (controller.selectedTab == 3) View.VISIBLE else View.GONE
            menuBinding.ruleViewPerspective.visibility =
                if (controller.selectedTab == 2) View.VISIBLE else View.GONE
            menuBinding.rlHorizontal.visibility = if (controller.selectedTab == 2) View.VISIBLE else View.GONE
            menuBinding.rlVertical.visibility = if (controller.selectedTab == 2) View.VISIBLE else View.GONE

            // The reset button is shown only when the current tab holds changes
            val tvReset: View = menuBinding.tvReset
            // Tab 1 compares the working model with a fresh CropModel given only its extraRot and
            // crop actions, so reset shows when any other compared field differs from a fresh
            // model's. Tab 2 checks only the active axis, or the whole perspective when the mode
            // is neither 1 nor 2. Tab 3 shows reset when any crop action exists or extraRot is not
            // within epsilon of zero.
            val resetVisibility: Int = when (controller.selectedTab) {
                1 -> {
                    val workingModel = editContext.workingModel
                    val model = CropModel()
                    model.extraRot = workingModel.extraRot
                    model.cropActionList.addAll(workingModel.cropActionList)
                    if (workingModel.isTheSameAsAno(model)) View.GONE else View.VISIBLE
                }
                2 -> when (controller.selectedMode) {
                    2 -> if (editContext.perspective.horizontal != 0.0f) View.VISIBLE else View.GONE
                    1 -> if (editContext.perspective.vertical != 0.0f) View.VISIBLE else View.GONE
                    else -> if (editContext.perspective.isDefaultValue()) View.GONE else View.VISIBLE
                }
                3 -> {
                    val workingModel = editContext.workingModel
                    if (!workingModel.cropActionList.isEmpty() ||
                        !MathUtil.FloatCompare.isEqualBelowEpsilon(workingModel.extraRot, 0.0f)
                    ) View.VISIBLE else View.GONE
                }
                else -> View.GONE
            }
            tvReset.visibility = resetVisibility
        }

        views.canvasAreaView.setPageContext(pageContext)
        val canvasAreaView = views.canvasAreaView
        // Without a canvas controller, the surface, render and overlay updates are all skipped.
        if (canvasAreaView.canvasController != null) {
            val surfaceView = canvasAreaView.surfaceView
            val overlayView = canvasAreaView.overlayView
            // The surface view is created only once; -1, -1 is MATCH_PARENT for width and height.
            // The overlay is brought to the front afterwards so it stays drawn above the newly
            // added surface.
            if (surfaceView == null) {
                val newSurfaceView = CropSurfaceView(canvasAreaView.context, null, 0)
                canvasAreaView.surfaceView = newSurfaceView
                canvasAreaView.addView(newSurfaceView, -1, -1)
                val surfacePageContext = canvasAreaView.canvasController!!.pageContext
                newSurfaceView.holder.addCallback(CropSurfaceCallback(newSurfaceView, surfacePageContext))
                overlayView.bringToFront()
            }
            val canvasController = canvasAreaView.canvasController
            // Events of type 4 skip both the render submission and the overlay geometry update.
            if (canvasController != null && event.type != 4) {
                val cropPageContext = canvasController.pageContext
                // A main crop page with crop mode 1 (opened from the camera edit page) previews
                // through the camera edit render context. All other pages use the navigator's edit
                // graph (its settings panel).
                if (cropPageContext is MainCropPageContext && cropPageContext.cropMode == 1) {
                    // Preview through the camera edit pipeline: its crop page preview queue.
                    val pipeline = CyriLixFiles.renderContext
                    // With no camera edit render context, nothing is submitted and no render is
                    // requested.
                    if (pipeline != null) {
                        val current = CyriLixFiles.renderContext
                        if (current != null) {
                            val previewTask = CallbackActionConsumer(cropPageContext, 0)
                            val renderGraph = current.outputQueue
                            // Each preview node learns whether the crop page is on top.
                            for (node in renderGraph.nodes.values) previewTask.accept(node)
                            val workingModel = cropPageContext.workingModel!!
                            // The page's crop nodes follow the working model while it is open;
                            // CropPageClosed submits the project's model to them again.
                            current.cropNode.submitCropModel(workingModel)
                            current.initCropNode.submitCropModel(workingModel)
                            val cropNode = current.magicNode
                            // The working model is handed to the magic node through its
                            // asynchronous "submitData" request, paired with a PresetChangeCheck
                            // and a SwitchTask2 that both carry the same model.
                            cropNode.requestAsync(
                                "submitData",
                                PresetChangeCheck(1, workingModel, cropNode),
                                SwitchTask2(13, cropNode, workingModel)
                            )
                            current.colorNode.submitPerspective(cropPageContext.perspective)
                            // The render is requested on the context read first, after the preview
                            // node is activated in the second read's output queue.
                            renderGraph.activateNode("CyriLixCropPagePreviewNode")
                        }
                        pipeline.outputQueue.requestRender()
                    }
                } else {
                    val navigator = PageNavigator.Holder.instance
                    // The navigator's settings panel is read only after confirming the main
                    // thread, and it is checked again inside each branch before it is used.
                    MainThread.check()
                    val editRenderer = navigator.settingsPanel
                    if (editRenderer != null) {
                        // Logo crop pages submit only the crop model. Main crop pages in any mode
                        // other than 1 also submit their perspective to the perspective tune node.
                        if (cropPageContext is LogoCropPageContext) {
                            MainThread.check()
                            val renderer = navigator.settingsPanel
                            if (renderer != null) {
                                val pageTask = TaskConsumer(cropPageContext, 7)
                                val renderGraph = renderer.cropTaskRunner
                                for (node in renderGraph.nodes.values) pageTask.accept(node)
                                val cropNode = renderer.cropPagePreviewNode
                                // The crop preview's upstream nodes are let go (EditActionConsumer
                                // 3, release on exit).
                                cropNode.traverseGraph { EditActionConsumer(3).accept(it) }
                                val workingModel = cropPageContext.workingModel
                                cropNode.requestAsync(
                                    "submitData",
                                    ModelChangeSupplier(1, cropNode, workingModel),
                                    RunnableDispatcher(16, cropNode, workingModel)
                                )
                                renderGraph.activateNode("CropPagePreviewNode")
                            }
                        } else if (cropPageContext is MainCropPageContext) {
                            MainThread.check()
                            val renderer = navigator.settingsPanel
                            if (renderer != null) {
                                val pageAction = DispatchConsumer2(cropPageContext, 9)
                                val renderGraph = renderer.cropTaskRunner
                                for (node in renderGraph.nodes.values) pageAction.accept(node)
                                val cropNode = renderer.cropPagePreviewNode
                                // The crop preview's upstream nodes are unlocked and no longer
                                // retained (EditActionConsumer 2), as a finished export leaves them.
                                cropNode.traverseGraph { EditActionConsumer(2).accept(it) }
                                val workingModel = cropPageContext.workingModel
                                cropNode.requestAsync(
                                    "submitData",
                                    ModelChangeSupplier(1, cropNode, workingModel),
                                    RunnableDispatcher(16, cropNode, workingModel)
                                )
                                val perspectiveNode = renderer.perspectiveTuneEffectNode
                                val perspective = cropPageContext.perspective
                                perspectiveNode.requestAsync(
                                    "submitData",
                                    SwitchSupplier(1, perspectiveNode, perspective),
                                    TaskDispatcher(16, perspectiveNode, perspective)
                                )
                                renderGraph.activateNode("CropPagePreviewNode")
                            }
                        }
                        // The render is requested on the renderer read before the branch, even
                        // when the page context matched neither subclass.
                        editRenderer.cropTaskRunner.requestRender()
                    }
                }

                // The viewport comes as x, y, width and height and is turned into edges: x 0, y
                // 100, width 1080 and height 1440 give right 1080 and bottom 1540 for the shadow.
                val viewport = canvasController.computeViewportRect()
                val left = viewport.x
                val top = viewport.y
                val right = viewport.width + left
                val bottom = viewport.height + top
                overlayView.shadowLeft = left
                overlayView.shadowTop = top
                overlayView.shadowRight = right
                overlayView.shadowBottom = bottom
                overlayView.invalidate()
                val frame = canvasController.computeFrameRect()
                overlayView.cropFrameL = frame.left
                overlayView.cropFrameT = frame.top
                overlayView.cropFrameR = frame.right
                overlayView.cropFrameB = frame.bottom
                overlayView.invalidate()
                // The corner handle length is set from the controller's shared HANDLE_SIZE after
                // both invalidate calls.
                overlayView.cornerTouchLineLen = CropPageController.HANDLE_SIZE
            }
        }
    }

    /**
     * The !! relies on onCreate having found a context, since an activity finished in onCreate is
     * never resumed.
     */
    final override fun onResume() {
        super.onResume()
        pageContext!!.onResumePage()
    }

    /**
     * Stopping the activity is reported to the page context as the page being hidden.
     */
    final override fun onStop() {
        super.onStop()
        pageContext!!.onHidePage()
    }
}
