package com.prilaren.analogcam;

import java.util.List;

/**
 * The analog-camera look a filter config entry carries: the id that names the folder of its
 * files, its LUT file and its material (overlay) files, read from the filter config JSON.
 */
public class AnalogCamera {
    public String cameraIdS;
    public String filter;
    public List<String> material;
    public float materialOpacity;

    public String getFilter() {
        return filter;
    }

    public List<String> getMaterial() {
        return material;
    }

    public float getMaterialOpacity() {
        return materialOpacity;
    }
}
