/*
 * Reports true when the flag passed to submitFlag differs from the node's preserveRatio; equal
 * values give false.
 */
package app.depth;

import pool.Supplier2;

public final class ImportFlagCheck implements Supplier2 {
    public final ImportImgInfoNode owner;
    public final boolean flag;

    public ImportFlagCheck(ImportImgInfoNode owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Object get() {
        boolean targetFlag = flag;
        ImportImgInfoNode callback = owner;
        return targetFlag != callback.preserveRatio;
    }
}
