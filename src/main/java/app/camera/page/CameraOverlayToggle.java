/*
 * Tracks whether the camera page's overlay is on and refreshes the owner by having it send its
 * overlay event. Enabling or disabling when the flag already matches does nothing, and disabling
 * also asks the shared camera setting manager to load sounds asynchronously before refreshing.
 */
package app.camera.page;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager;

public class CameraOverlayToggle {
    public boolean enabled;

    public final CameraPageState owner;


    public void disable() {
        if (!enabled) return;
        enabled = false;
        CameraSettingManager.instance.loadSoundsAsync();
        refresh();
    }

    public void refresh() {
        owner.sendOverlayEvent();
    }

    /**
     * Dispatches the given event first, then the owner's overlay event, so the overlay state is
     * applied after the incoming event.
     */
    public void handleEvent(Event event) {
        owner.pageContext.dispatchEvent(event);
        owner.pageContext.dispatchEvent(owner.overlayEvent);
    }

    public void enable() {
        if (enabled) return;
        enabled = true;
        refresh();
    }

    public CameraOverlayToggle(CameraPageState state) {
        owner = state;
    }
}
