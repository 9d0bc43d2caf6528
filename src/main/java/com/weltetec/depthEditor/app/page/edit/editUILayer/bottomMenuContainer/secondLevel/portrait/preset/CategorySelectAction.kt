/*
 * Handles a tap on a preset category. A tap on the category already selected does nothing. Any
 * other tap logs the click with the category id, stores the id on the editor and refreshes the
 * panel.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import analytics2.Analytics
import app.beauty.preset.BeautyPresetCategory
import app.page.panel.PanelState

class CategorySelectAction(private val panel: BeautyPresetPanel) : Function1<BeautyPresetCategory, Unit> {
    override fun invoke(category: BeautyPresetCategory) {
        val presetEditor = panel.page as PortraitPresetEditor
        val categoryId = category.id
            // filter same
            if (categoryId == presetEditor.selectedCategoryId) {
                return
            }
            // analytics
            Analytics.trackEvent("编辑页_美颜_预设_分类_${categoryId}_点击")
            // 记录选中的分类并刷新
            presetEditor.selectedCategoryId = categoryId
            // Unlike the scroll listener, a tap also records lastCategoryId.
            presetEditor.lastCategoryId = categoryId
            PanelState.refreshPreview()
    }
}
