/*
 * Contract that maps segment numbers to start times, durations and byte ranges, and times back to
 * segment numbers, with first, available and total segment counts queried from a period duration
 * and a current time.
 */
package chunk;

import manifest.UriRange;

public interface SegmentIndex {
    long getSegmentTimeUs(long segmentNum);
    long getSegmentDurationUs(long segmentNum, long periodDurationUs);
    long getFirstSegmentNum(long periodDurationUs, long nowUs);
    long getNextSegmentTimeUs(long periodDurationUs, long nowUs);
    UriRange getSegmentUri(long segmentNum);
    long getSegmentNum(long timeUs, long periodDurationUs);
    boolean isExplicit();
    long getFirstAvailableSegmentNum();
    long getSegmentCount(long periodDurationUs);
    long getSegmentCountAt(long periodDurationUs, long nowUs);
}
