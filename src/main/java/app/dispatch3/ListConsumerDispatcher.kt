/*
 * Takes a loaded list and copies it into the screen object that kind selects, then often tells
 * that object's page to redraw. Some branches append, some replace the target's list, and some
 * hand the list to an adapter or a tab setter. Branches treat null differently: kind 0 throws on
 * it, kind 3 clears and still fires the event, and kind 4 ignores it. The target must match the
 * type its kind expects, or the cast throws ClassCastException.
 */
package app.dispatch3

import app.aperture.ApertureMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig
import app.edit.lens.FocusRotateBlurParam
import app.obtevia.LensIntroduceModel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopEventDispatcher
import com.weltetec.depthEditor.app.page.firstTimeSplash.BaseFirstSplashPageContext
import com.weltetec.depthEditor.app.page.setting.BaseSettingPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

/**
 * Applies a loaded list to target, with kind choosing the target type; every kind outside 0 to 5
 * goes to the settings page's distributionManager pages.
 */
class ListConsumerDispatcher(val target: Any, val kind: Int) : ResultCallback<List<Any>?> {

    override fun onResult(result: List<Any>?) {
        when (kind) {
            0 -> {
                val presenter = target as CameraFilterPresenter
                // kind 0 needs a non-null result; each model goes into a new BraviNorModel
                // appended after existing entries.
                val models = result as List<BraviNorModel>
                for (model in models) {
                    presenter.presetModels.add(BraviNorModel(model))
                }
            }
            1 -> {
                val menu = target as ApertureMenuPage
                // The adapter receives the list as given, which may be null.
                menu.apertureShapeAdapter.setData(result as List<_1stLMenuApertureRvItemShapeConfig>?)
            }
            2 -> {
                val editor = target as FocusRotateBlurParam
                // The editor's current tabs are passed back in along with the new list.
                editor.setParamTabs(editor.paramTabs, result as List<Any?>?)
            }
            3 -> {
                val presenter = target as FilterShopEventDispatcher
                val beans = result as List<FilterIntroduceBean?>?
                val list = presenter.beans
                list.clear()
                if (beans != null) {
                    list.addAll(beans)
                    // A non-null list must hold at least one bean, because the first bean becomes
                    // the selection.
                    presenter.selectedBean = beans[0]
                }
                // The event fires even for a null result, after the list has been emptied.
                presenter.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            4 -> {
                val presenter = target as LensIntroduceModel
                val items = result
                // With a null result nothing changes: the old items, loadState and page all stay
                // as they were.
                if (items != null) {
                    val list = presenter.lensItems
                    list.clear()
                    list.addAll(items)
                    presenter.loadState = 1
                    presenter.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            5 -> {
                val page = target as BaseFirstSplashPageContext
                val dir = BaseFirstSplashPageContext.splashVideoDir
                // Replaces all page infos with the result and then asks the page to redraw.
                page.pageInfos.clear()
                page.pageInfos.addAll(result as List<Nothing>)
                page.dispatchEvent(Event.EventPresets.SCALE)
            }
            else -> {
                val basePageContext = target as BaseSettingPageContext<*>
                // Every kind outside 0 to 5 is treated as a settings page.
                basePageContext.distributionManager.pages = result as List<GuideConfigModel>?
            }
        }
    }
}
