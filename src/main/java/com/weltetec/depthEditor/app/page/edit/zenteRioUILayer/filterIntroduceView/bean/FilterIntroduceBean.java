/*
 * Holds one filter's introduction data: names, tips, descriptions and picture lists are stored per
 * language key, and the IntroduceViewBean getters resolve them through PrjFileHelper. Picture
 * paths come from the common entry, or else zh, and are cached after the first lookup that is not
 * null. Item names come either from a prefix plus a two-digit number or from an explicit name
 * list. Fields and getters marked JsonIgnore are left out of Jackson serialization.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;

import scope.PrjFileHelper;
import app.util.image.ImageSizes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FilterIntroduceBean implements IntroduceViewBean {

    // id
    public String filterId = "";
    // 名称 <语言, 名称>
    public Map<String, String> filterName = new HashMap<>();
    // 滤镜缩略图 url
    public String filterThumbUrl = "";
    // 滤镜 tip <语言, tip>
    public Map<String, List<String>> filterTips = new HashMap<>();
    // filter 介绍页面图片 <语言, 列表>
    public Map<String, List<String>> pictureRelPath = new HashMap<>();
    // 单滤镜介绍 <语言, 描述>
    public Map<String, String> filterDescribe = new HashMap<>();
    // 是否可用
    @JsonIgnore
    public boolean filterUsable = false;


    // 滤镜素材 名字 前缀
    public String indexPrefix;

    // 滤镜素材 名字 如果没有前缀，使用这套
    public List<String> filterThumbnailName = new ArrayList<>();

    /**
     * Only the common and zh keys are checked, and the result is null when both are missing.
     */
    private List<String> getLanPicList() {
        List<String> strings = pictureRelPath.get("common");
        if (strings == null) {
            strings = pictureRelPath.get("zh");
        }
        return strings;
    }

    @Override
    public String getDescribe() {
        return PrjFileHelper.getLocalizedString(filterDescribe);
    }

    @JsonIgnore
    public String getFilterIndexName(int position) {
        if (TextUtils.isEmpty(indexPrefix)) {
            // Without a prefix, a null list or a position out of range gives an empty string
            // instead of an exception.
            if (filterThumbnailName == null || position < 0 || position >= filterThumbnailName.size()) {
                return "";
            }
            return filterThumbnailName.get(position);
        } else {
            // With a prefix, position counts from 0 but the suffix counts from 1 and is
            // zero-padded to at least two digits: prefix f gives f01 for 0, f10 for 9 and f100 for
            // 99, and Locale.US keeps the digits ASCII.
            String fileIndex = String.format(Locale.US, "%02d", position + 1);
            StringBuilder builder = new StringBuilder();
            builder.append(indexPrefix);
            builder.append(fileIndex);
            return builder.toString();
        }
    }

    @Override
    public String getId() {
        return filterId;
    }

    @Override
    public String getName() {
        return PrjFileHelper.getLocalizedString(filterName);
    }


    /**
     * Cache for getPictureRelPathList. Only a null cache triggers a lookup, so a null result is
     * retried on every call, but once a list is cached, later edits to pictureRelPath are not
     * seen.
     */
    @JsonIgnore
    private List<String> cachePictureRelPathList;


    @Override
    public String getPictureRelPath(int position) {
        List<String> pictureRelPathList = getPictureRelPathList();
        if (pictureRelPathList == null) {
            return "";
        }
        if (position < 0 || position >= pictureRelPathList.size()) {
            return "";
        }
        return pictureRelPathList.get(position);
    }

    @Override
    @JsonIgnore
    public List<String> getPictureRelPathList() {
        if (cachePictureRelPathList == null) {
            cachePictureRelPathList = getLanPicList();
        }
        return cachePictureRelPathList;
    }

    @Override
    public int getPicturesCount() {
        List<String> pictureRelPathList = getPictureRelPathList();
        // A missing picture list counts as zero pictures, which matches the empty-string result of
        // getPictureRelPath.
        if (pictureRelPathList == null) {
            return 0;
        }
        return pictureRelPathList.size();
    }

    @Override
    public String getThumbRelPath() {
        return filterThumbUrl;
    }

    @Override
    public List<String> getTips() {
        return (List) PrjFileHelper.getLocalizedList(filterTips);
    }

    @JsonIgnore
    public boolean needShowFilterCount() {
        // True when either naming source used by getFilterIndexName has content.
        return ImageSizes.isNotBlank(indexPrefix) || (filterThumbnailName != null && !filterThumbnailName.isEmpty());
    }

}
