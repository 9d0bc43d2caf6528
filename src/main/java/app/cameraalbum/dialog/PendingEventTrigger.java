/*
 * Dispatches the SCALE event to the page context at most once each time pending is set, because
 * fireOnce clears pending before it dispatches.
 */
package app.cameraalbum.dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public final class PendingEventTrigger {
    public final BasePageContext<?> pageContext;
    public boolean pending;

    public PendingEventTrigger(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void fireOnce() {
        if (!this.pending) {
            return;
        }
        this.pending = false;
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

}
