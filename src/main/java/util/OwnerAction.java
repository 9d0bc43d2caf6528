/*
 * Keeps only the owner object. The callback and time are not stored, and invoke has no effect.
 */
package util;

import util.timed.PlayerEvents;

public final class OwnerAction implements PlayerEvents.PlayerListener {

    public final Object owner;

    public OwnerAction(final AnalyticsListener6.Callback callback, final Object owner, final long timeUs) {
        this.owner = owner;
    }

    @Override
    public final void invoke(final Object o) {
    }
}
