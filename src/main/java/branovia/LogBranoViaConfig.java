/*
 * Holds the singleton config loader for log filter intro beans, plus a public list that starts
 * empty.
 */
package branovia;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;

public final class LogBranoViaConfig extends ConfigLoader<FilterIntroduceBean>
{
    public static final LogBranoViaConfig INSTANCE = new LogBranoViaConfig();

    public final ArrayList items = new ArrayList();

    public LogBranoViaConfig()
    {
        super(FilterIntroduceBean.class, "edit/filter/introduce_log_filter_info_config.json");
    }
}
