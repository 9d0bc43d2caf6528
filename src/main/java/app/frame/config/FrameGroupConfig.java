/*
 * Typed remote config loader for FrameGroupListItemBean entries; it adds nothing beyond forwarding
 * the item class and config path to RemoteConfigLoader.
 */
package app.frame.config;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class FrameGroupConfig extends RemoteConfigLoader<FrameGroupListItemBean> {

    public static FrameGroupConfig instance;

    public FrameGroupConfig(Class itemClass, String path) {
        super(itemClass, path);
    }

}
