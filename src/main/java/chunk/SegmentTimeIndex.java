/*
 * Segment index backed by the arrays of a SegmentTable, where a segment number is an array
 * position. Times are reported shifted back by timeOffsetUs, and getSegmentNum shifts them forward
 * before searching, so it reverses getSegmentTimeUs. First segment, count and explicitness are
 * constants that ignore the period and time arguments.
 */
package chunk;

import manifest.UriRange;

import text.SegmentTable;

import util.timed.AndroidVersion;

public final class SegmentTimeIndex implements SegmentIndex {
    public final SegmentTable segmentTable;
    public final long timeOffsetUs;

    public SegmentTimeIndex(SegmentTable segmentTable, long timeOffsetUs) {
        this.segmentTable = segmentTable;
        this.timeOffsetUs = timeOffsetUs;
    }

    @Override
    public final long getSegmentTimeUs(long segmentNum) {
        // Example: offset 1000 and a table time of 5000 give 4000, and getSegmentNum(4000)
        // searches for 5000 again.
        return this.segmentTable.timesUs[(int) segmentNum] - this.timeOffsetUs;
    }

    @Override
    public final long getSegmentDurationUs(long segmentNum, long periodDurationUs) {
        // The period duration has no effect, because durations come straight from the table.
        return this.segmentTable.durationsUs[(int) segmentNum];
    }

    @Override
    public final long getFirstSegmentNum(long periodDurationUs, long nowUs) {
        return 0L;
    }

    @Override
    public final long getNextSegmentTimeUs(long periodDurationUs, long nowUs) {
        // Returns the -9223372036854775807L sentinel whatever the arguments.
        return -9223372036854775807L;
    }

    @Override
    public final UriRange getSegmentUri(long segmentNum) {
        SegmentTable table = this.segmentTable;
        int i = (int) segmentNum;
        // Byte offset and size come from the table, and the reference is null.
        return new UriRange(table.offsets[i], table.sizes[i], null);
    }

    @Override
    public final long getSegmentNum(long timeUs, long periodDurationUs) {
        long adjustedTimeUs = timeUs + this.timeOffsetUs;
        SegmentTable table = this.segmentTable;
        return AndroidVersion.binarySearchFloor(table.timesUs, adjustedTimeUs, true);
    }

    @Override
    public final boolean isExplicit() {
        return true;
    }

    @Override
    public final long getFirstAvailableSegmentNum() {
        return 0L;
    }

    @Override
    public final long getSegmentCount(long periodDurationUs) {
        return this.segmentTable.segmentCount;
    }

    @Override
    public final long getSegmentCountAt(long periodDurationUs, long nowUs) {
        // The same fixed count as getSegmentCount, independent of the current time.
        return this.segmentTable.segmentCount;
    }
}
