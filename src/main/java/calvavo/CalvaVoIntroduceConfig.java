/*
 * RemoteConfigLoader typed to CalvaVoIntroduceBean and bound to one JSON config path through its
 * constructor; any loading behaviour comes from the base class, while this class adds only a raw
 * map field.
 */
package calvavo;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.calvaVoIntroduce.bean.CalvaVoIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

import java.util.HashMap;

public final class CalvaVoIntroduceConfig extends RemoteConfigLoader<CalvaVoIntroduceBean> {

    /**
     * Single shared loader for CalvaVoIntroduceBean entries read from the given config file
     * name.
     */
    public static final CalvaVoIntroduceConfig INSTANCE = new CalvaVoIntroduceConfig(CalvaVoIntroduceBean.class, "config/lens_param_introduce_info_config.json");
    public HashMap introMap;

    /**
     * The constructor is public, so loaders for other files can exist beside INSTANCE.
     */
    public CalvaVoIntroduceConfig(Class<CalvaVoIntroduceBean> clazz, String fileName) {
        super(clazz, fileName);
    }

}
