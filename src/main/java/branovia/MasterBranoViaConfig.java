/*
 * Holds the singleton config loader for master filter intro beans, plus a public list that starts
 * empty.
 */
package branovia;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;

public final class MasterBranoViaConfig extends ConfigLoader<FilterIntroduceBean>
{
    public static final MasterBranoViaConfig INSTANCE = new MasterBranoViaConfig();

    public final ArrayList items = new ArrayList();

    public MasterBranoViaConfig()
    {
        super(FilterIntroduceBean.class, "edit/filter/introduce_master_filter_info_config.json");
    }
}
