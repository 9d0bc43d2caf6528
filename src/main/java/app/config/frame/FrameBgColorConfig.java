/*
 * Loads a list of String items from the frame background color JSON path through
 * RemoteConfigLoader; Holder keeps a shared instance, created when Holder is first used.
 */
package app.config.frame;

import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

/**
 * <p>
 * 页面自定义frame背景色配置
 *
 */
public final class FrameBgColorConfig extends RemoteConfigLoader<String> {
    public FrameBgColorConfig(Class<String> itemClass, String path) {
        super(itemClass, path);
    }

    public static final class Holder {
        public static final FrameBgColorConfig FRAME_BG_COLOR_LIST = new FrameBgColorConfig(String.class, "config/frame/frame_bg_color_list.json");
    }

}
