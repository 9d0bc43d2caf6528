/*
 * Deprecated holder for a device name string with a built-in default. Its comparison uses
 * TextUtils.equals, so two null names count as equal.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import android.text.TextUtils;

@Deprecated
public class FrameDeviceInfoModel {

    private String name = "ReLens";

    public FrameDeviceInfoModel() {

    }

    public FrameDeviceInfoModel(FrameDeviceInfoModel r) {
        name = r.name;
    }

    public void copyValueFrom(FrameDeviceInfoModel r) {
        name = r.name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTheSameAsAno(FrameDeviceInfoModel r) {
        if (!TextUtils.equals(name, r.name)) {
            return false;
        }
        return true;
    }
}
