/*
 * Routes one asynchronous result to a receiver chosen by kind. Each branch casts target and data
 * to the types its kind expects, writes the result into that receiver's state, and often follows
 * with a refresh or a page event. A target or data of the wrong type fails at the cast. Kind 1 and
 * any unmatched value, such as 11 or a negative, fall to the last branch.
 */
package app.camera.presetfilter

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import android.content.Context
import android.text.TextUtils
import app.beauty.presets.LensListInfoConfig
import app.context.AppInfo
import app.dispatch.DispatchRunnable
import app.dispatch4.PortraitMenuState
import app.lens5.LensIntroduceViewModel
import app.lens5.LensListUpdater
import app.prinonex.PrinoNexPresenter
import device.DeviceCapability
import branovia.BranoViaConfig
import pool.Consumer
import tallator.TallaTorMenu
import tallator.TuneParamItemView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tallaTor._2ndLMenuTallaTorParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopCatalogModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopPresenter
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopManager
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

class PresetResultDispatcher(
    private val target: Any?,
    private val kind: Int,
) : ResultCallback<Any?> {
    override fun onResult(data: Any?) {
        when (kind) {
            0 -> {
                val self = target as FilterPanelPresetHolder
                val save = data as List<BraviNorModel>
                // currentModel must be set here. nowPosition indexes both the result list and
                // presetModels, so both must follow the preset order of BraviNorConfig.
                val currentP = self.currentModel!!
                // nowPosition must be in range for both save and presetModels, or the lookups
                // below throw.
                val nowPosition = BraviNorConfig.instance.indexOfPreset(currentP.paramsKey)
                val presetModel = save[nowPosition]
                // With activeIntensityName "Contrast", only contrastIntensity is copied from the
                // result; sharpen, saturation and tint keep their stored values.
                if (TextUtils.equals(self.activeIntensityName, "Sharpen")) {
                    self.serviceState.presetModels[nowPosition].sharpenIntensity =
                        presetModel.sharpenIntensity
                } else if (TextUtils.equals(self.activeIntensityName, "Contrast")) {
                    self.serviceState.presetModels[nowPosition].contrastIntensity =
                        presetModel.contrastIntensity
                } else if (TextUtils.equals(self.activeIntensityName, "Saturation")) {
                    self.serviceState.presetModels[nowPosition].saturationIntensity =
                        presetModel.saturationIntensity
                } else if (TextUtils.equals(self.activeIntensityName, "Tint")) {
                    self.serviceState.presetModels[nowPosition].tintIntensity =
                        presetModel.tintIntensity
                }
                // Re-applies all four stored intensities of that preset to the live model before
                // the refresh.
                self.applyPresetIntensities(self.serviceState.presetModels[nowPosition])
                self.serviceState.refresh()
            }

            2 -> {
                // The camera guide's pages, as the camera and edit pages' guide states take them
                // (FrameListCallback kind 2).
                val self = target as BaseCameraSettingPageContext
                // A null result is stored as is, replacing any earlier pages.
                val list = data as List<GuideConfigModel>?
                self.guideState.pages = list
            }

            3 -> {
                val self = target as PortraitMenuState
                val initList = data as List<PortraitParamsListItemInfo>
                // paramsList is rebuilt in place: cleared, then refilled in input order with only
                // body_auto, body_manual and reshape entries, e.g. [reshape, body_auto, color]
                // gives [reshape, body_auto].
                val list = self.paramsList
                list.clear()
                val iterator: Iterator<PortraitParamsListItemInfo> = initList.iterator()

                while (iterator.hasNext()) {
                    val info = iterator.next()
                    val paramsId = info.paramsId
                    if (TextUtils.equals(paramsId, "body_auto") || TextUtils.equals(
                            paramsId,
                            "body_manual"
                        ) || TextUtils.equals(paramsId, "reshape")
                    ) {
                        list.add(info)
                    }
                }
                val context: Context = AppInfo.appContext
                // Without this capability the "reshape" entry is removed from the list
                if (!DeviceCapability.CameraAssistMode.isEnabled()) {
                    // Only the first "reshape" entry is removed, so the example above becomes
                    // [body_auto]; any later duplicates stay.
                    var index = 0
                    var reshapeIndex = -1

                    while (index < list.size) {
                        if (TextUtils.equals(list[index].paramsId, "reshape")) {
                            reshapeIndex = index
                            break
                        }

                        ++index
                    }

                    if (reshapeIndex >= 0) {
                        list.removeAt(reshapeIndex)
                    }
                }
            }

            4 -> {
                // Forwards the list, possibly null, to the consumer; with a null target the result
                // is dropped.
                val self = target as Consumer<Any?>?
                val list = data as List<Nothing>?
                if (self != null) {
                    self.accept(list)
                }
            }

            5 -> {
                val self = target as PrinoNexPresenter
                // Null or empty results leave paramModels as they were and send no event;
                // otherwise the list replaces them and an event tagged LOCAL_TONING_RV_UPDATE goes
                // to the page context.
                val newList = data as List<Nothing>?
                if (newList != null && !newList.isEmpty()) {
                    self.paramModels = newList
                    val event = Event(5)
                    event.putExtraInfo("LOCAL_TONING_RV_UPDATE", "dataListUpdate")
                    self.pageContext.dispatchEvent(event)
                }
            }

            6 -> {
                val self = target as TallaTorMenu
                val list = data as List<_2ndLMenuTallaTorParamsTabConfigModel>
                // Items and result entries pair by index, so the list needs at least as many
                // entries as items; extra entries are ignored.
                for (index in self.items.indices) {
                    val item = self.items[index] as TuneParamItemView
                    item.updateState(list[index])
                }
            }

            7 -> {
                val self = target as LensIntroduceViewModel
                // A null result does nothing; otherwise the lens config loads through a
                // LensListUpdater carrying the view model and the lenses.
                val apiLenses = data as List<Nothing>?
                if (apiLenses != null) {
                    val lensConfig = LensListInfoConfig.instance
                    lensConfig.loadDataList(LensListUpdater(self, apiLenses, lensConfig))
                }
            }

            8 -> {
                val self = target as BranoViaConfig
                val apiFilters = data as MutableList<*>?
                val instance = BranoViaConfig.instance
                // Reloads with a null first argument and a DispatchRunnable built from this config
                // and 4, whatever the result data holds.
                self.load(null, DispatchRunnable(self, 4))
            }

            9 -> {
                val self = target as FilterShopPresenter
                // This cast is non-null, so a null result fails here.
                val list = data as List<Nothing>
                // items is replaced rather than appended to, and tabIndex goes back to 0 before
                // SCALE is dispatched.
                self.items.clear()
                self.items.addAll(list)
                self.tabIndex = 0
                self.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }

            10 -> {
                val self = target as FilterShopCatalogModel
                val list = data as List<Nothing>?
                self.filterBeans.clear()
                // A null result leaves filterBeans empty; loadState is set and SCALE dispatched
                // either way.
                if (list != null) {
                    self.filterBeans.addAll(list)
                }
                self.loadState = 1
                self.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }

            else -> {
                val self = target as PresetShopManager
                // Appends without clearing, so repeated results accumulate in categories; a null
                // result throws at the !! below.
                val list = data as List<Nothing>?
                self.categories.addAll(list!!)
            }
        }
    }
}
