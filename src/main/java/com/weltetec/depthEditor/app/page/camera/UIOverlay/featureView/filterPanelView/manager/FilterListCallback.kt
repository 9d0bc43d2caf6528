/*
 * Dispatches a loaded config result by `kind`, like the preset callbacks, but here `owner` may be
 * null. Kinds 0 and 2 use it as a Runnable or a Consumer and skip it when null. The other branches
 * cast it to a concrete owner, replace that owner's list and often dispatch the SCALE event
 * afterwards.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.TuneHslPage
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopPresenter
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.edit.lens.ChannelBlurLensHandler
import app.lens.ContextSortTask
import app.lens.LensShopPopup
import pool.Consumer
import app.render.lens.LensListConfig
import app.mibetro.MibeTroListBuilder

/**
 * 按 kind 把加载完成的配置列表分发给对应的持有者。
 */
@Suppress("UNCHECKED_CAST")
class FilterListCallback(
    val owner: Any?,
    val kind: Int,
) : ResultCallback<Any?> {
    override fun onResult(from: Any?) {
        when (kind) {
            // The result is ignored: kind 0 only signals completion by running the owner, if there
            // is one.
            0 -> run {
                (owner as Runnable?)?.run()
            }
            1 -> run {
                val from = from as List<Nothing>
                val owner = owner as ChannelBlurLensHandler
                owner.setParamTabs(owner.paramTabs, from)
            }
            // The list, which may be null, is passed through unchanged to the consumer.
            2 -> run {
                val from = from as List<*>?
                (owner as Consumer<Any?>?)
                    ?.accept(from)
            }
            3 -> run {
                val from = from as List<Nothing>
                ((owner as HslTuneMenu).page as TuneHslPage)
                    .syncPickColors(from)
            }
            // Same shape as the filter-shop branch elsewhere, except sourceType is set to 0. A
            // null result leaves beans empty.
            4 -> run {
                val owner = owner as FilterShopPresenter
                val from = from as List<Nothing>?
                owner.beans.clear()
                if (from != null) {
                    owner.beans.addAll(from)
                }
                owner.sourceType = 0
                owner.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            // A null result does nothing. Otherwise the owner, the list and the config go into a
            // ContextSortTask, which is handed to fetchDataList.
            5 -> run {
                val owner = owner as LensShopPopup
                val from = from as List<Nothing>?
                if (from != null) {
                    val lensListConfig = LensListConfig.INSTANCE
                    lensListConfig.fetchDataList(
                        ContextSortTask(owner, from, lensListConfig)
                    )
                }
            }
            else -> run {
                // proParamTabConfigs is always cleared first. collectFeatures and the event run
                // only for a non-null list, so a null result leaves the list empty with no event.
                val mibeTroListBuilder = owner as MibeTroListBuilder
                val from = from as List<Nothing>?
                mibeTroListBuilder.proParamTabConfigs.clear()
                if (from != null) {
                    mibeTroListBuilder.proParamTabConfigs.addAll(from)
                    mibeTroListBuilder.collectFeatures()
                    mibeTroListBuilder.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }
}
