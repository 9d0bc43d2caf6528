/*
 * Routes a loaded result to one of several screen objects, with kind choosing both the cast of
 * target and the steps run. Most branches copy the list into the target's own storage, then
 * refresh the target: they reload views, set flags, refresh the preview or dispatch an event. The
 * target must be the type its kind expects, otherwise the cast in that branch throws
 * ClassCastException.
 */
package app.dispatch3

import app.func.Mapper
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean
import app.dispatch6.CallbackDispatcher2
import app.edit.lens.TuneGlowLensHandler
import app.dalnoza.menu.FlareMenuPage
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopPresenter
import com.weltetec.depthEditor.app.page.setting.BaseSettingPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import frame.menu.FrameMenuPage

/**
 * Applies a loaded result to target, with kind choosing the target type; every kind outside 0 to 4
 * sets the settings page's sessionController pages.
 */
class ConsumerDispatcher(val target: Any, val kind: Int) : ResultCallback<Any?> {
    override fun onResult(result: Any?) {
        when (kind) {
            // Kind 0 appends the result after any existing entries, so a null result fails the
            // non-null cast.
            0 -> (target as MutableList<Any?>).addAll(result as List<Any?>)
            1 -> {
                val menu = target as FrameMenuPage
                // Each item is copied into a new FrameListItemBean by the mapper before the list
                // is stored.
                menu.frameItems.setItems(result as List<FrameListItemBean>?, Mapper { FrameListItemBean(it) })
                menu.reloadFrameItems()
                // The pending flag is set only after the reload, so it marks a change whose items
                // are already in place.
                menu.frameChangePending = true
                PanelState.refreshPreview()
            }
            2 -> {
                val handler = target as TuneGlowLensHandler
                handler.setParamTabs(handler.paramTabs, result as List<Any?>?)
            }
            3 -> {
                val menu = target as FlareMenuPage
                menu.lensInfoCache.setItems(result as List<LensListItemInfo>?, CallbackDispatcher2(6))
                menu.reloadFlareList()
                menu.updateVipTip()
                PanelState.refreshPreview()
            }
            4 -> {
                val shopPresenter = target as FilterShopPresenter
                val beans = result as List<Any?>?
                val list = shopPresenter.beans
                // Clearing first makes this a replace, not an append; a null result leaves the
                // list empty but still sets loadState and fires the event.
                list.clear()
                if (beans != null) {
                    list.addAll(beans)
                }
                shopPresenter.loadState = 1
                shopPresenter.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            else -> {
                val basePageContext = target as BaseSettingPageContext<*>
                // Any kind other than 0 to 4 lands here, for example 5 or -1.
                basePageContext.sessionController.pages = result as List<GuideConfigModel>?
            }
        }
    }
}
