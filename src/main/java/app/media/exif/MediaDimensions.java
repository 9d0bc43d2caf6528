/*
 * Holds pixel size, file size, bit depth and orientation values, with no logic.
 */
package app.media.exif;

public final class MediaDimensions {
    public int width;
    public int height;
    public long fileSize;
    public int bitDepth;
    public int orientation;
}
