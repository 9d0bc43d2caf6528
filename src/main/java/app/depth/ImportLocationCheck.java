/*
 * Reports true when the location given to submitImage differs from the node's current
 * imageLocation.
 */
package app.depth;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

import pool.Supplier2;

public final class ImportLocationCheck implements Supplier2 {
    public final ImportImgInfoNode owner;
    public final FileLocation location;

    public ImportLocationCheck(ImportImgInfoNode owner, FileLocation location) {
        this.owner = owner;
        this.location = location;
    }

    @Override
    public final Object get() {
        FileLocation location = owner.imageLocation;
        FileLocation target = this.location;
        // Two nulls count as equal, so a null submit after onRelease reports no change.
        return !Objects.equals(location, target);
    }
}
