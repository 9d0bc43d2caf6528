package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.context.AppInfo;
import app.dispatch6.DispatchRunnable;
import app.func.Utils2;

/**
 * Loader for filter categories, with a lookup keyed by each category's id.
 */
public final class TuneFilterCategoryConfig extends ConfigLoader<_2ndLMenuTuneFilterCategoryConfigModel> {
    public static final TuneFilterCategoryConfig INSTANCE = new TuneFilterCategoryConfig();
    public static final TuneFilterCategoryConfig instance = INSTANCE;

    public HashMap<Integer, _2ndLMenuTuneFilterCategoryConfigModel> categoryMap;
    public final ArrayList pending = new ArrayList<>();
    /** The pro categories of the loaded list, filled once by the filter shop. */
    public final ArrayList<_2ndLMenuTuneFilterCategoryConfigModel> proCategories = new ArrayList<>();

    public TuneFilterCategoryConfig() {
        super(_2ndLMenuTuneFilterCategoryConfigModel.class, "edit/filter/tune_filter_category_config.json");
    }

    /**
     * Removes, in place from dataList, every category whose version control code is above the
     * app's version code. For example, code 120 is dropped under app version 115, while code 115
     * is kept.
     */
    public static void filterOutUnsupported(TuneFilterCategoryConfig self) {
        List<_2ndLMenuTuneFilterCategoryConfigModel> data = self.dataList;
        List<_2ndLMenuTuneFilterCategoryConfigModel> unsupported = new ArrayList<>();
        if (data != null) {
            for (_2ndLMenuTuneFilterCategoryConfigModel model : data) {
                if (model.getVersionControlCode() > AppInfo.getVersionCode()) {
                    unsupported.add(model);
                }
            }
            data.removeAll(unsupported);
        }
    }

    /**
     * The argument is matched against categoryId, not the list position. Returns null until data
     * exists or when no category has that id.
     */
    public _2ndLMenuTuneFilterCategoryConfigModel getCategory(int index) {
        List<_2ndLMenuTuneFilterCategoryConfigModel> data = this.dataList;
        _2ndLMenuTuneFilterCategoryConfigModel model = null;
        // The map is rebuilt while empty. Categories sharing an id leave only the last one
        // in the map.
        if (this.categoryMap == null || this.categoryMap.isEmpty()) {
            if (data != null) {
                if (this.categoryMap == null) {
                    this.categoryMap = new HashMap<>();
                }
                Utils2.forEach(data, cat -> this.categoryMap.put(Integer.valueOf(cat.categoryId), cat));
            } else {
                // With no data loaded, this call returns null after starting a list load whose
                // post-process task drops the unsupported categories.
                loadDataListWithTask(null, new DispatchRunnable(this, 24));
            }
        }
        HashMap<Integer, _2ndLMenuTuneFilterCategoryConfigModel> refreshed = this.categoryMap;
        if (refreshed != null) {
            model = refreshed.get(Integer.valueOf(index));
        }
        return model;
    }
}
