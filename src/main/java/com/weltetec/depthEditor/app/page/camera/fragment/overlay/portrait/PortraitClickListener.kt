/*
 * Dispatches clicks for three unrelated views by mode, and casts payload, holder and host to
 * different types in each mode. Mode 0 sends the tapped swatch's color to the color panel's view
 * model. Mode 1 applies a beauty mode from a preset list and smooth-scrolls that row to the
 * center. Any other mode selects the after button, loads an image path into the picture view and
 * records that path in the first slot of host. A mismatch between mode and arguments throws
 * ClassCastException when the view is clicked.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.weltetec.depthEditor.app.page.camera.mvi.ColorItem
import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.BeautyPresetPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.databinding.PageResultUserWorkContentViewBinding

/**
 * 这个文件也是简单的click dispatcher
 */

class PortraitClickListener(private val payload: Any, private val mode: Int, private val holder: Any, private val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                payload as PortraitColorPanel.ColorAdapter
                holder as PortraitColorPanel.ColorAdapter.ColorViewHolder
                host as PortraitColorPanel
                // The row is looked up when the click happens. An out-of-range position, such as
                // NO_POSITION (-1) during a layout change, makes getOrNull return null, and the
                // click is ignored.
                val item = payload.currentList.getOrNull(holder.layoutPosition) ?: return
                host.viewModel.handlePanelAction(MoodLightAction.ChangeMoodLightColorAction(item.color))
            }
            1 -> {  //beauty美型
                payload as BeautyPresetPanel.BeautyModeAdapter.ModeItemViewHolder //holder
                holder as BeautyPresetPanel.BeautyModeAdapter //adapter
                host as BeautyPresetPanel //panel
                val pos1 = payload.layoutPosition
                // Guards against NO_POSITION and against a list that has shrunk since the holder
                // was bound.
                if (pos1 != RecyclerView.NO_POSITION && pos1 < holder.currentList.size) {
                    val item = holder.currentList[pos1]
                    if (item is PortraitPresetEditor.PresetEntry.BeautyModeEntry) {
                        // host.page must be a PortraitPresetEditor, or this cast throws.
                        val editor = host.page as PortraitPresetEditor
                        editor.applyMode(item.mode.mode)
                        val idx1 = payload.layoutPosition
                        if (idx1 >= 0 && idx1 < holder.currentList.size) {
                            host.binding?.let {
                                // The flag is raised only when the panel's binding exists, before
                                // the scroll is started.
                                host.pendingScroll = true
                                val layoutManager = host.beautyModeLayoutManager
                                val rvModeParams = it.rvModeParams
                                // 平滑滚动，使点击项居中
                                try {
                                    // Any failure while creating or starting the scroller is
                                    // logged and swallowed, so the mode is still applied without
                                    // the scroll.
                                    val scroller: RecyclerView.SmoothScroller = layoutManager.CenterSmoothScroller(rvModeParams.context)
                                    scroller.targetPosition = idx1
                                    layoutManager.startSmoothScroll(scroller)
                                } catch (e: Exception) {
                                    Log.e("CenterLayout", "", e)
                                }
                            }
                        }
                    }
                }

            }
            else -> {
                payload as PageResultUserWorkContentViewBinding
                holder as String
                host as Array<String>
                payload.rlAfterBtn.isSelected = true
                payload.rlBeforeBtn.isSelected =false
                // If the load fails, Glide shows the drawable the view already had, so a bad path
                // leaves the old picture in place.
                Glide.with(payload.ivWorkPicture).load(holder).apply(RequestOptions().error(payload.ivWorkPicture.drawable)).into(payload.ivWorkPicture)
                // The path is written into the first slot of host so that the caller holding the
                // array sees which image is shown; an empty array throws here.
                host[0] = holder
            }
        }
    }
}
