/*
 * Carries one lens entry's id, thumbnail path, picture names and keyed maps of names, tips,
 * descriptions and version codes, and exposes them through IntroduceViewBean. Every getter is
 * marked @JsonIgnore, so Jackson reads and writes only the public fields. The text getters resolve
 * a map to one value through PrjFileHelper.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean;

import scope.PrjFileHelper;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LensIntroduceBean implements IntroduceViewBean {

    public String lensId = "";

    public Map<String, String> lensName = new HashMap<>();

    public String lensThumbUrl = "";

    public Map<String, List<String>> lensTips = new HashMap<>();

    public List<String> pictureName = new ArrayList<>();

    public Map<String, String> lensDescribe = new HashMap<>();

    public Map<String, Integer> versionControlCode = new HashMap<>();

    // 获取版本控制码
    public int getVersionControlCode() {
        // The integer map goes through getLocalizedZhInt rather than the string lookup the text
        // getters use.
        return PrjFileHelper.getLocalizedZhInt(versionControlCode);
    }

    @JsonIgnore
    @Override
    public List<String> getTips() {
        return (List) PrjFileHelper.getLocalizedList(lensTips);
    }

    @JsonIgnore
    @Override
    public String getDescribe() {
        return PrjFileHelper.getLocalizedString(lensDescribe);
    }

    @JsonIgnore
    @Override
    public String getId() {
        return lensId;
    }

    @JsonIgnore
    @Override
    public String getName() {
        return PrjFileHelper.getLocalizedString(lensName);
    }

    @JsonIgnore
    @Override
    public String getPictureRelPath(int index) {
        // The index must lie in 0 to getPicturesCount() - 1; any other index makes List.get throw.
        return pictureName.get(index);
    }

    @JsonIgnore
    @Override
    public int getPicturesCount() {
        // Jackson input can set the field to null even though it starts as an empty list, so null
        // counts as 0 pictures.
        if (pictureName == null) {
            return 0;
        }
        return pictureName.size();
    }

    @JsonIgnore
    @Override
    public String getThumbRelPath() {
        return lensThumbUrl;
    }

    @JsonIgnore
    @Override
    public List<String> getPictureRelPathList() {
        // Returns the field itself, so changes made through this list change the bean.
        return pictureName;
    }
}
