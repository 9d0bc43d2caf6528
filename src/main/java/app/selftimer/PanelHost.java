package app.selftimer;

/**
 * What a self-timer controller's pageTool holds: the panel that its pages belong to. The option
 * and page listeners cast it back to PanelHolder to reach the panel.
 */
public interface PanelHost {
}
