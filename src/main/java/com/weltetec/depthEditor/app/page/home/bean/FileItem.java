/*
 * Holds one media entry: its location, display name, date string, media type, size, duration and a
 * set of flags. Each constructor fills a different combination of these fields and wraps the given
 * path in a FileLocation. Getters and setters expose the rest. compareTo orders items by their
 * numeric date string, largest first. getThumbPath and isVideo read the media type, so it must be
 * set before they are called.
 */
package com.weltetec.depthEditor.app.page.home.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.Serializable;

public class FileItem implements Serializable, Comparable<FileItem> {
    public FileLocation fileLocation;
    public String mFileName;
    private String mDate;
    private int id;
    /**
     * Only the constructor that takes a MediaType, or setType, assigns this. getThumbPath and
     * isVideo call equals on it and throw NullPointerException while it is null, whereas toString
     * treats null like video.
     */
    private MediaType mType;
    public String thumbPath;
    public long mDuration;
    public long dateModified;
    public int width;
    public int height;
    /**
     * Width over height. Only the (id, path, duration, width, height, date) constructor computes
     * it; every other constructor leaves it at 0.
     */
    public float aspect;
    private long time;
    private boolean isDemo;
    private boolean permissionItem;
    private boolean isCamera;
    private boolean isUseVipResource;
    public boolean isContinuousShootPhoto;
    public boolean useExtendWatermark;

    public FileItem() {
    }

    public FileItem(String filePath, String fileName, String date) {
        fileLocation = new FileLocation(filePath,0);
        this.mFileName = fileName;
        this.mDate = date;
    }

    public FileItem(String filePath, String fileName, String date, MediaType type) {
        fileLocation = new FileLocation(filePath,0);
        this.mFileName = fileName;
        this.mDate = date;
        this.mType = type;
    }

    public FileItem(String filePath, String fileName, long duration, String date) {
        fileLocation = new FileLocation(filePath,0);
        this.mFileName = fileName;
        this.mDuration = duration;
        this.mDate = date;
    }

    public FileItem(int id, String filePath, long duration, int width, int height, String date) {
        this.id = id;
        fileLocation = new FileLocation(filePath,0);
        this.mDuration = duration;
        this.width = width;
        this.height = height;
        // Float division, e.g. 1920 by 1080 gives about 1.778. A height of 0 yields Infinity, or
        // NaN when width is 0 too, rather than an exception.
        aspect = width * 1.0f / height;
        this.mDate = date;
    }

    /**
     * Unlike the constructor above, this one stores a thumbnail path but does not compute aspect.
     */
    public FileItem(int id, String filePath, long duration, String thumbPath, int width,
                    int height, String date) {
        this.id = id;
        fileLocation = new FileLocation(filePath,0);
        this.mDuration = duration;
        this.thumbPath = thumbPath;
        this.width = width;
        this.height = height;
        this.mDate = date;
    }

    public FileItem(String filePath, String fileName, String date, long dateModified) {
        fileLocation = new FileLocation(filePath,0);
        this.mFileName = fileName;
        this.mDate = date;
        this.dateModified = dateModified;
    }

    /**
     * Kept out of Jackson output because it is derived from fileLocation. File.getParent returns
     * null when the path has no parent directory.
     */
    @JsonIgnore
    public String getParentPath() {
        return new File(fileLocation.path).getParent();
    }

    public float getAspect() {
        return aspect;
    }

    public boolean isDemo() {
        return isDemo;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public long getDateModified() {
        return dateModified;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbPath() {
        // An image serves as its own thumbnail, so the media path is returned. Any other type
        // falls back to thumbPath, which stays null if never set.
        return mType.equals(MediaType.IMAGE) ? fileLocation.path : thumbPath;
    }

    public MediaType getType() {
        return mType;
    }

    public void setType(MediaType mType) {
        this.mType = mType;
    }

    public FileLocation getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(FileLocation fileLocation) {
        this.fileLocation = fileLocation;
    }

    public enum MediaType {
        VIDEO, AUDIO, IMAGE, COLOR, ICON_CAMERA, PICTURE_DEMO, CELEBS
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isVideo() {
        return mType.equals(MediaType.VIDEO);
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    public boolean isPermissionItem() {
        return permissionItem;
    }

    public void setPermissionItem(boolean permissionItem) {
        this.permissionItem = permissionItem;
    }

    public boolean isUseVipResource() {
        return isUseVipResource;
    }

    public void setUseVipResource(boolean useVipResource) {
        isUseVipResource = useVipResource;
    }

    @Override
    public int compareTo(FileItem item) {
        // Both dates must be numeric strings, otherwise Long.parseLong throws
        // NumberFormatException. The arguments are swapped so larger values sort first: this "200"
        // against item "100" gives Long.compare(100, 200) = -1, placing this item earlier.
        return Long.compare(Long.parseLong(item.getDate()), Long.parseLong(this.mDate));
    }

    @Override
    public String toString() {
        // Only AUDIO and IMAGE get their own label; every other type, including null, is printed
        // as video.
        if (mType == MediaType.AUDIO) {
            return "{mediaType: audio, mediaPath: " + fileLocation + "}";
        } else if (mType == MediaType.IMAGE) {
            return "{mediaType: image, mediaPath: " + fileLocation + "}";
        } else {
            return "{mediaType: video, mediaPath: " + fileLocation + "}";
        }
    }
}
