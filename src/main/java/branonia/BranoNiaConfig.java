package branonia;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.branoNiaView.model.BranoNiaModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

import java.util.ArrayList;

public final class BranoNiaConfig extends RemoteConfigLoader<BranoNiaModel> {
    /**
     * Shared instance; the superclass loads BranoNiaModel data from the path given in the
     * constructor.
     */
    public static final BranoNiaConfig instance = new BranoNiaConfig();
    public static final BranoNiaConfig sInstance = instance;
    public final ArrayList items2 = new ArrayList();

    public BranoNiaConfig() {
        super(BranoNiaModel.class, "config/frame_shop_config_v2.json");
    }
}
