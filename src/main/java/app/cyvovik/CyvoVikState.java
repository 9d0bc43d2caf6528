package app.cyvovik;

import app.base.PageNavigator;

import com.weltetec.depthEditor.app.page.home.cyvoVikView.bean.CyvoVikInfoBean;
import com.tencent.mmkv.MMKV;

/**
 * app and store are fixed at construction. bean and visible are set from outside and read by
 * CyvoVikView.
 */
public class CyvoVikState {

    public final PageNavigator app;
    
    public final MMKV store;
    
    public CyvoVikInfoBean bean;
    
    public boolean visible;

    public CyvoVikState() {
        app = PageNavigator.Holder.instance;
        store = MMKV.mmkvWithID("SP_NAME_URGENT_NOTICE");
    }
}
