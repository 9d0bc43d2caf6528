/*
 * Loads effect parameter configs once from the JSON files in the assets folder param_config into a
 * map keyed by each config's id, and builds default parameter beans from them. createDefaults
 * walks every group of the config and lets each parameter instance write its default into a new
 * FxBean. loadConfigs must have run first; until then every id yields an empty bean.
 */
package app.fx.params;

import gl2.TextureParams;

import android.content.res.AssetManager;

import com.weltetec.depthEditor.app.App;

import com.prilaren.mnfilter.modifiableeffect.params.FxParamConfig;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamGroup;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import util2.FileUtils2;
import util2.JsonUtils;

public final class FxConfigRepository {
    /**
     * Arrays.asList gives a fixed-size list, so add and remove throw.
     */
    public static final List<String> SUPPORTED_NAMES = Arrays.asList("Coline", "DuoTone", "MNEFunimateFlipFilter");

    /**
     * createDefaults looks up a boxed Long, so an entry is found only if getId's key equals that
     * Long.
     */
    public final HashMap configs = new HashMap();

    static {
        new TextureParams(
                33648,
                33648
        );
        new TextureParams(
                10497,
                10497
        );
        new TextureParams(
                33071,
                33071
        );
    }


    public final static class InstanceHolder {
        public static final FxConfigRepository instance = new FxConfigRepository();
    }

    public final void loadConfigs() {
        synchronized(this) {
            // A non-empty map means loading has happened; if no file parsed, later calls try
            // again.
            if (!configs.isEmpty()) {
                return;
            }
            AssetManager assets = App.context.getAssets();
            String[] fileList;
            try {
                fileList = assets.list("param_config");
            }
            catch (IOException e) {
                e.printStackTrace();
                // A failure listing the folder aborts the whole load.
                return;
            }
	        if (fileList == null) {
		        return;
	        }
            for (String fileName : fileList) {
                String fileContent;
	            try {
		            fileContent = FileUtils2.readStream(
				            assets.open("param_config/" + fileName)
		            );
	            }
	            catch (IOException e) {
		            e.printStackTrace();
		            // An unreadable file is skipped and the rest still load.
		            continue;
	            }
	            FxParamConfig json = JsonUtils.fromJson(
			            FxParamConfig.class,
			            fileContent
	            );
	            if (json != null) {
		            // A null parse result is skipped; a repeated id keeps the config listed last.
		            configs.put(json.getId(), json);
	            }
            }
        }
    }


    public final FxBean createDefaults(long id) {
        FxBean bean = new FxBean();
        FxParamConfig config = (FxParamConfig) configs.get(id);
        if (config != null) {
            Iterator<FxParamGroup> iterator = config.getGroups().iterator();
            while (iterator.hasNext()) {
                for (FxParamIns ins : iterator.next().getParams()) {
                    ins.addDefault(bean);
                }
            }
        }
        return bean;
    }
}
