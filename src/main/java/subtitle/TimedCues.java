/*
 * Holds timed captions and answers which ones are visible at a given time. The constructor copies
 * the cues, records each cue's start and end in cueBounds, and sorts a copy of those bounds into
 * sortedEventTimes, so each cue contributes two event times and duplicates are kept.
 * findNextIndex, getEventTime and getEventCount index into the sorted times. getCues scans
 * cueBounds and returns positioned captions first, then the unpositioned ones restacked.
 */
package subtitle;

import caption.Caption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sorting.ModeComparator;

import text.CueTimeline;

import util.timed.AndroidVersion;
import util.timed.Checks;

public final class TimedCues implements CueTimeline {
    public final List<TimedCue> cues;
    // Start and end time of each cue, interleaved.
    public final long[] cueBounds;
    public final long[] sortedEventTimes;

    public TimedCues(ArrayList<TimedCue> cues) {
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        this.cueBounds = new long[cues.size() * 2];
        for (int i = 0; i < cues.size(); ++i) {
            final TimedCue cue = cues.get(i);
            final int startIndex = 2 * i;
            this.cueBounds[startIndex] = cue.start;
            this.cueBounds[startIndex + 1] = cue.end;
        }
        this.sortedEventTimes = Arrays.copyOf(this.cueBounds, this.cueBounds.length);
        Arrays.sort(this.sortedEventTimes);
    }

    @Override
    public int findNextIndex(final long timeUs) {
        final int nextIndex = AndroidVersion.binarySearchCeil(this.sortedEventTimes, timeUs, false);
        // An index past the end of the sorted times becomes -1, meaning there is no further event.
        return (nextIndex < this.sortedEventTimes.length) ? nextIndex : -1;
    }

    @Override
    public long getEventTime(final int index) {
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < this.sortedEventTimes.length);
        return this.sortedEventTimes[index];
    }

    @Override
    public List<Caption> getCues(final long timeUs) {
        final List<Caption> visibleCues = new ArrayList<Caption>();
        final List<TimedCue> nonZIndexedCues = new ArrayList<TimedCue>();
        for (int i = 0; i < this.cues.size(); ++i) {
            final int startIndex = 2 * i;
            final long start = this.cueBounds[startIndex];
            final long end = this.cueBounds[startIndex + 1];
            // Half-open interval: a cue from 1000 to 2000 shows at 1000 but not at 2000.
            if (timeUs >= start && timeUs < end) {
                final TimedCue cue = this.cues.get(i);
                if (cue.cue.line == -3.4028235E38f) {
                    nonZIndexedCues.add(cue);
                } else {
                    visibleCues.add(cue.cue);
                }
            }
        }
        // Cues without a line position are stacked in sort order.
        Collections.sort(nonZIndexedCues, new ModeComparator(1));
        for (int i = 0; i < nonZIndexedCues.size(); ++i) {
            final TimedCue cue2 = nonZIndexedCues.get(i);
            // The first sorted cue gets line -1, the next gets -2, and so on; the new line is set
            // on a builder from buildUpon, not on the stored TimedCue.
            final float firstNonZIndexedCueNewZIndex = -1 - i;
            final Caption.Builder cue3 = cue2.cue.buildUpon();
            cue3.line = firstNonZIndexedCueNewZIndex;
            cue3.lineType = 1;
            visibleCues.add(cue3.build());
        }
        return visibleCues;
    }

    @Override
    public int getEventCount() {
        return this.sortedEventTimes.length;
    }
}
