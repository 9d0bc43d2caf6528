/*
 * Records dismissal of a flow. Only the first markDismissed call dispatches the SCALE event to the
 * page hub, and later calls do nothing.
 */
package app.jalnezo;

import com.weltetec.depthEditor.app.page.Event;

import pageevents.PageEventHub;

public final class JalneZoFlow {
    public boolean dismissed;
    public final PageEventHub context;

    public JalneZoFlow(PageEventHub context) {
        this.context = context;
    }

    public final void markDismissed() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        context.dispatchEvent(Event.EventPresets.SCALE);
    }
}
