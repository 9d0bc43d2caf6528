/*
 * Marks the first version group as selected and passes its items to the singleton manager's
 * addDetails, which queues them as pending details only while recording. It then reports true to
 * the weakly held callback if that callback is still reachable. Nothing is selected when versions
 * is null or empty, or when the first group has no items.
 */
package recorder;

import crash.Callback2;

import java.lang.ref.WeakReference;

public final class MarkFirstVersionTask implements Runnable {

    public final RecordManager manager;
    public final WeakReference callback;

    public MarkFirstVersionTask(RecordManager manager, WeakReference callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (manager.versions != null && manager.versions.size() > 0) {
            if (manager.versions.get(0).items != null) {
                manager.versions.get(0).setSelected(true);
                RecordManager.InstanceHolder.instance.addDetails(
                        manager.versions.get(0).items);
            }
        }
        if (callback != null && callback.get() != null) {
            ((Callback2) callback.get()).onResult(true);
        }
    }
}
