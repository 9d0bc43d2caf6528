/*
 * A listener that, when invoked with an AdjustValuesWrapper, passes it the TaskCallback given at
 * construction through onError; of the constructor arguments, only that callback is kept.
 */
package util;

import java.io.IOException;

import app.task.TaskCallback;
import app.task.TaskScheduler;
import util.timed.PlayerEvents;

public final class ErrorCallback implements PlayerEvents.PlayerListener {
    public final TaskCallback error;

    public ErrorCallback(AdjustValuesWrapper.EventInfo eventInfo, TaskScheduler scheduler, TaskCallback callback,
            IOException exception, boolean flag) {
        this.error = callback;
    }

    @Override // util.timed.PlayerEvents.PlayerListener
    public final void invoke(Object obj) {
        ((AdjustValuesWrapper) obj).onError(this.error);
    }
}
