/*
 * Loads LensIntroduceBean entries through ConfigLoader from the relative path
 * edit/lens/lens_introduce_info_config.json, which is built by concatenation. INSTANCE is the
 * shared loader, introList starts empty, and introMap starts null.
 */
package app.lens3;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 镜头功能介绍的配置文件
 */
public final class LensIntroduceConfig extends ConfigLoader<LensIntroduceBean> {
    public static final LensIntroduceConfig INSTANCE = new LensIntroduceConfig();
    public final ArrayList<LensIntroduceBean> introList = new ArrayList<>();
    public HashMap<String, LensIntroduceBean> introMap;

    public LensIntroduceConfig() {
        super(LensIntroduceBean.class, "edit" + '/' + "lens" + '/' + "lens_introduce_info_config.json");
    }
}
