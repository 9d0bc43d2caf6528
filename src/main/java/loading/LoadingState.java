/*
 * Tracks whether a page's loading indicator should show. show and hide flip the flag and dispatch
 * the SCALE event only when the state actually changes, so repeated calls send no duplicate
 * events.
 */
package loading;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public final class LoadingState {
    public final BasePageContext<?> page;
    public boolean visible;

    public LoadingState(BasePageContext<?> page) {
        this.page = page;
    }

    public final void hide() {
        if (!visible) return;
        visible = false;
        Event event = Event.EventPresets.SCALE;
        page.dispatchEvent(event);
    }

    public final void show() {
        if (visible) return;
        visible = true;
        Event event = Event.EventPresets.SCALE;
        page.dispatchEvent(event);
    }
}
