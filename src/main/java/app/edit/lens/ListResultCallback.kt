/*
 * Routes one asynchronous result to the object given as target, and type decides how target and
 * result are cast and what gets updated. Each branch casts target to one expected class, so a
 * target that does not match its type fails with ClassCastException. List casts are unchecked, so
 * element types are not verified here. Types 3, 4, 5 and the fallback replace old contents, types
 * 1 and 2 append, and types 3, 4 and 5 then dispatch an event to their page.
 */
package app.edit.lens

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tallaTor._2ndLMenuTallaTorParamsTabConfigModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTallaTorParamItemBinding
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopCatalogModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.BottomMenuUiState
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopManager
import tallator.ColorTuneEditPage
import tallator.TallaTorMenu
import tallator.TuneParamItemView

/**
 * 按 type 分发列表结果
 */
class ListResultCallback<T> constructor(val target: Any, val type: Int) : ResultCallback<T> {

    override fun onResult(res: T) {
        when (type) {
            // 镜头效果列表 - 在ZoomBlurLensHandler中
            0 -> {
                // The handler's current paramTabs go in as the first argument, and the new tab
                // list goes in as the second.
                target as ZoomBlurLensHandler
                target.setParamTabs(target.paramTabs, res as MutableList<_2ndLMenuCustomCalvaVoTabConfigModel>)
            }
            // 调色参数
            1 -> {
                target as TallaTorMenu
                val list = res as List<_2ndLMenuTallaTorParamsTabConfigModel>
                // A null page skips the whole branch, and a page of any other class fails the
                // cast.
                val state = target.page as ColorTuneEditPage?
                if (state != null) {
                    val binding = target.tallaTorBinding
                    // Without a binding no views are built and the result is dropped.
                    if (binding != null) {
                        val context = binding.root.context
                        // One view is made per item and appended to both llParams and items.
                        // Existing views are kept.
                        for (i in list.indices) {
                            val itemView = TuneParamItemView(context, null, 0)
                            // Inflating with attachToRoot true puts the item layout inside
                            // itemView itself.
                            itemView.binding = RecycleItemEditBottomTallaTorParamItemBinding.inflate(
                                LayoutInflater.from(context),
                                itemView, true
                            )
                            itemView.setState(state)
                            itemView.setParamsModel(list[i])
                            // Each view is as wide as its content and as tall as llParams.
                            itemView.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                            binding.llParams.addView(itemView)
                            target.items.add(itemView)
                        }
                    }
                }
            }
            // Type 2 needs a mutable list as target and appends the result to it.
            2 -> {
                (target as MutableList<Any?>).addAll(res as List<Any?>)
            }
            // 滤镜
            3 -> {
                target as BottomMenuUiState
                // Old filters are dropped before the new ones are added. After that, state is set
                // to 1 and SCALE is dispatched so listeners see the new list.
                target.filterItems.clear()
                target.filterItems.addAll(res as List<Nothing>)
                target.state = 1
                target.dispatch(Event.EventPresets.SCALE)
            }
            // 滤镜
            4 -> {
                target as FilterShopCatalogModel
                // A null result leaves the list empty, and sourceType 0 is still set.
                target.filterBeans.clear()
                (res as List<Nothing>?)?.let { rawList ->
                    target.filterBeans.addAll(rawList)
                }
                target.sourceType = 0
                target.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            // 预设分类及内容
            5 -> {
                target as PresetShopManager
                // anchor is set to 1 before the categories are replaced.
                target.anchor = 1
                target.categories.clear()
                target.categories.addAll(res as List<Nothing>)
                // trigger to refresh panel
                val event = Event(5)
                // The extra info value is a bare Any, so receivers can learn from it only that the
                // key is present.
                event.putExtraInfo("EVENT_INFO_CHANGE_DATA", Any())
                target.pageContext.dispatchEvent(event)
            }
            else -> {
                // Every type not matched above is treated as purchase tags, which replace the old
                // ones (the tags of the page's enter info).
                target as PurchasePageContext
                target.enterInfo.tags.clear()
                target.enterInfo.tags.addAll(res as List<Nothing>)
            }
        }
    }
}
