/*
 * Models one frame group entry: an id, a name map turned into display text by
 * PrjFileHelper.getLocalizedString, and a selected flag that @JsonIgnore keeps out of JSON. As a
 * BufferItem it is keyed by id, overwritten in place by copyValueFromAnoUtilItem, and compared for
 * visible change by isItemContentsTheSameAsAno.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean;

import scope.PrjFileHelper;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Map;

import app.doublebuffer.BufferItem;

public class FrameGroupListItemBean implements BufferItem<String, FrameGroupListItemBean> {
    public String id;
    public Map<String, String> name;

    @JsonIgnore
    public boolean selected;

    public FrameGroupListItemBean() {
    }

    @JsonIgnore
    public String getDisplayName() {
        return PrjFileHelper.getLocalizedString(name);
    }

    @JsonIgnore
    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the localized name and the selected flag are compared, so two items with different ids
     * but equal names and selection count as the same.
     */
    public boolean isItemContentsTheSameAsAno(FrameGroupListItemBean ano) {
        if (ano == null) {
            return false;
        }
        if (!TextUtils.equals(getDisplayName(), ano.getDisplayName())) {
            return false;
        }
        if (selected != ano.selected) {
            return false;
        }
        return true;
    }

    /**
     * 拷贝构造函数，这里不需要使用深拷贝，因为这个实体类的比较简单
     */
    public FrameGroupListItemBean(FrameGroupListItemBean origin) {
        this.id = origin.id;
        this.name = origin.name;
        this.selected = origin.selected;
    }

    @Override
    public void copyValueFromAnoUtilItem(FrameGroupListItemBean ano) {
        this.id = ano.id;
        this.name = ano.name;
        this.selected = ano.selected;
    }

    @Override
    public String getUtilItemId() {
        return id;
    }
}
