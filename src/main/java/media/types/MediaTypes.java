/*
 * Fixed lists of file extension and MIME subtype strings for video and image types, plus an image
 * list without HEIC and HEIF.
 */
package media.types;

import java.util.Arrays;
import java.util.List;

public final class MediaTypes {

    /**
     * Arrays.asList gives fixed-size lists, so add or remove throws UnsupportedOperationException.
     */
    public static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "avi", "x-msvideo", "3gpp", "webm", "quicktime");

    public static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "heic", "heif");

    public static final List<String> IMAGE_TYPES_NO_HEIF = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp");
}
