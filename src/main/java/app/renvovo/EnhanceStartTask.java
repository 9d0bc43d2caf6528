/*
 * Runs on the main thread once a Boolean result arrives. On success, it bumps the
 * USE_ENHANCE_TIMES counter in the shared MMKV store and opens an ImageEnhancePageContext for the
 * path with the pass data.
 */
package app.renvovo;

import app.base.PageNavigator;

import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext;

public final class EnhanceStartTask implements Runnable {
    public final Boolean success;
    public final PageNavigator context;
    public final String path;
    public final RenvoVoPassData page;
    public final boolean launchEditor;

    public EnhanceStartTask(PageNavigator context, RenvoVoPassData page, Boolean success, String path, boolean launchEditor) {
        this.success = success;
        this.context = context;
        this.path = path;
        this.page = page;
        this.launchEditor = launchEditor;
    }

    @Override
    public final void run() {
        // Auto-unboxing throws NullPointerException for a null result, and false does nothing.
        if (this.success) {
            // Example: a stored 4 becomes 5, and a missing key starts from 0, so the first success
            // stores 1.
            int useTimes = EnhanceGalnoDex.kvStore.getInt("USE_ENHANCE_TIMES", 0) + 1;
            EnhanceGalnoDex.kvStore.putInt("USE_ENHANCE_TIMES", useTimes);
            ImageEnhancePageContext ctx = new ImageEnhancePageContext(this.context, this.path);
            ctx.setPassData(this.page);
            // Chooses between opening the page through the navigator and letting the page show
            // itself.
            if (this.launchEditor) {
                this.context.openPage(ctx, true);
            } else {
                ctx.showThisPage();
            }
        }
    }
}
