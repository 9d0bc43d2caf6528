/*
 * Describes one texture in a selectable list: a file name that also serves as its id, a stored
 * thumbnail path, and flags for selection, download state and pro. The selection and download
 * flags and the derived thumbnail getter are marked JsonIgnore, so they stay out of Jackson
 * mapping. The copy constructor and copyValueFromAnoUtilItem both copy all six fields.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame;

import app.context.ShaderFilters;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.doublebuffer.BufferItem;

public class TextureListItemUIModel implements BufferItem<String, TextureListItemUIModel> {

    public TextureListItemUIModel() {
    }

    public TextureListItemUIModel(TextureListItemUIModel other) {
        this.fileName = other.fileName;
        this.thumbPath = other.thumbPath;
        this.selected = other.selected;
        this.downloaded = other.downloaded;
        this.downloading = other.downloading;
        this.isPro = other.isPro;
    }

    private String fileName = "";
    private String thumbPath = "";

    @JsonIgnore
    private boolean selected;
    @JsonIgnore
    public boolean downloaded = true;
    @JsonIgnore
    public boolean downloading;
    public boolean isPro;

    public String getFileName() {
        return fileName;
    }

    /**
     * Passes the stored thumbPath through ShaderFilters.decryptString on every call instead of
     * caching the result.
     */
    @JsonIgnore
    public String getThumbGlidePath() {
        return ShaderFilters.decryptString(thumbPath);
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isPro() {
        return isPro;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPro(boolean pro) {
        isPro = pro;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    public void copyValueFromAnoUtilItem(TextureListItemUIModel another) {
        this.fileName = another.fileName;
        this.thumbPath = another.thumbPath;
        this.selected = another.selected;
        this.downloaded = another.downloaded;
        this.downloading = another.downloading;
        this.isPro = another.isPro;
    }

    /**
     * The file name alone is the id, so two items with the same name count as one entry whatever
     * their flags. Items still holding the default name also share an id.
     */
    @Override
    public String getUtilItemId() {
        return fileName;
    }
}
