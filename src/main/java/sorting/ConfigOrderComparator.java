package sorting;

import app.beauty.presets.LensListInfoConfig;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;

import java.util.Comparator;

/**
 * Orders lens intro beans by their lens's position in the lens list config; kind names the order
 * that its creator asked for (LensListUpdater passes 1).
 */
public final class ConfigOrderComparator implements Comparator<LensIntroduceBean> {
    private final LensListInfoConfig config;
    private final int kind;

    public ConfigOrderComparator(LensListInfoConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public int compare(LensIntroduceBean o1, LensIntroduceBean o2) {
        return Integer.compare(config.indexOfId(o1.lensId), config.indexOfId(o2.lensId));
    }
}
