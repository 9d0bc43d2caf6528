/*
 * Holds one image width as an int, with no logic.
 */
package app.media.exif;

public final class ImageWidth {
    public int value;
}
