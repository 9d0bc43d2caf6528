/*
 * Holds a camera's make and model strings, with no logic.
 */
package app.media.exif;

public final class CameraInfo {
    public String make;
    public String model;
}
