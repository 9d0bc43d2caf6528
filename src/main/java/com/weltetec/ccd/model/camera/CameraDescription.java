package com.weltetec.ccd.model.camera;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of cameras_describe_config.json. The loader keeps the list as read; no field of an
 * entry is read, so every property is skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CameraDescription {
}
