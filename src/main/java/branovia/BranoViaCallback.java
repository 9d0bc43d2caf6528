/*
 * Narrows a list of filter intro beans to those whose filter id appears in a delivered list of
 * tune filter parameter models, then rebuilds the owner's filter map from what is left. The list
 * passed to the constructor is changed in place and is shared with the caller.
 */
package branovia;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback2.DispatchConsumer2;
import app.func.Utils2;

public final class BranoViaCallback
        implements ResultCallback
{
    public final BranoViaConfig owner;
    public final List filterList;

    public BranoViaCallback(BranoViaConfig filterintroconfig, ArrayList arraylist)
    {
        owner = filterintroconfig;
        filterList = arraylist;
    }

    @Override
    public final void onResult(Object obj)
    {
        List resultList = (List)obj;
        BranoViaConfig owner = this.owner;
        ArrayList matched = new ArrayList();
        // Keep only the intro beans whose filter appears in the result, in result order
        for(int i = 0; i < resultList.size(); i++)
        {
            for(int j = 0; j < filterList.size(); j++)
            {
                // The bean's id is a string parsed on every comparison, so a non-numeric id throws
                // NumberFormatException; for example a model id of 12 matches a bean id of "12".
                if(((_2ndLMenuTuneFilterParamsConfigModel)resultList.get(i)).filterId == Integer.parseInt(((FilterIntroduceBean)filterList.get(j)).filterId))
                {
                    matched.add((FilterIntroduceBean)filterList.get(j));
                    // Only the first bean with a given id is taken for each result item.
                    break;
                }
            }
        }

        // When nothing matches, the list keeps its old contents instead of becoming empty.
        if(matched.size() > 0)
        {
            filterList.clear();
            filterList.addAll(matched);
        }
        if(filterList != null)
        {
            // The map is emptied before refilling so entries from an earlier load do not remain.
            if(owner.filterMap == null)
                owner.filterMap = new HashMap();
            else
                owner.filterMap.clear();
            Utils2.forEach(filterList, new DispatchConsumer2(owner, 6));
        }
    }
}
