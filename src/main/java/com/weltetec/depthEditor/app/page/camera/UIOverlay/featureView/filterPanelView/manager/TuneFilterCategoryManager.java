/*
 * Singleton loader for the filter category list read from camera/filter/category_config.json, with
 * a helper that drops entries meant for newer app versions. TuneFilterParamsLoader starts its
 * loads through this loader's fetchDataList.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import app.context.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TuneFilterCategoryManager extends ConfigLoader<_2ndLMenuTuneFilterCategoryConfigModel> {
    public static final TuneFilterCategoryManager INSTANCE = new TuneFilterCategoryManager(_2ndLMenuTuneFilterCategoryConfigModel.class, "camera/filter/category_config.json");

    public HashMap categoryMap;

    /**
     * Matching entries are gathered first and removed after the loop, because removing from the
     * list while iterating it would throw ConcurrentModificationException. With app version 120,
     * an entry coded 125 is dropped and one coded 120 is kept.
     */
    public static void removeOutdatedCategories(TuneFilterCategoryManager manager) {
        List dataList = manager.dataList;
        Iterator dataIterator = dataList.iterator();
        ArrayList removedTunes = new ArrayList();
        while (dataIterator.hasNext()) {
            Object next = dataIterator.next();
            _2ndLMenuTuneFilterCategoryConfigModel category = (_2ndLMenuTuneFilterCategoryConfigModel) next;
            if (category.getVersionControlCode() > AppInfo.getVersionCode()) {
                removedTunes.add(next);
            }
        }
        dataList.removeAll(removedTunes);
    }

    public TuneFilterCategoryManager(Class categoryClass, String configPath) {
        super(categoryClass, configPath);
    }
}
