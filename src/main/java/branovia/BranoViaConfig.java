/*
 * Loads filter intro beans from a JSON config and looks them up through a lazily built key-to-bean
 * map. Both lookups first fill the map from the loaded data list when the map is null or empty. If
 * no list is loaded yet, they ask TuneFilterParamsLoader to load models with a
 * PresetResultDispatcher callback. They then read whatever the map holds at that moment, so they
 * return null when it is still missing or has no match. BranoViaCallback clears and refills the
 * same map when filter results arrive.
 */
package branovia;

import app.beauty.presets.TuneFilterParamsLoader;
import app.camera.histogram.CallbackDispatcher;
import app.camera.presetfilter.PresetResultDispatcher;
import app.func.Utils2;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.SwitchConsumer;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class BranoViaConfig extends ConfigLoader<FilterIntroduceBean>
{
    /**
     * INSTANCE and instance refer to the same object.
     */
    public static final BranoViaConfig INSTANCE = new BranoViaConfig(FilterIntroduceBean.class, "edit/filter/introduce_filter_info_config.json");
    public static final BranoViaConfig instance = INSTANCE;
    /**
     * Shared mutable state: created here or in BranoViaCallback, and cleared there on each result.
     */
    public HashMap filterMap;

    public final FilterIntroduceBean findByKeyPrefix(String prefix)
    {
        ArrayList<FilterIntroduceBean> arraylist = dataList;
        if(filterMap == null || filterMap.isEmpty())
            if(arraylist != null)
            {
                if(filterMap == null)
                    filterMap = new HashMap();
                Utils2.forEach(arraylist, new SwitchConsumer(this, 4));
            } else
            {
                TuneFilterParamsLoader.INSTANCE.loadModels((ResultCallback) new PresetResultDispatcher(this, 8));
            }
        if(filterMap != null)
        {
            // Keys carry a two-character suffix after the prefix
            for(Map.Entry entry : (Set<Map.Entry>)filterMap.entrySet())
            {
                // Keys of two or more characters are compared without their last two characters;
                // for example key "warm01" gives "warm" and matches prefix "warm". When several
                // keys share a prefix, HashMap iteration order decides which bean is returned.
                if(((String)entry.getKey()).length() >= 2 && prefix.equals(((String)entry.getKey()).substring(0, ((String)entry.getKey()).length() - 2)))
                    return (FilterIntroduceBean)entry.getValue();
            }

        }
        return null;
    }

    public final FilterIntroduceBean findByKey(String key)
    {
        ArrayList<FilterIntroduceBean> arraylist = dataList;
        if(filterMap == null || filterMap.isEmpty())
            if(arraylist != null)
            {
                if(filterMap == null)
                    filterMap = new HashMap();
                Utils2.forEach(arraylist, new CallbackDispatcher(this, 4));
            } else
            {
                TuneFilterParamsLoader.INSTANCE.loadModels((ResultCallback) new PresetResultDispatcher(this, 8));
            }
        // Null only when the map was never created, that is, when no data list was loaded before
        // this call.
        if(filterMap == null)
            return null;
        else
            return (FilterIntroduceBean)filterMap.get(key);
    }

    public BranoViaConfig(Class type, String path)
    {
        super(type, path);
    }
}
