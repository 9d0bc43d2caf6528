/*
 * Holds the state of one tunable filter choice: an integer id (-1 for none), an intensity starting
 * at 80, and the selected category position. getDefIntensity works out a filter's starting
 * intensity from three sources in turn: the imported id range, the filter's own params config, and
 * then its category config, each read through loader singletons. Copies carry all three fields,
 * while isTheSameAsAno compares only id and intensity.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter;

import androidx.annotation.IntRange;

import app.beauty.presets.TuneFilterCategoryConfig;
import app.beauty.presets.TuneFilterParamsLoader;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

public class TuneFilterModel {
    //values
    private static final int KOLORO_ID = 300000;
    public static final int FILTER_NONE = -1;
    public static final int INTENSITY_DEF = 80;
    private static final int INTENSITY_DEF_ND_1 = 20;
    private static final int INTENSITY_DEF_ND_4 = 100;
    private static final int INTENSITY_DEF_ND_5 = 90;


    //data
    private int filterId = FILTER_NONE;
    @IntRange(from = 0, to = 100)
    private int intensity = INTENSITY_DEF;
    private int curSelectedCategoryPosition;


    /**
     * Example: an id of 10000000 or more returns 100 with no config lookup. An id without params
     * config returns 80. A config defaultIntensity of 0 or more wins, even 0. A value of -1 or
     * below defers to the category's defaultIntensity, or to 80 if that category is not found.
     */
    public static int getDefIntensity(int filterId) {
        if (isImportedLut(filterId)) {
            return 100;
        }

        _2ndLMenuTuneFilterParamsConfigModel paramsModelConfigModel = TuneFilterParamsLoader.INSTANCE.getModel(filterId);
        if (paramsModelConfigModel == null) {
            return INTENSITY_DEF;
        }
        //自定义强度
        int defaultIntensity = paramsModelConfigModel.defaultIntensity;
        if (defaultIntensity > -1) {
            return defaultIntensity;
        }

        // 根据分类 设置默认强度
        int categoryId = paramsModelConfigModel.categoryId;
        _2ndLMenuTuneFilterCategoryConfigModel category = TuneFilterCategoryConfig.INSTANCE.getCategory(categoryId);
        if (category != null) {
            return category.defaultIntensity;
        }

        return INTENSITY_DEF;
    }

    /**
     * Ids are split by range alone: any id at or above 10000000 counts as imported, so a built-in
     * id in that range would get 100 and skip its config.
     */
    public static boolean isImportedLut(int filterId) {
        return filterId >= 10000000;
    }


    public TuneFilterModel() {

    }

    public TuneFilterModel(TuneFilterModel other) {
        this.filterId = other.filterId;
        this.intensity = other.intensity;
        this.curSelectedCategoryPosition = other.curSelectedCategoryPosition;
    }

    public void copyValueFrom(TuneFilterModel other) {
        this.filterId = other.filterId;
        this.intensity = other.intensity;
        this.curSelectedCategoryPosition = other.curSelectedCategoryPosition;
    }

    //<editor-fold desc="get/set">


    public int getCurSelectedCategoryPosition() {
        return curSelectedCategoryPosition;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getIntensity() {
        return intensity;
    }

    /**
     * curSelectedCategoryPosition is left out, so two models that differ only in category position
     * count as the same.
     */
    public boolean isTheSameAsAno(TuneFilterModel other) {
        if (this.filterId != other.filterId) {
            return false;
        }
        return this.intensity == other.intensity;
    }

    public void setCurSelectedCategoryPosition(int curSelectedCategoryPosition) {
        this.curSelectedCategoryPosition = curSelectedCategoryPosition;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    //</editor-fold>
}
