/*
 * When a config result arrives, replaces the model's lensItems with the lens list given at
 * construction, sorts them by their position in LensListInfoConfig, and then dispatches a SCALE
 * event to the page context.
 */
package app.obtevia;

import app.beauty.presets.LensListInfoConfig;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LensSortCallback implements ResultCallback {


    public final LensIntroduceModel model;
    public final List lenses;
    public final LensListInfoConfig lensRepo;
    public final BasePageContext pageContext;

    public LensSortCallback(LensIntroduceModel model, List list, LensListInfoConfig lensListInfoConfig, BasePageContext pageContext) {
        this.model = model;
        lenses = list;
        lensRepo = lensListInfoConfig;
        this.pageContext = pageContext;
    }

    @Override
    public final void onResult(Object o) {
        List list = (List) o;
        ArrayList lensItems = model.lensItems;
        // Clearing first means each result replaces the list instead of appending duplicates.
        lensItems.clear();
        lensItems.addAll(lenses);
        Collections.sort(lensItems, new LensIdComparator(lensRepo, 0));
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
