/*
 * Top bar fragment that shares the activity-scoped CyriLixViewModel with its host. It inflates its
 * binding, sets up an immersive status bar, and turns view-model state into reset and VIP icon
 * visibility while the fragment is at least STARTED. Each button click becomes a menu or tab
 * action on the view model, and the view model decides what happens next.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.topFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import action.MenuAction
import action.TabAction
import com.gyf.immersionbar.ImmersionBar
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.databinding.LayoutCyriLixTopFragmentBinding
import kotlinx.coroutines.launch

class CyriLixTopFragment : Fragment() {

    /**
     * Assigned in onCreateView; every later access goes through safe calls, so a null binding
     * skips the work instead of throwing.
     */
    var binding: LayoutCyriLixTopFragmentBinding? = null
    val viewModel: CyriLixViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutCyriLixTopFragmentBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Posting delays the ImmersionBar setup until the root view has been attached, so
            // viewTopHolder can be used as the status bar spacer.
            root.post {
                ImmersionBar.with(this@CyriLixTopFragment)
                    .statusBarView(viewTopHolder)
                    .autoStatusBarDarkModeEnable(true, 0.1f)
                    .statusBarColor(R.color.transparent)
                    .init()
            }
        }
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts on the next
            // start, so the icons are refreshed from the latest state each time.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.solvoVexStateFlow.collect { state ->
                    binding?.apply {
                        // Visibility is written only when it changes. For example, if showReset is
                        // true and the icon is already VISIBLE, neither branch runs. INVISIBLE
                        // keeps the icon's layout space.
                        if (ivReset.visibility != View.VISIBLE && state.showReset) {
                            ivReset.visibility = View.VISIBLE
                        } else if (ivReset.visibility != View.INVISIBLE && !state.showReset) {
                            ivReset.visibility = View.INVISIBLE
                        }

                        if (ivVip.visibility != View.VISIBLE && state.showVip) {
                            ivVip.visibility = View.VISIBLE
                        } else if (ivVip.visibility != View.INVISIBLE && !state.showVip) {
                            ivVip.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }

        binding?.apply {
            ivReset.setOnClickListener {
                viewModel.handleMenuAction(MenuAction.ResetAll)
            }

            ivBackPress.setOnClickListener {
                viewModel.handleTabAction(TabAction.ShowHint)
            }

            ivEditJump.setOnClickListener {
                // The click is ignored while the Constants flag is off or while a cutout is in
                // progress.
                if (!Constants.isOnKeyJumpEnabled ||viewModel.solvoVexStateFlow.value.isCutoutProgress) {
                    return@setOnClickListener
                }
                viewModel.handleMenuAction(MenuAction.ShowEditDialog)
            }

            ivExport.setOnClickListener {
                // The view model opens the purchase page instead of exporting while VIP items are
                // in use and not unlocked.
                viewModel.handleMenuAction(MenuAction.ExportClick)
            }
        }
    }

}
