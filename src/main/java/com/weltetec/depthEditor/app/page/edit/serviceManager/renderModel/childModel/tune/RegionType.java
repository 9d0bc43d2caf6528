package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The region a tune edit applies to: none (whole image), subject, background or sky. */
@IntDef({RegionType.NONE, RegionType.SUBJECT, RegionType.BACK, RegionType.SKY})
@Retention(RetentionPolicy.SOURCE)
public @interface RegionType {
    int NONE = 0;
    int SUBJECT = 1;
    int BACK = 2;
    int SKY = 3;
}
