/*
 * Singleton config loader for aperture menu shape items read from a JSON path, with a lazily built
 * SparseArray index from shape id to item. getShape fills that index from the loaded list, or
 * starts a load when no list exists yet, and then answers from whatever the index holds.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;

import android.util.SparseArray;

import app.callback2.DispatchConsumer;
import app.dispatch5.DispatchRunnable2;
import app.func.Utils2;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;

public final class ApertureShapeConfigLoader extends ConfigLoader<_1stLMenuApertureRvItemShapeConfig> {
    public static final ApertureShapeConfigLoader INSTANCE = new ApertureShapeConfigLoader(_1stLMenuApertureRvItemShapeConfig.class,
        "edit/shape/aperture_params_rv_item_shape_config.json");
    /**
     * Second name for the same singleton object, so both fields are the same reference.
     */
    public static final ApertureShapeConfigLoader instance = INSTANCE;

    public SparseArray<_1stLMenuApertureRvItemShapeConfig> shapesById;

    public ApertureShapeConfigLoader(Class<_1stLMenuApertureRvItemShapeConfig> clazz,
                                     String path) {
        super(clazz, path);
    }

    public final _1stLMenuApertureRvItemShapeConfig getShape(int shapeId) {
        final ArrayList<_1stLMenuApertureRvItemShapeConfig> dataList = this.dataList;
        // Local snapshot used only for the emptiness test; the later reads use the field again,
        // since it may have been created above.
        final SparseArray<_1stLMenuApertureRvItemShapeConfig> shapesById = this.shapesById;
        if (shapesById == null || shapesById.size() == 0) {
            if (dataList != null) {
                if (this.shapesById == null) {
                    this.shapesById = new SparseArray<>();
                }
                // Each list item is passed to a DispatchConsumer bound to this loader; this only
                // happens while the index is null or empty.
                Utils2.forEach(dataList, new DispatchConsumer(this, 8));
            } else {
                // No data yet: a load is started with a DispatchRunnable2 bound to this loader,
                // and this call then returns null because the index is null or empty.
                loadDataListWithTask(null, new DispatchRunnable2(this, 29));
            }
        }
        // Yields null when the id is absent or no index exists, so callers must handle null.
        if (this.shapesById != null) {
            return this.shapesById.get(shapeId);
        }
        return null;
    }
}
