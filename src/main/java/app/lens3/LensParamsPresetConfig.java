/*
 * Remote config loader for lens parameter presets read from
 * config/lens_default_params_config.json. getPresetValue looks presets up by name through a map
 * that is built lazily from the loaded items.
 */
package app.lens3;

import app.func.Utils2;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

import java.util.HashMap;

/**
 * description: 处理景深镜头参数预设
 */
public final class LensParamsPresetConfig extends RemoteConfigLoader<LensParamsPresetValueBean> {
    public static final LensParamsPresetConfig INSTANCE = new LensParamsPresetConfig(LensParamsPresetValueBean.class, "config" + '/' + "lens_default_params_config.json");
    public HashMap<String, LensParamsPresetValueBean> presetMap;
    public LensParamsPresetConfig(Class cls, String safeUrl) {
        super(cls, safeUrl);
    }
    /**
     * 拿到预设值, 如果没有找到, 则返回Null
     */
    public final LensParamsPresetValueBean getPresetValue(String name) {
        // 懒初始化, 可能还没有加载预设配置文件
        if (presetMap == null) {
            // Once items exist, the map is built a single time; an item put later replaces an
            // earlier one with the same name.
            if (items != null) {
                presetMap = new HashMap<>();
                Utils2.forEach(items, item -> {
                    presetMap.put(item.name, item);
                });
            } else {
                // 触发加载配置
                loadInternal(null, null);
            }
        }
        // Triggering the load does not build the map in this call; a later call that finds items
        // set builds it.
        return presetMap != null ? presetMap.get(name) : null;
    }
}
