/*
 * Yields Boolean true when the owner's cropEnabled flag no longer equals the value captured at
 * construction, for example owner true against expected false.
 */
package export;

import pool.Supplier2;

public final class CropFlagChangedSupplier implements Supplier2 {

    public final CropExportNode owner;
    public final boolean expected;

    public CropFlagChangedSupplier(final CropExportNode owner, final boolean expected) {
        this.owner = owner;
        this.expected = expected;
    }

    @Override
    public Object get() {
        return this.owner.cropEnabled != this.expected;
    }
}
