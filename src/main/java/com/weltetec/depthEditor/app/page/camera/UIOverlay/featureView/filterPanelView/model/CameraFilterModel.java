/*
 * Holds the camera's chosen filter id and its intensity, and works out a default intensity for any
 * filter id. getDefIntensity returns 100 for imported LUTs. Otherwise it uses the filter's own
 * configured default when that is zero or more, then the default of the filter's category looked
 * up through TuneFilterCategoryManager. It returns 80 when neither is found. Instances are plain
 * value holders that can be copied and compared field by field.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model;

import app.dispatch6.DispatchRunnable6;
import app.func.Utils2;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.SwitchConsumer;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterCategoryManager;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CameraFilterModel {
    public static final int FILTER_NONE = -1;
    public static final int INTENSITY_MIN = 0;
    public static final int INTENSITY_MAX = 100;
    public static final int INTENSITY_DEF = 60;

    private static final int INTENSITY_DEF_CAMERA = 90;
    private static final int INTENSITY_DEF_ND_1 = 20;

    private static final int INTENSITY_DEF_MOVIE = 80;

    private static final int KOLORO_ID = 300000;
    private static final int INTENSITY_DEF_KOLORO = 60;

    private static final int INTENSITY_DEF_MASTER = 90;

    private static final int INTENSITY_DEF_ND_5 = 90;

    private static final int INTENSITY_DEF_FOR_RICOH = 100;

    private static final int INTENSITY_DEF_FOR_LYCRA_BLACK = 100;

    private static final int INTENSITY_DEF_ND_4 = 100;

    /**
     * Checks run in a fixed order and the first hit wins. Example: a filter whose params have
     * defaultIntensity -1 and whose category has 70 returns 70, while an id with no params returns
     * 80.
     */
    public static int getDefIntensity(int id) {
        if (TuneFilterModel.isImportedLut(id)) {
            return 100;
        }

        _2ndLMenuTuneFilterParamsConfigModel filterConfig = TuneFilterParamsLoader.INSTANCE.getParamsById(id);
        if (filterConfig != null) {
            // Any value of 0 or more wins; a negative value defers to the category default.
            if (filterConfig.defaultIntensity > -1) {
                return filterConfig.defaultIntensity;
            }
            // fall back to the default intensity of the filter's category
            int categoryId = filterConfig.categoryId;
            TuneFilterCategoryManager manager = TuneFilterCategoryManager.INSTANCE;
            ArrayList categoryList = manager.dataList;
            HashMap categoryMap = manager.categoryMap;
            // build the category map first if it is still empty
            if (categoryMap == null || categoryMap.isEmpty()) {
                if (categoryList != null) {
                    if (manager.categoryMap == null) {
                        manager.categoryMap = new HashMap<>();
                    }
                    Utils2.forEach(categoryList, new SwitchConsumer(manager, 1));
                } else {
                    manager.loadDataListWithTask(null, new DispatchRunnable6(manager, 7));
                }
            }
            _2ndLMenuTuneFilterCategoryConfigModel config = null;
            // Read again from the manager rather than reusing the local, because the block above
            // may have replaced the map reference.
            HashMap loadedMap = manager.categoryMap;
            if (loadedMap != null) {
                // The int categoryId is boxed to an Integer key; a missing key gives null.
                config = (_2ndLMenuTuneFilterCategoryConfigModel) loadedMap.get(categoryId);
            }
            if (config != null) {
                return config.defaultIntensity;
            }
        }

        return 80;
    }

    /**
     * FILTER_NONE marks no filter selected; a new model starts at INTENSITY_DEF (60), not at the
     * value getDefIntensity would give.
     */
    private int filterId = FILTER_NONE;
    private int intensity = INTENSITY_DEF;

    public CameraFilterModel() {
    }

    public CameraFilterModel(CameraFilterModel that) {
        this.filterId = that.filterId;
        this.intensity = that.intensity;
    }

    public void copyValueFrom(CameraFilterModel that) {
        this.filterId = that.filterId;
        this.intensity = that.intensity;
    }

    /**
     * True only when both id and intensity match; a null argument throws NullPointerException.
     */
    public boolean isTheSameAsAno(CameraFilterModel that) {
        if (this.filterId != that.filterId) return false;
        return this.intensity == that.intensity;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
}
