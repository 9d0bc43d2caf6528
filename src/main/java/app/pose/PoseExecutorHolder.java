/*
 * Shared lock and lazily created executor for pose inference, plus the result wrapper its tasks
 * return.
 */
package app.pose;

import com.prilaren.hpe.model.BoxPose;

import java.util.concurrent.ExecutorService;

public final class PoseExecutorHolder {
     public static final Object lock = new Object();

     public static volatile ExecutorService executor;

    public static final class PoseResult {
           public BoxPose[] poses;
    }
}
