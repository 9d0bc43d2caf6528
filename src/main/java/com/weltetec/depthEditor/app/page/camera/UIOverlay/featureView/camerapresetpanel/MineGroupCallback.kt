/*
 * Routes a finished config load to the object that asked for it. The `kind` fixed at construction
 * picks the branch, so one instance always takes the same path. Each branch casts `owner` and the
 * result to the types that branch expects, stores the list on the owner, then refreshes the owner,
 * rebuilds a preview or fires an event. An owner of the wrong type throws ClassCastException at
 * its cast. Element casts are unchecked, so a list of the wrong element type fails only later,
 * where its items are read.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.TuneHslPage
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopDataProvider
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.dispatch6.MultiCallback
import app.branonia.BranoNiaSession
import app.edit.lens.SoftFocusGlowParam
import app.lens4.LensPanelBase
import app.page.panel.PanelState

/**
 * 按 kind 把加载完成的配置列表分发给对应的持有者。
 */
@Suppress("UNCHECKED_CAST")
class MineGroupCallback(
    val owner: Any,
    val kind: Int,
) : ResultCallback<Any?> {
    override fun onResult(from: Any?) {
        when (kind) {
            // Kind 0 appends the loaded groups after any groups already in presetGroupList, then
            // puts a fixed "Mine" group in front of them.
            0 -> run {
                val from = from as List<BraviNorGroupBean>
                val owner = owner as BraviNorPanelController
                owner.presetGroupList.addAll(from)
                // Inserting at index 0 after the append keeps "Mine" first however many groups
                // loaded. For example, an empty list plus loaded [A, B] becomes [Mine, A, B]. Each
                // result inserts another "Mine" entry.
                owner.presetGroupList.add(
                    0,
                    BraviNorGroupBean(
                        "Mine",
                        mapOf("zh" to "我的", "en" to "Mine")
                    )
                )
                owner.refresh()
            }
            1 -> run {
                val lensPanelBase = owner as LensPanelBase
                val from = from as List<Nothing>
                // The loaded list goes in through a mapper built from MultiCallback(6). The lens
                // items are then rebuilt from lensItems, and only after that is the preview
                // refreshed.
                lensPanelBase.lensItems.setItems(
                    from,
                    MultiCallback(6) as app.func.Mapper<LensListItemInfo, LensListItemInfo>
                )
                lensPanelBase.rebuildLensItems()
                PanelState.refreshPreview()
            }
            2 -> run {
                val from = from as List<Nothing>
                val owner = owner as SoftFocusGlowParam
                owner.setParamTabs(owner.paramTabs, from)
            }
            3 -> run {
                val from = from as List<Nothing>
                ((owner as HslTuneMenu).page as TuneHslPage)
                    .syncPickColors(from)
            }
            // A null result leaves filterList empty. sourceType is set to 1 and the event is
            // dispatched in both cases.
            4 -> run {
                val selected = owner as FilterShopDataProvider
                val from = from as List<Nothing>?
                selected.filterList.clear()
                if (from != null) {
                    selected.filterList.addAll(from)
                }
                selected.sourceType = 1
                selected.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            else -> run {
                // Every kind other than 0 to 4 lands here, including negative values. pendingCount
                // is set to 1 before frameList is replaced and postPageEvent is called.
                val from = from as List<Nothing>
                val owner = owner as BranoNiaSession
                owner.pendingCount = 1
                owner.frameList.clear()
                owner.frameList.addAll(from)
                owner.postPageEvent()
            }
        }
    }
}
