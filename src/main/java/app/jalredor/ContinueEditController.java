/*
 * Handles leaving the continue-edit state on the home page. The first reset after `opened` is set
 * does the following: posts a config task, starts an async load of the current editing project
 * with ProjectLoadCallback, and flushes the main thread. If a project is being edited, it then
 * cancels any pending thumbnail build and clears the stored editing-project id. The SCALE event is
 * dispatched at the end of that work.
 */
package app.jalredor;

import android.content.SharedPreferences;

import app.prjfile.save.BuildScheduler;
import app.prjfile.save.ProjectFileManager;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ConfigLoadTask;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager;

import java.util.LinkedHashMap;
import java.util.concurrent.Future;

import util.MainThread;

public final class ContinueEditController {
    public boolean opened;
    public final BaseNewHomePageContext context;
    public final ProjectFileManager projectService;

    public ContinueEditController(BaseNewHomePageContext context) {
        this.context = context;
        projectService = ProjectFileManager.InstanceHolder.INSTANCE;
    }

    public final void reset() {
        // Makes reset act once per opening. Calls while not opened do nothing.
        if (!opened) {
            return;
        }
        opened = false;
        LinkedHashMap tasks = PortraitTaskManager.INSTANCE.getProgressTrackers();
        MainThread.post(new ConfigLoadTask(7));
        ProjectFileManager manager = ProjectFileManager.InstanceHolder.INSTANCE;
        // The editing id is read here, before the block below clears it from preferences.
        manager.loadPrjFileAsync(manager.prjFileCache.getEditingPrjId(), new ProjectLoadCallback());
        MainThread.flush();
        if (manager.hasEditingPrj()) {
            BuildScheduler scheduler = manager.thumbs;
            Future future = scheduler.scheduledTask;
            if (future != null && !future.isCancelled()) {
                // cancel(false) lets a thumbnail task that is already running finish, while one
                // not yet started is dropped.
                scheduler.scheduledTask.cancel(false);
            }
            SharedPreferences.Editor editor = manager.prjFileCache.editingPrjFileKv;
            // Writing null removes the stored id, and apply() saves it asynchronously.
            editor.putString("SP_KEY_EDITING_PRJ_FILE_ID", null).apply();
        }
        context.dispatchEvent(Event.EventPresets.SCALE);
    }
}
