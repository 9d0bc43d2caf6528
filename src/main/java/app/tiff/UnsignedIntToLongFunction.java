/*
 * Widens int element i to a long without sign, so -1 yields 4294967295 and values above 2^31 stay
 * positive.
 */
package app.tiff;

import java.util.function.IntToLongFunction;

public final class UnsignedIntToLongFunction implements IntToLongFunction {
	public final int[] values;

	public UnsignedIntToLongFunction(int[] values) {
		this.values = values;
	}

	@Override
	public final long applyAsLong(int i) {
		return ((long) this.values[i]) & 4294967295L;
	}
}
