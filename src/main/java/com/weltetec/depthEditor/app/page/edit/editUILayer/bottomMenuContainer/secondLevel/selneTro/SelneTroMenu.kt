/*
 * Builds the AI remove menu's panel from its view binding and redraws it from the SelneTroPage
 * state on each handled event. createView inflates the layout once and wires every button to a
 * listener holding this menu, except the detect tab, which calls switchTab(3) itself. attachTo
 * takes the root off its parent and drops the binding, so the next createView inflates and wires a
 * fresh copy. handleEvent reads the model's tab, the page's paint tool and detect type, and the
 * stored detect task, then sets selection and visibility to match; it changes nothing while no
 * binding exists.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.depth.mibetro.ClickDispatcher as SelectAllClickDispatcher
import app.depth.mibetro.ViewActionClickListener
import app.listener2.ViewClickListener
import app.listeners3.ClickDispatcher as EraserClickDispatcher
import app.mode.BaseDrateTecView
import app.progress.ServerTaskStore
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener as NoResultClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher as BrushClickDispatcher
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener as RetryClickListener
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuSelneTroBinding
import zebra.ZebraClickListener

/** The AI remove menu's panel; its state is the SelneTroPage that the click handlers read as page. */
class SelneTroMenu : BaseDrateTecView<SelneTroPage>() {
    /**
     * Non-null only between createView and attachTo; every view access goes through it, and
     * handleEvent returns early while it is null.
     */
    var binding: PageEditSecondLevelMenuSelneTroBinding? = null

    override fun createView(parent: FrameLayout): View {
        if (binding == null) {
            // Inflated with attach set to true, so the root is already a child of parent when it
            // is returned.
            binding = PageEditSecondLevelMenuSelneTroBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding!!.apply {
                // The tabs: basic removal (1), AI removal (2) and smart detection (3).
                rlBasicTab.setOnClickListener(ZebraClickListener(this@SelneTroMenu, 8))
                rlSelneTroTab.setOnClickListener(ViewClickListener(this@SelneTroMenu, 8))
                // While the menu has no page the tap does nothing. switchTab returns at once when
                // tab 3 is already current; otherwise it redraws and may start a detection for the
                // current apply id.
                rlDetectTab.setOnClickListener { page?.switchTab(3) }
                // The paint tools: brush (1), eraser (2) and frame (3); the detect tools toggle theirs.
                clBrush.setOnClickListener(BrushClickDispatcher(this@SelneTroMenu, 13))
                clSelnetroBrush.setOnClickListener(BrushClickDispatcher(this@SelneTroMenu, 13))
                clErase.setOnClickListener(SelneTroDetectZeroClickListener(this@SelneTroMenu, 1))
                clSelnetroErase.setOnClickListener(SelneTroSaveClickListener(this@SelneTroMenu, 1))
                clSelnetroFrame.setOnClickListener(SelneTroDetectOneClickListener(this@SelneTroMenu, 1))
                // Apply runs the current tab's removal.
                cvSelneTroApply.setOnClickListener(EditClickListener(this@SelneTroMenu, 15))
                ivDetectSuccessedBrush.setOnClickListener(ViewActionClickListener(this@SelneTroMenu, 9))
                ivDetectSuccessedEraser.setOnClickListener(EraserClickDispatcher(this@SelneTroMenu, 14))
                // The detection: everything (type 0) or persons (type 1), select all, retry, and
                // the switch to AI removal when nothing was found, and detecting again once something was.
                ivAllMask.setOnClickListener(SelneTroDetectZeroClickListener(this@SelneTroMenu, 0))
                ivPersonMask.setOnClickListener(SelneTroDetectOneClickListener(this@SelneTroMenu, 0))
                ivAllSelect.setOnClickListener(SelectAllClickDispatcher(this@SelneTroMenu, 9))
                tvDetectFailedBtn.setOnClickListener(RetryClickListener(this@SelneTroMenu, 14))
                btnDetectSuccessRetry.setOnClickListener(NewYearClickListener(this@SelneTroMenu, 19))
                tvDetectNoResultBtn.setOnClickListener(NoResultClickListener(this@SelneTroMenu, 16))
                ivCancel.setOnClickListener(SelneTroDialogClickListener(this@SelneTroMenu, 0))
                ivDone.setOnClickListener(SelneTroSaveClickListener(this@SelneTroMenu, 0))
            }
        }
        return binding!!.root
    }

    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            // Removes the view that createView added; clearing binding makes the next createView
            // inflate and wire the listeners again.
            parent.removeView(it.root)
            binding = null
        }
    }

    /** Shows the current tab's tools, the chosen tool and detect type, and the detection's state. */
    override fun handleEvent(event: Event?, page: SelneTroPage) {
        // The event itself is not read, so each call redraws every part from the page's state.
        val b = binding ?: return
        val model = page.selneTroModel
        val tab = model.currentTab
        b.rlBasicTab.isSelected = tab == 1
        b.rlSelneTroTab.isSelected = tab == 2
        b.rlDetectTab.isSelected = tab == 3
        // A tab outside 1 to 3 hides all three tool groups and selects no tab.
        b.clBasicOp.visibility = if (tab == 1) View.VISIBLE else View.GONE
        b.clSelneTroOp.visibility = if (tab == 2) View.VISIBLE else View.GONE
        b.clDetectOp.visibility = if (tab == 3) View.VISIBLE else View.GONE
        // With detectPaintSize 0 no tool view is selected; 1 selects all three brush views, 2 the
        // three eraser views and 3 only the frame.
        val size = page.detectPaintSize
        b.clBrush.isSelected = size == 1
        b.clSelnetroBrush.isSelected = size == 1
        b.ivDetectSuccessedBrush.isSelected = size == 1
        b.clErase.isSelected = size == 2
        b.clSelnetroErase.isSelected = size == 2
        b.ivDetectSuccessedEraser.isSelected = size == 2
        b.clSelnetroFrame.isSelected = size == 3
        b.ivAllMask.isSelected = model.curDetectType == 0
        b.ivPersonMask.isSelected = model.curDetectType == 1
        // The detection of the current apply id: running, failed, or done with or without results.
        val task = ServerTaskStore.findTask(model.detectServerTaskId) as? DetectServerTask
        val results = task?.detectResultList
        val failed = task != null && task.isFailedState()
        // Example: a running task with no result list shows only the processing view, and with no
        // task at all every detection view is hidden.
        b.rlDetectProcessing.visibility = if (task != null && !failed && results == null) View.VISIBLE else View.GONE
        b.rlDetectFailed.visibility = if (failed) View.VISIBLE else View.GONE
        b.rlDetectSuccessed.visibility = if (!failed && results != null) View.VISIBLE else View.GONE
        // With two results, rlDetectSuccessed and this view show; with an empty list,
        // rlDetectSuccessed and the no-result view show instead.
        b.rlDetectSuccessedHasResult.visibility = if (!results.isNullOrEmpty()) View.VISIBLE else View.GONE
        b.rlDetectSuccessedNoResult.visibility = if (results != null && results.isEmpty()) View.VISIBLE else View.GONE
    }
}
