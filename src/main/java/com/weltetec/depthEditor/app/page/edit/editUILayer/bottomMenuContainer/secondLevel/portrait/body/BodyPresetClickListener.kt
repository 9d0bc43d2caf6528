/*
 * Handles a click on a row of the body panel's params adapter. It reads the row's item at the
 * holder's current position and asks the panel's page, as a BodyEditState, to select that param id
 * as the auto preset. It then logs an action whose name is the item's label resolved in simplified
 * Chinese, whatever the device locale is.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.content.res.Configuration
import android.view.View
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.App
import java.util.Locale
import tracking.PortraitBeautyTracker

class BodyPresetClickListener(
    val panel: PortraitBodyPanel,
    val preset: PortraitBodyPanel.ParamsAdapter,
    val viewHolder: PortraitBodyPanel.ParamsAdapter.ParamViewHolder
) :
    View.OnClickListener {
    /**
     * layoutPosition is read at click time, so the item is the one now at the row's place. The as
     * casts throw ClassCastException if the page is not a BodyEditState or the item is not a
     * BeautyParamsTabConfigModel.
     */
    override fun onClick(v: View?) {
        //回调接口
        (panel.page as BodyEditState).selectAutoPreset(
            (preset.currentList[viewHolder.layoutPosition] as BeautyParamsTabConfigModel).paramId
        )
        val tracker = PortraitBeautyTracker.instance
        val context = App.context
        val nameResId = (preset.currentList[viewHolder.layoutPosition] as BeautyParamsTabConfigModel).nameResId
        // 以简体中文取资源名用于埋点
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.SIMPLIFIED_CHINESE)
        val name = context.createConfigurationContext(configuration).resources.getString(nameResId)
        tracker.logActionPrimary("编辑页_人像_美体_点击_自动_" + name)
    }
}
