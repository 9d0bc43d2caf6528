/*
 * Backs a lens introduce view with an ordered list of lens beans, an id-to-index map and the
 * selected bean. LensListUpdater rebuilds the list and the map and selects the first lens. A pro
 * lens counts as available only while the camera benefit is active or a "vip" record is valid.
 * show applies the selected lens through the filter module on edit pages. clear expands the lens
 * introduce panel and logs an analytics event.
 */
package app.lens5;

import analytics2.Analytics;
import app.beauty.presets.LensListInfoConfig;
import app.camera.presetfilter.PresetResultDispatcher;
import app.entitlement.PayRecordManager;
import app.flare.LensIntroduceConfig;
import intro.IntroduceViewController;
import util.DensityUtils;
import drabero.IntroduceController;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LensIntroduceViewModel extends IntroduceViewController {

    /**
     * The order comes from LensListUpdater's sort, and indexById must be rebuilt whenever it
     * changes so that the stored indexes stay valid.
     */
    public final ArrayList<LensIntroduceBean> lenses;
    public LensIntroduceBean selected;
    public final HashMap<String, Integer> indexById;

    public LensIntroduceViewModel(BasePageContext<?> pageContext) {
        super(pageContext);
        lenses = new ArrayList<>();
        indexById = new HashMap<>();
        LensIntroduceConfig config = LensIntroduceConfig.instance;
        config.load(new PresetResultDispatcher(this, 7));
    }

    @Override
    public int getCount() {
        return lenses.size();
    }

    @Override
    public IntroduceViewBean getCurrent() {
        return selected;
    }

    @Override
    public IntroduceViewBean getItem(int position) {
        // A negative position or one at or past the size returns null instead of throwing.
        if (position >= 0) {
            ArrayList<LensIntroduceBean> arrayList = lenses;
            if (position < arrayList.size()) {
                return arrayList.get(position);
            }
        }
        return null;
    }

    @Override
    public int indexOf(String itemId) {
        Integer num = indexById.get(itemId);
        // Ids not in the map give -1.
        return num == null ? -1 : num;
    }

    @Override
    public ArrayList getAll() {
        return lenses;
    }

    @Override
    public int getSize() {
        // Returns 40 dp converted to pixels for the current screen density.
        return DensityUtils.dpToPx(40.0F);
    }

    /** A pro lens is usable only with the new-user benefit or a "vip" purchase. */
    @Override
    public boolean contains(String lensId) {
        // A non-pro lens is always available. A pro lens is checked against the benefit first and
        // the purchase record only when the benefit is inactive.
        boolean proLens = LensListInfoConfig.INSTANCE.isProLens(lensId);
        boolean available = true;
        if (proLens) {
            NewUserBenefitManager manager = NewUserBenefitManager.INSTANCE;
            if (!NewUserBenefitManager.isCameraBenefitActive()) {
                available = PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
            }
        }
        return available;
    }

    @Override
    public void addAll(int index, List source) {
        // Only records the element at index as the selection and does not add anything. An
        // out-of-range index throws from List.get.
        selected = (LensIntroduceBean) source.get(index);
    }


    @Override
    public void show() {
        LensIntroduceBean current = selected;
        if (current == null) {
            return;
        }

        // While not shown, nothing happens. A locked lens returns before the tip is hidden.
        if (shown) {
            String id = current.getId();
            if (!contains(id)) {
                return;
            }
            hideTip();
            BasePageContext<?> ctx = pageContext;
            // The lens is applied only on edit page contexts. On other contexts show just hides
            // the tip.
            if (ctx instanceof BaseEditPageContext) {
                BaseEditPageContext editCtx = (BaseEditPageContext) ctx;

                editCtx.serviceManager.filterModule.selectLens(id);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        BasePageContext<?> ctx = pageContext;
        if (!(ctx instanceof BaseEditPageContext)) {
            // A context that is not an edit page is never reported as empty.
            return false;
        }
        BaseEditPageContext editCtx = (BaseEditPageContext) ctx;

        IntroduceController controller = editCtx.layerManager.lensIntroduceModel;
        // Empty here means the lens introduce panel is collapsed.
        return !controller.expanded;
    }

    @Override
    public void clear() {
        hideTip();
        BasePageContext<?> ctx = pageContext;
        if (ctx instanceof BaseEditPageContext) {
            BaseEditPageContext editCtx = (BaseEditPageContext) ctx;

            IntroduceController ctrl = editCtx.layerManager.lensIntroduceModel;
            // An already expanded panel returns early, which also skips the analytics event.
            if (ctrl.expanded) {
                return;
            }
            ctrl.expand();
        }
        String string = "编辑页_镜头光晕商店页_弹窗悬浮按钮_进入";
        Analytics.logEvent(string);
    }
}
