package app.mode;

import app.page.panel.Panel;
import app.page.panel.PanelState;

/**
 * Base of the edit menus: a Panel that takes any PanelState. Subclasses create their view in
 * createView, remove it in attachTo and bind the state in handleEvent.
 */
public abstract class BaseDrateTecView extends Panel<PanelState> {
}
