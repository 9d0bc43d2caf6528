/*
 * Groups an active flag, a FocusLock and an executor. The constructor keeps neither argument.
 */
package app.dispatch6;

import java.util.concurrent.Executor;

import support.ControlContext;

public final class FocusController {

    public boolean active = false;

    public final FocusLock lock = new FocusLock();

    public Executor executor;

    public FocusController(CameraMainState mainState, ControlContext listener) {
    }

}
