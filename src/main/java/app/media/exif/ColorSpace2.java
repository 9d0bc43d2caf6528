package app.media.exif;

/**
 * Mutable int holder for a color space value, 0 until set.
 */
public final class ColorSpace2 {
    public int value;
}
