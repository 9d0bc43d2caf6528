/*
 * Bean for an urgent notice, keyed by one of three int ids. Its title and content come from
 * localized maps, and its version list is read only from the "zh" key.
 */
package com.weltetec.depthEditor.app.page.home.cyvoVikView.bean;

import scope.PrjFileHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CyvoVikInfoBean {
    public static final int ID_HOME_URGENT_NOTICE = 0;
    public static final int ID_CAMERA_URGENT_NOTICE = 1;
    public static final int ID_EDIT_URGENT_NOTICE = 2;

    public int id;
    public Map<String, String> urgentContent;
    public Map<String, List<Integer>> versionCode;
    public int updateCode;
    public List<String> keyPoints;
    public Map<String, String> urgentTitle;

    public String getUrgentContent() {
        return PrjFileHelper.getLocalizedString(urgentContent);
    }

    public String getUrgentTitle() {
        return PrjFileHelper.getLocalizedString(urgentTitle);
    }

    /**
     * A null map or a missing "zh" entry yields a new empty list. Otherwise the stored list itself
     * is returned, so a caller that changes it also changes this bean.
     */
    public List<Integer> getVersionCodes() {
        List<Integer> list = new ArrayList<>();
        if (versionCode == null) {
            return list;
        }

        var value = versionCode.get("zh");
        if (value != null) {
            list = value;
        }

        return list;
    }
}
