/*
 * Holds the singleton config loader for camera filter intro beans, along with two lists that
 * callers fill.
 */
package branovia;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.ArrayList;

public final class CameraBranoViaConfig extends ConfigLoader<FilterIntroduceBean>
{
    public static final CameraBranoViaConfig INSTANCE = new CameraBranoViaConfig();
    /**
     * Same object as INSTANCE.
     */
    public static final CameraBranoViaConfig instance = INSTANCE;

    /**
     * Starts empty; nothing in this class adds to it.
     */
    public final ArrayList items = new ArrayList();

    /** The pro filters of the loaded list, filled once by the filter shop. */
    public final ArrayList<FilterIntroduceBean> proItems = new ArrayList<>();

    public CameraBranoViaConfig()
    {
        super(FilterIntroduceBean.class, "edit/filter/introduce_camera_filter_info_config.json");
    }
}
