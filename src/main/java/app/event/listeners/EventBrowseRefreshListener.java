/*
 * Reloads the browse list on the record manager's executor when the attached view is clicked. It
 * first queues a ClearRecordsTask, then a GetEventsTask whose callback pushes the loaded events
 * into the browse activity's adapter.
 */
package app.event.listeners;

import android.view.View;

import com.prilaren.event.activity.EventBrowseActivity;
import recorder.ClearRecordsTask;
import recorder.GetEventsTask;
import recorder.RecordManager;

public final class EventBrowseRefreshListener implements View.OnClickListener {
    public final EventBrowseActivity activity;

    public EventBrowseRefreshListener(EventBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecordManager manager = RecordManager.InstanceHolder.instance;
        // When events is null, the clear is skipped and only the load is queued.
        if (manager.events != null) {
            manager.executor.execute(new ClearRecordsTask(manager));
        }
        EventBrowseActivity activity = this.activity;
        RecordManager loader = RecordManager.InstanceHolder.instance;
        loader.executor.execute(new GetEventsTask(loader, new EventBrowseLoadCallback(activity)));
    }
}
