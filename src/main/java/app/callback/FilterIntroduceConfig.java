/*
 * Loads filter introduction beans from a JSON config through ConfigLoader and answers lookups by
 * filter id from a map that is built on first use. getBeans, getConfigItems and getBeanById are
 * plain aliases over dataList and getFilterIntroduceById, and INSTANCE and instance point at the
 * same object, so every caller shares one list and one map.
 */
package app.callback;

import app.beauty.presets.TuneFilterParamsLoader;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import app.pagecontrol.EventConsumer;
import app.func.Utils2;

import java.util.ArrayList;
import java.util.HashMap;

public final class FilterIntroduceConfig extends ConfigLoader<FilterIntroduceBean> {

    public static final FilterIntroduceConfig INSTANCE = new FilterIntroduceConfig(FilterIntroduceBean.class, "camera/introduce/filter_introduce_info_config.json");
    public static final FilterIntroduceConfig instance = INSTANCE;

    /**
     * Stays null until a lookup runs while dataList is non-null; after that it is reused for every
     * later lookup.
     */
    public HashMap<String, FilterIntroduceBean> idToIntroduce;

    /** The loaded beans, under the names the intro pages read them by. */
    public final ArrayList<FilterIntroduceBean> getBeans() {
        return dataList;
    }

    public final ArrayList<FilterIntroduceBean> getConfigItems() {
        return dataList;
    }

    public final FilterIntroduceBean getBeanById(String filterId) {
        return getFilterIntroduceById(filterId);
    }

    public final FilterIntroduceBean getFilterIntroduceById(String filterId) {
        ArrayList<FilterIntroduceBean> data = this.dataList;
        // The map is filled only while it is null or empty, so once it holds entries, beans added
        // to dataList later are not picked up.
        boolean empty = idToIntroduce == null || idToIntroduce.isEmpty();
        if (empty) {
            if (data != null) {
                // 内存中已经有数据了，直接使用
                if (idToIntroduce == null) {
                    idToIntroduce = new HashMap<>();
                }
                // Each loaded bean is handed to the consumer built with this config and code 1;
                // what the lookup below finds depends on what that consumer puts into
                // idToIntroduce.
                Utils2.forEach(data,
                        new EventConsumer(this, 1)
                );
            } else {
                // 内存中没有数据，重新读取
                TuneFilterParamsLoader.INSTANCE.loadModels(new DataCallback(this, 0));
            }
        }
        // Gives null when the map was never created, as when dataList was null and only a reload
        // was started, and also for an id the map does not hold.
        return this.idToIntroduce == null ? null : idToIntroduce.get(filterId);
    }

    public FilterIntroduceConfig(Class<FilterIntroduceBean> clazz, String s) {
        super(clazz, s);
    }
}
