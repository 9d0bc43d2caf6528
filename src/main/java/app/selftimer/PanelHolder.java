/*
 * Wraps a SelfTimerPanel so it can be stored as a PanelHost.
 */
package app.selftimer;

public final class PanelHolder implements PanelHost {

    public final SelfTimerPanel panel;

    public PanelHolder(SelfTimerPanel panel) {
        this.panel = panel;
    }

}
