/*
 * Holds one aperture shape entry, with normal and selected asset URLs and flags, and reduces its
 * versionControlCode map to a single int through PrjFileHelper.getLocalizedZhInt.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean;

import scope.PrjFileHelper;

import java.util.Map;

public class _1stLMenuApertureRvItemShapeConfig {
    public Map<String,Integer> versionControlCode;
    public String shapeAssetUrlNor;
    public String shapeAssetUrlSel;
    public String shapeName;
    public String gaName;
    public boolean isPro;
    public int type;
    public int shapeId;

    public int getVersionControlCode() {
        return PrjFileHelper.getLocalizedZhInt(versionControlCode);
    }
}
