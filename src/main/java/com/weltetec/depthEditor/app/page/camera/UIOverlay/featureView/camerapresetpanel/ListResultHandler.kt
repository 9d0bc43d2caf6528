/*
 * Delivers an asynchronous list result to one of eleven kinds of target, using the same caseId
 * dispatch as ListResultDispatcher. Several branches reshape the data before storing it. The
 * preset panel selects the group that holds its current preset. The tune tab filters entries by a
 * feature flag and the device capability, then sorts them into category buckets. Filter intros are
 * put into config order. Home banners are kept only when their local files exist, and downloads
 * start for any missing file. Most branches end with a refresh or an event, so the UI redraws only
 * after its data has been replaced.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.UpdateListStateLambda2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.EditMakeupGroup
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopListModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopPresenterAlt
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.page.home.HomeBannerConfig
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources
import com.weltetec.depthEditor.app.page.home.TagProgressListener
import com.weltetec.depthEditor.app.page.home.ConfigTemplateDownloadCallback
import com.weltetec.depthEditor.app.page.home.ConfigResourceDownloadCallback
import com.weltetec.depthEditor.app.page.home.NoOpProgressListener
import com.weltetec.depthEditor.app.page.home.functionPanel.UspGroupAdapter
import app.page.tune.TuneTabController
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import app.edit.lens.Starburst2Preset
import app.qualeren.BranoViaController
import branovia.SoftBranoViaConfig
import app.context.AppInfo
import app.preference.PreferenceStore
import device.DeviceCapability
import scope.PrjFileHelper
import download2.DownloadHelper
import app.context.ShaderFilters
import pool.Consumer
import java.io.File

/**
 * caseId must match the runtime type of target. Any value outside 0 to 10 falls to the
 * UspGroupAdapter branch.
 */
class ListResultHandler(val target: Any?, val caseId: Int) : ResultCallback<Any?> {
    override fun onResult(result: Any?) {
        when (caseId){
            0 -> target.let {
                it as BraviNorPanelController
                val presetGroups = result as List<BraviNorGroupBean>
                for (presetGroup in presetGroups) {
                    // The "All" group is skipped, so category always resolves to a concrete group.
                    if (presetGroup.groupId == "All") {
                        continue
                    }
                    // presetItems!! throws if any non-"All" group has null items. The loop does
                    // not break, so if the preset appears in groups A and B, B wins and refresh
                    // runs twice. If no group holds the preset, the panel is left untouched.
                    presetGroup.presetItems!!.find { preset -> it.presetId == preset.id }?.let { _ ->
                        it.category = presetGroup.groupId
                        it.presetList.clear()
                        it.presetList.addAll(presetGroup.presetItems!!)
                        it.refresh()
                    }
                }
            }
            1 -> target.let {
                it as CameraViewModel2
                // The old list instance is cleared before filterConfigs is replaced with a copy of
                // result. Anyone still holding the old reference therefore sees it empty.
                it.filterConfigs.clear()
                it.filterConfigs = ArrayList(result as List<Nothing>)
                // The new state is pushed into filterListFlow through an UpdateListStateLambda2
                // built on this view model.
                CameraViewModel.updateState(it.filterListFlow,  UpdateListStateLambda2(it))
            }
            2 -> target.let {
                it as TuneTabController
                // result must be a mutable list. The removals below change the caller's own list,
                // not a copy.
                val list = result as MutableList<TuneParamsListItemInfo>
                // When this flag reports unlocked, all thirteen listed ids are removed from the
                // list.
                if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                    val removeList = mutableListOf<TuneParamsListItemInfo>()
                    // Matches are collected first and removed afterwards, so the list is not
                    // modified while it is being iterated.
                    for (pair in list) {
                        if (pair.paramsId == "grain" ||
                            pair.paramsId == "glow" ||
                            pair.paramsId == "vignette" ||
                            pair.paramsId == "dispersion" ||
                            pair.paramsId == "motion" ||
                            pair.paramsId == "flare" ||
                            pair.paramsId == "hdr" ||
                            pair.paramsId == "auto tone" ||
                            pair.paramsId == "denoise" ||
                            pair.paramsId == "flash" ||
                            pair.paramsId == "hd enhance" ||
                            pair.paramsId == "local toning" ||
                            pair.paramsId == "ai remove"
                        ) {
                            removeList.add(pair)
                        }
                    }
                    list.removeAll(removeList)
                }
                // An assistMode of 0 drops only "hdr". For example, with the flag set and mode 0,
                // the list [contrast, hdr, grain] becomes [contrast].
                if (DeviceCapability.assistMode() == 0) {
                    val removeList = mutableListOf<TuneParamsListItemInfo>()
                    for (pair in list) {
                        if (pair.paramsId == "hdr") {
                            removeList.add(pair)
                        }
                    }
                    list.removeAll(removeList)
                }
                val context = AppInfo.appContext
                val colorList = ArrayList<TuneParamsListItemInfo>()
                val aiList = ArrayList<TuneParamsListItemInfo>()
                val effectList = ArrayList<TuneParamsListItemInfo>()
                // Each item lands in at most one bucket, checked in the order tone, AI enhance,
                // effect. An id that matches none of them appears only under "all".
                for (tuneParamsInfo in list) {
                    if (TuneTabController.isToneCategory(tuneParamsInfo.paramsId)) {
                        colorList.add(tuneParamsInfo)
                    } else if (TuneTabController.isAiEnhanceTab(tuneParamsInfo.paramsId)) {
                        aiList.add(tuneParamsInfo)
                    } else if (TuneTabController.isEffectTab(tuneParamsInfo.paramsId)) {
                        effectList.add(tuneParamsInfo)
                    }
                }
                // "all" holds a copy of the filtered list in its original order. The category map
                // is cleared first, so no key from an earlier result survives.
                val allList = ArrayList(list)
                it.paramsByCategory.clear()
                it.paramsByCategory["all"] = allList
                it.paramsByCategory["color"] = colorList
                it.paramsByCategory["ai_enhance"] = aiList
                it.paramsByCategory["effect"] = effectList
            }
            3 -> target.let {
                it as Starburst2Preset
                // Same as ListResultDispatcher case 1, but for Starburst2Preset.
                it.setParamTabs(it.paramTabs, result as List<Nothing>?)
            }
            4 -> target.let {
                it as MakeupMenuPage
                it.makeupGroups.clear()
                @Suppress("UNCHECKED_CAST")
                it.makeupGroups.addAll(result as List<EditMakeupGroup>)
                // The current category becomes the first group's name. An empty result leaves the
                // previous name in place.
                if (it.makeupGroups.isNotEmpty()) {
                    it.currentCategoryName = it.makeupGroups[0].name
                }
                // isLocked and needsRefresh are set on every result, empty ones included, before
                // the shared preview refresh.
                it.isLocked = true
                it.needsRefresh = true
                PanelState.refreshPreview()
            }
            5 -> target.let {
                // A null consumer drops the result silently. Otherwise result is passed through as
                // is.
                @Suppress("UNCHECKED_CAST")
                it as Consumer<Any?>?
                it?.accept(result)
            }
            6 -> target.let {
                it as BranoViaController
                val filterBeans = result as List<FilterIntroduceBean>?
                it.beans.clear()
                if (filterBeans != null) {
                    it.beans.addAll(filterBeans)
                    // A non-null result must be non-empty, or get(0) throws. A null result leaves
                    // beans empty and current unchanged.
                    it.current = filterBeans.get(0)
                }
                // The event is dispatched even when result is null and beans is left empty.
                it.dispatchEvent(Event.EventPresets.SCALE)
            }
            7 -> target.let {
                @Suppress("UNCHECKED_CAST")
                it as MutableList<FilterIntroduceBean>
                // Here target is the current list of filter intro beans, and result supplies the
                // display order.
                val configs = result as List<_2ndLMenuTuneFilterParamsConfigModel>
                val softBranoViaConfig = SoftBranoViaConfig.instance
                val list = ArrayList<FilterIntroduceBean>()
                // 按配置顺序挑出已有的滤镜介绍
                for (configIndex in configs.indices) {
                    // Only the first bean matching each config is taken, and beans that match no
                    // config are dropped. The bean's filterId is converted with toInt() before it
                    // is compared. For example, configs [7, 3] and beans [3, 5, 7] give [7, 3].
                    for (beanIndex in it.indices) {
                        if (configs[configIndex].filterId == it[beanIndex].filterId.toInt()) {
                            list.add(it[beanIndex])
                            break
                        }
                    }
                }
                // If nothing matched, the original list is kept as is rather than emptied.
                if (list.size > 0) {
                    it.clear()
                    it.addAll(list)
                }
            }
            8 -> target.let {
                it as FilterShopListModel
                val filterBeans = result as List<Nothing>?
                it.filterBeans.clear()
                if (filterBeans != null) {
                    it.filterBeans.addAll(filterBeans)
                }
                // Same flow as ListResultDispatcher case 2, except that sourceType is set to 0.
                it.sourceType = 0
                it.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            9 -> target.let {
                it as FilterShopPresenterAlt
                val filterBeans = result as List<Nothing>?
                it.beans.clear()
                if (filterBeans != null) {
                    it.beans.addAll(filterBeans)
                }
                // Same as case 8, but it fills FilterShopPresenterAlt.beans.
                it.sourceType = 0
                it.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            10 -> target.let {
                it as BaseNewHomePageContext
                @Suppress("UNCHECKED_CAST")
                val list = result as List<HomeBanner>
                // Banners are removed from a copy, so the caller's result list is left intact.
                val ret = list.toMutableList()
                // An explicit iterator is used so that it2.remove() can drop a banner during the
                // walk.
                val it2 = ret.iterator()
                while (it2.hasNext()) {
                    val homeBanner = it2.next()
                    if (homeBanner.id == PortraitRetouchResources.portraitRetouchingTipsKey) {
                        // 人像精修类
                        val urlList = PortraitRetouchResources.preloadPaths
                        val pictureLocalFile = PrjFileHelper.getLocalizedString(homeBanner.pictureUrl)
                        urlList.add(pictureLocalFile)
                        val buttonLocalFile = PrjFileHelper.getLocalizedString(homeBanner.buttonUrl)
                        urlList.add(buttonLocalFile)
                        val urlListIterator = urlList.iterator()
                        val loadedListPaths = PortraitRetouchResources.loadedPaths
                        while (urlListIterator.hasNext()) {
                            val url = urlListIterator.next()
                            // A path already in loadedPaths is skipped. A path whose file exists
                            // under appFilesDirPrefix is marked loaded. Otherwise a download
                            // starts, and the path is not marked loaded in this pass.
                            if (!loadedListPaths.contains(url)) {
                                if (File(PortraitRetouchResources.appFilesDirPrefix + url).exists()) {
                                    loadedListPaths.add(url)
                                } else {
                                    val decryptUrl = ShaderFilters.decryptString(url)
                                    val downloadPath = PortraitRetouchResources.appFilesDirPrefix + url
                                    DownloadHelper.getInstance().download(url, decryptUrl, downloadPath, TagProgressListener())
                                }
                            }
                        }
                        // The banner survives only when the two counts match. For example, with
                        // two paths, one file present and one downloading, the counts are 1 and 2,
                        // so the banner is removed this time.
                        if (loadedListPaths.size != urlList.size) {
                            it2.remove()
                        }
                    } else if (homeBanner.bannerType != null && homeBanner.bannerType == HomeBanner.TYPE_VIDEO) {
                        // 视频
                        val realVideoUrl = homeBanner.getRealVideoUrl()
                        val realCoverUrl = homeBanner.getRealCoverUrl()
                        // Both checks use the raw real URLs as local file names under
                        // HomeBannerConfig.
                        val canDownloadRealVideo = !HomeBannerConfig.hasLocalFile(realVideoUrl)
                        val canDownloadRealCover = !HomeBannerConfig.hasLocalFile(realCoverUrl)
                        if (canDownloadRealVideo || canDownloadRealCover) {
                            // 本地文件缺失，先移除，再下载
                            it2.remove()
                        }
                        // Each missing file is fetched from ShaderFilters.decryptString of its
                        // path and saved to filesDirPath plus the same path.
                        if (canDownloadRealVideo) {
                            DownloadHelper.getInstance().download(
                                "",
                                ShaderFilters.decryptString(realVideoUrl),
                                (HomeBannerConfig.filesDirPath + realVideoUrl),
                                ConfigTemplateDownloadCallback(0)
                            )
                        }
                        if (canDownloadRealCover) {
                            DownloadHelper.getInstance().download(
                                "",
                                ShaderFilters.decryptString(realCoverUrl),
                                (HomeBannerConfig.filesDirPath + realCoverUrl),
                                ConfigResourceDownloadCallback(0)
                            )
                        }
                    } else if (homeBanner.bannerType != null && homeBanner.bannerType == HomeBanner.TYPE_NO_BTN_IMAGE) {
                        // A no-button image banner needs only its picture file to stay in the
                        // list.
                        val pictureLocalFile = PrjFileHelper.getLocalizedString(homeBanner.pictureUrl)
                        if (!HomeBannerConfig.hasLocalFile(pictureLocalFile)) {
                            // 无按钮banner图
                            it2.remove()
                            val decryptUrl = ShaderFilters.decryptString(pictureLocalFile)
                            val downloadPath = HomeBannerConfig.filesDirPath + pictureLocalFile
                            DownloadHelper.getInstance().download("", decryptUrl, downloadPath, NoOpProgressListener())
                        }
                    } else {
                        // 普通图片类
                        val pictureLocalFile = PrjFileHelper.getLocalizedString(homeBanner.pictureUrl)
                        val buttonLocalFile = PrjFileHelper.getLocalizedString(homeBanner.buttonUrl)
                        val canDownloadPicture = !HomeBannerConfig.hasLocalFile(pictureLocalFile)
                        val canDownloadButton = !HomeBannerConfig.hasLocalFile(buttonLocalFile)
                        if (canDownloadPicture || canDownloadButton) {
                            // 本地文件缺失，先移除，再下载
                            it2.remove()
                        }
                        if (canDownloadPicture) {
                            val decryptUrl = ShaderFilters.decryptString(pictureLocalFile)
                            val downloadPath = HomeBannerConfig.filesDirPath + pictureLocalFile
                            DownloadHelper.getInstance().download("", decryptUrl, downloadPath, NoOpProgressListener())
                        }
                        if (canDownloadButton) {
                            val decryptUrl = ShaderFilters.decryptString(buttonLocalFile)
                            val downloadPath = HomeBannerConfig.filesDirPath + buttonLocalFile
                            DownloadHelper.getInstance().download("", decryptUrl, downloadPath, NoOpProgressListener())
                        }
                    }
                }
                it.bannerList.clear()
                val bannerList = it.bannerList
                // With more than one banner, the last is put in front and the first is added at
                // the end. For example, [A, B, C] becomes [C, A, B, C, A]. Zero or one banner is
                // copied without padding.
                when {
                    ret.size > 1 -> {
                        bannerList.add(ret[ret.size - 1])
                        bannerList.addAll(ret)
                        bannerList.add(ret[0])
                    }
                    else -> {
                        bannerList.addAll(ret)
                    }
                }
                // The event is posted only after bannerList has been rebuilt, so listeners read
                // the final list.
                val event = Event(5)
                event.putExtraInfo("EVENT_LOAD_BANNER_DATA", Any())
                it.dispatchEvent(event)
            }
            else -> target.let {
                // submitList receives result as is, which may be null.
                it as UspGroupAdapter
                it.submitList(result as List<Nothing>?)
            }
        }
    }
}
