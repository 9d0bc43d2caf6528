/*
 * Holds one flare entry, bound by Jackson from its id, localized name map and thumbnail path, and
 * derives display values from them. getDisplayName resolves the name map through PrjFileHelper,
 * getGlidePath turns the thumbnail path into a loadable path, and isDownloaded and isDownloading
 * ask the shared BokehResManager instance about this id. The derived getters carry @JsonIgnore so
 * Jackson leaves them out of the bound properties.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel;

import app.context.AssetHelper;
import app.context.ShaderFilters;

import bokeh.BokehResManager;

import scope.PrjFileHelper;

import util.MessageHelper;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.App;
import com.tencent.mmkv.MMKV;

import java.util.Locale;
import java.util.Map;

public class EvlaVelFlareConfig {

    /**
     * isNone compares against this exact text, case included; a null id does not count as this
     * value.
     */
    public static final String ID_NONE = "None";

    private String id;
    private Map<String, String> name;
    private String thumbPath;

    @JsonIgnore
    public String getDisplayName() {
        return PrjFileHelper.getLocalizedString(name);
    }

    @JsonIgnore
    public String getGlidePath() {
        if (AssetHelper.assetExists(App.instance, thumbPath)) {
            return "file:///android_asset/" + thumbPath;
        } else {
            return ShaderFilters.decryptString(thumbPath);
        }
    }

    @JsonIgnore
    public boolean isDownloaded() {
        BokehResManager resManager = BokehResManager.Holder.INSTANCE;
        // ensureInitialized runs before the store or the downloading set is read.
        BokehResManager.ensureInitialized();
        Locale locale = Locale.US;
        // The flag key is built by MessageHelper.concatStrings from the id and "_is_downloaded"; a
        // key absent from the MMKV store reads as false.
        String key = MessageHelper.concatStrings(id, "_is_downloaded");
        return ((MMKV) resManager.getPrefs()).getBoolean(key, false);
    }

    @JsonIgnore
    public boolean isDownloading() {
        BokehResManager resManager = BokehResManager.Holder.INSTANCE;
        BokehResManager.ensureInitialized();
        // True only while activeUrls holds this exact id string.
        return resManager.activeUrls.contains(id);
    }

    public boolean isNone() {
        // TextUtils.equals handles null, so a null id gives false instead of throwing.
        return TextUtils.equals(id, ID_NONE);
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getName() {
        return name;
    }

    public String getThumbPath() {
        return thumbPath;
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
}
