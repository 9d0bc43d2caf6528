package app.dalnoza;

/** Thrown when image file data (TIFF directories, WebP chunks) does not match its format. */
public class TiffFormatException extends Exception {
    public TiffFormatException(String message) {
        super(message);
    }
}
