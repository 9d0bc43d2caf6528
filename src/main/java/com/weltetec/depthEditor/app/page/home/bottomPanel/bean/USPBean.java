/*
 * Data holder for one bottom-panel entry: an id string, a map of localized names and a thumbnail
 * asset path, filled through setters and read back through getters. getShowName turns the name map
 * into one display string via PrjFileHelper.getLocalizedString.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel.bean;

import scope.PrjFileHelper;

import java.util.Map;

public class USPBean {
    /**
     * Known id values, matched as exact strings. All are distinct, but case and spacing vary
     * between them, as in "SkinColor" against "Body shaping", so they must be copied exactly.
     */
    public static final String ID_ALBUM = "album";
    public static final String ID_TUNE = "color lab";
    public static final String ID_FRAME = "frame";
    public static final String ID_EDIT_OVERLAY = "overlay";
    public static final String ID_SKIN_COLOR = "SkinColor";
    public static final String ID_HDR = "hdr";
    public static final String ID_HD = "hd";

    // 照片编辑
    public static final String ID_EDIT_SMART_RETOUCH = "Smart Retouch";
    public static final String ID_EDIT_MASK = "Mask";
    public static final String ID_EDIT_MAKEUP = "Makeup";
    public static final String ID_PHOTO_FLASH = "Photo Flash";
    public static final String ID_MAGIC_ENHANCE = "Magic Enhance";
    public static final String ID_AI_REMOVE = "AI Remove";
    public static final String ID_EDIT_BODY_SHAPING = "Body shaping";
    public static final String ID_EDIT_PORTRAIT = "Portrait";
    public static final String ID_EDIT_LOCAL_TONING = "Local Toning";
    public static final String ID_EDIT_BEAUTY_PRESET = "Beauty Preset";

    // 拍摄
    public static final String ID_CAMERA_DSLR = "DSLR Camera";
    public static final String ID_CAMERA_PORTRAIT = "Portrait Camera";
    public static final String ID_PORTRAIT_CAMERA_LIGHTING = "Portrait Lighting";
    public static final String ID_CAMERA_PRESET = "Camera Presets";
    public static final String ID_CAMERA_FLASH = "Flash Shoot";
    public static final String ID_CAMERA_CONTINUOUS_SHOOT = "Continuous Shoot";
    public static final String ID_CAMERA_LIVE = "Live Photo";

    public static final String ID_EDIT_THICK = "Thick";
    public static final String ID_VIP_PAGE = "VIP_PAGE";

    /**
     * No setter checks its input, so id may hold any string, including null or one outside the
     * constants above.
     */
    private String id;
    private Map<String, String> name;
    private String thumbnailAssetPath;

    public String getId() {
        return id;
    }

    /**
     * Returns the stored map itself, so changes made through it also show up in getShowName.
     */
    public Map<String, String> getName() {
        return name;
    }

    /**
     * Computed on every call rather than cached, so it reflects any later setName call.
     */
    public String getShowName() {
        return PrjFileHelper.getLocalizedString(this.name);
    }

    public String getThumbnailAssetPath() {
        return thumbnailAssetPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setThumbnailAssetPath(String thumbnailAssetPath) {
        this.thumbnailAssetPath = thumbnailAssetPath;
    }

}
