/*
 * Result callback that reorders a caller-owned list of introduction beans to follow the order of a
 * loaded list. The mode fixed at construction picks the branch: modes 0 and 1 match filter models
 * to FilterIntroduceBean entries by numeric filter id, and any other mode matches lens items to
 * LensIntroduceBean entries by lens id. The target list is changed in place, so the caller keeps
 * using the same list object.
 */
package app.callback;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import app.flare.LensIntroduceConfig;
import branovia.MovieBranoViaConfig;

public final class FilterListSorter implements ResultCallback {

    /**
     * 0 and 1 take the filter-bean branch; every other value takes the lens-bean branch.
     */
    public final int mode;
    /**
     * Its element type must fit the mode, FilterIntroduceBean for 0 and 1 and LensIntroduceBean
     * otherwise, or the casts in onResult throw.
     */
    public final List targetList;

    public FilterListSorter(int mode, ArrayList list) {
        this.mode = mode;
        this.targetList = list;
    }

    @Override
    public final void onResult(Object result) {
        List resultList;
        int i;
        int i2;
        ArrayList arrayList;
        int i3;
        int i4;
        ArrayList arrayList2;
        int i5;
        List list;
        switch (mode) {
            case 0:
                List targetList = this.targetList;
                resultList = (List) result;
                arrayList = new ArrayList();
                // Walks the result in order and takes the first bean with the same id. Example:
                // result ids 3, 1 and beans "1", "2", "3" give "3", "1"; bean "2" is dropped, and
                // a bean matched by two result entries appears twice.
                for (i4 = 0; i4 < resultList.size(); ++i4) {
                    for (i5 = 0; i5 < targetList.size(); ++i5) {
                        // The bean's filterId string is parsed each time; a non-numeric id makes
                        // Integer.parseInt throw NumberFormatException.
                        if (((_2ndLMenuTuneFilterParamsConfigModel) resultList.get(i4)).filterId == (Integer.parseInt(((FilterIntroduceBean) targetList.get(i5)).filterId))) {
                            arrayList.add(((FilterIntroduceBean) targetList.get(i5)));
                            break;
                        }
                    }
                }
                // When nothing matched, the list keeps its old contents and order.
                if (arrayList.size() > 0) {
                    targetList.clear();
                    targetList.addAll(arrayList);
                }
                return;
            case 1:
                MovieBranoViaConfig movieBranoViaConfig = MovieBranoViaConfig.INSTANCE;
                List targetList2 = this.targetList;
                resultList = (List) result;
                arrayList2 = new ArrayList();
                for (i = 0; i < resultList.size(); ++i) {
                    for (i2 = 0; i2 < targetList2.size(); ++i2) {
                        // Same matching as mode 0: int filter id of the model against the parsed
                        // bean id, first match per result entry.
                        if (((_2ndLMenuTuneFilterParamsConfigModel) resultList.get(i)).filterId == (Integer.parseInt(((FilterIntroduceBean) targetList2.get(i2)).filterId))) {
                            arrayList2.add(((FilterIntroduceBean) targetList2.get(i2)));
                            break;
                        }
                    }
                }
                if (arrayList2.size() > 0) {
                    targetList2.clear();
                    targetList2.addAll(arrayList2);
                }
                return;
            default:
                list = (List) result;
                LensIntroduceConfig lensIntroduceConfig = LensIntroduceConfig.instance;
                List targetList3 = this.targetList;
                ArrayList arrayList3 = new ArrayList();
                for (i3 = 0; i3 < list.size(); ++i3) {
                    for (int i6 = 0; i6 < targetList3.size(); ++i6) {
                        // TextUtils.equals counts two null ids as equal, so a lens item without an
                        // id matches a bean without a lensId.
                        if (TextUtils.equals(((LensListItemInfo) list.get(i3)).id, ((LensIntroduceBean) targetList3.get(i6)).lensId)) {
                            arrayList3.add((LensIntroduceBean) targetList3.get(i6));
                            break;
                        }
                    }
                }
                // Unlike modes 0 and 1, this branch clears before the size check, so a result with
                // no matching ids leaves the list empty.
                targetList3.clear();
                if (arrayList3.size() > 0) {
                    targetList3.addAll(arrayList3);
                }
                return;
        }
    }
}
