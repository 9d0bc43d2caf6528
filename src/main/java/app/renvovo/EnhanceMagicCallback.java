/*
 * Consumer that unboxes a Boolean result and posts an EnhanceStartTask to the main thread. Its
 * fourth constructor flag, filled by EnhanceLauncher with its launchEditor argument, reaches
 * EnhanceStartTask as launchEditor.
 */
package app.renvovo;

import pool.Consumer;

import app.base.PageNavigator;
import app.context.ThreadUtil;

public final class EnhanceMagicCallback implements Consumer {
    public final PageNavigator context;
    public final String path;
    public final RenvoVoPassData page;
    public final boolean fromCache;

    public EnhanceMagicCallback(final PageNavigator context, final String path, final RenvoVoPassData page, final boolean fromCache) {
        this.context = context;
        this.path = path;
        this.page = page;
        this.fromCache = fromCache;
    }

    @Override
    public final void accept(final Object o) {
        ThreadUtil.postOnMain(new EnhanceStartTask(this.context, this.page, (Boolean) o, this.path, this.fromCache));
    }
}
