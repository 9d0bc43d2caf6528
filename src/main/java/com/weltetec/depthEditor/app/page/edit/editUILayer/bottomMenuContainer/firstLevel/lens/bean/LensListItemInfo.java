/*
 * Models one lens item for the lens list: id, localized name map, asset URL, flags and a
 * versionControlCode map from JSON, plus UI state (selected, VIP and new-tag visibility,
 * downloaded, downloading) that @JsonIgnore keeps out of JSON. Most accessors are synchronized on
 * the item, and isItemContentsTheSameAsAno combines them to decide whether two snapshots differ in
 * displayed content. Copies come from the copy constructor, copyValueFromAnoUtilItem or
 * deepCloneList, and getUtilItemId keys items by id for BufferItem. A thumbnail path resolves to a
 * bundled asset URI when the asset exists, otherwise to the decrypted asset URL.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean;

import app.context.AssetHelper;
import app.context.ShaderFilters;

import scope.PrjFileHelper;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.doublebuffer.BufferItem;

public class LensListItemInfo implements BufferItem<String, LensListItemInfo> {
    /**
     * Lens ids are matched against the id field as exact, case-sensitive strings; isNoneItem and
     * isCustomItem use LENS_ID_NONE and LENS_ID_CUSTOM.
     */
    public static final String LENS_ID_GLASS_BLURS = "Glass Blur";
    public static final String LENS_ID_RADIAL_BLUR = "Radial Blur";
    public static final String LENS_ID_MIR = "MIR";
    public static final String LENS_ID_SOFT_MIST = "Soft Mist";
    public static final String LENS_ID_BURNSIDE = "Burnside";
    public static final String LENS_ID_OLYM2 = "Olym2";
    public static final String LENS_ID_CANON_EF = "Canon EF";
    public static final String LENS_ID_CANON_RF = "Canon RF";
    public static final String LENS_ID_PETZVAL = "Petzval";
    public static final String LENS_ID_MINOLTA = "Minolta";
    public static final String LENS_ID_Starburst1 = "Starburst1";
    public static final String LENS_ID_Starburst2 = "Starburst2";
    public static final String LENS_ID_SLOW_SHUTTER = "Slow Shutter";
    public static final String LENS_ID_FISH_EYE = "Fish Eye";
    public static final String LENS_ID_CF4 = "CF4";
    public static final String LENS_ID_ND01 = "ND01";
    public static final String LENS_ID_ND02 = "ND02";
    public static final String LENS_ID_ND03 = "ND03";
    public static final String LENS_ID_ND04 = "ND04";
    public static final String LENS_ID_ND05 = "ND05";
    public static final String LENS_ID_CHANNEL_BLURS = "Channel Blur";
    public static final String LENS_ID_CHRISTMAS = "Christmas";

    public static final String LENS_ID_LENSBABY = "Lensbaby";
    public static final String LENS_ID_NONE = "None";
    public static final String LENS_ID_CUSTOM = "Custom";

    public static final String LENS_ID_MN_AM_ZOOM_BLUR = "AM Zoom Blur";
    public static final String LENS_ID_MN_LENS_FLARE_1 = "DalnoZa1";
    public static final String LENS_ID_MN_LENS_FLARE_2 = "DalnoZa2";
    public static final String LENS_ID_MN_LENS_FLARE_3 = "DalnoZa3";
    public static final String LENS_ID_MN_LENS_FLARE_4 = "DalnoZa4";
    public static final String LENS_ID_MN_LENS_FLARE_5 = "DalnoZa5";
    public static final String LENS_ID_MN_LENS_FLARE_6 = "DalnoZa6";
    public static final String LENS_ID_MN_LENS_FLARE_7 = "DalnoZa7";
    public static final String LENS_ID_MN_LENS_FLARE_8 = "DalnoZa8";
    public static final String LENS_ID_MN_FOCUS_ROTATE = "Focus Rotate";

    /**
     * The eight DalnoZa ids, so one membership check covers every flare lens.
     */
    public static final Set<String> MN_LENS_FLARE_ID_SET = new HashSet<>(Arrays.asList(
            LENS_ID_MN_LENS_FLARE_1,
            LENS_ID_MN_LENS_FLARE_2,
            LENS_ID_MN_LENS_FLARE_3,
            LENS_ID_MN_LENS_FLARE_4,
            LENS_ID_MN_LENS_FLARE_5,
            LENS_ID_MN_LENS_FLARE_6,
            LENS_ID_MN_LENS_FLARE_7,
            LENS_ID_MN_LENS_FLARE_8
    ));

    public String id;
    public Map<String, String> name;
    /**
     * Either a path under the app's bundled assets or a value passed to
     * ShaderFilters.decryptString; getGlideThumbPathOfNormalItem chooses between the two.
     */
    public String assetUrl;
    public boolean isPro;
    public boolean adjustable;
    // 有新增加的标志
    public boolean hasNewTag;

    public Map<String, Integer> versionControlCode;

    /**
     * These flags are neither read from nor written to JSON; downloaded starts true, so
     * isDownloaded returns true until setDownloaded(false) is called.
     */
    @JsonIgnore
    public boolean selected;

    @JsonIgnore
    public boolean shouldShowVipIcon;

    @JsonIgnore
    public boolean shouldShowNewTag;

    @JsonIgnore
    public boolean downloaded = true;

    @JsonIgnore
    public boolean downloading;

    public LensListItemInfo() {
    }

    /**
     * Prints only the JSON-backed fields other than versionControlCode; the UI state flags are
     * left out.
     */
    @Override
    public String toString() {
        return "LensListItemInfo{" +
                "id='" + id + '\'' +
                ", name=" + name +
                ", assetUrl='" + assetUrl + '\'' +
                ", isPro=" + isPro +
                ", adjustable=" + adjustable +
                ", hasNewTag=" + hasNewTag +
                '}';
    }

    /**
     * Instance methods marked synchronized lock this item, so their reads and writes of its state
     * are serialized per item across threads.
     */
    public synchronized boolean isCustomItem() {
        return TextUtils.equals(id, LENS_ID_CUSTOM);
    }

    public synchronized boolean isNoneItem() {
        return TextUtils.equals(id, LENS_ID_NONE);
    }

    /**
     * The new tag wins: with both flags true this returns false, so at most one of the two badges
     * reports visible.
     */
    public synchronized boolean shouldShowVipIcon() {
        if (shouldShowItemNewTag()) {
            return false;
        }
        return shouldShowVipIcon;
    }

    public synchronized boolean shouldShowItemNewTag() {
        return shouldShowNewTag;
    }

    public synchronized boolean isSelected() {
        return selected;
    }

    public synchronized void setSelected(boolean selected) {
        this.selected = selected;
    }

    public synchronized void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @JsonIgnore
    public synchronized boolean isDownloaded() {
        return downloaded;
    }

    @JsonIgnore
    public synchronized boolean isDownloading() {
        return downloading;
    }

    public synchronized void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public synchronized void setShouldShowVipIcon(boolean shouldShowVipIcon) {
        this.shouldShowVipIcon = shouldShowVipIcon;
    }

    public synchronized void setShouldShowNewTag(boolean shouldShowNew) {
        this.shouldShowNewTag = shouldShowNew;
    }

    public synchronized String getGlideThumbPathOfNormalItem() {
        if (AssetHelper.assetExists(App.instance, assetUrl)) {
            return "file:///android_asset/" + assetUrl;
        }
        return ShaderFilters.decryptString(assetUrl);
    }

    public synchronized String getLensName() {
        return PrjFileHelper.getLocalizedString(name);
    }

    /**
     * Not synchronized; reduces the versionControlCode map to one int through
     * PrjFileHelper.getLocalizedZhInt.
     */
    public int getVersionControlCode() {
        return PrjFileHelper.getLocalizedZhInt(versionControlCode);
    }

    /**
     * Ignores id, isPro, adjustable, hasNewTag and versionControlCode, so two items that differ
     * only in those fields compare equal; calls on ano take ano's own lock while this item's lock
     * is held.
     */
    public synchronized boolean isItemContentsTheSameAsAno(LensListItemInfo ano) {
        if (ano == null) {
            return false;
        }
        if (!this.isItemSelectedStateTheSameAs(ano)) {
            return false;
        }
        if (!this.isItemVipIconAndNewTagVisibilityTheSameAs(ano)) {
            return false;
        }
        if (!TextUtils.equals(this.getLensName(), ano.getLensName())) {
            return false;
        }
        // None and Custom status follow from id, which is otherwise not compared, so an item
        // turning into or out of None or Custom counts as a change.
        if (this.isNoneItem() != ano.isNoneItem()) {
            return false;
        }
        if (this.isCustomItem() != ano.isCustomItem()) {
            return false;
        }
        if (!TextUtils.equals(this.getGlideThumbPathOfNormalItem(), ano.getGlideThumbPathOfNormalItem())) {
            return false;
        }
        if (this.shouldShowVipIcon() != ano.shouldShowVipIcon()) {
            return false;
        }
        if (this.shouldShowItemNewTag() != ano.shouldShowItemNewTag()) {
            return false;
        }

        if (this.isDownloaded() != ano.isDownloaded()) {
            return false;
        }
        if (this.isDownloading() != ano.isDownloading()) {
            return false;
        }

        return true;
    }

    /**
     * Reads ano.selected directly rather than through isSelected, so ano's lock is not taken.
     */
    public synchronized boolean isItemSelectedStateTheSameAs(LensListItemInfo ano) {
        if (ano == null) {
            return false;
        }
        return this.selected == ano.selected;
    }

    /**
     * Compares effective visibility, not the raw flags: vip true and new true against vip false
     * and new true gives false == false for the VIP icon and true == true for the tag, so the
     * result is true.
     */
    public synchronized boolean isItemVipIconAndNewTagVisibilityTheSameAs(LensListItemInfo ano) {
        if (ano == null) {
            return false;
        }
        return this.shouldShowVipIcon() == ano.shouldShowVipIcon()
                && this.shouldShowItemNewTag() == ano.shouldShowItemNewTag();
    }

    /**
     * Static synchronized locks the class, not the items being copied. Each item becomes a new
     * object, but its name and versionControlCode maps are shared. A null list throws NullPointerException, and an empty
     * list gives an empty list.
     */
    public synchronized static List<LensListItemInfo> deepCloneList(List<LensListItemInfo> listToBeCloned) {
        List<LensListItemInfo> clone = new ArrayList<>();
        for (LensListItemInfo lensItem : listToBeCloned) {
            clone.add(new LensListItemInfo(lensItem));
        }
        return clone;
    }

    @JsonIgnore
    @Override
    public String getUtilItemId() {
        return id;
    }

    /**
     * Copies field by field without taking either lock; name and versionControlCode are shared by reference.
     */
    @Override
    public void copyValueFromAnoUtilItem(LensListItemInfo ano) {
        this.id = ano.id;
        this.name = ano.name;
        this.assetUrl = ano.assetUrl;
        this.isPro = ano.isPro;
        this.adjustable = ano.adjustable;
        this.hasNewTag = ano.hasNewTag;
        this.versionControlCode = ano.versionControlCode;
        this.selected = ano.selected;
        this.shouldShowVipIcon = ano.shouldShowVipIcon;
        this.shouldShowNewTag = ano.shouldShowNewTag;
        this.downloaded = ano.downloaded;
        this.downloading = ano.downloading;
    }

    /**
     * 拷贝构造函数，这里不需要使用深拷贝，因为这个实体类的比较简单
     */
    public LensListItemInfo(LensListItemInfo origin) {
        this.id = origin.id;
        // The name and versionControlCode maps are shared with origin, not copied.
        this.name = origin.name;
        this.assetUrl = origin.assetUrl;
        this.isPro = origin.isPro;
        this.adjustable = origin.adjustable;
        this.hasNewTag = origin.hasNewTag;
        this.versionControlCode = origin.versionControlCode;
        this.selected = origin.selected;
        this.shouldShowVipIcon = origin.shouldShowVipIcon;
        this.shouldShowNewTag = origin.shouldShowNewTag;
        this.downloaded = origin.downloaded;
        this.downloading = origin.downloading;
    }
}
