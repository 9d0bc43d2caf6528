/*
 * Keeps the user's collected filters in one shared in-memory list; lookups by id and duplicate
 * checks are linear scans over it. loadFromFile replaces that list with the entries stored in
 * edit_collect.json under the app's files directory. It then requests the filter models from
 * TuneFilterParamsLoader, with a callback bound to the manager.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager;

import app.beauty.presets.TuneFilterParamsLoader;

import android.text.TextUtils;

import app.dispatch6.CommonUtils;
import app.camera.presetfilter.FilterListCallback;
import app.render3.NamedThreadFactory;
import util2.FileUtils2;
import util2.JsonUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FilterCollectManager {

    /**
     * Created on the first getInstance call and shared after that.
     */
    public static FilterCollectManager instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));

    public static FilterCollectManager getInstance() {
        if (instance == null) {
            instance = new FilterCollectManager();
        }
        return instance;
    }

    public ArrayList<_2ndLMenuTuneFilterParamsConfigModel> collectList = new ArrayList<>();

    public final _2ndLMenuTuneFilterParamsConfigModel findById(int appId) {
        for (_2ndLMenuTuneFilterParamsConfigModel filterConf : collectList) {
            if (filterConf.filterId == appId) {
                return filterConf;
            }
        }
        return null;
    }

    /**
     * Matches on an equal filterId or an equal thumbnail URL; TextUtils.equals counts two null
     * URLs as equal, so two entries without thumbnails are duplicates.
     */
    public final boolean hasDuplicate(_2ndLMenuTuneFilterParamsConfigModel filterConf) {
        for (_2ndLMenuTuneFilterParamsConfigModel item : collectList) {
            if (item.filterId == filterConf.filterId
                || TextUtils.equals(item.filterThumbnailUrl, filterConf.filterThumbnailUrl)) {
                return true;
            }
        }
        return false;
    }

    public static void loadFromFile(FilterCollectManager manager) {
        try {
            String path = CommonUtils.appContext.getFilesDir() + File.separator + "config/filter/edit_collect.json";
            // A missing file yields null and leaves the current list untouched.
            String json = new File(path).exists() ? FileUtils2.readFile(path) : null;
            if (json != null) {
                List<_2ndLMenuTuneFilterParamsConfigModel> tempLists = JsonUtils.fromJsonType(json, new FilterParamsListTypeRef());
                // Clear then addAll replaces the contents in place, so holders of collectList see
                // the new entries; a parse failure throws before this point and is only printed.
                manager.collectList.clear();
                manager.collectList.addAll(tempLists);
                TuneFilterParamsLoader.INSTANCE.getModels(new FilterListCallback(manager, 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
