/*
 * Runnable that updates a list at a position, chosen by type. Types 0 and 1 call
 * BraviNorPanel.applySpanSize on the LUT or collect list of a panel binding. Any other type starts
 * a centring smooth scroll through a preset menu's layout manager. Binding and context are
 * untyped, so the caller must pair the type with the matching binding and context kinds.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.PageEditBottomMenuPresetViewBinding

class PresetScrollTask<T : ViewBinding>(
    private val position: Int,
    type: Int,
    binding: T,
    context: Any
) : Runnable {
    val binding = binding
    val context = context
    val type = type
    override fun run() {
        when (type) {
            0 -> {
                // If type and binding kind do not match, these casts throw ClassCastException.
                val binding = binding as PageBraviNorPanelViewBinding
                val context = (context as BraviNorPanel)
                BraviNorPanel.applySpanSize(binding.rvLut, position)
            }
            1 -> {
                val binding = binding as PageBraviNorPanelViewBinding
                val context = (context as BraviNorPanel)
                BraviNorPanel.applySpanSize(binding.rvFilterCollect, position)
            }
            else -> {
                val binding = binding as PageEditBottomMenuPresetViewBinding
                // presetLayoutManager must be set on the PresetMenuPanel before this task runs.
                val presetLayoutManager = (context as PresetMenuPanel).presetLayoutManager
                val rvPreset: View = binding.rvPreset
                presetLayoutManager.run {
                    try {
                        val smoothScroller: RecyclerView.SmoothScroller =
                            CenterSmoothScroller(rvPreset.context)
                        // The target position is set before startSmoothScroll, which reads it when
                        // the scroll begins.
                        smoothScroller.targetPosition = position
                        startSmoothScroll(smoothScroller)
                    } catch (e: Exception) {
                        // A failure to start the scroll is logged under the CenterLayout tag, and
                        // the task ends without rethrowing.
                        Log.e("CenterLayout", "", e)
                    }
                }
            }
        }
    }
}
