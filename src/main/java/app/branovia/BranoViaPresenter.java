/*
 * Picks the filter intro to show and opens the intro overlay for it. The constructor starts
 * loading the intro list. loadFilter looks up the requested id in FilterIntroduceConfig, then
 * tries a prefix match over the config's id map, and as a last step uses an empty bean. It then
 * calls refresh() and records in MMKV that an intro has been shown. BranoViaView reads the
 * inherited enabled flag to decide whether the overlay is open or closed.
 */
package app.branovia;

import app.beauty.presets.TuneFilterParamsLoader;
import app.callback.DataCallback;
import app.callback.FilterIntroduceConfig;
import app.camera.page.CameraOverlayToggle;
import app.camera.page.CameraPageState;
import app.func.Utils2;
import app.pagecontrol.TaskConsumer;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.tencent.mmkv.MMKV;

import util.CommonHelpers;

import java.util.ArrayList;
import java.util.HashMap;

public final class BranoViaPresenter extends CameraOverlayToggle {
    /**
     * The bean the overlay opens on. loadFilter never leaves it null, and FilterPageChangeListener
     * replaces it on every page change.
     */
    public FilterIntroduceBean selected;
    /**
     * Beans behind the pager pages, read by index by both the adapter and the page listener.
     */
    public final ArrayList<FilterIntroduceBean> items;
    /**
     * Opened on the first accepted loadFilter call and reused after that.
     */
    public MMKV prefs;

    public BranoViaPresenter(CameraPageState host) {
        super(host);
        items = new ArrayList<>();

        // Intro data loading starts as soon as the presenter is built.
        // The intro config is a list, so it is loaded as one.
        FilterIntroduceConfig.INSTANCE.loadDataList(new ListResultCallback(this, 0));
    }

    public final void loadFilter(String id) {
        // While enabled is set, calls are ignored, so a second id cannot replace the current
        // selection.
        if (enabled) {
            return;
        }

        enabled = true;
        FilterIntroduceConfig config = FilterIntroduceConfig.INSTANCE;
        selected = config.getFilterIntroduceById(id);
        if (selected == null) {
            // From here on, only the trimmed id is matched; the exact lookup above used the raw
            // id.
            id = CommonHelpers.trimString(id, 2, 0);

            ArrayList<FilterIntroduceBean> list = config.dataList;
            HashMap<String, FilterIntroduceBean> map = config.idToIntroduce;
            // Something is done to the id map only when it is null or empty. If dataList exists,
            // it is walked with a TaskConsumer; otherwise a model load through
            // TuneFilterParamsLoader is started.
            if (map == null || map.isEmpty()) {
                if (list != null) {
                    if (config.idToIntroduce == null) {
                        config.idToIntroduce = new HashMap<>();
                    }
                    Utils2.forEach(list, new TaskConsumer(config, 1));
                } else {
                    TuneFilterParamsLoader.INSTANCE.loadModels(new DataCallback(config, 0));
                }
            }

            // Read again because the block above may have just created the map.
            HashMap<String, FilterIntroduceBean> set = config.idToIntroduce;
            FilterIntroduceBean v = null;
            base:
            {
                if (set != null) {
                    for (var e : set.entrySet()) {
                        // A key matches when dropping its last two characters leaves the trimmed
                        // id, e.g. key "1203" matches id "12". Keys shorter than two characters
                        // are skipped. If several keys match, the first in HashMap iteration order
                        // wins.
                        if (e.getKey().length() >= 2
                                && id.equals(e.getKey().substring(0, e.getKey().length() - 2))) {
                            v = e.getValue();
                            break base;
                        }
                    }
                }
            }

            // Null when no key matched; the check below then turns it into an empty bean.
            selected = v;
        }

        if (selected == null) {
            selected = new FilterIntroduceBean();
        }

        // refresh() runs only after selected has been settled to a non-null bean.
        refresh();

        if (prefs == null) {
            prefs = MMKV.mmkvWithID("SP_NAME_CAMERA_FILTER_INTRO_VIEW");
        }
        // Written on every call that gets past the enabled guard, not only the first one.
        prefs.edit().putBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", true).apply();
    }
}
