/*
 * Holds one image height as an int, with no logic.
 */
package app.media.exif;

public final class ImageHeight {
    public int value;
}
