/*
 * Stores which logo a frame shows: NONE, the app logo (the default), APPLE, or CUSTOM together
 * with a file location. The copy constructor and copyValueFrom share the FileLocation reference
 * rather than duplicating it. reset restores the app logo and clears the location.
 * FrameModelHelper calls reset when a frame model is reset, or when the source frame has no logo
 * parameter.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

public class FrameLogoModel {
    public @interface Type {
        int NONE = -1;
        int APP_LOGO = 0;
        int APPLE = 1;
        int CUSTOM = 2;
    }

    @Type
    private int type = Type.APP_LOGO;
    /**
     * Null until set; reset puts it back to null.
     */
    private FileLocation customFileLoc;

    public FrameLogoModel() {

    }

    public FrameLogoModel(FrameLogoModel r) {
        type = r.type;
        customFileLoc = r.customFileLoc;
    }

    public void copyValueFrom(FrameLogoModel r) {
        type = r.type;
        customFileLoc = r.customFileLoc;
    }

    public void reset() {
        FrameLogoModel frameLogoModel = new FrameLogoModel();
        copyValueFrom(frameLogoModel);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FileLocation getCustomFileLoc() {
        return customFileLoc;
    }

    public void setCustomFileLoc(FileLocation customFileLoc) {
        this.customFileLoc = customFileLoc;
    }

    /**
     * Both the type and the location must match; the locations are compared with Objects.equals,
     * so two nulls are equal.
     */
    public boolean isTheSameAsAno(FrameLogoModel r) {
        if (type != r.type) {
            return false;
        }
        if (!Objects.equals(customFileLoc, r.customFileLoc)) {
            return false;
        }
        return true;
    }
}
