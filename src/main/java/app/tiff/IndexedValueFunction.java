/*
 * Reads element i as an int: kind 0 treats source as shorts widened without sign, so -1 gives
 * 65535; any other kind returns the size of the block at i.
 */
package app.tiff;

import java.util.function.IntUnaryOperator;

public final class IndexedValueFunction implements IntUnaryOperator {
	public final Object source;

	public final int kind;

	public IndexedValueFunction(Object source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final int applyAsInt(int i) {
		switch (this.kind) {
			case 0:
				return ((short[]) this.source)[i] & 0xffff;

			default:
				return ((TimedBlock.DataTimedBlock[]) this.source)[i].size;
		}
	}
}
