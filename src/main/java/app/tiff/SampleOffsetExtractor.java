/*
 * Key extractor behind TimedBlock.BY_OFFSET, which returns a block's offset for comparison.
 */
package app.tiff;

import java.util.function.ToLongFunction;

public final class SampleOffsetExtractor implements ToLongFunction<TimedBlock> {
	@Override
	public final long applyAsLong(TimedBlock timedBlock) {
		return timedBlock.offset;
	}
}
