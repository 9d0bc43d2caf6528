/*
 * Gives each thread its own value, made by the supplier on that thread's first get, such as an
 * 8192-byte array.
 */
package util;

import java.util.function.Supplier;

public final class ByteBufferThreadLocal extends ThreadLocal {

    public final Supplier supplier;

    public ByteBufferThreadLocal(ByteBufferSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object initialValue() {
        return supplier.get();
    }

}
