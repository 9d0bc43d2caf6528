/*
 * Loader for the quick start guide configuration, mapping config/guide_config.json onto
 * GuideConfigModel through RemoteConfigLoader; INSTANCE is created when the class loads.
 */
package guide.config;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class GuideConfigLoader extends RemoteConfigLoader<GuideConfigModel> {
    public static final  GuideConfigLoader INSTANCE = new GuideConfigLoader(GuideConfigModel.class,"config/guide_config.json");

    public GuideConfigLoader(Class clazz, String fileAssetPath) {
        super(clazz,fileAssetPath);
    }
}
