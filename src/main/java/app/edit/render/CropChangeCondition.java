/*
 * Supplier2 that returns, as a Boolean, whether a CropResultDecodeNode's current location or
 * maxSize differs from the values captured when this condition was built.
 */
package app.edit.render;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

import pool.Supplier2;

public final class CropChangeCondition implements Supplier2 {
    public final CropResultDecodeNode node;
    public final FileLocation location;
    public final int maxSize;

    public CropChangeCondition(CropResultDecodeNode node, FileLocation location, int maxSize) {
        this.node = node;
        this.location = location;
        this.maxSize = maxSize;
    }

    @Override
    public final Object get() {
        // Objects.equals counts two null locations as equal, so null against null is no change.
        boolean locationChanged = !Objects.equals(node.location, location);
        boolean maxSizeChanged = node.maxSize != maxSize;
        return locationChanged || maxSizeChanged;
    }
}
