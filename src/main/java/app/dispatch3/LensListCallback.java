/*
 * Merges a loaded list into the list given at construction. Modes 0 and 1 append the result. Any
 * other mode cuts the held list of lens-introduction beans down to those whose `lensId` matches an
 * item id in the result, in the result's order.
 */
package app.dispatch3;

import android.text.TextUtils;

import app.lens3.LensIntroduceConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

public final class LensListCallback implements ResultCallback {
    public final int mode;
    public final java.util.List target;

    public LensListCallback(int m, java.util.ArrayList t) {
        mode = m;
        target = t;
    }

    @Override
    public void onResult(Object list) {
        int m = mode;
        java.util.List target1 = target;
        java.util.List source = (java.util.List) list;
        switch (m) {
            case 1:
            case 0: target1.addAll(source); break;
            default:
                LensIntroduceConfig c = LensIntroduceConfig.INSTANCE;
                java.util.ArrayList cur = new java.util.ArrayList();
                int i = 0;
                // For each source item, the first bean with the same id is kept. For example,
                // source ids [b, a] with beans [a, c, b] leave [b, a]. Two source items with the
                // same id keep that bean twice, and no matches leave the list empty.
                while (i < source.size()) {
                    int j = 0;
                    while (j < target1.size()) {
                        LensListItemInfo item = (LensListItemInfo) source.get(i);
                        if (TextUtils.equals(item.id, ((LensIntroduceBean) target1.get(j)).lensId)) {
                            LensIntroduceBean match = (LensIntroduceBean) target1.get(j);
                            cur.add(match);
                            break;
                        }
                        j++;
                    }
                    i++;
                }
                target1.clear();
                if (cur.size() > 0) target1.addAll(cur);
                break;
        }
    }
}
