/*
 * Holds one camera make string, with no logic.
 */
package app.media.exif;

public final class CameraMake {
    public String value;
}
