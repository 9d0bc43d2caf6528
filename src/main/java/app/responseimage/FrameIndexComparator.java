/*
 * Orders frame names by the number between the last underscore and the last dot. For example,
 * a_2.png comes before a_10.png, where plain string order would put a_10 first. With reverse true,
 * the order is descending.
 */
package app.responseimage;

import java.util.Comparator;

public final class FrameIndexComparator implements Comparator<String> {
    public final RealTimeResponseImageSequence sequence;
    public final boolean reverse;

    public FrameIndexComparator(RealTimeResponseImageSequence sequence, boolean reverse) {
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
