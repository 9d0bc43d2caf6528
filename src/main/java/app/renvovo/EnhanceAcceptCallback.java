/*
 * Consumer that unboxes a Boolean result and posts an ElvoLiaRunnable to the main thread, carrying
 * that result together with the navigator, pass data, path and finish callback it was built with.
 */
package app.renvovo;

import pool.Consumer;

import app.base.PageNavigator;
import app.context.ThreadUtil;

import album.AlbumEventTask;

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaPassData;

public final class EnhanceAcceptCallback implements Consumer {
    public final PageNavigator navigator;
    public final String path;
    public final ElvoLiaPassData passData;
    public final boolean launchEditor;
    public final Runnable onFinish;

    public EnhanceAcceptCallback(PageNavigator navigator, String path, ElvoLiaPassData passData, AlbumEventTask onFinish) {
        this.navigator = navigator;
        this.path = path;
        this.passData = passData;
        // The constructor takes no editor flag, so every instance passes false on to the runnable.
        this.launchEditor = false;
        this.onFinish = onFinish;
    }

    @Override
    public final void accept(Object o) {
        Boolean success = (Boolean) o;
        ThreadUtil.postOnMain(new ElvoLiaRunnable(navigator, passData, success, onFinish, path, launchEditor));
    }
}
