/*
 * Holds an immutable min, median and hi with a noisy flag. Summaries order by median, then min,
 * then hi, and noisy never affects the order.
 */
package gl3;

public final class SampleSummary implements Comparable {
    public final int min;
    public final int median;
    public final int hi;
    public final boolean noisy;

    public SampleSummary(int min, int median, int hi, boolean noisy) {
        this.min = min;
        this.median = median;
        this.hi = hi;
        this.noisy = noisy;
    }

    @Override
    public final int compareTo(Object other) {
        SampleSummary o = (SampleSummary) other;
        // Example: medians 5 and 5 tie, so mins 2 and 4 decide, and -2 means this sorts first.
        int diff = this.median - o.median;
        if (diff == 0) diff = this.min - o.min;
        if (diff == 0) diff = this.hi - o.hi;
        return diff;
    }

    @Override
    public final String toString() {
        return "min: " + this.min + " , median: " + this.median + " , hi: " + this.hi + " , noisy: " + this.noisy;
    }
}
