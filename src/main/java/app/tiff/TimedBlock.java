/*
 * Base for located regions of a file, fixed at construction as an offset and a size. BY_OFFSET
 * orders blocks by ascending offset. DataTimedBlock also carries the bytes read, and
 * PlainTimedBlock carries position and size only.
 */
package app.tiff;

import java.util.Comparator;

public abstract class TimedBlock {
    public static final Comparator<TimedBlock> BY_OFFSET = Comparator.comparingLong(new SampleOffsetExtractor());
    public final long offset;
    public final int size;

    public TimedBlock(long offset, int size) {
        this.offset = offset;
        this.size = size;
    }

    public static abstract class DataTimedBlock extends TimedBlock {
        public final byte[] data;

        public DataTimedBlock(long offset, byte[] data, int size) {
            super(offset, size);
            this.data = data;
        }
    }

    public static final class PlainTimedBlock extends TimedBlock {
        public PlainTimedBlock(long offset, int size) {
            super(offset, size);
        }
    }
}
