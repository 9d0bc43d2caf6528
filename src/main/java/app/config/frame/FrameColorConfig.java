/*
 * Uses the same loader pattern for the frame border color list: a RemoteConfigLoader of Strings
 * bound to its JSON path, with Holder creating its shared instance lazily.
 */
package app.config.frame;

import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

/**
 * <p>
 * frame边框颜色配置
 *
 */
public final class FrameColorConfig extends RemoteConfigLoader<String> {
    public FrameColorConfig(Class<String> itemClass, String path) {
        super(itemClass, path);
    }

    public static final class Holder {
        public static final FrameColorConfig FRAME_COLOR_LIST = new FrameColorConfig(String.class, "config/frame/frame_frame_color_list.json");
    }

}
