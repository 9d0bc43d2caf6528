/*
 * Single shared ConfigLoader for CyvoVikInfoBean, created eagerly with the asset path
 * urgent_notice/urgent_notice_config.json; the constructor just forwards the bean class and path.
 */
package app.notice;

import com.weltetec.depthEditor.app.page.home.cyvoVikView.bean.CyvoVikInfoBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

public final class CyvoVikConfig extends ConfigLoader<CyvoVikInfoBean> {

    public static final CyvoVikConfig instance = new CyvoVikConfig(CyvoVikInfoBean.class, "urgent_notice/urgent_notice_config.json");

    public CyvoVikConfig(Class clazz, String assetsPath) {
        super(clazz, assetsPath);
    }
}
