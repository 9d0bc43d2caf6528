/*
 * Sorts frame names or paths by their numeric index, so /x/f_3.png comes before /x/f_20.png. With
 * reverse true, the order is descending.
 */
package app.responseimage;

import java.util.Comparator;

public final class ReversedFrameIndexComparator implements Comparator<String> {
    public final RealTimeResponseImageSequence sequence;
    public final boolean reverse;

    public ReversedFrameIndexComparator(RealTimeResponseImageSequence sequence, boolean reverse) {
        this.sequence = sequence;
        this.reverse = reverse;
    }

    @Override
    public int compare(String aScript, String bScript) {
        int indexA = RealTimeResponseImageSequence.parseFrameIndex(aScript);
        int indexB = RealTimeResponseImageSequence.parseFrameIndex(bScript);
        if (!reverse) {
            return Integer.compare(indexA, indexB);
        }
        return Integer.compare(indexB, indexA);
    }
}
