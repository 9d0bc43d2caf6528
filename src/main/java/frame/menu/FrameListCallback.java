/*
 * Routes one asynchronous result to one of several unrelated receivers, chosen by the kind number
 * given at construction together with the target object. Each branch casts the target and the
 * result list to the types that kind expects, so a mismatched pair fails with a ClassCastException
 * when the result arrives. Kind 0 fills a frame menu's group rows and then starts the frame list
 * load, while kind 4 and the default branch each pick a version-matched notice bean.
 */
package frame.menu;

import app.context.AppInfo;
import app.dispatch3.ConsumerDispatcher;
import app.dispatch7.MediaDispatcher;
import app.func.Mapper;
import app.edit.lens.BulgeLensHandler;
import app.edit.lens.CalvaVoEditorBase;
import app.frame.config.FrameListConfig;
import app.cyvovik.CyvoVikState;
import app.lens.LensShopPopup;
import app.lens.ReverseSortTask;
import app.render.lens.LensListConfig;
import app.cyvovik.CyvoVikStore;

import com.weltetec.depthEditor.app.page.home.cyvoVikView.bean.CyvoVikInfoBean;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import guide2.GuideState;

import java.util.Iterator;
import java.util.List;

public final class FrameListCallback implements ResultCallback {
    /**
     * Selects the branch in onResult; 0 to 4 have their own cases and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Receiver of the result; its required type depends on kind, so the caller must pair the two
     * correctly.
     */
    public final Object target;

    public FrameListCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object o) {
        int k = this.kind;
        Object t = this.target;
        switch (k) {
            case 0: {
                FrameMenuPage page = (FrameMenuPage) t;
                List list = (List) o;
                // Group rows are replaced first, and only then is the frame list config loaded
                // with a callback bound to the same page, so frame loading begins after the groups
                // are in place.
                MediaDispatcher dispatcher = new MediaDispatcher(6);
                page.groupItems.setItems(list, (Mapper) dispatcher);
                FrameListConfig.getInstance().load((ResultCallback) new ConsumerDispatcher(page, 1));
                return;
            }
            case 1: {
                CalvaVoEditorBase editor = (BulgeLensHandler) t;
                List list = (List) o;
                editor.setParamTabs(editor.paramTabs, list);
                return;
            }
            // The list is stored as it arrives, null included.
            case 2:
                ((GuideState) t).pages = (List) o;
                return;
            case 3: {
                LensShopPopup popup = (LensShopPopup) t;
                List list = (List) o;
                // A null list skips the fetch, but a non-null list starts one even when it is
                // empty; the task gets the popup, the list and the config.
                if (list != null) {
                    LensListConfig config = LensListConfig.INSTANCE;
                    config.fetchDataList(new ReverseSortTask(popup, list, config));
                }
                return;
            }
            case 4: {
                CyvoVikState holder = (CyvoVikState) t;
                List list = (List) o;
                // The first bean in list order that matches wins. If nothing matches, or the list
                // is null or empty, holder.bean keeps its previous value and is not cleared.
                if (list != null && list.size() > 0) {
                    // pick the notice with id 2 that targets the running version
                    for (CyvoVikInfoBean bean : (List<CyvoVikInfoBean>) list) {
                        // Example: with a running version code of 57, a bean with id 2 and codes
                        // [50, 57] is taken, while one with id 2 and codes [50] is passed over.
                        if (bean.id == 2) {
                            Iterator<Integer> iterator = bean.getVersionCodes().iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().intValue() == AppInfo.getVersionCode()) {
                                    holder.bean = bean;
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Every kind other than 0 to 4 ends up here. The target must be an CyvoVikStore,
            // and the rules match case 4 except that the wanted id is 0.
            default: {
                CyvoVikState holder = (CyvoVikStore) t;
                List list = (List) o;
                if (list != null && list.size() > 0) {
                    // pick the notice with id 0 that targets the running version
                    for (CyvoVikInfoBean bean : (List<CyvoVikInfoBean>) list) {
                        if (bean.id == 0) {
                            Iterator<Integer> iterator = bean.getVersionCodes().iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().intValue() == AppInfo.getVersionCode()) {
                                    holder.bean = bean;
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
