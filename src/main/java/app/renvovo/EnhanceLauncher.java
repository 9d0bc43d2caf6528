/*
 * Starts the enhance flow. It finds the open BasePageContext and builds an EnhanceMagicCallback
 * carrying the path, pass data and editor flag. It then asks the shared EnhanceNoticeManager to
 * request a notice with a CacheFillTask that wraps the page's activity and that callback.
 */
package app.renvovo;

import com.weltetec.depthEditor.app.page.BasePageContext;

import app.base.PageNavigator;
import app.filter.cache.CacheFillTask;
import app.navbar.BasePageActivity;

public final class EnhanceLauncher {
    public static void launch(String path, boolean launchEditor, RenvoVoPassData passData) {
        boolean initialized = PageNavigator.isDebug;
        PageNavigator instance = PageNavigator.Holder.instance;
        BasePageContext pageContext = instance.findPage(BasePageContext.class);
        // Returns silently when no BasePageContext page is open, so no request is made.
        if (pageContext == null) {
            return;
        }
        BasePageActivity context = (BasePageActivity) pageContext.getActivity();

        EnhanceMagicCallback enhance = new EnhanceMagicCallback(instance, path, passData, launchEditor);

        EnhanceNoticeManager.EnhanceNoticeManagerHolder.INSTANCE.requestNotice(new CacheFillTask(20, context, enhance));
    }
}
