/*
 * Builds the edit page's top bar, whose back button closes the activity and whose save button
 * sends a save action to the activity-scoped view model. It also slides the bar vertically in step
 * with the view model's animation progress stream. After first layout, and after each animation
 * frame, it reports the bar's current bottom edge in pixels to the view model as the preview's top
 * boundary, so the preview area tracks the bar as it moves.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.topFragment

import editor.action.PreviewAction
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.databinding.FragmentElvoLiaTopMenuBinding
import app.media3.GeometryUtils
import kotlinx.coroutines.launch
import app.viewstate.AnimationType
import editaction.BottomAction

/**
 * description: 编辑页顶部Fragment
 */
class ElvoLiaEditTopFragment : Fragment() {

    companion object {
    }

    private lateinit var binding: FragmentElvoLiaTopMenuBinding
    /**
     * Scoped to the activity, so this fragment shares one view model instance with the activity
     * and any other fragment that uses activityViewModels.
     */
    val viewModel: ElvoLiaEditPageViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentElvoLiaTopMenuBinding.inflate(inflater)
        binding.ivNavBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.ivSave.setOnClickListener {
            viewModel.handleBottomAction(BottomAction.Save(false))
        }
        // Posted so it runs after the first layout pass; before that the bar's height and y are
        // still 0 and the reported bottom would be 0.
        binding.root.post {
            viewModel.handlePreviewAction(PreviewAction.SetPreviewTopAction(getTopBarBottom()))
        }
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts from the flow's
            // current state on each return to STARTED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.animProgress.collect { progressState ->
                    if (progressState.animationRunning) {
                        val animationType = progressState.animationType
                        val progress = progressState.progress
                        when (animationType) {
                            AnimationType.Running -> {
                                // Running moves the bar from fully hidden to in place: with a
                                // height of 120, progress 0 gives -120, 0.25 gives -90 and 1 gives
                                // 0.
                                binding.clTopBar.translationY =
                                    -1 * (1 - progress) * binding.clTopBar.height
                                // Sent after the translation is set, so the reported bottom
                                // reflects this frame's position.
                                viewModel.handlePreviewAction(
                                    PreviewAction.SetPreviewTopAction(
                                        getTopBarBottom()
                                    )
                                )
                            }
                            AnimationType.Reversed -> {
                                // Reversed runs the other way: with a height of 120, progress 0.25
                                // gives -30 and 1 gives -120, fully above the top.
                                binding.clTopBar.translationY =
                                    -1 * progress * binding.clTopBar.height
                                viewModel.handlePreviewAction(
                                    PreviewAction.SetPreviewTopAction(
                                        getTopBarBottom()
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * y already includes translationY, so the bottom follows the slide; fully hidden gives -120 +
     * 120 = 0, and the clamp keeps a bar pushed further up from reporting a negative value. toInt
     * truncates toward zero.
     */
    fun getTopBarBottom(): Int {
        return maxOf(0f, binding.clTopBar.y + binding.clTopBar.height).toInt()
    }

}
