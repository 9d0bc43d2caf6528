/*
 * Forwards a stored W_2 message to the listener's onEvents. The source field is stored but invoke
 * does not read it.
 */
package util;

import androidx.media3.common.W_2;
import util.timed.PlayerEvents;

public final class StateAction implements PlayerEvents.PlayerListener {

    public final Object source;
    public final Object msg;

    public StateAction(final Object source, final Object msg) {
        this.source = source;
        this.msg = msg;
    }

    @Override
    public final void invoke(final Object o) {
        // The cast happens before dispatch, so a message of another type fails before the listener
        // is called.
        final W_2 state = (W_2) this.msg;
        ((AnalyticsListener6) o).onEvents(state);
        int value = state.a;
    }
}
