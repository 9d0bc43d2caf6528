/*
 * Overlays the edit page's controls on top of the canvas, driven by an activity-scoped view model:
 * compare buttons, undo/redo, save buttons, two sliding side panels, a save-result tip, a confirm
 * dialog and a touch-blocking interceptor. onCreateView inflates the binding and ties undo/redo to
 * the current project's operation manager. onViewCreated attaches the listeners and starts one
 * collector per view-model flow, each active only while the view is at least STARTED. Tip and
 * dialog overlays are inflated into the root when shown and removed when hidden, and each
 * controller's binding doubles as the flag saying whether its overlay is attached.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment

import editaction.BottomAction
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fensatec.ClickDispatcher as CancelClickListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsTouchBlocker
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.databinding.FragmentMagiceEnhanceOverlayBinding
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding
import editor.action.PreviewAction
import editor.action.UserAction
import gesture.GestureAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.valvovel.ui.ClickDispatcher as RedoClickListener
import app.responseimage.RealTimeResponseImageSequence
import app.viewstate.AnimationType
import app.viewstate.BottomLevel
import kotlin.math.max

class ElvoLiaOverlayFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every collector reads it first and
     * returns when it is null.
     */
    var binding: FragmentMagiceEnhanceOverlayBinding? = null

    /**
     * A single frame sequence reused for every showing of the save tip rather than one per
     * inflation.
     */
    val saveIconModel = RealTimeResponseImageSequence("save_icon", false)

    /**
     * Shared with the activity, so state set by other parts of the same activity is seen here.
     */
    val viewModel: ElvoLiaEditPageViewModel by activityViewModels()

    /**
     * Distance from the right panel's left edge to the root's right edge, clamped at 0; root 1080
     * wide and vRight.x 960 gives 120, and a panel pushed past the edge (x 1100) gives 0. Because
     * x includes translationX, the value shrinks as the panel slides out.
     */
    val rightLimit: Int
        get() = binding?.let { max(0f, it.root.width - it.vRight.x).toInt() } ?: 0

    /**
     * Right edge of the left panel, clamped at 0; x -90 with width 120 gives 30, and a panel fully
     * off-screen gives 0.
     */
    val leftLimit: Int
        get() = binding?.let { max(it.vLeft.x + it.vLeft.width, 0f).toInt() } ?: 0

    /**
     * Each controller holds the latest state for its overlay plus the binding of its inflated
     * view, or null when nothing is attached.
     */
    private val resultTipController = ResultSavedTipOverlay()

    private val confirmDialogController = ConfirmDialogOverlay()

    private val compareController = LoadingOverlay()

    /**
     * Turns a press-and-hold on the compare icon into ComparePress on down and CompareRelease on
     * up or cancel.
     */
    val sliderListener = object : GestureAdapter() {

        // Replaced on every down so that cancelling one gesture never touches the next; the
        // initial Job only lets a cancel before any down run harmlessly.
        private var job: Job = Job()
        // Set only once ComparePress has actually been sent, so a release is never sent without a
        // matching press.
        private var closePending = false

        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            job = Job()
            closePending = false
            // If the job is cancelled before this body runs, closePending stays false and
            // onUp/onCancel skip the release.
            lifecycleScope.launch(job) {
                closePending = true
                viewModel.handleBottomAction(BottomAction.ComparePress)
            }
        }

        override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, click: Boolean) {
            // Cancel first so a press still pending cannot fire after the finger has lifted.
            job.cancel()
            if (closePending) {
                viewModel.handleBottomAction(BottomAction.CompareRelease)
            }
        }

        override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
            job.cancel()
            if (closePending) {
                viewModel.handleBottomAction(BottomAction.CompareRelease)
            }
        }

        // Drags and second-pointer events are ignored; only down, up and cancel matter for the
        // compare gesture.
        override fun onDrag(view: View?, event: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
        }

        override fun onSecondDown(view: View?, event: MotionEvent?) {
        }

        override fun onSecondUp(view: View?, event: MotionEvent?) {
        }

        fun onFling(view: View?, event: MotionEvent?, x: Float, y: Float, vx: Float, vy: Float) {
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's own inflater is used, without attaching to the container; the fragment
        // manager adds the returned root.
        binding = FragmentMagiceEnhanceOverlayBinding.inflate(layoutInflater)
        binding?.let {
            val undoRedoView = it.undoRedoView
            // The same wiring is repeated in the stateEvents collector, so the buttons follow
            // whichever project is current.
            undoRedoView.manager = viewModel.currentPrjFile().opManager
            undoRedoView.binding.btnUndo.setOnClickListener(UndoClickListener(undoRedoView, 5))
            undoRedoView.binding.btnRedo.setOnClickListener(RedoClickListener(undoRedoView, 3))
            undoRedoView.updateButtons()
            // Deferred to a later main-thread message, so it runs after the root has been returned
            // and attached.
            it.root.post {
                updateCompare(it)
            }
        }
        // Non-null here because it was assigned just above.
        return binding!!.root
    }

    private fun updateCompare(it: FragmentMagiceEnhanceOverlayBinding) {
    }

    /**
     * Controllers drop their bindings together with the fragment's, so no overlay view outlives
     * the fragment's view; a later show inflates afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resultTipController.binding = null
        confirmDialogController.binding = null
        binding = null
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both controllers get the view model before any collector can show their overlay.
        resultTipController.pageContext = viewModel
        confirmDialogController.pageContext = viewModel
        binding?.let {
            // The interceptor swallows touches to everything beneath it while the busy collector
            // keeps it visible.
            it.vInterceptor.setOnTouchListener(ConsumeTouchListener())
            it.ivCompareSwitch.setOnClickListener {
                viewModel.handleBottomAction(BottomAction.CompareToggle)
            }
            // Raw touch events go to sliderListener, which sorts them into down, up and cancel
            // callbacks.
            it.ivCompare.setOnTouchListener { v, event -> sliderListener.onTouch(v, event) }

            it.llSaveAndContinue.setOnClickListener {
                viewModel.onUserAction(UserAction.RecordPlanC_SaveContinueClicked)
            }
            it.llSaveAndExit.setOnClickListener {
                viewModel.onUserAction(UserAction.RecordPlanC_SaveExitClicked)

                // Save-and-exit records the user action and then starts a save with false;
                // save-and-continue only records its action.
                viewModel.handleBottomAction(BottomAction.Save(false))
            }

            // An empty listener makes the overlay clickable, so taps on it do not reach the views
            // below.
            it.clSaveOverlay.setOnClickListener {
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveTips.collect {
                    val t = binding ?: return@collect

                    // The state is stored before any view work because the finish tasks below are
                    // given the controller and read it from there.
                    resultTipController.viewModel = it
                    val root = t.root
                    val state = resultTipController.viewModel ?: return@collect
                    // Hiding clears the frame model, detaches the tip and nulls the binding, so
                    // the next show inflates a new one.
                    if (!state.show) {
                        resultTipController.binding?.let { tip ->
                            tip.serialFrameView.setModel(null, false)
                            root.removeView(tip.root)
                            resultTipController.binding = null
                        }
                    } else if (resultTipController.binding == null) {
                        Log.e("TAG", "syncDraw  model: " + saveIconModel.frames.size)
                        resultTipController.binding =
                            PageResultSavedTipViewBinding.inflate(LayoutInflater.from(root.context), root, true)
                        resultTipController.binding?.let { tip ->
                            if (tip.serialFrameView.model == null) {
                                tip.serialFrameView.setModel(saveIconModel, false)
                            }
                            tip.serialFrameView.setFinishTask(TuneEditDispatchTask(resultTipController, 6))
                            // Rewinds to the first frame before starting, so each showing plays
                            // the whole sequence.
                            tip.serialFrameView.seekTo(0L)
                            val current = resultTipController.viewModel
                            // A state with exit false uses TuneHdActionRunnable as the finish
                            // task; exit true, or no state, uses TuneEditTask.
                            if (current != null && !current.exit) {
                                tip.serialFrameView.setFinishTask(TuneHdActionRunnable(resultTipController, 9))
                            } else {
                                tip.serialFrameView.setFinishTask(TuneEditTask(resultTipController, 5))
                            }
                            tip.serialFrameView.start()
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showView.collect {
                    val t = binding ?: return@collect
                    // Each emission is handed to the loading overlay, which is laid out against
                    // the view model's canvas rectangle.
                    compareController.loadingState = it
                    compareController.showLoading(t.root, viewModel.canvasRect)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.busy.collect {
                    val t = binding ?: return@collect
                    if (it.show) {
                        // INVISIBLE rather than GONE keeps the interceptor's layout space when
                        // hidden.
                        t.vInterceptor.visibility = View.VISIBLE
                    } else {
                        t.vInterceptor.visibility = View.INVISIBLE
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sheet.collect {
                    val t = binding ?: return@collect

                    confirmDialogController.viewModel = it
                    val root = t.root
                    val state = confirmDialogController.viewModel ?: return@collect
                    // As with the tip, the dialog is inflated once per showing and removed on
                    // hide.
                    if (state.show) {
                        if (confirmDialogController.binding == null) {
                            confirmDialogController.binding =
                                PageCommonConfirmDialogViewBinding.inflate(LayoutInflater.from(root.context), root, true)
                            confirmDialogController.binding?.let { dialogBinding ->
                                dialogBinding.tvTitle.setText(2131886189)
                                dialogBinding.tvContent.setText(2131886188)
                                dialogBinding.tvContent.gravity = Gravity.START
                                dialogBinding.tvConfirm.setText(2131886187)
                                // Touches on the dialog root are handed to a blocker, and the two
                                // buttons get listeners bound to the dialog controller.
                                dialogBinding.root.setOnTouchListener(PortraitRetouchTipsTouchBlocker())
                                dialogBinding.ivCancel.setOnClickListener(CancelClickListener(confirmDialogController, 22))
                                dialogBinding.tvConfirm.setOnClickListener(OverlayClickListener(confirmDialogController, 0))
                            }
                        }
                    } else {
                        confirmDialogController.binding?.let { dialogBinding ->
                            root.removeView(dialogBinding.root)
                            confirmDialogController.binding = null
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.canvasState.collect {
                    val b = binding ?: return@collect

                    // The switch's selected look mirrors whether the compare line is visible.
                    if (it.compareLineVisible) {
                        b.ivCompareSwitch.isSelected = true
                    } else {
                        b.ivCompareSwitch.isSelected = false
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateEvents.collect {
                    val b = binding ?: return@collect

                    // Every state event rebinds undo/redo to the current project's operation
                    // manager and refreshes the buttons.
                    b.undoRedoView?.let { undoRedoView ->
                        undoRedoView.manager = viewModel.currentPrjFile().opManager
                        undoRedoView.binding.btnUndo.setOnClickListener(UndoClickListener(undoRedoView, 5))
                        undoRedoView.binding.btnRedo.setOnClickListener(RedoClickListener(undoRedoView, 3))
                        undoRedoView.updateButtons()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bottomState.collect {
                    val b = binding ?: return@collect

                    // Undo/redo is hidden at the main level and shown at the secondary level; any
                    // other level leaves it as it is. The checks skip redundant visibility writes.
                    if (it.bottomLevel == BottomLevel.MainLevel) {

                        if (b.undoRedoView.visibility != View.INVISIBLE) {
                            b.undoRedoView.visibility = View.INVISIBLE
                        }
                    } else if (it.bottomLevel == BottomLevel.SecondaryLevel) {

                        if (b.undoRedoView.visibility != View.VISIBLE) {
                            b.undoRedoView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.animProgress.collect { state ->
                    if (state.animationRunning) {
                        // Running slides the panels in: progress 0 puts each panel a full width
                        // off-screen and 1 puts it in place; width 120 at 0.25 gives -90 and +90.
                        // Reversed runs the other way. After each step the preview gets the new
                        // margins from leftLimit and rightLimit.
                        if (state.animationType == AnimationType.Running) {
                            binding?.let {
                                it.vLeft.translationX = -it.vLeft.width.toFloat() * (1 - state.progress)
                                it.vRight.translationX = it.vRight.width.toFloat() * (1 - state.progress)
                                viewModel.handlePreviewAction(PreviewAction.SetPreviewHorizontalMarginAction(leftLimit, rightLimit))
                            }
                        } else if (state.animationType == AnimationType.Reversed) {
                            binding?.let {
                                it.vLeft.translationX = -it.vLeft.width.toFloat() * state.progress
                                it.vRight.translationX = it.vRight.width.toFloat() * state.progress
                                viewModel.handlePreviewAction(PreviewAction.SetPreviewHorizontalMarginAction(leftLimit, rightLimit))
                            }
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.marginState.collect {
                    val b = binding ?: return@collect

                    // The layout params are changed in place and then written back, so the new
                    // bottom margin takes effect.
                    val layoutParams = b.vBottom.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = it.marginBottom
                    b.vBottom.layoutParams = layoutParams

                    val p1 = b.vLeft.layoutParams as ConstraintLayout.LayoutParams
                    // Each side panel spans the root height minus both margins; root 2000 with top
                    // 150 and bottom 400 gives 1450, placed at y 150.
                    p1.height = b.root.height - it.marginTop - it.marginBottom
                    b.clToolBar.requestLayout()
                    b.vLeft.y = it.marginTop.toFloat()
                    b.vLeft.requestLayout()


                    val p2 = b.vRight.layoutParams as ConstraintLayout.LayoutParams
                    p2.height = b.root.height - it.marginTop - it.marginBottom
                    b.vRight.y = it.marginTop.toFloat()
                    b.vRight.requestLayout()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.wait.collect { state ->

                    binding?.let {
                        // The save overlay is VISIBLE while waiting and GONE otherwise, and it is
                        // only written when the value changes.
                        if (it.clSaveOverlay.visibility != View.VISIBLE && state.show) {
                            it.clSaveOverlay.visibility = View.VISIBLE
                        } else if (it.clSaveOverlay.visibility != View.GONE && !state.show) {
                            it.clSaveOverlay.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
