/*
 * Single shared ConfigLoader that reads LensIntroduceBean entries from the asset
 * edit/flare/flare_introduce_info_config.json; instance is created eagerly when the class loads.
 */
package app.flare;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;

public final class LensIntroduceConfig extends ConfigLoader<LensIntroduceBean> {

    public static final LensIntroduceConfig instance = new LensIntroduceConfig();

    public final ArrayList items = new ArrayList<>();

    public LensIntroduceConfig() {
        super(LensIntroduceBean.class, "edit/flare/flare_introduce_info_config.json");
    }
}
