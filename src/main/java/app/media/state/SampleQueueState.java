/*
 * A CompositeTask keyed by TaskSource.Key that adds only an idle-state constant of 0.
 */
package app.media.state;

import app.task.CompositeTask;
import app.task.TaskSource;

public final class SampleQueueState extends CompositeTask<TaskSource.Key> {
    public static final int STATE_IDLE = 0;
}
