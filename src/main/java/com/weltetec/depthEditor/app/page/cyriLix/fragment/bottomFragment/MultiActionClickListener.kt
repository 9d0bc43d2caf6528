/*
 * One click listener serves two lists, chosen by actionType: 0 handles a preset tap in the beauty
 * list, and any other value handles a skin parameter tap. target, extra and holder are untyped and
 * cast inside each branch, so the caller must pass the matching types or the casts throw
 * ClassCastException.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import android.view.View
import app.beauty.skin.PortraitSkinPage
import app.beauty.skin.FaceBeautyMenu
import action.MenuAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import app.page.panel.PanelState

class MultiActionClickListener(
    private val target: Any,
    private val actionType: Int, // 0 for preset click, otherwise skin param click
    private val extra: Any,    // BeautyMode or ParamAdapter
    private val holder: Any    // PresetEntry or ParamViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> { // Preset click
                val fragment = target as CyriLixBottomFragment
                val item = extra as PortraitPresetEditor.BeautyMode
                val entry = holder as PortraitPresetEditor.PresetEntry

                // Set before dispatching, so CategoryScrollListener ignores the scroll that
                // follows until the list settles.
                fragment.pendingLayout = true

                // This cast throws if the entry is an EmptyModeEntry.
                val entryTyped = entry as PortraitPresetEditor.PresetEntry.BeautyModeEntry
                fragment.viewModel.handleMenuAction(
                    MenuAction.OnUserClickBeautyPreset(
                        item.mode,
                        entryTyped.categoryId
                    )
                )
            }
            else -> { // Skin param click
                val page = target as PortraitSkinPage
                val adapter = extra as PortraitSkinPage.ParamAdapter
                val viewHolder = holder as PortraitSkinPage.ParamAdapter.ParamViewHolder
                val item = adapter.currentList[viewHolder.layoutPosition]
                // Tapping the parameter that is already selected does nothing; otherwise the
                // selection moves and the preview is refreshed.
                if (item.paramId == (page.page as FaceBeautyMenu).selectedIndex) return
                (page.page as FaceBeautyMenu).selectedIndex = item.paramId
                PanelState.refreshPreview()
            }
        }
    }

}// class MultiActionClickListener
