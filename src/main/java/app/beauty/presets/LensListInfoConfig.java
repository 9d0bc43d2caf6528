/*
 * Answers three lookups by id over the lens list that ConfigLoader reads from
 * edit/flare/flare_list_info_config.json: the item, its position in the list, and whether it is
 * pro. The id map and the index map are built lazily from dataList on first use. If dataList is
 * still null, a lookup starts load with a SelneTroTaskRunnable task and returns a default instead
 * of waiting.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.HashMap;
import java.util.List;

import app.func.Utils2;

public final class LensListInfoConfig extends ConfigLoader<LensListItemInfo> {
    public static final LensListInfoConfig INSTANCE = new LensListInfoConfig(LensListItemInfo.class, "edit/flare/flare_list_info_config.json");
    public static final LensListInfoConfig instance = INSTANCE;

    /**
     * Maps each non-null item's id to the item. Filled by getLensItem, and refilled only while it
     * is empty.
     */
    public HashMap<String, LensListItemInfo> idMap;
    /**
     * Maps each non-null item's id to its position in dataList. Filled by indexOfId.
     */
    public HashMap<String, Integer> indexMap;

    public LensListInfoConfig(Class cls, String str) {
        super(cls, str);
    }

    public LensListItemInfo getLensItem(String str) {
        List<LensListItemInfo> list = this.dataList;
        LensListItemInfo lensListItemInfo = null;
        // The map is refilled while it is null or empty and skips null items. With duplicate ids,
        // the later item wins.
        if (this.idMap == null || this.idMap.isEmpty()) {
            if (list != null) {
                if (this.idMap == null) {
                    this.idMap = new HashMap<>();
                }
                Utils2.forEach(list, item -> {
                    if (item != null) {
                        this.idMap.put(item.id, item);
                    }
                });
            } else {
                // No data yet, so this starts a load and leaves idMap null or empty. The call then
                // returns null.
                load(null, new SelneTroTaskRunnable(this, 2));
            }
        }
        if (this.idMap != null) {
            lensListItemInfo = this.idMap.get(str);
        }
        return lensListItemInfo;
    }

    /**
     * Returns the position of the item with this id, or -1 when the id is unknown or the list is
     * not loaded. For example, ids [a, b, a] give indexOfId("a") = 2, because the later index
     * overwrites the earlier one.
     */
    public int indexOfId(String str) {
        Integer num;
        List<LensListItemInfo> list = this.dataList;
        if (this.indexMap != null && !this.indexMap.isEmpty()) {
            num = this.indexMap.get(str);
        } else if (list != null) {
            if (this.indexMap == null) {
                this.indexMap = new HashMap<>();
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                LensListItemInfo lensListItemInfo = list.get(i);
                if (lensListItemInfo != null) {
                    this.indexMap.put(lensListItemInfo.id, i);
                }
            }
            num = this.indexMap.get(str);
        } else {
            // While the list is missing, this call returns -1 after requesting a load.
            num = null;
            load(null, new SelneTroTaskRunnable(this, 2));
        }
        return num != null ? num.intValue() : -1;
    }

    public boolean isProLens(String str) {
        List<LensListItemInfo> list = this.dataList;
        // A null or empty id is never pro.
        if (str != null && str.length() != 0) {
            if (list == null) {
                load(null, new SelneTroTaskRunnable(this, 2));
                // Until dataList exists, every non-empty id is reported as pro, and a load is
                // started.
                return true;
            }
            // Goes through the shared INSTANCE rather than this object. An id that is missing from
            // the loaded list gives false.
            LensListItemInfo lensItem = INSTANCE.getLensItem(str);
            return lensItem != null && lensItem.isPro;
        }
        return false;
    }
}
