package app.dalnoza;

import java.io.IOException;

/** Thrown when image file data (TIFF directories, WebP chunks) does not match its format. */
public class TiffFormatException extends IOException {
    public TiffFormatException(String message) {
        super(message);
    }
}
