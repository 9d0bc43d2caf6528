/*
 * Loads frame list entries from a JSON config path through RemoteConfigLoader and answers lookups
 * by id over the loaded items. getInstance creates the shared loader on its first call and returns
 * the same object afterwards. Both lookups scan items in order and stop at the first entry whose
 * id matches.
 */
package app.frame.config;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class FrameListConfig extends RemoteConfigLoader<FrameListItemBean> {

    public static FrameListConfig instance;

    public static FrameListConfig getInstance() {
        if (instance == null) {
            instance = new FrameListConfig(FrameListItemBean.class, "config/frame/frame_list_config.json");
        }
        return instance;
    }

    public FrameListConfig(Class itemClass, String path) {
        super(itemClass, path);
    }

    /**
     * Returns false both when items are not loaded and when no entry matches, so an unknown id
     * counts as not pro. TextUtils.equals treats two nulls as equal, so a null id matches an entry
     * whose id is null.
     */
    public final boolean isPro(String id) {
        if (items == null) {
            return false;
        }
        for (FrameListItemBean bean : items) {
            if (TextUtils.equals(bean.id, id)) {
                return bean.isPro;
            }
        }
        return false;
    }

    /**
     * Returns null when items are not loaded or no id matches; with duplicate ids the earliest
     * entry wins.
     */
    public final FrameListItemBean getBeanById(String id) {
        if (items == null) {
            return null;
        }
        for (FrameListItemBean bean : items) {
            if (TextUtils.equals(bean.id, id)) {
                return bean;
            }
        }
        return null;
    }

}
