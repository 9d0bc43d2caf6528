/*
 * Loads the lens list from a JSON config through ConfigLoader and answers lookups by lens id: the
 * info object, the row index and whether the lens is pro. Each lookup builds its map from dataList
 * on first use; when dataList is still null it starts a reload through loadDataListWithTask and
 * answers from what it has.
 */
package app.render.lens;

import app.func.Utils2;

import app.listener3.ResultConsumer;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class LensListConfig extends ConfigLoader<LensListItemInfo> {

    public static final LensListConfig INSTANCE = new LensListConfig(LensListItemInfo.class, "edit/lens/lens_list_info_config.json");

    /**
     * A fixed set of eight lens ids.
     */
    public static final HashSet<String> koloroLensIds = new HashSet<>(Arrays.asList("KoloroSN01", "KoloroSN02", "KoloroRD05", "KoloroRD07", "KoloroCF01", "KoloroCF02", "KoloroFI01", "KoloroFI04"));

    /**
     * Lens id to info; filled on first lookup through the consumer built with code 7, then reused.
     */
    public HashMap<String, LensListItemInfo> idToInfo;
    /**
     * Lens id to position in dataList; filled on first index lookup, then reused.
     */
    public HashMap<String, Integer> idToIndex;

    static {
        new HashSet<>(Arrays.asList("Starburst1", "Starburst2"));
    }

    public final LensListItemInfo getLensInfoById(String id) {
        ArrayList<LensListItemInfo> dataList = this.dataList;
        // Rebuilt only while null or empty, so entries added to dataList later are not seen.
        if (idToInfo == null || idToInfo.isEmpty()) {
            // 内存中暂无数据
            if (dataList != null) {
                // 内存中已经有数据了，直接使用
                if (idToInfo == null) {
                    idToInfo = new HashMap<>();
                }
                Utils2.forEach(dataList,
                        new ResultConsumer(this, 7)
                );
            } else {
                // 内存中没有数据，重新读取
                loadDataListWithTask(null, new SelneTroTaskRunnable(LensListConfig.this, 2));
            }
        }
        return idToInfo == null ? null : idToInfo.get(id);
    }

    public final int getLensIndexById(String id) {
        ArrayList<LensListItemInfo> dataList = this.dataList;
        if (idToIndex == null || idToIndex.isEmpty()) {
            // 内存中暂无数据
            if (dataList != null) {
                // 内存中已经有数据了，直接使用
                if (idToIndex == null) {
                    idToIndex = new HashMap<>();
                }
                int size = dataList.size();
                // Null items are skipped but still use up an index, and a repeated id keeps its
                // last index. Example: A, null, B gives A to 0 and B to 2.
                for (int i = 0; i < size; i++) {
                    LensListItemInfo listItemInfo = dataList.get(i);
                    if (listItemInfo != null) {
                        idToIndex.put(listItemInfo.id, i);
                    }
                }
                Integer index = idToIndex.get(id);
                return index != null ? index : -1;
            } else {
                // 内存中没有数据，重新读取
                loadDataListWithTask(null, new SelneTroTaskRunnable(LensListConfig.this, 2));
                // -1 here means the data is not loaded yet, the same value as an unknown id.
                return -1;
            }
        } else {
            // 内存中有数据
            Integer index = idToIndex.get(id);
            return index != null ? index : -1;
        }
    }

    public final boolean isProLensById(String lensId) {
        ArrayList<LensListItemInfo> dataList = this.dataList;
        // A null or empty id is never pro.
        if (lensId == null || lensId.length() == 0) {
            return false;
        }
        if (dataList == null) {
            loadDataListWithTask(null, new SelneTroTaskRunnable(LensListConfig.this, 2));
            // While the list is not loaded yet, every non-empty id is reported as pro.
            return true;
        }
        // The lookup goes through the shared INSTANCE; an id missing from the list counts as not
        // pro.
        LensListItemInfo infoById = INSTANCE.getLensInfoById(lensId);
        return infoById != null && infoById.isPro;
    }

    public LensListConfig(Class<LensListItemInfo> clazz, String s) {
        super(clazz, s);
    }

}
