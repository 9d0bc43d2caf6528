/*
 * Adapts a Number array into an index-to-int function, so Arrays.setAll can fill an int array
 * through intValue.
 */
package app.tiff;

import java.util.function.IntUnaryOperator;

public final class NumberToIntFunction implements IntUnaryOperator {
	public final Number[] values;

	public NumberToIntFunction(Number[] values) {
		this.values = values;
	}

	@Override
	public final int applyAsInt(int i) {
		return this.values[i].intValue();
	}
}
