/*
 * Supplier that returns Boolean.TRUE for every kind value; kind never changes the result.
 */
package app.common2;

import pool.Supplier2;

public final class BooleanTrueSupplier implements Supplier2 {
    public final int kind;

    public BooleanTrueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: return Boolean.TRUE;
            default: return Boolean.TRUE;
        }
    }
}
