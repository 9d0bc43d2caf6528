/*
 * Holds the tune filter parameter models, with lookups by position and by int key plus a pro
 * check, and gathers callbacks while a load is pending. loadModels must run on the main thread. It
 * queues the callback and, unless a load is running or done, asks TuneFilterCategoryConfig for the
 * category list through a TuneFilterLoadCallback of kind 0. That callback hands the categories and
 * an empty list to a task on this class's single-thread executor. The lookups never wait: with no
 * models cached, they start loadModels without a callback and return null or false.
 */
package app.beauty.presets;

import android.content.Context;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.ThreadUtils;
import app.context.AppInfo;
import app.threads.NamedThreadFactory;

public final class TuneFilterParamsLoader {
    public static final TuneFilterParamsLoader INSTANCE = new TuneFilterParamsLoader();
    public static final TuneFilterParamsLoader instance = INSTANCE;

    /**
     * A single worker thread, so the category-driven tasks run one after another.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(4));

    /**
     * Callbacks queued by loadModels, including those added while a load runs. Nothing in this
     * class removes them.
     */
    public final ArrayList<ResultCallback<List<_2ndLMenuTuneFilterParamsConfigModel>>> callbacks = new ArrayList<>();
    public List<_2ndLMenuTuneFilterParamsConfigModel> models;
    /**
     * Keyed by an int that getModel and isPro use. This is separate from the position used by
     * getModelAt.
     */
    public Map<Integer, _2ndLMenuTuneFilterParamsConfigModel> modelMap;
    public final LinkedList<Runnable> pendingQueue = new LinkedList<>();

    /**
     * loaded gates both the immediate answer in getModels and the category fetch in loadModels.
     * Being volatile, it is seen across threads.
     */
    public volatile boolean loaded;
    /**
     * Once true, loadModels only queues callbacks. Nothing in this class sets it back to false.
     */
    public boolean loading;

    /** The callers' names for the waiting callbacks and the queued loads. */
    public ArrayList<ResultCallback<List<_2ndLMenuTuneFilterParamsConfigModel>>> getPendingCallbacks() {
        return callbacks;
    }

    public LinkedList<Runnable> getPendingTasks() {
        return pendingQueue;
    }

    /**
     * Thirty filter config paths under edit/filter. Arrays.asList gives a fixed-size list, so add
     * or remove throws UnsupportedOperationException.
     */
    public static final List<String> CONFIG_PATHS = Arrays.asList(
            "edit/filter/tune_filter_params_camera_config.json",
            "edit/filter/tune_filter_params_movie_config.json",
            "edit/filter/tune_filter_params_master_config.json",
            "edit/filter/tune_filter_params_cold_white_config.json",
            "edit/filter/tune_filter_params_log_config.json",
            "edit/filter/tune_filter_params_street_config.json",
            "edit/filter/tune_filter_params_ccd_config.json",
            "edit/filter/tune_filter_params_vlog_config.json",
            "edit/filter/tune_filter_params_spring_config.json",
            "edit/filter/tune_filter_params_summer_config.json",
            "edit/filter/tune_filter_params_portrait_config.json",
            "edit/filter/tune_filter_params_beauty_config.json",
            "edit/filter/tune_filter_params_food_config.json",
            "edit/filter/tune_filter_params_saturated_config.json",
            "edit/filter/tune_filter_params_bloom_config.json",
            "edit/filter/tune_filter_params_35mm_config.json",
            "edit/filter/tune_filter_params_lomo_config.json",
            "edit/filter/tune_filter_params_polaroid_config.json",
            "edit/filter/tune_filter_params_retro_config.json",
            "edit/filter/tune_filter_params_slide_film_config.json",
            "edit/filter/tune_filter_params_ins_config.json",
            "edit/filter/tune_filter_params_anime_config.json",
            "edit/filter/tune_filter_params_hongkong_config.json",
            "edit/filter/tune_filter_params_melancholy_config.json",
            "edit/filter/tune_filter_params_nd_config.json",
            "edit/filter/tune_filter_params_coral_orange_config.json",
            "edit/filter/tune_filter_params_bohemia_config.json",
            "edit/filter/tune_filter_params_cream_config.json",
            "edit/filter/tune_filter_params_violet_config.json",
            "edit/filter/tune_filter_params_loire_config.json"
    );

    public final String configPrefix;

    public TuneFilterParamsLoader() {
        Context context = AppInfo.appContext;
        // Every instance gets the same fixed folder prefix.
        configPrefix = "hot_update_config/cn/";
    }

    /**
     * Looks up by key in modelMap, not by position. It assumes modelMap is set whenever models is
     * non-empty. With no models, it starts a load and returns null; for example, a call before any
     * load returns null, and a later call with key 5 returns that model, or null if key 5 is
     * absent.
     */
    public _2ndLMenuTuneFilterParamsConfigModel getModel(int index) {
        if (this.models == null || this.models.isEmpty()) {
            loadModels(null);
            return null;
        }
        return modelMap.get(index);
    }

    /**
     * Answers synchronously only when loaded and the list is non-empty; otherwise the callback
     * joins the queue. The double cast drops the wildcard so the callback fits the callbacks
     * list's element type.
     */
    @SuppressWarnings("unchecked")
    public void getModels(ResultCallback<? super List<_2ndLMenuTuneFilterParamsConfigModel>> cb) {
        if (this.loaded && this.models != null && this.models.size() != 0) {
            // On this path cb is invoked directly, so it must be non-null.
            cb.onResult(this.models);
        } else {
            loadModels((ResultCallback<List<_2ndLMenuTuneFilterParamsConfigModel>>) (ResultCallback<?>) cb);
        }
    }

    /**
     * Reads by list position and never starts a load. A missing list or a position at or past the
     * end gives null; a negative position reaches List.get and throws IndexOutOfBoundsException.
     */
    public _2ndLMenuTuneFilterParamsConfigModel getModelAt(int position) {
        _2ndLMenuTuneFilterParamsConfigModel model = null;
        if (this.models != null && position < this.models.size()) {
            model = this.models.get(position);
        }
        return model;
    }
    /**
     * Returns false both for a non-pro model and while models are missing; in the latter case it
     * also starts a load. An unknown key also gives false.
     */
    public boolean isPro(int index) {
        boolean result = false;
        if (this.models == null || this.models.isEmpty()) {
            loadModels(null);
        } else {
            _2ndLMenuTuneFilterParamsConfigModel model = modelMap.get(index);
            if (model != null) {
                result = model.isPro;
            }
        }
        return result;
    }

    public void loadModels(ResultCallback<List<_2ndLMenuTuneFilterParamsConfigModel>> cb) {
        // The callback list and loading flag are unsynchronized, so this must run on the main
        // thread.
        ThreadUtils.assertMainThread();
        if (cb != null) {
            callbacks.add(cb);
        }
        // Callers arriving during a load only queue their callback.
        if (loading) {
            return;
        }
        loading = true;
        // The category fetch runs only before the first completed load. The new empty list travels
        // as payload to the kind-0 callback alongside the categories.
        if (!this.loaded) {
            List<_2ndLMenuTuneFilterParamsConfigModel> all = new ArrayList<>();
            TuneFilterCategoryConfig.INSTANCE.fetchDataList(new TuneFilterLoadCallback(0, this, all));
        }
    }

}
