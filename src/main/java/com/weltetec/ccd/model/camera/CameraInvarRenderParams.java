package com.weltetec.ccd.model.camera;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A camera's fixed render parameters, read from its config under "invarRenderParams". Filters
 * without their own share DEFAULT_INSTANCE.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CameraInvarRenderParams {
    public static final CameraInvarRenderParams DEFAULT_INSTANCE = new CameraInvarRenderParams();
}
