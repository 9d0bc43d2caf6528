/*
 * Hosts the page's overlay layer and shares the activity-scoped CyriLixViewModel with four of the
 * helper holders it owns. Once the view exists, onViewCreated gives those holders the view model,
 * ties press-and-hold on the compare icon to showing the original, and starts coroutines bound to
 * the view lifecycle that collect view model state. Two of those flows drive confirm dialogs. Each
 * dialog is inflated into the root layout when its state says show and removed when it says hide,
 * and its holder keeps the binding, so at most one copy of each exists. onDestroyView clears every
 * binding the fragment keeps.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.LoadingOverlay
import com.weltetec.depthEditor.databinding.ActivityCyriLixCheckBackPressOverlayBinding
import com.weltetec.depthEditor.databinding.ActivityCyriLixGotoSubEditCheckOverlayBinding
import com.weltetec.depthEditor.databinding.LayoutCyriLixOverlayFragmentBinding
import action.MenuAction
import app.responseimage.RealTimeResponseImageSequence
import gesture.GestureAdapter
import kotlinx.coroutines.launch
import state.ShowViewState
import app.cyrilix.state.MibeTroState
import app.depth.mibetro.CyriLixMibeTroPanel
import app.depth.mibetro.CheckBackPressOverlayHolder
import app.depth.mibetro.GotoSubEditCheckOverlayHolder
import app.depth.mibetro.ResultSavedTipHolder

class CyriLixOverlayFragment : Fragment() {

    /**
     * Scoped to the activity, so the activity and any other fragment that requests it share this
     * same instance.
     */
    val viewModel by activityViewModels<CyriLixViewModel>()

    /**
     * These holders live as long as the fragment instance, not its view; their attached overlay
     * bindings are cleared when the view is destroyed.
     */
    val elvoLiaOverlay = LoadingOverlay()

    private val gotoSubEditOverlay = GotoSubEditCheckOverlayHolder()

    private val checkBackPressOverlay = CheckBackPressOverlayHolder()

    /**
     * Given a fresh MibeTroState at construction, but its view model is only assigned later, in
     * onViewCreated.
     */
    val overlayController = CyriLixMibeTroPanel().apply {
        state = MibeTroState()
    }

    val compareHelper = ResultSavedTipHolder()

    var binding: LayoutCyriLixOverlayFragmentBinding? = null

    val saveIcon = RealTimeResponseImageSequence("save_icon", false)

    /**
     * Pressing shows the original, and both release and cancel hide it, so the original is visible
     * only while the finger is down. onUp ignores moved, so lifting after a drag still hides it.
     */
    val touchListener = object : GestureAdapter() {
        override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
            viewModel.handleMenuAction(MenuAction.ShowOriginal)
        }

        override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
            viewModel.handleMenuAction(MenuAction.HideOriginal)
        }

        override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, moved: Boolean) {
            viewModel.handleMenuAction(MenuAction.HideOriginal)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. The binding is stored so that later handlers can reach the
        // root, and they return early once it is null.
        return LayoutCyriLixOverlayFragmentBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These dialogs were attached to the destroyed root. Nulling their bindings makes the next
        // view inflate fresh ones instead of treating stale ones as present.
        gotoSubEditOverlay.gotoSubEditBinding = null
        checkBackPressOverlay.backPressBinding = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holders are created with the fragment and have no view model until this point. These
        // assignments run before any coroutine launched below starts.
        gotoSubEditOverlay.viewModel = viewModel
        checkBackPressOverlay.viewModel = viewModel
        overlayController.viewModel = viewModel
        compareHelper.viewModel = viewModel
        // Only the compare icon gets the gesture adapter, and the listener returns whatever the
        // adapter's onTouch returns.
        binding?.ivCompare?.setOnTouchListener { v, event -> touchListener.onTouch(v, event) }
        // Launched in the view's lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed and started again on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch { OverlayRectLauncher(this@CyriLixOverlayFragment).launch() }
        viewLifecycleOwner.lifecycleScope.launch { collectVipState() }
        // The toast and the bottom panel's height follow the view model's toast and position
        // states (the file's collectors for them).
        viewLifecycleOwner.lifecycleScope.launch { collectToastState() }
        viewLifecycleOwner.lifecycleScope.launch { BottomPanelHeightLauncher(this@CyriLixOverlayFragment).launch() }
        // 监听底部操作，用于处理跳转编辑前需弹窗确认的情况
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.editDialogFlow.collect {
                    onBottomSheetEventChange(it)
                }
            }
        }
        // 监听特效显示状态，用于返回键处理
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hintVisibleFlow.collect {
                    onLutStateChange(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { SavedTipLauncher(this@CyriLixOverlayFragment).launch() }
    }

    /**
     * Keeps the dialog in step with the show flag. Hide removes an attached dialog, show inflates
     * one only if none exists, and a repeated show or hide does nothing. For example, show, show,
     * hide gives one inflate and then one removal.
     */
    private fun onBottomSheetEventChange(eventState: ShowViewState) {
        val binding = binding ?: return
        gotoSubEditOverlay.apply {
            if (!eventState.show && gotoSubEditBinding != null) {
                binding.root.removeView(gotoSubEditBinding!!.root)
                gotoSubEditBinding = null
            } else if (eventState.show && gotoSubEditBinding == null) {
                // With attachToRoot true, the dialog is added at once as the root's last child.
                ActivityCyriLixGotoSubEditCheckOverlayBinding.inflate(
                    LayoutInflater.from(binding.root.context), binding.root, true
                ).also {
                    gotoSubEditBinding = it
                }?.apply {
                    // Both buttons call the holder's onButtonClick with true or false. This method
                    // removes the dialog only when the flow emits show = false.
                    tvGo.setOnClickListener { onButtonClick(true) }
                    tvCancel.setOnClickListener { onButtonClick(false) }
                }
            }
        }
    }

    /**
     * Applies the same add and remove rule as onBottomSheetEventChange, here to the back-press
     * confirm dialog driven by hintVisibleFlow.
     */
    private fun onLutStateChange(eventState: ShowViewState) {
        val binding = binding ?: return
        checkBackPressOverlay.apply {
            if (!eventState.show && backPressBinding != null) {
                binding.root.removeView(backPressBinding!!.root)
                backPressBinding = null
            } else if (eventState.show && backPressBinding == null) {
                ActivityCyriLixCheckBackPressOverlayBinding.inflate(
                    LayoutInflater.from(binding.root.context), binding.root, true
                ).also {
                    backPressBinding = it
                }?.apply {
                    tvGo.setOnClickListener { onButtonClick(true) }
                    tvCancel.setOnClickListener { onButtonClick(false) }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
