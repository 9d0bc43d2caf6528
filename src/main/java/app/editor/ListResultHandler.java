/*
 * One ResultCallback type whose kind decides how the delivered list is applied to target. Kinds 0
 * and 1 load portrait parameter lists and filter them. Kind 2 replaces custom lens tabs and kind 3
 * forwards the list to a consumer. Kind 4 reorders filter introduce beans by config, kind 5
 * replaces lens items and any other kind replaces purchase items. Both target and source are cast
 * without checks, so a target that does not match its kind fails with ClassCastException only when
 * the result arrives.
 */
package app.editor;

import android.content.Context;
import android.text.TextUtils;

import app.context.AppInfo;
import device.DeviceCapability;
import app.edit.lens.CustomLensMenu;
import app.obtevia.LensIntroduceModel;
import app.page.panel.PanelState;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import branovia.LogBranoViaConfig;
import page.edit.portrait.PortraitMenu;
import pool.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ListResultHandler implements ResultCallback {
    public final int kind;
    public final Object target;

    /**
     * The target's runtime type must match the case that onResult picks for kind.
     */
    public ListResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object source) {
        switch (kind) {
            case 0:
                PortraitMenuState ralriLioStateHolder = (PortraitMenuState) target;
                List<PortraitParamsListItemInfo> filter = (List<PortraitParamsListItemInfo>) source;
                List<PortraitParamsListItemInfo> portraitParamsList = ralriLioStateHolder.getItems();
                // Clearing and then adding replaces the contents in place, so any holder of the
                // same list reference sees the new items.
                portraitParamsList.clear();
                portraitParamsList.addAll(filter);
                Context context = AppInfo.context;
                // Without reshape support the first "reshape" entry is dropped.
                if (!DeviceCapability.instance.supportsReshape()) {
                    int size = portraitParamsList.size();
                    int i = -1;
                    // The loop stops at the first match. If no entry matches, i stays at -1 and
                    // nothing is removed.
                    for (int index = 0; index < size; index++) {
                        if (TextUtils.equals(portraitParamsList.get(index).paramsId, "reshape")) {
                            i = index;
                            break;
                        }
                    }
                    if (i >= 0) {
                        portraitParamsList.remove(i);
                    }
                }
                break;
            case 1:
                PortraitMenu portraitMenu = (PortraitMenu) target;
                List<PortraitParamsListItemInfo> list = (List<PortraitParamsListItemInfo>) source;
                List<PortraitParamsListItemInfo> subList = portraitMenu.paramsList;
                subList.clear();
                // Every body-related and reshape entry is left out. For example, ids [face, body,
                // reshape, skin] leave [face, skin].
                for (PortraitParamsListItemInfo item : list) {
                    if (!TextUtils.equals(item.paramsId, "body")
                            && !TextUtils.equals(item.paramsId, "body_auto")
                            && !TextUtils.equals(item.paramsId, "body_manual")
                            && !TextUtils.equals(item.paramsId, "reshape")) {
                        subList.add(item);
                    }
                }
                break;
            case 2:
                CustomLensMenu customLensMenu = (CustomLensMenu) target;
                List list2 = (List) source;
                List subList2 = customLensMenu.paramTabs;
                subList2.clear();
                subList2.addAll(list2);
                // The preview is refreshed only after the tabs are fully replaced.
                PanelState.refreshPreview();
                break;
            case 3:
                Consumer<List<PortraitParamsListItemInfo>> consumer = (Consumer<List<PortraitParamsListItemInfo>>) target;
                List<PortraitParamsListItemInfo> portraitParamsList2 = (List<PortraitParamsListItemInfo>) source;
                // A null consumer ignores the result.
                if (consumer != null) {
                    consumer.accept(portraitParamsList2);
                }
                break;
            case 4:
                List<FilterIntroduceBean> filterIntroduceBeans = (List<FilterIntroduceBean>) target;
                List<_2ndLMenuTuneFilterParamsConfigModel> filterIntroduceBeans2 = (List<_2ndLMenuTuneFilterParamsConfigModel>) source;
                LogBranoViaConfig logBranoViaConfig = LogBranoViaConfig.INSTANCE;
                ArrayList arrayList = new ArrayList();
                // The outer loop follows the config order, so kept beans take that order, and
                // beans whose id is absent from the config are dropped. For example, config ids 5,
                // 2 and beans "2", "5", "9" yield "5", "2". A bean filterId that is not numeric
                // makes Integer.parseInt throw.
                for (int i2 = 0; i2 < filterIntroduceBeans2.size(); i2++) {
                    for (int i3 = 0; i3 < filterIntroduceBeans.size(); i3++) {
                        if (filterIntroduceBeans2.get(i2).filterId == Integer.parseInt(filterIntroduceBeans.get(i3).filterId)) {
                            arrayList.add(filterIntroduceBeans.get(i3));
                            break;
                        }
                    }
                }
                // With no matches the original list is kept as is instead of being emptied.
                if (arrayList.size() > 0) {
                    filterIntroduceBeans.clear();
                    filterIntroduceBeans.addAll(arrayList);
                    break;
                }
                break;
            case 5:
                LensIntroduceModel lensIntroduceModel = (LensIntroduceModel) target;
                List list3 = (List) source;
                // A null list leaves the items and tab index unchanged and dispatches no event.
                if (list3 != null) {
                    lensIntroduceModel.lensItems.clear();
                    lensIntroduceModel.lensItems.addAll(list3);
                    // The tab index goes back to the first tab before the SCALE event is
                    // dispatched.
                    lensIntroduceModel.tabIndex = 0;
                    lensIntroduceModel.pageContext.dispatchEvent(Event.EventPresets.SCALE);
                }
                break;
            default:
                // Every kind other than 0 to 5, including negative values, lands here.
                BasePurchasePageContext basePurchasePageContext = (BasePurchasePageContext) target;
                List cameraPurchaseItems = (List) source;
                List items = basePurchasePageContext.items;
                items.clear();
                items.addAll(cameraPurchaseItems);
                break;
        }
    }
}
