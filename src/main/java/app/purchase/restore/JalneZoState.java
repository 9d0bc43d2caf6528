/*
 * Holds a fixed PageEventHub and a mutable wxBound flag that starts false.
 */
package app.purchase.restore;

import pageevents.PageEventHub;

public final class JalneZoState {
    public final PageEventHub payRecord;
    public boolean wxBound;

    public JalneZoState(final PageEventHub payRecord) {
        this.payRecord = payRecord;
    }
}
