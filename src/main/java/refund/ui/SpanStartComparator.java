/*
 * Orders MarkupSpan objects by ascending start index; starts are string indexes, so subtracting
 * them cannot overflow.
 */
package refund.ui;

import java.util.Comparator;

public final class SpanStartComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        RefundProgressView.MarkupSpan s1 = (RefundProgressView.MarkupSpan) o1;
        RefundProgressView.MarkupSpan s2 = (RefundProgressView.MarkupSpan) o2;
        return s1.start - s2.start;
    }
}
