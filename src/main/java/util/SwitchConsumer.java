/*
 * Stores only a kind value. The owner is dropped and invoke does nothing.
 */
package util;

import util.timed.PlayerEvents;

public final class SwitchConsumer implements PlayerEvents.PlayerListener {

    public final int kind;

    public SwitchConsumer(final AnalyticsListener6.Callback owner, final int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(final Object o) {
    }
}
