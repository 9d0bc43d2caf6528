/*
 * When called back, it rebuilds the owner's lens list from the lensItems captured at construction
 * and sorts that list into the config's lens order. It then rebuilds the owner's
 * lensId-to-position map, selects the lens that sorts first, and dispatches a SCALE event.
 */
package app.lens2;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import app.render.lens.LensListConfig;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class LensListCallback implements ResultCallback {

    public final LensIntroduceController owner;
    public final List lensItems;
    public final LensListConfig ranker;

    public LensListCallback(LensIntroduceController owner, List lensItems, LensListConfig ranker) {
        this.owner = owner;
        this.lensItems = lensItems;
        this.ranker = ranker;
    }

    @Override
    public final void onResult(Object result) {
        List lensDataList = (List) result;

        LensIntroduceController owner = this.owner;
        List dataList = this.lensItems;
        ArrayList lensIntroduceBeans = owner.lensList;
        // The list is cleared before adding, so it holds exactly the captured items with nothing
        // left from earlier results.
        lensIntroduceBeans.clear();
        //noinspection unchecked
        lensIntroduceBeans.addAll(dataList);
        Collections.sort(lensIntroduceBeans, new LensIdComparator(this.ranker));

        // map each lens id to its sorted position
        HashMap lensPosMap = owner.indexById;
        // The map is rebuilt after sorting so each lensId maps to its sorted position. Example:
        // sorted ids B, A give B→0 and A→1. If a lensId appears twice, its later position wins.
        lensPosMap.clear();
        int size = lensIntroduceBeans.size();
        for (int i = 0; i < size; ++i) {
            //noinspection unchecked
            lensPosMap.put(((LensIntroduceBean) lensIntroduceBeans.get(i)).lensId, i);
        }

        // The first lens in ranked order becomes selected. An empty lensItems list leaves
        // no lens selected.
        owner.selectedLens = size > 0 ? (LensIntroduceBean) lensIntroduceBeans.get(0) : null;
        // The event is dispatched only after the list, map and selection have all been updated, so
        // handlers see them consistent.
        owner.pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
