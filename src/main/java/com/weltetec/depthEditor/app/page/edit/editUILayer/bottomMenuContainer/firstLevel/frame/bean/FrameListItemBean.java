/*
 * Models one frame item for the frame list: id, group, localized name, thumbnail path, a parameter
 * list with defaults, and UI state (selected, downloading, VIP and new-tag visibility) that
 * @JsonIgnore keeps out of JSON. Copies come from the copy constructor or from copyValueFrom,
 * which copyValueFromAnoUtilItem calls, and every copy shares the parameters list and both maps by
 * reference. isItemContentsTheSameAsAno decides whether two snapshots differ in what they show,
 * and getUtilItemId keys items by id.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean;

import app.context.ShaderFilters;

import scope.PrjFileHelper;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.Map;

import app.doublebuffer.BufferItem;

public class FrameListItemBean implements BufferItem<String, FrameListItemBean> {

    @JsonIgnore
    public static final String GROUP_ID_PRO_WATERMARK = "ProWatermark";

    public String id;
    public String groupId;
    public Map<String, String> name;

    public boolean isPro;
    // 有新增加的标志
    public boolean hasNewTag;

    public String thumbPath;

    public List<String> parameters;
    // 参数默认值
    public Map<String, Object> defaultParameters;

    public boolean editable;

    // VIP标志
    @JsonIgnore
    public boolean shouldShowVipIcon;

    // 新增 TAG
    @JsonIgnore
    public boolean shouldShowNewTag;


    // 是否可编辑
    public boolean showEditIcon;
    @JsonIgnore
    public boolean selected;

    /**
     * Not read from JSON, so a deserialized item reports downloaded until code sets this to false.
     */
    @JsonIgnore
    public boolean downloaded = true;
    // 正在下载
    @JsonIgnore
    public boolean downloading;


    public FrameListItemBean() {

    }

    /**
     * 拷贝构造函数，这里不需要使用深拷贝，因为这个实体类的比较简单
     */
    public FrameListItemBean(FrameListItemBean origin) {
        this.id = origin.id;
        this.groupId = origin.groupId;
        this.name = origin.name;

        this.isPro = origin.isPro;
        this.editable = origin.editable;

        this.thumbPath = origin.thumbPath;

        this.downloading = origin.downloading;
        this.selected = origin.selected;
        this.shouldShowVipIcon = origin.shouldShowVipIcon;
        this.shouldShowNewTag = origin.shouldShowNewTag;

        this.downloaded = origin.downloaded;
        this.hasNewTag = origin.hasNewTag;

        this.showEditIcon = origin.showEditIcon;

        this.parameters = origin.parameters;
        this.defaultParameters = origin.defaultParameters;
    }


    /**
     * Copies the same fields as the copy constructor; a field added to one must be added to the
     * other, or copies made the two ways will differ.
     */
    public void copyValueFrom(FrameListItemBean origin) {
        this.id = origin.id;
        this.groupId = origin.groupId;
        this.name = origin.name;
        this.isPro = origin.isPro;
        this.editable = origin.editable;

        this.thumbPath = origin.thumbPath;

        this.downloading = origin.downloading;
        this.selected = origin.selected;
        this.shouldShowVipIcon = origin.shouldShowVipIcon;
        this.shouldShowNewTag = origin.shouldShowNewTag;
        this.downloaded = origin.downloaded;
        this.hasNewTag = origin.hasNewTag;
        this.showEditIcon = origin.showEditIcon;
        this.parameters = origin.parameters;
        this.defaultParameters = origin.defaultParameters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(Map<String, String> name) {
        this.name = name;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * Returns thumbPath after ShaderFilters.decryptString, while getThumbPath returns the stored
     * value untouched.
     */
    public String getGlideThumbPathOfNormalItem() {
        return ShaderFilters.decryptString(thumbPath);
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return PrjFileHelper.getLocalizedString(name);
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public boolean isPro() {
        return isPro;
    }

    public boolean shouldShowVipIcon() {
        return shouldShowVipIcon;
    }

    public boolean shouldShowItemNewTag() {
        return shouldShowNewTag;
    }

    public boolean isSelected() {
        return selected;
    }


    @JsonIgnore
    public boolean isDownloaded() {
        return downloaded;
    }

    @JsonIgnore
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * TextUtils.equals gives false for a null id instead of throwing.
     */
    public boolean isNoneItem() {
        return TextUtils.equals(this.id, "ORIGINAL");
    }

    /**
     * Same "ORIGINAL" test as isNoneItem, but it calls equals on id, so id must not be null here.
     */
    @JsonIgnore
    public boolean isOriginFrame() {
        return this.id.equals("ORIGINAL");
    }

    /**
     * Compares id, name, selection, downloading, downloaded, VIP and new-tag visibility and
     * showEditIcon; groupId, isPro, editable, thumbPath, hasNewTag and the parameters are not
     * compared, so two items differing only in thumbPath return true.
     */
    public boolean isItemContentsTheSameAsAno(FrameListItemBean ano) {
        if (ano == null) {
            return false;
        }
        if (!TextUtils.equals(this.id, ano.id)) {
            return false;
        }
        if (!TextUtils.equals(this.getName(), ano.getName())) {
            return false;
        }
        if (!isItemSelectedStateTheSameAs(ano)) {
            return false;
        }
        if (!isItemVipIconAndNewTagVisibilityTheSameAs(ano)) {
            return false;
        }

        if (this.isDownloading() != ano.isDownloading()) {
            return false;
        }
        if (this.isDownloaded() != ano.isDownloaded()) {
            return false;
        }
        if (this.shouldShowItemNewTag() != ano.shouldShowItemNewTag()) {
            return false;
        }
        if (this.shouldShowVipIcon() != ano.shouldShowVipIcon()) {
            return false;
        }
        if (this.isSelected() != ano.isSelected()) {
            return false;
        }
        if (this.showEditIcon != ano.showEditIcon) {
            return false;
        }

        return true;
    }

    public boolean isItemSelectedStateTheSameAs(FrameListItemBean ano) {
        if (ano == null) {
            return false;
        }
        return this.selected == ano.selected;
    }

    /**
     * Both flags must match; for example vip true and new false against vip true and new true
     * gives false.
     */
    public boolean isItemVipIconAndNewTagVisibilityTheSameAs(FrameListItemBean ano) {
        if (ano == null) {
            return false;
        }
        return this.shouldShowVipIcon() == ano.shouldShowVipIcon()
                && this.shouldShowItemNewTag() == ano.shouldShowItemNewTag();
    }

    /**
     * Delegates to copyValueFrom, so the BufferItem copy and the direct copy write the same
     * fields.
     */
    @Override
    public void copyValueFromAnoUtilItem(FrameListItemBean ano) {
        this.copyValueFrom(ano);
    }

    @Override
    public String getUtilItemId() {
        return this.id;
    }

}
