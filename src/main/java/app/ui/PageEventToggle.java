/*
 * Keeps an on/off flag for a page and dispatches Event.EventPresets.SCALE through its context only
 * when the flag changes. activate and deactivate return early if the flag already matches, so
 * repeated calls send no extra events. toggle calls whichever one flips the flag.
 */
package app.ui;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

public class PageEventToggle {

    public final BasePageContext<?> pageContext;

    public boolean active;

    public PageEventToggle(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void activate() {
        if (active) {
            return;
        }
        active = true;
        dispatchEvent();
    }

    public final void deactivate() {
        if (!active) {
            return;
        }
        active = false;
        dispatchEvent();
    }

    /**
     * Flips active; the event goes out as in activate and deactivate.
     */
    public final void toggle() {
        if (active) {
            deactivate();
        } else {
            activate();
        }
    }

    public final void dispatchEvent() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

}
