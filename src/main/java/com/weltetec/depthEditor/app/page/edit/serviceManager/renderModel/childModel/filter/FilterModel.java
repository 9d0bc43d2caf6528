/*
 * Holds the state of one named filter choice: a string filter id, which starts as "None", and an
 * intensity, which starts at 60. getDefIntensity gives the starting intensity for a given id. The
 * copy constructor and copyValueFrom duplicate both fields, and isTheSameAsAno compares them.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class FilterModel {
    private static final int INTENSITY_DEF = 60;
    private static final int INTENSITY_DEF_FOR_RICOH = 100;
    private static final int INTENSITY_DEF_FOR_LYCRA_BLACK = 100;
    public static final int INTENSITY_MAX = 100;
    public static final int INTENSITY_MIN = 0;

    @NonNull
    private String filterId = "None";
    @IntRange(from = INTENSITY_MIN, to = INTENSITY_MAX)
    private int intensity = INTENSITY_DEF;


    /**
     * Matches the id with the null-safe TextUtils.equals. The two ids checked first each give 100,
     * and every other id, such as "None", gives 60.
     */
    public static int getDefIntensity(@NonNull String filterId) {
        if (TextUtils.equals(filterId, "lycra_black")) {
            return INTENSITY_DEF_FOR_LYCRA_BLACK;
        }
        if (TextUtils.equals(filterId, "ricoh")) {
            return INTENSITY_DEF_FOR_RICOH;
        }
        return INTENSITY_DEF;
    }


    public FilterModel() {

    }

    public FilterModel(FilterModel other) {
        this.filterId = other.filterId;
        this.intensity = other.intensity;
    }

    public void copyValueFrom(FilterModel other) {
        this.filterId = other.filterId;
        this.intensity = other.intensity;
    }

    //<editor-fold desc="get/set">

    public String getFilterId() {
        return filterId;
    }

    public int getIntensity() {
        return intensity;
    }

    /**
     * Equal only when both the id (null-safe string compare) and the intensity match. other itself
     * must not be null, since its fields are read directly.
     */
    public boolean isTheSameAsAno(FilterModel other) {
        if (!TextUtils.equals(filterId, other.filterId))
            return false;
        return intensity == other.intensity;
    }

    public void setFilterId(@NonNull String filterId) {
        this.filterId = filterId;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    //</editor-fold>

}
