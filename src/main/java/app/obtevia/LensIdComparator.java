/*
 * Orders LensIntroduceBean items by where their lensId sits in a lens list config, so a sort
 * follows that config's order. sortKey 0 reads LensListInfoConfig.indexOfId, and any other value
 * reads LensListConfig.getLensIndexById.
 */
package app.obtevia;

import app.beauty.presets.LensListInfoConfig;

import app.render.lens.LensListConfig;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import java.util.Comparator;

public final class LensIdComparator implements Comparator {


    public final ConfigLoader sortSource;
    public final int sortKey;


    /**
     * source must match key's config type, because compare casts it unchecked and would otherwise
     * throw ClassCastException.
     */
    public LensIdComparator(ConfigLoader source, int key) {
        sortKey = key;
        sortSource = source;
    }


    @Override
    public final int compare(Object a, Object b) {
        int key = sortKey;
        ConfigLoader source = sortSource;
        switch (key) {
            case 0: {
                LensListInfoConfig lensRepo = (LensListInfoConfig) source;
                LensIntroduceBean bean = (LensIntroduceBean) a;
                LensIntroduceBean bean2 = (LensIntroduceBean) b;
                // Integer.compare avoids the overflow a subtraction of large indices could hit.
                return Integer.compare(lensRepo.indexOfId(bean.lensId), lensRepo.indexOfId(bean2.lensId));
            }
            default: {
                LensListConfig repo = (LensListConfig) source;
                LensIntroduceBean bean = (LensIntroduceBean) a;
                LensIntroduceBean bean2 = (LensIntroduceBean) b;
                return Integer.compare(repo.getLensIndexById(bean.lensId), repo.getLensIndexById(bean2.lensId));
            }
        }
    }

}
