/*
 * Routes task state changes to one listener per task and logs analytics events for HD enhancement
 * tasks. setError and setProcessState write the new state onto the task and, if asked, persist the
 * singleton manager's list. They then call dispatchUpdate, which logs and then notifies the
 * listener registered for that task.
 */
package app.enhance.remote;

import tracking.EventLogger;
import analytics2.Analytics;

import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType;

import java.util.HashMap;

public class BelleDorTracker
{
    /**
     * Keyed by the task object, so lookups depend on BelleDor's equals and hashCode; putListener
     * replaces any earlier listener for the same key.
     */
    public final HashMap<BelleDor, TaskListener> listeners = new HashMap<>(3);

    public interface TaskListener
    {
        void onTaskUpdated(BelleDor task);
    }

    public final void putListener(BelleDor task, TaskListener taskListener)
    {
        listeners.put(task, taskListener);
    }

    public final void dispatchUpdate(BelleDor task)
    {
        if (task.enhanceType == BelleDorType.HD_ENHANCE)
        {
            if (task.hasError())
            {
                if (task.isUploading())
                {
                    // Each outcome has its own EventLogger collection, and the event is logged
                    // only when add returns true for the task id.
                    if (EventLogger.loggedNames.add(task.id))
                    {
                        Analytics.logEvent("超清修复_上传失败");
                    }
                }
                else if (task.hasErrorNotDueToNetwork())
                {
                    if (EventLogger.loggedTags.add(task.id))
                    {
                        Analytics.logEvent("超清修复_处理失败次数");
                    }
                }
            }
            else
            {
                if (task.isComplete())
                {
                    if (EventLogger.loggedIds.add(task.id))
                    {
                        Analytics.logEvent("超清修复_处理成功次数");
                    }
                }
            }
        }
        // Tasks of any type reach their listener; only the analytics above are limited to HD
        // enhancement.
        TaskListener taskListener = listeners.get(task);
        if (taskListener != null) {
            taskListener.onTaskUpdated(task);
        }
    }

    public final void setError(BelleDor task, int errorCode, boolean save)
    {
        task.errorCode = errorCode;
        // Clearing errorViewed marks the new error as not yet seen.
        task.errorViewed = false;
        if (save)
        {
            BelleDorManager.Holder.INSTANCE.save();
        }
        dispatchUpdate(task);
    }

    public final void setProcessState(BelleDor task, int processState, boolean save)
    {
        task.processState = processState;
        // Entering a process state resets the error code to 0; saving happens before listeners are
        // notified.
        task.errorCode = 0;
        if (save)
        {
            BelleDorManager.Holder.INSTANCE.save();
        }
        dispatchUpdate(task);
    }
}
