/*
 * Holds a display name and a file path for one file to download.
 */
package app.download;

/**
 * 下载项封装。
 */
public final class DownloadItem {

    public String name;

    public String path;
}
