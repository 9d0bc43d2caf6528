/*
 * Returns a new zero-filled 8192-byte array on every call, never a shared one.
 */
package util;

import java.util.function.Supplier;

/**
 * 获取缓冲区
 */
public final class ByteBufferSupplier implements Supplier {

    @Override
    public final Object get() {
        return new byte[8192];
    }

}
