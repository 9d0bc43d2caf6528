/*
 * Supplier that builds, but does not throw, a new IllegalArgumentException naming the format on
 * each get; a null format prints as null.
 */
package image.format;

import app.dalnoza.FormatSpec;

import java.util.function.Supplier;

public final class ImageFormatError implements Supplier {
    public final FormatSpec format;

    public ImageFormatError(FormatSpec format) {
        this.format = format;
    }

    @Override
    public final Object get() {
        return new IllegalArgumentException("Unknown ImageFormat: " + this.format);
    }
}
