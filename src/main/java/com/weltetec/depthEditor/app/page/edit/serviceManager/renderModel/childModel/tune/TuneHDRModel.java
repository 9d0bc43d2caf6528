/*
 * Stores an HDR mode constant, a deprecated enable flag and a flag recording whether HDR was used,
 * with copying in both directions and two comparisons of different strength.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TuneHDRModel {

    /**
     * Holds one of the Mode constants; SOURCE retention means only lint checks assignments, and
     * nothing is checked at run time.
     */
    @Mode
    private int mode;

    @Deprecated
    private boolean enable;

    /**
     * 记录是否使用了hdr
     */
    private boolean hdrUsed;

    public TuneHDRModel() {
        // A new model is unclassified, and both flags start false by Java default.
        mode = Mode.NOT_CLASSIFIED;
    }

    public TuneHDRModel(TuneHDRModel modelSrc) {
        copyValueFrom(modelSrc);
    }

    public void copyValueFrom(TuneHDRModel modelSrc) {
        // Copying in either direction goes through copyValueTo, so a new field needs adding there
        // and in isTheSameAs.
        modelSrc.copyValueTo(this);
    }

    public void copyValueTo(TuneHDRModel modelDst) {
        modelDst.enable = this.enable;
        modelDst.mode = this.mode;
        modelDst.hdrUsed = this.hdrUsed;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * 记录是否使用了hdr
     */
    public boolean isHdrUsed() {
        return hdrUsed;
    }

    public boolean isTheSameAs(TuneHDRModel model) {

        if (this.enable != model.enable) {
            return false;
        }
        if (this.mode != model.mode) {
            return false;
        }
        if (hdrUsed != model.hdrUsed) {
            return false;
        }

        return true;
    }

    public boolean isTheSameOpen(TuneHDRModel model) {
        // Compares only the enable flag, so models with different modes or hdrUsed values still
        // match here.
        if (this.enable == model.enable) {
            return true;
        }
        return false;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHdrUsed(boolean hdrUsed) {
        this.hdrUsed = hdrUsed;
    }

    public void setMode(@Mode int mode) {
        this.mode = mode;
    }

    @IntDef({
            Mode.BACK,
            Mode.DIFFICULT,
            Mode.EASY,
            Mode.MEDIUM,
            Mode.NORMAL,
            Mode.NOT_CLASSIFIED,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int BACK = 0;

        int DIFFICULT = 1;

        int EASY = 2;

        int MEDIUM = 3;

        int NORMAL = 4;

        /**
         * 未定类
         */
        int NOT_CLASSIFIED = -1;
    }

}
