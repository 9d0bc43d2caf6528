/*
 * Supplier2 whose get always returns Boolean.TRUE.
 */
package app.dorvatix;

import pool.Supplier2;

public final class TrueSupplier implements Supplier2 {
    @Override
    public final Object get() {
        return Boolean.TRUE;
    }
}
