package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posted to the main thread by DispatchRunnable once a tune tab-config loader's worker has read
 * and parsed its config (kinds 23, 25 and 26: the colour, glow and light tabs). The load ends;
 * with the parsed list the loader keeps the list and its map by paramKey, and every callback
 * waiting on the load gets the list. Without one (reading or parsing failed) the waiting callbacks
 * stay queued for the next load.
 */
public final class TabConfigLoadEnd<M> implements Runnable {

    /** A tune tab-config loader that a load end reaches. */
    public interface Loader<M> {
        /**
         * Ends the load, keeping items and itemsByKey when they were read (items not null), and
         * answers the queue of callbacks waiting on the load.
         */
        List<? extends ResultCallback> endLoad(List<M> items, Map<String, M> itemsByKey);
    }

    private final Loader<M> loader;
    private final List<M> items;
    private final Map<String, ? extends _2ndLMenuTuneBaseParamsTabConfigModel> itemsByKey;

    public TabConfigLoadEnd(Loader<M> loader, List<M> items,
                            Map<String, ? extends _2ndLMenuTuneBaseParamsTabConfigModel> itemsByKey) {
        this.loader = loader;
        this.items = items;
        this.itemsByKey = itemsByKey;
    }

    /** The end of a load whose read or parse failed. */
    public TabConfigLoadEnd(Loader<M> loader) {
        this(loader, null, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        List<? extends ResultCallback> queue = loader.endLoad(items, (Map<String, M>) itemsByKey);
        if (items == null) {
            return;
        }
        ArrayList<ResultCallback> waiting = new ArrayList<>(queue);
        queue.clear();
        for (ResultCallback callback : waiting) {
            callback.onResult(items);
        }
    }
}
