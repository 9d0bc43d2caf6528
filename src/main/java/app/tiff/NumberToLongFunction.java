/*
 * Adapts a Number array into an index-to-long function, so Arrays.setAll can fill a long array
 * through longValue.
 */
package app.tiff;

import java.util.function.IntToLongFunction;

public final class NumberToLongFunction implements IntToLongFunction {
	public final Number[] values;

	public NumberToLongFunction(Number[] values) {
		this.values = values;
	}

	@Override
	public final long applyAsLong(int i) {
		return this.values[i].longValue();
	}
}
