/*
 * Holds a lazily created shared instance with a list of tune filter parameter models and answers
 * lookups by filterId with linear scans. Reloads are queued on a single-thread executor whose
 * threads come from CameraFilterThreadFactory type 0, so they run one at a time in submission
 * order. paramsList must be set before any lookup, since each method iterates it directly.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import app.dispatch6.DispatchRunnable4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuneFilterParamsManager {

    public static TuneFilterParamsManager instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(new CameraFilterThreadFactory(0));

    public ArrayList paramsList;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static TuneFilterParamsManager getInstance() {
        if (instance == null) {
            instance = new TuneFilterParamsManager();
        }
        return instance;
    }

    /**
     * Returns the first model whose filterId matches, or null if none does; when ids repeat, later
     * matches are never reached.
     */
    public final _2ndLMenuTuneFilterParamsConfigModel findById(int id) {
        Iterator paramsIterator = paramsList.iterator();
        while (paramsIterator.hasNext()) {
            _2ndLMenuTuneFilterParamsConfigModel params = (_2ndLMenuTuneFilterParamsConfigModel) paramsIterator.next();
            if (params.filterId == id) {
                return params;
            }
        }
        return null;
    }

    public final boolean containsId(int id) {
        Iterator paramsIterator = paramsList.iterator();
        while (paramsIterator.hasNext()) {
            _2ndLMenuTuneFilterParamsConfigModel params = (_2ndLMenuTuneFilterParamsConfigModel) paramsIterator.next();
            if (params.filterId == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by filterId alone, so a different object with the same id counts as present.
     */
    public final boolean containsModel(_2ndLMenuTuneFilterParamsConfigModel tune) {
        Iterator paramsIterator = paramsList.iterator();
        while (paramsIterator.hasNext()) {
            _2ndLMenuTuneFilterParamsConfigModel params = (_2ndLMenuTuneFilterParamsConfigModel) paramsIterator.next();
            if (params.filterId == tune.filterId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first matching entry, through the iterator, which avoids
     * ConcurrentModificationException; an id that is not found leaves the list unchanged.
     */
    public final void removeModel(_2ndLMenuTuneFilterParamsConfigModel tune) {
        Iterator paramsIterator = paramsList.iterator();
        while (paramsIterator.hasNext()) {
            if (((_2ndLMenuTuneFilterParamsConfigModel) paramsIterator.next()).filterId == tune.filterId) {
                paramsIterator.remove();
                return;
            }
        }
    }

    public final void reloadAsync() {
        // The task goes to the executor, so this method returns before the reload runs.
        DispatchRunnable4 task = new DispatchRunnable4(this, 9);
        executor.execute(task);
    }
}
