/*
 * Holds the singleton config loader for movie filter intro beans, plus a public list that starts
 * empty.
 */
package branovia;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;

public final class MovieBranoViaConfig extends ConfigLoader<FilterIntroduceBean>
{
    public static final MovieBranoViaConfig INSTANCE = new MovieBranoViaConfig();

    public final ArrayList items = new ArrayList();

    public MovieBranoViaConfig()
    {
        super(FilterIntroduceBean.class, "edit/filter/introduce_movie_filter_info_config.json");
    }
}
