/*
 * Returns a new 8192-char array on every call, so callers never share it.
 */
package util;

import java.util.function.Supplier;

/**
 * 获取缓冲区
 */
public final class CharBufferSupplier implements Supplier {

    @Override
    public final Object get() {
        return new char[8192];
    }

}
