/*
 * Holds one focal length as a float, with no logic.
 */
package app.media.exif;

public final class FocalLength {
    public float value;
}
