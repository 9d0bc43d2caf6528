/*
 * Groups media items under a folder name and path. The list starts empty, and setFileItems may
 * replace it, even with null.
 */
package com.weltetec.depthEditor.app.page.home.bean;

import java.util.ArrayList;
import java.util.List;

public class LocalAlbumFolder {
    private String name;
    private String path;
    private List<FileItem> fileItems = new ArrayList<>();

    public List<FileItem> getFileItems() {
        return fileItems;
    }

    public void setFileItems(List<FileItem> fileItems) {
        this.fileItems = fileItems;
    }

    /**
     * This and getFirstFileItem both accept a null list: the count becomes 0 and the first item
     * null, the same as for an empty list.
     */
    public int getFilesNum() {
        return fileItems == null ? 0 : fileItems.size();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileItem getFirstFileItem() {
        if (fileItems == null || fileItems.isEmpty()) {
            return null;
        }
        return fileItems.get(0);
    }

}
