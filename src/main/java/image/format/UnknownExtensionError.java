/*
 * Supplier returning a new IllegalArgumentException with the extension in its message on each get;
 * a null extension prints as null.
 */
package image.format;

import java.util.function.Supplier;

public final class UnknownExtensionError implements Supplier {
    public final String extension;

    public UnknownExtensionError(String extension) {
        this.extension = extension;
    }

    @Override
    public final Object get() {
        return new IllegalArgumentException("Unknown extension: " + this.extension);
    }
}
