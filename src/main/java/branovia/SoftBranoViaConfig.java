/*
 * Holds the singleton config loader for soft filter intro beans, plus a public list that starts
 * empty.
 */
package branovia;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;

public final class SoftBranoViaConfig extends ConfigLoader<FilterIntroduceBean>
{
    public static final SoftBranoViaConfig INSTANCE = new SoftBranoViaConfig();
    /**
     * Same object as INSTANCE.
     */
    public static final SoftBranoViaConfig instance = INSTANCE;

    public final ArrayList items = new ArrayList();

    public SoftBranoViaConfig()
    {
        super(FilterIntroduceBean.class, "edit/filter/introduce_soft_filter_info_config.json");
    }
}
