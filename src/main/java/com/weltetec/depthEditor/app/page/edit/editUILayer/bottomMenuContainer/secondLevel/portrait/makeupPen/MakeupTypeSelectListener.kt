/*
 * Switches the makeup pen between the skin (0), makeup and contour types when a type tab is
 * picked. It ignores unknown types and taps on the type already active. For a real change it logs
 * the pick, flags a refresh and repaint, and flashes the new type's yellow mask. It then marks
 * that type as new-range and refreshes the preview.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import tracking.MakeupBrushTracker
import app.page.panel.PanelState

// 上至下：皮肤 唇 修容
class MakeupTypeSelectListener(private val adapter: MakeupPenAdapter) :
    Function1<Int, Unit> {
    override fun invoke(type: Int) {
        // adapter.state must be a MakeupPenPanel, or the cast throws.
        val makeupPanel = adapter.state as MakeupPenPanel
        val contourType = makeupPanel.contourType
        val makeupType = makeupPanel.makeupType
        if (type != 0 && type != makeupType && type != contourType) return
        if (makeupPanel.currentType != type) {
            when (type) {
                0 -> {
                    MakeupBrushTracker.trackMakeupBrushClick("肤色笔")
                }

                makeupType -> {
                    MakeupBrushTracker.trackMakeupBrushClick("彩妆笔")
                }

                contourType -> {
                    MakeupBrushTracker.trackMakeupBrushClick("修容笔")
                }
            }

            makeupPanel.needsRefresh = true
            makeupPanel.pendingCommit = false
            // currentType is set before onMaskTypeChanged and newRangeFlags, because both read it.
            makeupPanel.currentType = type
            makeupPanel.needsRepaint = true
            // 刷新美妆笔，yellowMask组更新
            makeupPanel.onMaskTypeChanged()
            makeupPanel.newRangeFlags[makeupPanel.currentType] = true
            MakeupBrushTracker.logActionPrimary("编辑页_美颜_美妆笔_点击_画笔")
            PanelState.refreshPreview()
        }
    }
}
