/*
 * Dispatches the SCALE preset to a page event hub once: fire and show send it only while fired is
 * false, then set it, so repeats do nothing until fired is cleared.
 */
package app.restore2;

import com.weltetec.depthEditor.app.page.Event;
import pageevents.PageEventHub;

public final class OneShotEvent {
    public boolean fired;
    public final PageEventHub sink;

    public OneShotEvent(PageEventHub sink2) {
        this.sink = sink2;
    }

    public final void fire() {
        if (this.fired) {
            return;
        }
        this.fired = true;
        this.sink.dispatchEvent(Event.EventPresets.SCALE);
    }

    /** Shows once: the one-shot fire. */
    public final void show() {
        fire();
    }
}
