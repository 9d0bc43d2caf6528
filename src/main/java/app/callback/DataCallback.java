package app.callback;

import app.cynevel.OverlayTunePage;
import app.func.Utils2;
import app.pagecontrol.EventConsumer;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A loader's answer; kind picks the owner. Kind 0: once the filter models are loaded, the filter
 * introduction config fills its id map from the beans it holds. Any other kind (3): the overlay
 * page appends the loaded packages, which its package tabs read.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DataCallback implements ResultCallback {
    public final Object target;
    public final int kind;

    public DataCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 0) {
            FilterIntroduceConfig config = (FilterIntroduceConfig) target;
            ArrayList<FilterIntroduceBean> beans = config.getBeans();
            if (beans != null) {
                if (config.idToIntroduce == null) {
                    config.idToIntroduce = new HashMap<>();
                }
                Utils2.forEach(beans, new EventConsumer(config, 1));
            }
        } else {
            ((OverlayTunePage) target).getUnusedListQ().addAll((List) result);
        }
    }
}
