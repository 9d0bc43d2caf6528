package image.format;

import org.apache.commons.imaging.ImageFormat;

import java.util.function.Supplier;

public final class ImageFormatError implements Supplier {
    public final ImageFormat format;

    public ImageFormatError(ImageFormat format) {
        this.format = format;
    }

    /**
     * Returns rather than throws a fresh exception on each call, so the caller throws it, as
     * orElseThrow does.
     */
    @Override
    public final Object get() {
        return new IllegalArgumentException("Unknown ImageFormat: " + this.format);
    }
}
