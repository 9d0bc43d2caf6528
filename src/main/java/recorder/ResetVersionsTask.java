/*
 * Clears the selected flag on every version group, then reports true to the weakly referenced
 * callback if its referent has not been collected. A null versions list is skipped, but the
 * callback still fires.
 */
package recorder;

import app.model2.FileGroup;

import crash.Callback2;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ResetVersionsTask implements Runnable {

    public final RecordManager manager;
    public final WeakReference callback;

    public ResetVersionsTask(RecordManager manager, WeakReference callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<FileGroup> versions = manager.versions;
        if (versions != null) {
            for (FileGroup group : versions) {
                group.setSelected(false);
            }
        }
        if (callback != null && callback.get() != null) {
            ((Callback2) callback.get()).onResult(true);
        }
    }
}
