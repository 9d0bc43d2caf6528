/*
 * Applies a loaded result to a LensIntroduceViewModel. It copies the lens list given at
 * construction into the owner, sorts it by config order, rebuilds the id-to-index map and selects
 * the first lens. Only then does it dispatch SCALE on the owner.
 */
package app.lens5;

import app.beauty.presets.LensListInfoConfig;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import sorting.ConfigOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class LensListUpdater implements ResultCallback {
    public final LensIntroduceViewModel owner;
    public final List lenses;
    public final LensListInfoConfig sorter;

    public LensListUpdater(LensIntroduceViewModel owner, List<LensIntroduceBean> lenses, LensListInfoConfig sorter) {
        this.owner = owner;
        this.lenses = lenses;
        this.sorter = sorter;
    }

    @Override
    public void onResult(Object data) {
        List<?> list = (List<?>) data;
        ArrayList<LensIntroduceBean> arrayList = owner.lenses;
        arrayList.clear();
        arrayList.addAll(lenses);
        // Sorting happens before the map is built, so each stored index matches the lens's final
        // position.
        Collections.sort(arrayList, new ConfigOrderComparator(sorter, 1));
        HashMap indexById = owner.indexById;
        indexById.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // If two beans share a lensId, the later index overwrites the earlier one.
            indexById.put(arrayList.get(i).lensId, Integer.valueOf(i));
        }
        // An empty list leaves no lens selected.
        owner.selected = size > 0 ? arrayList.get(0) : null; // auto-select first
        // The event goes out only after the list, map and selection are all updated.
        owner.dispatchEvent(Event.EventPresets.SCALE);
    }
}
