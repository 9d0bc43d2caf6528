package com.weltetec.frame.res.texture;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the bundled frame background texture list (module_frame/texture/bg_texture_res.json);
 * the loaders queue the entries and cache them by fileName.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextureResInfo {
    public String fileName;
}
