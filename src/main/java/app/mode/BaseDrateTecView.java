package app.mode;

import app.page.panel.Panel;
import app.page.panel.PanelState;

/**
 * Base of the edit menus: a Panel over the menu's state. Subclasses create their view in
 * createView, remove it in attachTo and bind the state in handleEvent.
 */
public abstract class BaseDrateTecView<S extends PanelState> extends Panel<S> {

    /** The bound state, which Panel keeps in page. */
    public final S getState() {
        return page;
    }

    /** Stops what the menu's views still run, such as a scrolling ruler. */
    public void release() {
    }
}
