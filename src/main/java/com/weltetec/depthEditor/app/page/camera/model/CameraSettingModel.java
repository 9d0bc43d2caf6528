/*
 * Plain settings holder for the camera page: each public field starts at a default, and reset()
 * writes those same defaults back, so the two must be kept in step.
 */
package com.weltetec.depthEditor.app.page.camera.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class CameraSettingModel {
    public boolean useMirrorFront = true;
    public boolean useFocusSound = true;

    public boolean isHideAuxiliaryInfo;
    public boolean isHideFocusAndExposureLock = true;
    public boolean isUseSystemAwb;

    @Deprecated
    public int shutterSoundEffectResId = 2131820605;
    public String shutterSoundEffectId = "Standard";

    /**
     * Marked for Jackson to ignore so that a method named like an accessor is not picked up during
     * serialization.
     */
    @JsonIgnore
    public void reset() {
        useMirrorFront = true;
        useFocusSound = true;
        isHideAuxiliaryInfo = false;
        isHideFocusAndExposureLock = true;
        isUseSystemAwb = false;

        shutterSoundEffectResId = 2131820605;
        shutterSoundEffectId = "Standard";
    }
}
