/*
 * Another result handler dispatched by kind, covering nine cases. Kind 0 stores the current preset
 * as previousModel, kind 1 fills the channel blur handler's tabs, and kinds 2 and 3 forward to a
 * runnable or consumer when one is present. Kind 4 prunes the collect list, kind 5 reorders filter
 * intro beans, kind 6 and the last branch fill guide state, and kind 7 reloads preset shop
 * categories. Target and result are cast per kind without checks, so each caller must pair kind
 * with the matching types.
 */
package app.camera.presetfilter

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import app.edit.lens.ChannelBlurLensHandler
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopManager
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import eventutil.EventExtras
import guide2.GuideState
import lens.intro.CountedState
import pool.Consumer

class FilterListCallback(val target: Any, val kind: Int) : ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val presenter = target as FilterPanelPresetHolder
                val models = result as List<BraviNorModel>
                val key = BraviNorConfig.instance.indexOfPreset(presenter.currentModel!!.paramsKey)
                // previousModel becomes a new BraviNorModel built from the loaded entry at the
                // current preset's index.
                presenter.previousModel = BraviNorModel(models[key])
            }
            1 -> {
                // The channel blur lens handler's tab list, loaded as the sibling lens handlers'
                // onParamsTabLoaded loads theirs.
                val handler = target as ChannelBlurLensHandler
                val models = result as List<_2ndLMenuCustomCalvaVoTabConfigModel>
                // clear plus addAll keeps the same list object, so anything holding paramTabs sees
                // the new tabs.
                handler.paramTabs.clear()
                handler.paramTabs.addAll(models)
            }
            2 -> {
                val callback = target as Runnable?
                callback?.run()
            }
            3 -> {
                val consumer = target as Consumer<Any?>?
                val models = result as List<*>
                consumer?.accept(models)
            }
            4 -> {
                val collectManager = target as FilterCollectManager
                val models = result as List<_2ndLMenuTuneFilterParamsConfigModel>
                // collectList starts as a copy holding every collected entry. The loop removes the
                // entries to keep, leaving only the ones to drop.
                val collectList = ArrayList(collectManager.collectList)

                // The loop iterates the original list while removing from the copy, so the list
                // being looped over never changes.
                for (curr in collectManager.collectList) {
                    // Imported LUT entries are kept whatever models holds.
                    if (TuneFilterModel.isImportedLut(curr.filterId)) {
                        collectList.remove(curr)
                        continue
                    }
                    for (next in models) {
                        if (curr.filterId == next.filterId) {
                            collectList.remove(curr)
                            break
                        }
                    }
                }

                // Example: collected ids 3, 7 and 9, where 9 is an imported LUT and models holds
                // only 3. The copy ends as [7], so removeAll leaves [3, 9].
                collectManager.collectList.removeAll(collectList)
            }
            5 -> {
                val filterIntroduces = target as MutableList<FilterIntroduceBean>
                val models = result as List<_2ndLMenuTuneFilterParamsConfigModel>
                val showData = ArrayList<FilterIntroduceBean>()

                // keep the intro beans in the order of the collected filters
                for (model in models) {
                    for (bean in filterIntroduces) {
                        if (model.filterId == bean.filterId.toInt()) {
                            showData.add(bean)
                            // break takes only the first matching bean for each model, so each
                            // model adds at most one bean.
                            break
                        }
                    }
                }

                // Example: model ids 5 and 2 with beans 2, 5 and 8 give [5, 2], and bean 8 is
                // dropped. If nothing matches, the original list is left as it was instead of
                // being emptied.
                if (showData.size > 0) {
                    filterIntroduces.clear()
                    filterIntroduces.addAll(showData)
                }
            }
            6 -> {
                val guideState = target as CountedState
                val models = result as List<*>
                // Entries are appended to the existing items before the SCALE event is sent.
                guideState.items.addAll(models)
                guideState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            7 -> {
                val manager = target as PresetShopManager
                val rPortalEntries = result as List<PresetShopCategoryModel>

                // anchor is reset to 0 on every category load, before the list is swapped.
                manager.anchor = 0
                val categories = manager.categories

                categories.clear()
                categories.addAll(rPortalEntries)

                // The tagged type-5 event is dispatched only after categories holds the new
                // entries, so handlers read the fresh list.
                val event = Event(5)
                EventExtras.tag(event, "EVENT_INFO_CHANGE_DATA")
                manager.pageContext.dispatchEvent(event)
            }
            else -> {
                val guideState = target as GuideState
                val models = result as List<GuideConfigModel>
                // pages takes the result list itself, whereas the other branches copy into an
                // existing list.
                guideState.pages = models
            }
        }
    }
}
