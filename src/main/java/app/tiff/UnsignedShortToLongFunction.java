/*
 * Widens short element i to a long without sign, so (short) -1 yields 65535 rather than -1.
 */
package app.tiff;

import java.util.function.IntToLongFunction;

public final class UnsignedShortToLongFunction implements IntToLongFunction {
	public final short[] values;

	public UnsignedShortToLongFunction(short[] values) {
		this.values = values;
	}

	@Override
	public final long applyAsLong(int i) {
		return (long) (this.values[i] & 0xffff);
	}
}
