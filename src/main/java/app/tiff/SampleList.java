/*
 * Wraps an array of data blocks and reports whether it is a sync list. The two list variants
 * differ only in isSync, which is false for the array list and true for the sync list. Both return
 * the array they were given rather than a copy. DataSample is a plain data block for filling them.
 */
package app.tiff;

public abstract class SampleList {
    public abstract TimedBlock.DataTimedBlock[] getSamples();

    public abstract boolean isSync();

    public static final class ArraySampleList extends SampleList {
        public final TimedBlock.DataTimedBlock[] samples;

        public ArraySampleList(TimedBlock.DataTimedBlock[] samples) {
            this.samples = samples;
        }

        @Override
        public final TimedBlock.DataTimedBlock[] getSamples() {
            return samples;
        }

        @Override
        public final boolean isSync() {
            return false;
        }
    }

    public static final class DataSample extends TimedBlock.DataTimedBlock {
        public DataSample(long offset, byte[] data, int size) {
            super(offset, data, size);
        }
    }

    public static final class SyncSampleList extends SampleList {
        public final TimedBlock.DataTimedBlock[] samples;

        public SyncSampleList(TimedBlock.DataTimedBlock[] samples) {
            this.samples = samples;
        }

        @Override
        public final TimedBlock.DataTimedBlock[] getSamples() {
            return samples;
        }

        @Override
        public final boolean isSync() {
            return true;
        }
    }
}
