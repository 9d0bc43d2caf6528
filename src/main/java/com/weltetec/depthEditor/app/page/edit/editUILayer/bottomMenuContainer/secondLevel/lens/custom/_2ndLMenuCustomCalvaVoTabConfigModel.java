/*
 * Config for one custom lens parameter: its key, its display names per language, an image asset
 * URL and a pro flag. getCalvaVoName resolves the name through PrjFileHelper.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom;

import scope.PrjFileHelper;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class _2ndLMenuCustomCalvaVoTabConfigModel {

    /**
     * 自定义镜头参数唯一key，业务通过它来区分不同的镜头参数
     */
    public String paramKey = "";
    /**
     * 镜头参数 在ui上的展示名字
     */
    public Map<String, String> paramName = new HashMap<>();

    public String imageAssetUrl = "";

    public boolean isPro;

    public String getCalvaVoName() {
        return PrjFileHelper.getLocalizedString(paramName);
    }

    /**
     * Equality and the hash both use only paramKey. Two configs with the same key therefore match
     * in sets and maps even if their names, image or pro flag differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        _2ndLMenuCustomCalvaVoTabConfigModel that = (_2ndLMenuCustomCalvaVoTabConfigModel) o;
        return TextUtils.equals(paramKey, that.paramKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(paramKey);
    }
}
