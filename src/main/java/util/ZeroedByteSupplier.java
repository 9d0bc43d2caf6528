/*
 * Every caller receives the same shared array, so each call wipes whatever an earlier caller wrote
 * into it.
 */
package util;

import java.util.Arrays;
import java.util.function.Supplier;

/**
 * 清零共享数组后返回
 */
public final class ZeroedByteSupplier implements Supplier {

    @Override
    public final Object get() {
        final byte[] buffer = SharedBuffers.byteBuffer;
        Arrays.fill(buffer, (byte) 0x00);
        return buffer;
    }

}
