/*
 * Keeps a locked flag for a CameraPageModules owner; lock() and unlock() change the flag before
 * dispatching owner.event through owner.pageContext, so handlers that read locked see the new
 * value.
 */
package app.camera.state;

public class ToggleLock {
    public boolean locked;
    public final CameraPageModules owner;

    public ToggleLock(CameraPageModules owner) {
        this.owner = owner;
    }

    // The owner is only notified when the state actually changes.
    public void unlock() {
        if (!locked) {
            return;
        }
        locked = false;
        owner.pageContext.dispatchEvent(owner.event);
    }

    public final void lock() {
        if (locked) {
            return;
        }
        locked = true;
        owner.pageContext.dispatchEvent(owner.event);
    }
}
