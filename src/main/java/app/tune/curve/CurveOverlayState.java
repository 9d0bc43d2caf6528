/*
 * Holds the curve overlay's active and displayed flags for a page context and sends one reusable
 * change event through that context. The event is tagged with the curve-channel extra when the
 * state is constructed.
 */
package app.tune.curve;

import dispatch.EventExtrasKt;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public final class CurveOverlayState {
    public final BasePageContext<?> context;

    public final Event changeEvent = new Event(5);

    public boolean active = false;

    public boolean displayed = false;

    public CurveOverlayState(BasePageContext<?> context) {
        this.context = context;
        EventExtrasKt.attachExtra(changeEvent, "EVENT_INFO_CHANGE_CURVE_CHANNEL");
    }

    public final void dispatchChange() {
        context.dispatchEvent(changeEvent);
    }
}
