/*
 * Holds one orientation value as an int, with no logic.
 */
package app.media.exif;

public final class Orientation {
    public int value;
}
