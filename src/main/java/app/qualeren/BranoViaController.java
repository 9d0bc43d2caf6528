/*
 * Supplies filter intro beans to the intro view base class and turns a chosen intro into an
 * applied filter. The constructor starts an asynchronous fetch from BranoViaConfig that fills
 * beans. showIntroduce finds the current bean by key, marks the intro shown, dispatches SCALE and
 * saves a flag in MMKV. show then applies that bean's filter on the edit page's TuneFilterPage,
 * opens the purchase page when contains returns false, reports the use and hides the tip. contains
 * decides whether a filter id is usable: either free, or unlocked by one of three entitlements.
 */
package app.qualeren;

import util.DensityUtils;

import app.page.panel.EditMenuHub;
import app.entitlement.PayRecordManager;
import app.beauty.presets.TuneFilterParamsLoader;
import app.base.PageNavigator;
import app.ixvatec.TuneFilterPage;
import app.preference.PreferenceStore;
import app.util3.CommonUtils;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.tencent.mmkv.MMKV;

import branovia.BranoViaConfig;

import intro.IntroduceViewController;

import java.util.ArrayList;
import java.util.List;

import tracking.PageInfo;

/**
 * Beans arrive asynchronously from BranoViaConfig. Until the fetch callback runs, the list is
 * empty and getCount returns 0.
 */
public final class BranoViaController extends IntroduceViewController {
    /**
     * getAll returns this same list instance, so callers see later replacements made by the fetch
     * callback.
     */
    public final ArrayList<FilterIntroduceBean> beans = new ArrayList<>();
    public FilterIntroduceBean current;
    public MMKV prefs;

    public BranoViaController(BasePageContext<?> pageContext) {
        super(pageContext);
        // The callback clears before adding, so a repeated callback replaces the contents instead
        // of appending duplicates.
        BranoViaConfig.INSTANCE.fetchDataList(list -> {
            beans.clear();
            beans.addAll(list);
        });
    }

    @Override
    public final int getCount() {
        return beans.size();
    }

    @Override
    public final IntroduceViewBean getCurrent() {
        return current;
    }

    @Override
    public final IntroduceViewBean getItem(int index) {
        // An out-of-range index yields null instead of throwing; with 3 beans, index 3 or -1
        // returns null.
        if (index < 0 || index >= beans.size()) return null;

        return beans.get(index);
    }

    @Override
    public final ArrayList<? extends IntroduceViewBean> getAll() {
        return beans;
    }

    @Override
    public final int getSize() {
        // Fixed 40dp, converted to pixels for the current screen density.
        return DensityUtils.dpToPx(40.0F);
    }

    @Override
    public final boolean contains(String key) {
        // The key must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException.
        int id = Integer.parseInt(key);
        // Free means the loader does not mark the id as pro and it is not an imported LUT.
        boolean free = !TuneFilterParamsLoader.INSTANCE.isPro(id)
                && !TuneFilterModel.isImportedLut(id);
        // Paid filters are usable with the benefit period, a "vip" purchase or the extra unlock
        return free || NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

    public final void showIntroduce(String key) {
        // While shown is true, further calls are ignored.
        if (shown) {
            return;
        }

        current = BranoViaConfig.INSTANCE.findByKey(key);
        if (current == null) {
            // The fallback drops the last two characters, so "12345" is retried as the prefix
            // "123"; a one-character key makes substring throw.
            current = BranoViaConfig.INSTANCE.findByKeyPrefix(key.substring(0, key.length() - 2));
        }
        if (current == null) {
            return;
        }
        // shown is set only after a bean is found, so a failed lookup leaves later calls free to
        // try again.
        shown = true;
        dispatchEvent(Event.EventPresets.SCALE);

        // The MMKV instance is opened lazily on the first shown intro and then reused.
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("SP_NAME_FILTER_INTRO_VIEW");
        }
        prefs.edit().putBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_BEFORE", true).apply();
    }

    @Override
    public final void show() {
        // show does nothing unless showIntroduce has both found a bean and set shown.
        if (current == null) {
            return;
        }
        if (!shown) {
            return;
        }

        // Only edit page contexts apply the filter; any other context just hides the tip.
        if (pageContext instanceof BaseEditPageContext) {
            EditMenuHub editMenuHub = ((BaseEditPageContext) pageContext).serviceManager;
            String id = current.getId();
            // A true result means usable; false opens the purchase page after the filter is
            // selected.
            boolean isPro = contains(id);
            TuneFilterPage page = editMenuHub.tuneFilterPage;
            // At position 0 the id is first looked up in FilterCollectManager; if found it goes
            // through onFilterClick, otherwise the loader's model is used and the page first moves
            // to that filter's category position.
            if (page.selectedPosition == 0) {
                _2ndLMenuTuneFilterParamsConfigModel model = FilterCollectManager.getInstance().findById(Integer.parseInt(id));
                if (model == null) {
                    model = TuneFilterParamsLoader.INSTANCE.getModel(Integer.parseInt(id));
                    page.selectedPosition = page.findCategoryPosition(model.filterId);
                    page.selectFilter(model, false);
                } else {
                    page.onFilterClick(model);
                }
            } else {
                // At any other position the loader's model is selected without changing
                // selectedPosition.
                page.selectFilter(TuneFilterParamsLoader.INSTANCE.getModel(Integer.parseInt(id)), false);
            }
            if (!isPro) {
                new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("ENTER_FROM_编辑页_滤镜介绍页")).showThisPage();
            }
            // Use is reported for every applied intro filter, whether or not it is entitled.
            CommonUtils.reportFilterUse(Integer.parseInt(id));
        }
        hideTip();
    }

    @Override
    public final void clear() {
        // On the edit page this controller is the layer holder's toolbarController, the filter
        // intro itself, so hiding its tip hides the intro.
        hideTip();
    }

    @Override
    public final int indexOf(String key) {
        // Looks up in the config's dataList, not beans; a null list or unknown key returns 0, the
        // same as the first item.
        List<FilterIntroduceBean> list = BranoViaConfig.INSTANCE.dataList;
        if (list == null) return 0;

        FilterIntroduceBean bean = BranoViaConfig.INSTANCE.findByKey(key);
        return bean != null ? list.indexOf(bean) : 0;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void addAll(int index, List list) {
        // Only sets current to the element at index; the list must hold FilterIntroduceBean or the
        // cast throws.
        current = (FilterIntroduceBean) list.get(index);
    }
}
