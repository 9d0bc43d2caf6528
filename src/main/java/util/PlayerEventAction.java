/*
 * Captures an owner, event id and timestamp, and replays them into the AnalyticsListener6 that is
 * passed to invoke.
 */
package util;

import util.timed.PlayerEvents;

public final class PlayerEventAction implements PlayerEvents.PlayerListener {
    public final AnalyticsListener6.Callback owner;
    public final int eventId;
    public final long ptsUs;

    public PlayerEventAction(final AnalyticsListener6.Callback owner, final int eventId, final long ptsUs, final long componentId) {
        this.owner = owner;
        this.eventId = eventId;
        this.ptsUs = ptsUs;
    }

    /**
     * The argument must be an AnalyticsListener6, or the cast throws ClassCastException before any
     * dispatch.
     */
    @Override
    public final void invoke(final Object o) {
        ((AnalyticsListener6) o).dispatch(owner, eventId, ptsUs);
    }
}
