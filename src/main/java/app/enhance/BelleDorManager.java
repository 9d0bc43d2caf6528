/*
 * Keeps page-side lists of enhancement tasks, built from the singleton store in
 * app.enhance.remote. reloadTasks copies the store's tasks, reverses their order and splits them
 * by enhanceType into an HD list and a magic list. It then dispatches the SCALE event so the page
 * can refresh. cancelTasks flags unfinished tasks, removes all given ids from the store and saves
 * it, posts copies to a CacheFillTask on the main thread, and reloads. getVisibleTasks picks one
 * list by page category, and setDisplayMode resets the selection when the mode flips.
 */
package app.enhance;

import util.MainThread;

import app.filter.cache.CacheFillTask;


import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext;

import java.util.ArrayList;
import java.util.Collections;

public final class BelleDorManager {
    public final BelleDorPageContext pageContext;
    /**
     * Emptied by setDisplayMode whenever the mode actually changes.
     */
    public final ArrayList selectedTasks;
    /**
     * Replaced, not refilled, on each reload, so a reference held from before a reload keeps the
     * old snapshot.
     */
    public ArrayList allTasks;
    public final ArrayList hdTasks;
    public final ArrayList magicTasks;
    public boolean displayMode;

    public BelleDorManager(BelleDorPageContext belleDorPageContext) {
        this.selectedTasks = new ArrayList();
        this.allTasks = new ArrayList();
        this.hdTasks = new ArrayList();
        this.magicTasks = new ArrayList();
        this.pageContext = belleDorPageContext;
    }

    /**
     * A null or empty list is a no-op. Otherwise the caller's list is emptied. Completed tasks
     * keep their cancel flag unchanged but are still removed from the store by id.
     */
    public final void cancelTasks( final ArrayList list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        final ArrayList arr = new ArrayList(list.size());
        final ArrayList arr2 = new ArrayList(list.size());
        for (final BelleDor obj : (ArrayList<BelleDor>) list) {
            if (!obj.isComplete()) {
                obj.cancel = true;
            }
            arr.add(obj.id);
            if (obj.enhanceType != BelleDorType.MAGIC_ENHANCE) {
                continue;
            }
            // Only magic tasks get a separate BelleDor, filled before the store removal and
            // list clear, for the posted runnable.
            final BelleDor belleDor = new BelleDor();
            belleDor.copyValueFrom(obj);
            arr2.add(belleDor);
        }
        final app.enhance.remote.BelleDorManager instance = app.enhance.remote.BelleDorManager.Holder.INSTANCE;
        instance.removeTasks(arr);
        instance.save();
        // Copied before the clear so the posted task still holds every cancelled entry after the
        // caller's list is emptied.
        final ArrayList list2 = new ArrayList(list);
        list.clear();
        MainThread.post(new CacheFillTask(22, list2, arr2));
        // Reloads after the store removal so the HD and magic lists no longer hold the cancelled
        // tasks.
        this.reloadTasks();
    }

    public final ArrayList getVisibleTasks() {
        // Category 0 shows the HD list; every other category value shows the magic list.
        if (this.pageContext.category == 0) {
            return this.hdTasks;
        }
        return this.magicTasks;
    }

    public final void reloadTasks() {
        this.allTasks = app.enhance.remote.BelleDorManager.Holder.INSTANCE.copyTasks();
        // The lists end up in the reverse of the store's order.
        Collections.reverse(this.allTasks);
        this.hdTasks.clear();
        this.magicTasks.clear();
        for (final BelleDor belleDor : (ArrayList<BelleDor>) this.allTasks) {
            final int enhanceType = belleDor.enhanceType;
            if (enhanceType == BelleDorType.HD_ENHANCE) {
                this.hdTasks.add(belleDor);
            } else {
                // Tasks of any other type stay in allTasks but land in neither split list.
                if (enhanceType != BelleDorType.MAGIC_ENHANCE) {
                    continue;
                }
                this.magicTasks.add(belleDor);
            }
        }
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    public final void setDisplayMode(final boolean displayMode) {
        // The selection is cleared only on a real change. Setting the same value keeps it, but the
        // SCALE event is still dispatched.
        if (displayMode != this.displayMode) {
            this.selectedTasks.clear();
        }
        this.displayMode = displayMode;
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
